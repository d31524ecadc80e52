/*
 * Refreshes the card around a slide animation. At the start it loads the current side into
 * backgroundView and sets flipping. At the end it hides paintContainerTemp, copies the same side
 * into backgroundViewTemp, clears flipping, and plays that side's sound when both sound and
 * autoplay are on. isBack and index are only read here, so they must already point at the card to
 * show before the animation starts.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;
import android.view.animation.Animation;

class PracticeSlideRightListener implements Animation.AnimationListener {

    final Practice practice;

    PracticeSlideRightListener(Practice practice) {
        this.practice = practice;
    }

    // End refresh paint animation
    public void onAnimationEnd(Animation animation) {

            // Remove refresh paint animation
            practice.paintContainerTemp.setVisibility(View.GONE);
            
            // This is the same side that was loaded at the start, so both image views end on one
            // image.
            if(practice.isBack){
                // Show the current side of the card
                practice.backgroundViewTemp.setImageResource(practice.items[practice.index].getBackImage()); 
            }
            else{
                practice.backgroundViewTemp.setImageResource(practice.items[practice.index].getFrontImage());
            }
            
            practice.flipping = false;
            
            // Play sound
            if(practice.sound && practice.autoplay){
    
                // The sound chosen is the one for the side now showing, which matches the image
                // set above.
                if(practice.isBack){
                    practice.playSound(practice.items[practice.index].getBackSound());
                }
                else{
                    practice.playSound(practice.items[practice.index].getFrontSound());
                }
            }
        
    }

    public void onAnimationRepeat(Animation animation) {
    }

    // Start refresh paint animation
    public void onAnimationStart(Animation animation) {
        
            // Show new card letter
            if(practice.isBack){
                practice.backgroundView.setImageResource(practice.items[practice.index].getBackImage()); 
            }
            else{
                practice.backgroundView.setImageResource(practice.items[practice.index].getFrontImage());
            }
            
            practice.flipping = true;
    }
}
