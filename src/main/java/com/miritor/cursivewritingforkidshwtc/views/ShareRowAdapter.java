/*
 * Builds the rows of the share list. It reuses a recycled row view when one is passed in, then
 * sets the icon by position and the text from the adapter's string at that position.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritor.cursivewritingforkidshwtc.R;

class ShareRowAdapter extends ArrayAdapter<String>
{
    final MainScreen screen;

    private LayoutInflater inflater;
    private int[] icons;

    public ShareRowAdapter(MainScreen screen, Context context, int textViewResourceId, String objects[])
    {
    super(context, textViewResourceId, objects);
    this.screen = screen;
        
        // There are three icons, matched to rows by index, so the list needs at most three items.
        icons = new int[] { R.drawable.icon_message, R.drawable.icon_gmail, R.drawable.icon_email };
        
        inflater = (LayoutInflater)screen.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if row view exists
        View row = convertView;
        
        // A row is inflated only when no recycled one is given; a reused row is fully overwritten
        // below, so no old icon or text remains.
        if (row == null) {
            row = inflater.inflate(R.layout.row_share, null);
        }
        
        // Declare view objects
        ImageView rowImage = (ImageView)row.findViewById(R.id.row_share_image);
        TextView rowText = (TextView)row.findViewById(R.id.row_share_text);

        rowImage.setImageResource(icons[position]);
        rowText.setText(this.getItem(position));
        
        return row;
    }

}
