// A plain stand-in for the interstitial ad: the ad service is not rebuilt here. It shows a dialog
// with a placeholder and a close button; closing it asks the opening screen, when that is a
// ButtonVisibilityHandler, to show its notification button.
package com.miritor.cursivewritingforkidshwtc;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InterstitialAdPopup implements View.OnClickListener, DialogInterface.OnDismissListener {

	private final Activity activity;
	private Dialog dialog;

	public InterstitialAdPopup(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The stand-in has one placeholder, so the id chooses nothing.
	 */
	public void setPopupId(int popupId) {
	}

	public void showPopup() {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView placeholder = new TextView(activity);
		placeholder.setText(R.string.ad);
		placeholder.setTextSize(40);
		layout.addView(placeholder);
		Button close = new Button(activity);
		close.setText(R.string.close);
		close.setOnClickListener(this);
		layout.addView(close);

		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.setOnDismissListener(this);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	@Override
	public void onDismiss(DialogInterface d) {
		if (activity instanceof ButtonVisibilityHandler) {
			((ButtonVisibilityHandler) activity).setNotificationVisible(true);
		}
	}
}
