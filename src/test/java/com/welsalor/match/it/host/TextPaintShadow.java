package com.welsalor.match.it.host;

import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowNativePaint;
import org.robolectric.shadows.ShadowPaint;

/**
 * The device's part of text under Robolectric's LEGACY graphics, where text has no size: a
 * character is half the text size wide and a line's bounds 70% of it tall, as a font's would be.
 * Under NATIVE graphics text has its real size, and the native shadow stays.
 */
@Implements(value = Paint.class, shadowPicker = TextPaintShadow.Picker.class)
public class TextPaintShadow extends ShadowPaint {
	public static class Picker extends GraphicsShadowPicker<Object> {
		public Picker() { super(TextPaintShadow.class, ShadowNativePaint.class); }
	}

	@RealObject Paint paint;

	@Implementation @Override protected float measureText(String text) {
		return text.length() * paint.getTextSize() / 2;
	}

	@Implementation protected void getTextBounds(String text, int start, int end, Rect bounds) {
		bounds.set(0, -(int) (paint.getTextSize() * 0.7f), (int) ((end - start) * paint.getTextSize() / 2), 0);
	}
}
