/*
 * Handles a tap on the blinking notification button: it clears the blink animation, hides the
 * button, and makes the ad view visible.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.util.Log;
import android.view.View;

class SplashNotificationClickListener implements View.OnClickListener{
	final SplashScreen splashScreen;
	
	SplashNotificationClickListener(SplashScreen s) {
		this.splashScreen=s;
	}
	@Override
	public void onClick(View v) {
        Log.e("Clicked", "Yes");
        splashScreen.notificationButton.clearAnimation();
        splashScreen.notificationButton.setVisibility(View.GONE);
        splashScreen.adView.setVisibility(View.VISIBLE);
            }
}
