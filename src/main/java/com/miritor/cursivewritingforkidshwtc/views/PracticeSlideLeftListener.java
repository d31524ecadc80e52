package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;
import android.view.animation.Animation;

/**
 * Same steps as PracticeSlideRightListener: at start, the current side goes on backgroundView;
 * at end, the temp container is hidden and the side is copied to backgroundViewTemp.
 */
class PracticeSlideLeftListener implements Animation.AnimationListener {

    final Practice practice;

    PracticeSlideLeftListener(Practice practice) {
        this.practice = practice;
    }

    // End refresh paint animation
    public void onAnimationEnd(Animation animation) {

            // Remove refresh paint animation
            practice.paintContainerTemp.setVisibility(View.GONE);
            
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
    
                // Plays only when both sound and autoplay are on; the side played follows isBack.
                if(practice.isBack){
                    practice.playSound(practice.items[practice.index].getBackSound());
                }
                else{
                    practice.playSound(practice.items[practice.index].getFrontSound());
                }
                System.out.println("Refresh Pain Area Left");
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
