/*
 * Sends every touch on the overlay view to the practice screen's gesture detector and returns the
 * detector's consumed result unchanged.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.MotionEvent;
import android.view.View;

class PracticeOverlayTouchListener implements View.OnTouchListener {

	final Practice practice;

	PracticeOverlayTouchListener(Practice practice) {
		this.practice = practice;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return practice.gestureDetector.onTouchEvent(event);
	}
}
