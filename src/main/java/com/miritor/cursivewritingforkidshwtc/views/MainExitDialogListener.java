/*
 * Ends the main screen activity whenever the dialog button this listener is attached to is
 * pressed; the button index is not checked.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.content.DialogInterface;

class MainExitDialogListener
    implements DialogInterface.OnClickListener
{
    final MainScreen screen;

    MainExitDialogListener(MainScreen mainscreen)
    {
        screen = mainscreen;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        screen.finish();
    }
}
