/*
 * Turns an int into its decimal text and draws one strip cell per digit, each digitWidth to the
 * right of the last.
 */
package com.jallero.candy.frenzy.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws whole numbers from a strip that holds the digits 0 to 9 left to right, each digitWidth by
 * digitHeight.
 */
public final class NumberDisplay {
	private TextureRegion[] digits;
	private int digitWidth;

	public NumberDisplay(TextureRegion strip, int digitWidth, int digitHeight) {
		this.digitWidth = digitWidth;
		// split gives rows of cells; only the first row is kept, so digits[d] is the cell for
		// digit d.
		this.digits = strip.split(digitWidth, digitHeight)[0];
	}

	/**
	 * centred true centres the number on x; false starts it at x.
	 */
	public final void drawNumber(Batch batch, int value, float x, float y, boolean centred) {
		String text = String.valueOf(value);
		if (centred) {
			// The whole text width is halved, so three digits 17 wide move x left by 25.5.
			x -= text.length() * digitWidth / 2f;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// A minus sign draws nothing but still counts in the centring width.
			if (c >= '0' && c <= '9') {
				batch.draw(digits[c - '0'], x + i * digitWidth, y);
			}
		}
	}
}
