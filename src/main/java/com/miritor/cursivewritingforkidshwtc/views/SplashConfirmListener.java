package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;

class SplashConfirmListener implements View.OnClickListener
{
    final SplashScreen screen;

    SplashConfirmListener(SplashScreen splashscreen)
    {
        screen = splashscreen;
    }

    public void onClick(View v)
    {
        // Opens the more-apps address first, then closes the about dialog.
        screen.openUrl(screen.moreAppsUrl);
        screen.aboutDialog.dismiss();
    }
}
