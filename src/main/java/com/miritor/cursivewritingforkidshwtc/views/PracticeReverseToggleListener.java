/*
 * Switches whether the reverse side of cards is shown, updating the practice screen's showReverse
 * flag, the toggle icon and the stored preference on each click.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;
import android.widget.ImageView;

import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;

class PracticeReverseToggleListener implements View.OnClickListener {

    final Practice practice;
    
    private final ImageView toggleIcon;

    PracticeReverseToggleListener(Practice practice, ImageView toggleIcon) {
        this.practice = practice;
        
        this.toggleIcon = toggleIcon;
    }

    /**
     * The stored "show_reverse" value, not the current flag, is inverted. A stored false becomes
     * flag true, the on icon and a stored true, so the saved value always ends opposite to what
     * was read.
     */
    public void onClick(View v) {

            // Get stored preference settings
            boolean x = SetSelectionPrefs.getBoolean(practice, "show_reverse");
            
            // Toggle showing the reverse side
            practice.showReverse = !x;
            
            // Set the toggle icon
            if(practice.showReverse){
                toggleIcon.setImageResource(R.drawable.pract_settings_on);
            }
            else{
                toggleIcon.setImageResource(R.drawable.pract_settings_off);
            }
            
            // Reverse preference setting
            SetSelectionPrefs.setBoolean(practice, "show_reverse", !x);
          
    }
}
