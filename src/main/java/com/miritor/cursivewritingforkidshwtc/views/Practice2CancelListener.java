/*
 * Resumes or stops auto-advance when a dialog is cancelled: with automatic set it posts
 * autoRunnable after delayMillis, otherwise it removes any pending post of it.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.content.DialogInterface;

class Practice2CancelListener implements DialogInterface.OnCancelListener {
	final Practice2 practice;

	Practice2CancelListener(Practice2 p) {
		this.practice = p;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (practice.automatic) {
			practice.handler.postDelayed(practice.autoRunnable, practice.delayMillis);
		} else {
			practice.handler.removeCallbacks(practice.autoRunnable);
		}
	}
}
