/*
 * Sends the user to this app's store page to rate it, then closes the dialog and ends the splash
 * screen activity.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class SplashRateListener
    implements DialogInterface.OnClickListener
{

    final SplashScreen screen;

    SplashRateListener(SplashScreen splashscreen)
    {
        screen = splashscreen;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        Uri uri = Uri.parse("market://details?id=" + screen.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no app handles the market scheme, the thrown ActivityNotFoundException leads to the
        // web store page for the same package id instead.
        try {
			screen.startActivity(intent);
		} catch (ActivityNotFoundException e) {
	        screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + screen.getPackageName())));
		}
        dialog.dismiss();
        screen.finish();
    }
}
