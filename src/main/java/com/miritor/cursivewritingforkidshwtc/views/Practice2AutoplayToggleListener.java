/*
 * Click handler that flips the saved "autoplay" setting, mirrors the result into the practice
 * screen's autoplay field, shows the matching on or off icon, and stores the inverted value.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;
import android.widget.ImageView;

import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;

class Practice2AutoplayToggleListener implements View.OnClickListener{
	final Practice2 practice;
	
	private final ImageView toggleIcon;

	Practice2AutoplayToggleListener(Practice2 p,ImageView t) {
		this.practice=p;
		this.toggleIcon=t;
	}
	@Override
	public void onClick(View view) {
		// The inversion starts from the preference, so the field and the store agree after each
		// click even if the field was stale.
		boolean s = SetSelectionPrefs.getBoolean(practice, "autoplay");
		practice.autoplay = !s;
		if (practice.autoplay) {
			toggleIcon.setImageResource(R.drawable.pract_settings_on);
		} else {
			toggleIcon.setImageResource(R.drawable.pract_settings_off);
		}
		SetSelectionPrefs.setBoolean(practice, "autoplay", !s);

	}
	
}
