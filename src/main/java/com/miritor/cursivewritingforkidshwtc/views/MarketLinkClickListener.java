/*
 * View click handler that passes the splash screen's marketUrl to its openUrl method, which
 * launches a viewing intent for it.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;

class MarketLinkClickListener implements View.OnClickListener{
	final SplashScreen splashScreen;
	
	MarketLinkClickListener(SplashScreen s) {
		this.splashScreen=s;
	}


	@Override
	public void onClick(View v) {
		splashScreen.openUrl(splashScreen.marketUrl);
		
	}
}
