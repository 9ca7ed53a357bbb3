package com.welsalor.match.it.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Decodes drawables and scales bitmaps. The "AndRelease" methods decode the resource themselves and
 * recycle the decoded original once the scaled copy exists.
 */
public class BitmapSizes {

	/**
	 * Decodes resId and scales it to exactly w x h, so the aspect ratio may change.
	 */
	public static Bitmap scaleDownNotPropotionalAndRelease(Context context, int resId, int w, int h, boolean filter) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
		Bitmap scaled = Bitmap.createScaledBitmap(bmp, w, h, filter);
		release(bmp, scaled);
		return scaled;
	}

	/**
	 * Decodes resId and scales it to the given width, the height following the aspect ratio.
	 * For example, a 170 x 200 card asked for 85 wide gives 85 x 100.
	 */
	public static Bitmap scaleDownProportionalAndRelease(Context context, int resId, int width) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
		Bitmap scaled = scaleToWidth(bmp, width, true);
		release(bmp, scaled);
		return scaled;
	}

	/**
	 * Same result as scaleDownProportionalAndRelease: the width is met whether the image is
	 * larger or smaller.
	 */
	public static Bitmap scaleProportionalAndRelease(Context context, int resId, int width) {
		return scaleDownProportionalAndRelease(context, resId, width);
	}

	/**
	 * Scales src to the given width keeping its aspect ratio. src itself is returned when it
	 * already has that size, so the caller recycles src only when a different bitmap came back.
	 */
	public static Bitmap scaleDown(Bitmap src, int width, boolean filter) {
		return scaleToWidth(src, width, filter);
	}

	/**
	 * Returns a new bitmap, the given size plus room for the shadow, with src drawn over a
	 * blurred copy of its alpha in shadowColor, moved by dx, dy. src is left as it is.
	 */
	public static Bitmap addShadow(Bitmap src, int height, int width, int shadowColor, int radius, float dx, float dy) {
		Bitmap mask = src.extractAlpha();
		Bitmap out = Bitmap.createBitmap(width + radius * 2 + (int) Math.abs(dx),
				height + radius * 2 + (int) Math.abs(dy), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		float left = radius + Math.max(0f, -dx);
		float top = radius + Math.max(0f, -dy);
		Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadowPaint.setColor(shadowColor);
		shadowPaint.setShadowLayer(radius, 0f, 0f, shadowColor);
		canvas.drawBitmap(mask, left + dx, top + dy, shadowPaint);
		canvas.drawBitmap(src, left, top, null);
		mask.recycle();
		return out;
	}

	private static Bitmap scaleToWidth(Bitmap src, int width, boolean filter) {
		int height = Math.max(1, src.getHeight() * width / src.getWidth());
		return Bitmap.createScaledBitmap(src, width, height, filter);
	}

	private static void release(Bitmap original, Bitmap scaled) {
		if (original != scaled) {
			original.recycle();
		}
	}
}
