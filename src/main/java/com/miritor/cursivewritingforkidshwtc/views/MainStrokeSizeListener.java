/*
 * Keeps a text label in step with a seek bar while it moves; starting and stopping a touch need no
 * action.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.widget.SeekBar;
import android.widget.TextView;

class MainStrokeSizeListener
    implements SeekBar.OnSeekBarChangeListener
{

    final MainScreen screen;
    private final TextView valueLabel;

    MainStrokeSizeListener(MainScreen mainscreen, TextView textview)
    {
        screen = mainscreen;
        valueLabel = textview;
    }

    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // The label shows one more than the raw progress, so progress 0 shows "1" and progress 9
        // shows "10".
        valueLabel.setText(String.valueOf(progress + 1));
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
