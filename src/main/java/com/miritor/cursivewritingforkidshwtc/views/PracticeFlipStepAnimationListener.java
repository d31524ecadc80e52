/*
 * Runs a card flip as two fades and drives what follows it. When the fade-out ends, the image of
 * the other side goes on backgroundView and the fade-in starts on paintContainer. When any other
 * animation ends, the flip is complete: isBack is inverted, backgroundViewTemp copies the new
 * side, and sound and automatic flipping are handled. Both fades set flipping on start, so it
 * stays true from the start of the first fade until the second one ends.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.animation.Animation;
import android.widget.Toast;

// Fadeout animation
class PracticeFlipStepAnimationListener implements Animation.AnimationListener {

	final Practice practice;
        
        private final Animation fadeOutAnimation;
        private final Animation fadeInAnimation;

	PracticeFlipStepAnimationListener(Practice practice,
			Animation fadeOutAnimation, Animation fadeInAnimation) {
		this.practice = practice;
                
                this.fadeOutAnimation = fadeOutAnimation;
                this.fadeInAnimation = fadeInAnimation;
	}

	// Ending fadeout animation
	public void onAnimationEnd(Animation animation) {

            // The phase is chosen by object identity, so the listener must hold the exact fade-out
            // instance that is started on the view.
            if(animation == fadeOutAnimation){
                // Change the front image
                if(practice.backgroundView != null){
                    // isBack still names the old side here, so the opposite image is loaded: if
                    // the back is showing, the front image goes up.
                    if(practice.isBack){
                        practice.backgroundView.setImageResource(practice.items[practice.index].getFrontImage());
                    }
                    else{
                        practice.backgroundView.setImageResource(practice.items[practice.index].getBackImage()); 
                    }
                }
                else{
                    Toast.makeText(practice, "Null" , Toast.LENGTH_SHORT).show();
                }
                
                practice.paintContainer.startAnimation(fadeInAnimation);
            }
            else{
            
                practice.flipping = false;
                // isBack is inverted only after both fades, so during the flip it still names the
                // side being left.
                practice.isBack = !practice.isBack;
                
                if(practice.backgroundView != null){
                    // Show the current side of the card
                    if(practice.isBack){
                        practice.backgroundViewTemp.setImageResource(practice.items[practice.index].getBackImage()); 
                    }
                    else{
                        practice.backgroundViewTemp.setImageResource(practice.items[practice.index].getFrontImage());
                    }

                    // Reverse audio play
                    if(practice.isBack){
                        // Landing on the back drops any pending automatic flip, so the page does
                        // not advance while the back is showing.
                        practice.handler.removeCallbacks(practice.autoRunnable);
                        if(practice.sound && practice.autoplay){
                            practice.playSound(practice.items[practice.index].getBackSound());
                        }
                    }
                    else{
                        
                        if(practice.sound && practice.autoplay){
                            practice.playSound(practice.items[practice.index].getFrontSound());
                            System.out.println("Animation audio rel_flippage");
                        }
                            
                        // Start auto flip thread
                        if(practice.automatic){
                            // Landing on the front schedules the next automatic step after
                            // delayMillis.
                            practice.handler.postDelayed(practice.autoRunnable, practice.delayMillis);
                        }
                    }
                }
            }
                
	}

	public void onAnimationRepeat(Animation animation) {
	}

	// Starting fade out animation
	public void onAnimationStart(Animation animation) {
		practice.flipping = true;
	}
}
