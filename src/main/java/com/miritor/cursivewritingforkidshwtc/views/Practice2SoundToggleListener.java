/*
 * Click handler that inverts the saved "sound" setting, sets the practice screen's sound field to
 * the result, swaps the toggle icon to on or off, and saves the inverted value.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;
import android.widget.ImageView;

import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;

class Practice2SoundToggleListener implements View.OnClickListener{
	final Practice2 practice;
	
	private final ImageView toggleIcon;

	Practice2SoundToggleListener(Practice2 p,ImageView t) {
		this.practice=p;
		this.toggleIcon=t;
	}
	@Override
	public void onClick(View view) {
		// Reading the preference rather than the field makes the store the single source the
		// toggle starts from.
		boolean s = SetSelectionPrefs.getBoolean(practice, "sound");
		practice.sound = !s;

		if (practice.sound) {
			toggleIcon.setImageResource(R.drawable.pract_settings_on);
		} else {
			toggleIcon.setImageResource(R.drawable.pract_settings_off);
		}
		SetSelectionPrefs.setBoolean(practice, "sound", !s);
	}
}
