/*
 * Closes a Practice2 dialog on a button click. In automatic mode it first schedules the next auto
 * step, and otherwise it cancels any pending one.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.app.AlertDialog;
import android.view.View;

class Practice2DialogDismissListener implements View.OnClickListener {
	final Practice2 practice;

	private final AlertDialog dialog;

	Practice2DialogDismissListener(Practice2 p, AlertDialog d) {
		this.practice = p;
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {
		// A click on a null or already closed dialog does nothing.
		if (dialog != null && dialog.isShowing()) {
			if (practice.automatic) {
				practice.handler.postDelayed(practice.autoRunnable, practice.delayMillis);
			} else {
				practice.handler.removeCallbacks(practice.autoRunnable);
			}
			dialog.dismiss();
		}
	}

}
