/*
 * Declining to rate now closes the dialog and then ends the splash screen activity, the same exit
 * that rating takes.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.content.DialogInterface;

class SplashRateLaterListener implements DialogInterface.OnClickListener
{
    final SplashScreen screen;

    SplashRateLaterListener(SplashScreen splashscreen)
    {
        screen = splashscreen;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        screen.finish();
    }
}
