/*
 * Forwards every touch on its view to the Practice2 gesture detector and returns the detector's
 * answer as whether the event was handled.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.MotionEvent;
import android.view.View;

class Practice2TouchForwarder implements View.OnTouchListener {
    final Practice2 practice;

    Practice2TouchForwarder(Practice2 practice) {
        this.practice = practice;
    }

    public boolean onTouch(View v, MotionEvent event) {

        return practice.gestureDetector.onTouchEvent(event);
    }

}
