/*
 * Syncs Practice2's card views with a slide animation: on start the main background shows the
 * current item's front or back image and a flip is flagged. On end the temporary paint layer is
 * hidden and the temporary background gets that same image. The flag is then cleared, and if sound
 * and autoplay are both on, the matching side's sound plays.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;
import android.view.animation.Animation;

class Practice2SlideRightListener implements Animation.AnimationListener {

    final Practice2 practice;

    Practice2SlideRightListener(Practice2 practice) {
        this.practice = practice;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        practice.paintContainerTemp.setVisibility(View.GONE);
        if (practice.isBack) {
            practice.backgroundViewTemp.setImageResource(practice.items[practice.index]
                    .getBackImage());
        } else {
            practice.backgroundViewTemp.setImageResource(practice.items[practice.index]
                    .getFrontImage());
        }
        // Set true in onAnimationStart and reset here, so the flag is true only while the slide
        // runs.
        practice.flipping = false;
        if (practice.sound && practice.autoplay) {
            if (practice.isBack) {
                practice.playSound(practice.items[practice.index].getBackSound());
            } else {
                practice.playSound(practice.items[practice.index].getFrontSound());
            }
        }

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (practice.isBack) {
            practice.backgroundView.setImageResource(practice.items[practice.index]
                    .getBackImage());
        } else {
            practice.backgroundView.setImageResource(practice.items[practice.index]
                    .getFrontImage());
        }
        practice.flipping = true;

    }

}
