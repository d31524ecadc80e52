/*
 * Opens the about popup on the splash screen whenever the attached view is clicked.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;

class SplashAboutUsListener implements View.OnClickListener
{
    final SplashScreen screen;

    SplashAboutUsListener(SplashScreen splashscreen)
    {
        screen = splashscreen;
    }

    public void onClick(View v)
    {
        screen.showAboutUsPopup();
    }
}
