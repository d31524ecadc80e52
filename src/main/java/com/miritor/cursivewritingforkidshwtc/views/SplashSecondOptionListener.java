package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;

/**
 * Opens the splash screen's website address when clicked.
 */
class SplashSecondOptionListener implements View.OnClickListener
{
    final SplashScreen screen;

    SplashSecondOptionListener(SplashScreen splashscreen)
    {
        screen = splashscreen;
    }

    public void onClick(View v)
    {
        screen.openUrl(screen.websiteUrl);
    }
}
