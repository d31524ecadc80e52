/*
 * Passes every touch on the canvas to the practice screen's gesture detector and reports whatever
 * the detector returns as the handled result.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.MotionEvent;
import android.view.View;

class PracticeCanvasTouchListener implements View.OnTouchListener {

	final Practice practice;

	PracticeCanvasTouchListener(Practice practice) {
		this.practice = practice;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return practice.gestureDetector.onTouchEvent(event);
	}
}
