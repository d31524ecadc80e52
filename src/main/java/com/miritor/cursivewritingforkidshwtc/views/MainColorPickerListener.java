/*
 * Forwards each color chosen in the picker to the shared screen paint, so strokes drawn afterwards
 * use that color.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import com.miritor.cursivewritingforkidshwtc.helpers.ColorSelectionListener;

class MainColorPickerListener
    implements ColorSelectionListener
{
    final MainScreen screen;

    MainColorPickerListener(MainScreen mainscreen)
    {
        screen = mainscreen;
    }

    @Override
    public void onColorSelected(int color)
    {
        screen.paint.setColor(color);
    }
}
