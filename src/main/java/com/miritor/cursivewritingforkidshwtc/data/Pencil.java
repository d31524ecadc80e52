package com.miritor.cursivewritingforkidshwtc.data;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The drawing pencil: one Paint for its whole life, whose width follows the pencil id (0 to 9,
 * the range of the stroke dialog's seek bar) and whose colour is the one last picked.
 */
public class Pencil {

	private final Paint paint = new Paint();
	private int pencilId;

	public Pencil() {
		this(0, Color.BLACK);
	}

	public Pencil(int pencilId, int color) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(color);
		setStrokeSize(pencilId);
	}

	public Paint getPaint() {
		return paint;
	}

	public int getPencilId() {
		return pencilId;
	}

	public int getPencilColor() {
		return paint.getColor();
	}

	/**
	 * Pencil id 0 draws 5 px wide, and each id above it 5 px more.
	 */
	public void setStrokeSize(int pencilId) {
		this.pencilId = pencilId;
		paint.setStrokeWidth(5 * (pencilId + 1));
	}
}
