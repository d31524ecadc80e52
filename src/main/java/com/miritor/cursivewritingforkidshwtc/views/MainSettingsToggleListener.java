/*
 * Saves the checked state of the sound and shake toggles into stored preferences, each under its
 * own key, as soon as either toggle changes.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.widget.CompoundButton;

import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;

class MainSettingsToggleListener
    implements CompoundButton.OnCheckedChangeListener
{
    final MainScreen screen;

    MainSettingsToggleListener(MainScreen mainscreen)
    {
        screen = mainscreen;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        switch (button.getId())
        {
        // Buttons with any other id change nothing; this case can come first because Java matches
        // switch cases by value, not by their order.
        default:
            return;

        case R.id.sound_btn: 
            SetSelectionPrefs.setBoolean(screen, "sound", isChecked);
            return;

        case R.id.shake_btn: 
            SetSelectionPrefs.setBoolean(screen, "shake", isChecked);
            return;
        }
    }
}
