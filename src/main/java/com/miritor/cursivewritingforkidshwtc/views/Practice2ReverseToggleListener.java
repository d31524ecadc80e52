/*
 * Click handler that inverts the saved "show_reverse" setting, sets showReverse on the practice
 * screen to the new value, switches the toggle icon to on or off, and stores the inverted value
 * back.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;
import android.widget.ImageView;

import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;

class Practice2ReverseToggleListener implements View.OnClickListener {
	final Practice2 practice;
	
	private final ImageView toggleIcon;

	Practice2ReverseToggleListener(Practice2 p,ImageView t) {
		this.practice=p;
		this.toggleIcon=t;
	}
	@Override
	public void onClick(View view) {
		// The preference is read fresh on each click, so the stored value is the one being
		// toggled, not the field.
		boolean sh = SetSelectionPrefs.getBoolean(practice, "show_reverse");
		practice.showReverse = !sh;
		if (practice.showReverse) {
			toggleIcon.setImageResource(R.drawable.pract_settings_on);
		} else {
			toggleIcon.setImageResource(R.drawable.pract_settings_off);
		}
		SetSelectionPrefs
				.setBoolean(practice, "show_reverse", !sh);
	}
}
