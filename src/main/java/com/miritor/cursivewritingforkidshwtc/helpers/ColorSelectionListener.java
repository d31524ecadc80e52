package com.miritor.cursivewritingforkidshwtc.helpers;

/**
 * Receives the colour picked in a ColorPickerDialog.
 */
public interface ColorSelectionListener {
	void onColorSelected(int color);
}
