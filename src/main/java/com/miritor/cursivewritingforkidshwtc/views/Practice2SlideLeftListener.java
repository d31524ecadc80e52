/*
 * Keeps the card image views in step with a slide animation. At the start, backgroundView gets the
 * current index's front or back image and flipping is set. At the end, paintContainerTemp is
 * hidden, backgroundViewTemp gets the same image, flipping is cleared, and that side's sound plays
 * when sound and autoplay are both on.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;
import android.view.animation.Animation;

class Practice2SlideLeftListener implements Animation.AnimationListener {
	final Practice2 practice;
	
	Practice2SlideLeftListener(Practice2 p) {
		this.practice=p;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		practice.paintContainerTemp.setVisibility(View.GONE);
		if (practice.isBack) {
			practice.backgroundViewTemp.setImageResource(practice.items[practice.index].getBackImage());
		} else {
			practice.backgroundViewTemp.setImageResource(practice.items[practice.index].getFrontImage());
		}
		practice.flipping = false;
		if (practice.sound && practice.autoplay) {
			if (practice.isBack) {
				practice.playSound(practice.items[practice.index].getBackSound());
			} else {
				practice.playSound(practice.items[practice.index].getFrontSound());
			}
			System.out.println("Refresh Pain Area Left");
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		// The callers shown change index before calling slideToPage, so this paints the page being
		// slid to, on the side isBack currently names.
		if (practice.isBack) {
			practice.backgroundView.setImageResource(practice.items[practice.index].getBackImage());
		} else {
			practice.backgroundView.setImageResource(practice.items[practice.index].getFrontImage());
		}
		practice.flipping = true;
	}

	
}
