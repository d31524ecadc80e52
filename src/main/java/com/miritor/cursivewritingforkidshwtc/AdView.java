// A plain stand-in for the splash screen's banner ad: the ad is not rebuilt here. It is the same
// labelled placeholder as the stand-in in stubs/, under the name the splash layout uses.
package com.miritor.cursivewritingforkidshwtc;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends com.google.android.gms.ads.AdView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
