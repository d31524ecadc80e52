package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;

/**
 * A click only shows the about-us popup; it starts nothing else.
 */
class SplashStartListener implements View.OnClickListener
{
    final SplashScreen screen;

    SplashStartListener(SplashScreen splashscreen)
    {
        screen = splashscreen;
    }

    public void onClick(View v)
    {
        screen.showAboutUsPopup();
    }
}
