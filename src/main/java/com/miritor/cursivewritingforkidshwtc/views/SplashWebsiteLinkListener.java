/*
 * Opens the website address held by the splash screen, through its openUrl method, when the view
 * is clicked.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;

class SplashWebsiteLinkListener implements View.OnClickListener
{
    final SplashScreen screen;

    SplashWebsiteLinkListener(SplashScreen splashscreen)
    {
        screen = splashscreen;
    }

    public void onClick(View v)
    {
        screen.openUrl(screen.websiteUrl);
    }
}
