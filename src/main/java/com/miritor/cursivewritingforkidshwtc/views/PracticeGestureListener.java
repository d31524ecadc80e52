/*
 * Turns touch gestures on the practice screen into page navigation and sound. A horizontal fling
 * longer than swipeThreshold moves index back or forward and slides the page, and in automatic
 * mode it restarts the auto-advance countdown. A confirmed single tap replays the current side's
 * sound when sound is on.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class PracticeGestureListener extends GestureDetector.SimpleOnGestureListener {

    final Practice practice;

    public PracticeGestureListener(Practice practice) {
        this.practice = practice;
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        // Returning true here lets the detector go on to report the fling and tap callbacks below.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2,
                           float velocityX, float velocityY) {
        try {
            System.out.println(event1.getX() + " X is ");
            System.out.println(event2.getX() + " 2222222222X is ");
            // Positive dist means the finger moved left. Example: start x 400 and end x 150 give
            // 250; with a threshold of 100 that goes forward, while 150 to 400 gives -250 and goes
            // back. No branch is taken while flipping is set.
            int dist = (int) (event1.getX() - event2.getX());
            if (dist < -practice.swipeThreshold && !practice.flipping) {
                practice.index--;
                practice.slideToPage(false);
                if(practice.automatic) {
                    // Removing before posting leaves a single pending advance and gives it the
                    // full delay from this swipe.
                    practice.handler.removeCallbacks(practice.autoRunnable);
                    practice.handler.postDelayed(practice.autoRunnable, practice.delayMillis);
                }
            } else if (dist > practice.swipeThreshold && !practice.flipping) {
                practice.index++;
                practice.slideToPage(true);
                if(practice.automatic) {
                    practice.handler.removeCallbacks(practice.autoRunnable);
                    practice.handler.postDelayed(practice.autoRunnable, practice.delayMillis);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any error during navigation is printed and swallowed, and the fling always reports
        // false.
        return false;

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        // Plays the sound of whichever side isBack says is showing for the current index.
        if (practice.sound) {
            if (practice.isBack) {
                practice.playSound(practice.items[practice.index].getBackSound());
            } else {
                practice.playSound(practice.items[practice.index].getFrontSound());
            }
        }
        return super.onSingleTapConfirmed(e);
    }

}
