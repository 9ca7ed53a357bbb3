package com.welsalor.match.it.game.count;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A yellow text, such as a number or a sum, centred on a background bitmap; it takes no touches.
 */
public class NumberButton extends CountButton {

	public NumberButton(Bitmap background, String text, int x, int y) {
		super(background, text, Color.YELLOW, x, y, false);
	}
}
