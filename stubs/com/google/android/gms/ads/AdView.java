// A plain stand-in for the ad service's banner view: the ad client is not rebuilt here. Layouts
// inflate it as a labelled placeholder, and loadAd accepts the request and does nothing else.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFE0E0E0);
	}

	public void loadAd(AdRequest request) {
	}
}
