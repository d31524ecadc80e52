package com.miritor.cursivewritingforkidshwtc.views;

import android.content.DialogInterface;

class Practice2DialogCancelListener implements DialogInterface.OnCancelListener {
	final Practice2 practice;

	Practice2DialogCancelListener(Practice2 p) {
		this.practice = p;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling the dialog restarts auto-advance after delayMillis when automatic is on, and
		// otherwise leaves it stopped.
		if (practice.automatic) {
			practice.handler.postDelayed(practice.autoRunnable, practice.delayMillis);
		} else {
			practice.handler.removeCallbacks(practice.autoRunnable);
		}
	}
}
