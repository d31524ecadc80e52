/*
 * Builds the rows of the settings list. Each row gets an icon chosen by its position and a check
 * box that is loaded from, and saved back to, the preference named by screen.categoryNames at the
 * same position.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;

class SettingsRowAdapter extends ArrayAdapter<String>
{
    final MainScreen screen;

    private int[] rowIcons;

    public SettingsRowAdapter(MainScreen screen, Context context, int textViewResourceId, String objects[])
    {
    super(context, textViewResourceId, objects);
    this.screen = screen;
        
        // Icons are matched to rows by position, and only positions 0 to 3 have one, so the list
        // must have at most four rows.
        rowIcons = new int[] { R.drawable.set_lowercase, R.drawable.set_uppercase, R.drawable.set_numbers, R.drawable.set_shapes };
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=(LayoutInflater)screen.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call, so convertView is never reused and each row gets
        // a new listener.
        View row = inflater.inflate(R.layout.row_setting, null);
        
        // Declare view objects
        ImageView rowImage = (ImageView)row.findViewById(R.id.row_setting_image);
        // The preference key comes from screen.categoryNames, not from the adapter's strings,
        // which this method never reads.
        CheckBox checkBox = (CheckBox)row.findViewById(R.id.row_setting_checkbox);
        
        // Set checkbox value
        checkBox.setChecked(SetSelectionPrefs.getBoolean(screen, screen.categoryNames[position])); 
 
        rowImage.setImageResource(rowIcons[position]);
        
        // Set click listener
        checkBox.setOnClickListener(new SettingCheckBoxListener(screen, screen.categoryNames[position], checkBox));
        
        return row;
    }

}
