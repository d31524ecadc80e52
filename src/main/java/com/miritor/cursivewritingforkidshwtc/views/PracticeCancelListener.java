/*
 * When the dialog is cancelled, restarts the delayed automatic flip if automatic mode is on, and
 * otherwise removes any pending flip.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.content.DialogInterface;

class PracticeCancelListener implements DialogInterface.OnCancelListener {

	final Practice practice;

	PracticeCancelListener(Practice practice) {
		this.practice = practice;
	}

	public void onCancel(DialogInterface dialog) {
		if (practice.automatic) {
			// Waits the full delay before the first flip.
			practice.handler.postDelayed(practice.autoRunnable,
					practice.delayMillis);
		} else {
			practice.handler.removeCallbacks(practice.autoRunnable);
		}
	}
}
