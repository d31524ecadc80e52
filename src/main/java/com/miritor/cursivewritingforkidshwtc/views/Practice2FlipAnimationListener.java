/*
 * Runs a two-stage card flip on the practice screen. When the fade-out ends, backgroundView is
 * given the opposite side's image and paintContainer starts the fade-in. When the fade-in ends,
 * flipping is cleared, isBack is toggled, backgroundViewTemp is matched to the side now shown, and
 * auto-advance is stopped on reaching the back or rescheduled on returning to the front. A side's
 * sound plays only when both sound and autoplay are on.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.animation.Animation;
import android.widget.Toast;

class Practice2FlipAnimationListener implements Animation.AnimationListener {
	private final Animation fadeOutAnimation;
	private final Animation fadeInAnimation;
	final Practice2 practice;
	
	Practice2FlipAnimationListener(Practice2 p,Animation fadeOutAnim,
		Animation fadeInAnim) {
		this.practice=p;
		this.fadeOutAnimation=fadeOutAnim;
		this.fadeInAnimation=fadeInAnim;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// isBack still names the old side at this point, so the image chosen is the other one:
		// isBack true shows the front image.
		if (animation == fadeOutAnimation) {
			if (practice.backgroundView != null) {
				if (practice.isBack) {
					practice.backgroundView.setImageResource(practice.items[practice.index].getFrontImage());

				} else {
					practice.backgroundView.setImageResource(practice.items[practice.index].getBackImage());

				}
			}else {
					Toast.makeText(practice, "Null",
							Toast.LENGTH_SHORT).show();
				}
			practice.paintContainer.startAnimation(fadeInAnimation);
		} else {
			// isBack is toggled only after the fade-in finishes, so from here on it names the side
			// actually showing.
			practice.flipping = false;
			practice.isBack = !practice.isBack;
			if (practice.backgroundView != null) {
				if (practice.isBack) {
					practice. backgroundViewTemp.setImageResource(practice.items[practice.index].getBackImage());
				} else {
					practice.backgroundViewTemp.setImageResource(practice.items[practice.index].getFrontImage());
				}
				// Landing on the back cancels the pending advance so the page holds still;
				// returning to the front restarts the delay when automatic is on.
				if (practice.isBack) {
					practice.handler.removeCallbacks(practice.autoRunnable);
					if (practice.sound && practice.autoplay) {
						practice.playSound(practice.items[practice.index].getBackSound());
					}
				} else {
					if (practice.sound && practice.autoplay) {
						practice.playSound(practice.items[practice.index].getFrontSound());
						System.out.println("Animation audio rel_flippage");
					}
					if (practice.automatic) {
						practice.handler.postDelayed(practice.autoRunnable,practice.delayMillis);
					}
				}
			}

		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

		practice.flipping = true;
	}

}
