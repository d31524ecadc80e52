/*
 * Closes the splash screen's about dialog when clicked; the dialog must already exist because it
 * is used directly.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;

class SplashDismissListener implements View.OnClickListener
{
    final SplashScreen screen;

    SplashDismissListener(SplashScreen splashscreen)
    {
        screen = splashscreen;
    }

    public void onClick(View v)
    {
        screen.aboutDialog.dismiss();
    }
}
