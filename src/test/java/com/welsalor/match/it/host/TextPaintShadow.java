package com.welsalor.match.it.host;

import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPaint;

/**
 * The device's part of text under Robolectric's LEGACY graphics, where text has no size: a
 * character is half the text size wide and a line's bounds 70% of it tall, as a font's would be.
 */
@Implements(Paint.class)
public class TextPaintShadow extends ShadowPaint {
	@RealObject Paint paint;

	@Implementation @Override protected float measureText(String text) {
		return text.length() * paint.getTextSize() / 2;
	}

	@Implementation protected void getTextBounds(String text, int start, int end, Rect bounds) {
		bounds.set(0, -(int) (paint.getTextSize() * 0.7f), (int) ((end - start) * paint.getTextSize() / 2), 0);
	}
}
