package com.welsalor.match.it.tools;

import com.welsalor.match.it.main.SView;

/**
 * The shared base text size, from the screen height.
 */
public class Size {

	/** A thirtieth of the screen height, for example 24 for 720. */
	public static float getTextSize() {
		return SView.getScreenHeight() / 30f;
	}
}
