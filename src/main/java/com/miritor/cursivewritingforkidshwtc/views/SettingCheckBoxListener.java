/*
 * Saves a check box's checked state under a fixed preference key each time the box is clicked; the
 * key and the box are bound when the listener is built.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;

class SettingCheckBoxListener implements View.OnClickListener {
    
    final MainScreen screen;

    private String settingKey = null;
    private CheckBox checkBox = null;

    public SettingCheckBoxListener(MainScreen screen, String settingKey, CheckBox checkBox) {
        
        this.screen = screen;
       
        this.settingKey = settingKey;
        this.checkBox = checkBox;
    }

    public void onClick(View v) {

        // By the time the click listener runs, the box has already toggled, so isChecked gives the
        // new state.
        Log.d("MainScreen", "Checkboxclik" + String.valueOf(checkBox.isChecked()));
        
        // Store preference
        SetSelectionPrefs.setBoolean(screen, settingKey, checkBox.isChecked());
        
    }
}
