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

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Stores the new state under a key chosen by the button id. Any other button is ignored
        // and stores nothing.
        switch (compoundbutton.getId())
        {
        default:
            return;

        case R.id.sound_btn: 
            SetSelectionPrefs.setBoolean(screen, "sound", flag);
            return;

        case R.id.shake_btn: 
            SetSelectionPrefs.setBoolean(screen, "shake", flag);
            return;
        }
    }
}
