/*
 * Click handler that flips the saved "automatic" setting, copies the new value into the practice
 * screen's field, switches the toggle icon to its on or off drawable, and writes the inverted
 * value back.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;
import android.widget.ImageView;

import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;

class Practice2AutoToggleListener implements View.OnClickListener {
	final Practice2 practice;
	
	private final ImageView toggleIcon;

	Practice2AutoToggleListener(Practice2 p,ImageView t) {
		this.practice=p;
		this.toggleIcon=t;
	}
	@Override
	public void onClick(View view) {
		// The stored preference, not the in-memory field, is what gets inverted, so the saved
		// value decides the new state.
		boolean p = SetSelectionPrefs.getBoolean(practice, "automatic");
		practice.automatic = !p;
		if (practice.automatic) {
			toggleIcon.setImageResource(R.drawable.pract_settings_on);
		} else {
			toggleIcon.setImageResource(R.drawable.pract_settings_off);
		}
		SetSelectionPrefs.setBoolean(practice, "automatic", !p);
	}
}
