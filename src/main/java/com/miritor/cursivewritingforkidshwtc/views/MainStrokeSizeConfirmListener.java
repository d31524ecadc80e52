/*
 * When the dialog's button is pressed, applies the seek bar's current progress as the pencil
 * stroke size and then closes the dialog.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.content.DialogInterface;
import android.widget.SeekBar;

class MainStrokeSizeConfirmListener
    implements DialogInterface.OnClickListener
{
    final MainScreen screen;
    private final SeekBar seekBar;

    MainStrokeSizeConfirmListener(MainScreen mainscreen, SeekBar seekbar)
    {
        screen = mainscreen;
        seekBar = seekbar;
    }

    public void onClick(DialogInterface dialog, int whichButton)
    {
        screen.pencil.setStrokeSize(seekBar.getProgress());
        // Cancel is used rather than dismiss, so any cancel listener on the dialog runs as well.
        dialog.cancel();
    }
}
