package com.miritor.cursivewritingforkidshwtc.helpers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of colour swatches with the initial colour ticked. A tap on a swatch hands its colour to
 * the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog implements View.OnClickListener {

	private static final int[] COLORS = { Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW,
			0xFF2E7D32, Color.BLUE, 0xFF9C27B0, 0xFF795548 };

	private final ColorSelectionListener listener;

	public ColorPickerDialog(Context context, int initialColor, ColorSelectionListener listener) {
		super(context);
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int size = (int) (36 * context.getResources().getDisplayMetrics().density);
		LinearLayout palette = new LinearLayout(context);
		for (int color : COLORS) {
			TextView swatch = new TextView(context);
			swatch.setBackgroundColor(color);
			swatch.setTag(color);
			swatch.setGravity(Gravity.CENTER);
			if (color == initialColor) {
				swatch.setText("\u2713");
				// The tick is black on light swatches and white on dark ones.
				swatch.setTextColor(Color.red(color) + Color.green(color) > 400 ? Color.BLACK : Color.WHITE);
			}
			swatch.setOnClickListener(this);
			palette.addView(swatch, new LinearLayout.LayoutParams(size, size));
		}
		setContentView(palette);
	}

	@Override
	public void onClick(View swatch) {
		listener.onColorSelected((Integer) swatch.getTag());
		dismiss();
	}
}
