/*
 * Turns gestures on a Practice2 screen into page moves and sounds. A horizontal fling past
 * swipeThreshold shifts index by one and slides the page, restarting the automatic timer. A
 * confirmed tap plays the current item's front or back sound.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class Practice2GestureListener extends GestureDetector.SimpleOnGestureListener {
	final Practice2 practice;

	public Practice2GestureListener(Practice2 p) { 
		this.practice = p;
	}

	@Override
	public boolean onDown(MotionEvent e) {

		return true;

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			System.out.println(e1.getX() + " X is ");
			System.out.println(e2.getX() + " 2222222222X is ");
			// sw is start x minus end x. For example, a swipe from x 300 to x 100 gives 200, which
			// is above a threshold of 100, so index rises and slideToPage(true) runs. While
			// flipping is true, no move is made.
			int sw = (int) (e1.getX() - e2.getX());
			if (sw < -practice.swipeThreshold && practice.flipping == false) {
				practice.index--;
				practice.slideToPage(false);
				if (practice.automatic) {

					// Removing before posting leaves one pending auto step, timed from this swipe.
					practice.handler.removeCallbacks(practice.autoRunnable);
					practice.handler.postDelayed(practice.autoRunnable, practice.delayMillis);
				}
			} else if (sw > practice.swipeThreshold && practice.flipping == false) {
				practice.index++;
				practice.slideToPage(true);
				if (practice.automatic) {
					practice.handler.removeCallbacks(practice.autoRunnable);
					practice.handler
							.postDelayed(practice.autoRunnable, practice.delayMillis);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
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
