package com.miritor.cursivewritingforkidshwtc.views;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class SplashRateListener
    implements android.content.DialogInterface.OnClickListener
{

    final SplashScreen screen;

    SplashRateListener(SplashScreen splashscreen)
    {
        screen = splashscreen;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Tries the store app's market link first. If no activity handles it, falls back to the
        // web store page for the same package.
        Uri uri = Uri.parse((new StringBuilder("market://details?id=")).append(screen.getPackageName()).toString());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
			screen.startActivity(intent);
		} catch (ActivityNotFoundException e) {
	        screen.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("http://play.google.com/store/apps/details?id=")).append(screen.getPackageName()).toString())));
		}
        dialog.dismiss();
        // The splash screen finishes whichever link was opened.
        screen.finish();
    }
}
