/*
 * Flips the automatic page turning setting on each click, updating the practice screen's flag, the
 * toggle icon and the stored preference together.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.view.View;
import android.widget.ImageView;

import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;

class PracticeAutoToggleListener implements View.OnClickListener {

    final Practice practice;
    
    private final ImageView toggleIcon;

    PracticeAutoToggleListener(Practice practice, ImageView toggleIcon) {
        this.practice = practice;
        
        this.toggleIcon = toggleIcon;
    }

    /**
     * The new value comes from the stored preference, not from the in-memory flag. A stored false
     * makes the flag true, shows the on icon and stores true. If the flag and the preference ever
     * differ, the preference decides.
     */
    public void onClick(View v) {

            // Get stored preference settings
            boolean x = SetSelectionPrefs.getBoolean(practice, "automatic");
            
            // Toggle automatic flipping
            practice.automatic = !x;
            
            // Set the toggle icon
            if(practice.automatic){
                toggleIcon.setImageResource(R.drawable.pract_settings_on);
            }
            else{
                toggleIcon.setImageResource(R.drawable.pract_settings_off);
            }
            
            // Reverse preference setting
            SetSelectionPrefs.setBoolean(practice, "automatic", !x);
        
    }
}
