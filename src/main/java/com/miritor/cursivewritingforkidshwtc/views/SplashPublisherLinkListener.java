/*
 * Opens the publisher search address stored on the splash screen; unlike the more-apps link, this
 * leaves the about dialog open.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;

class SplashPublisherLinkListener implements View.OnClickListener
{
    final SplashScreen screen;

    SplashPublisherLinkListener(SplashScreen splashscreen)
    {
        screen = splashscreen;
    }

    public void onClick(View v)
    {
        screen.openUrl(screen.publisherSearchUrl);
    }
}
