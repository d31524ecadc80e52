/*
 * Button handler that closes a practice dialog. Only while the dialog is showing does it resume
 * auto-advance after delayMillis when automatic is set, or drop any pending autoRunnable, and then
 * dismiss the dialog.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.app.AlertDialog;
import android.view.View;

class PracticeDialogDismissListener implements View.OnClickListener {
	final Practice practice;
	private final AlertDialog dialog;

	PracticeDialogDismissListener(Practice practice, AlertDialog dialog) {
		this.practice = practice;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (dialog != null && dialog.isShowing()) {
			if (practice.automatic) {
				practice.handler.postDelayed(practice.autoRunnable,
						practice.delayMillis);
			} else {
				practice.handler.removeCallbacks(practice.autoRunnable);
			}

			dialog.dismiss();
		}
	}
}
