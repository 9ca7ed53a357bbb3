package com.welsalor.match.it.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Paint factories and text measuring. Every create call returns a new Paint, so callers can give
 * each result its own colour and size.
 */
public class TextManip {

	/**
	 * Bold anti-aliased paint at the shared text size, with a dark shadow below right.
	 */
	public static Paint createPaintWithFont(Context context) {
		Paint paint = createPaintWithFontNoShadow(context);
		paint.setShadowLayer(2f, 2f, 2f, Color.BLACK);
		return paint;
	}

	/** Same as createPaintWithFont without the shadow layer. */
	public static Paint createPaintWithFontNoShadow(Context context) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setColor(Color.WHITE);
		paint.setTextSize(Size.getTextSize());
		return paint;
	}

	/** Red monospace paint for the clock, so the digits keep their places while counting. */
	public static Paint createPaintWithClockFont(Context context) {
		Paint paint = createPaintWithFontNoShadow(context);
		paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
		paint.setColor(Color.RED);
		return paint;
	}

	/** Italic paint for help texts. */
	public static Paint createPaintWithHelpFont(Context context) {
		Paint paint = createPaintWithFontNoShadow(context);
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
		return paint;
	}

	public static int getTextWidth(String text, Paint paint) {
		return (int) paint.measureText(text);
	}

	/** Height of the text's bounding box in pixels. */
	public static int getTextHeight(String text, Paint paint) {
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.height();
	}

	/**
	 * The largest text size at which text, drawn with the normal font, fits in maxW x maxH.
	 */
	public static float getTextSizeByDimensions(String text, int maxW, int maxH) {
		float probe = 100f;
		Paint paint = createPaintWithFontNoShadow(null);
		paint.setTextSize(probe);
		float size = maxH;
		float width = paint.measureText(text);
		if (width > 0) {
			size = Math.min(size, probe * maxW / width);
		}
		int height = getTextHeight(text, paint);
		if (height > 0) {
			size = Math.min(size, probe * maxH / height);
		}
		return size;
	}
}
