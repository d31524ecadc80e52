/*
 * Opens the splash screen's more-apps address, then closes the about dialog so it is gone on
 * return.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;

class SplashMoreAppsLinkListener implements View.OnClickListener
{
    final SplashScreen screen;

    SplashMoreAppsLinkListener(SplashScreen splashscreen)
    {
        screen = splashscreen;
    }

    public void onClick(View v)
    {
        screen.openUrl(screen.moreAppsUrl);
        screen.aboutDialog.dismiss();
    }
}
