// A plain stand-in for the ad service's request: the ad client is not rebuilt here. The builder
// only makes an empty request for the stand-in AdView.loadAd.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
