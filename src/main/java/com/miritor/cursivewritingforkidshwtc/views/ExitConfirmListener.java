/*
 * Dialog button handler that ends the splash activity with finish, whichever button index it
 * receives.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener{
	final SplashScreen splashScreen;
	
	ExitConfirmListener(SplashScreen s) {
		this.splashScreen=s;
	}
	@Override
    public void onClick(DialogInterface dialog, int which) {
    splashScreen.finish();
    }
}
