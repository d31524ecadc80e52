package com.miritor.cursivewritingforkidshwtc;

/**
 * A screen that shows or hides its notification button when the interstitial popup closes.
 */
public interface ButtonVisibilityHandler {
	void setNotificationVisible(boolean isVisible);
}
