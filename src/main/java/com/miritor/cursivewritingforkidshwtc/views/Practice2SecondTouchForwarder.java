/*
 * Passes each touch on the attached view to the Practice2 gesture detector.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.MotionEvent;
import android.view.View;

class Practice2SecondTouchForwarder implements View.OnTouchListener {
    final Practice2 practice;

    Practice2SecondTouchForwarder(Practice2 practice) {
        this.practice = practice;
    }

    public boolean onTouch(View v, MotionEvent event) {

        // The detector's result is returned, so the touch counts as handled only when the detector
        // consumes it.
        return practice.gestureDetector.onTouchEvent(event);
    }

}
