/*
 * Maps positions in the share list to sharing actions on the main screen. Position 0 sends the
 * share body by SMS, and positions 1 and 2 both send an email with the share title and body. Any
 * other position does nothing.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;
import android.widget.AdapterView;

import com.miritor.cursivewritingforkidshwtc.R;

/**
 * 
 * 
 * Class name: ShareMenuItemListener
 *
 * Description: Called when Share Option is clicked
 *
 *
 */

class ShareMenuItemListener implements AdapterView.OnItemClickListener{
	final MainScreen screen;
	
	ShareMenuItemListener(MainScreen s) {
		this.screen=s;
	}
	//-----------------------OnItemClickListener---------------------------//
	
	@Override
	public void onItemClick(AdapterView<?> adView, View v, int option,
			long id) {
		switch (option) {
		case 0:
			screen.sendSms(screen.getString(R.string.share_message_body));
			break;
		case 1:
			screen.sendEmail(screen.getString(R.string.share_message_title), screen.getString(R.string.share_message_body));
			break;
		case 2:
			screen.sendEmail(screen.getString(R.string.share_message_title), screen.getString(R.string.share_message_body));
			break;

		}

	}
}
