/*
 * Holds the four resource ids of a practice card, set once in the constructor and never changed
 * afterwards; Practice2 code picks front or back image and sound by its isBack flag.
 */
package com.miritor.cursivewritingforkidshwtc.data;

/**
 * A practice card: the images and sounds of its front and back.
 */
public class FigureItem {

	private final int frontImage;
	private final int backImage;
	private final int frontSound;
	private final int backSound;

	public FigureItem(int frontImage, int backImage, int frontSound, int backSound) {
		this.frontImage = frontImage;
		this.backImage = backImage;
		this.frontSound = frontSound;
		this.backSound = backSound;
	}

	/**
	 * Returns the front image, the same value as getFrontImage.
	 */
	public int getImage() {
		return frontImage;
	}

	public int getFrontImage() {
		return frontImage;
	}

	public int getBackImage() {
		return backImage;
	}

	public int getFrontSound() {
		return frontSound;
	}

	public int getBackSound() {
		return backSound;
	}
}
