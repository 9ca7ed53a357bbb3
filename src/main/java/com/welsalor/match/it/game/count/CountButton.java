package com.welsalor.match.it.game.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.TextManip;

/**
 * One copy of the picture to be counted, with an optional label drawn over it. Only a clickable
 * button reacts to touches, sinking a little while pressed.
 */
public class CountButton {
	protected Bitmap bitmap;
	protected String label;
	protected Paint paint;
	protected int x, y;
	private int xBackup, yBackup;
	private boolean clickable;
	protected boolean pressed;

	public CountButton(Bitmap bitmap, String label, int labelColor, int x, int y, boolean clickable) {
		this.bitmap = bitmap;
		this.label = label;
		this.x = x;
		this.y = y;
		this.clickable = clickable;
		if(label != null) {
			paint = TextManip.createPaintWithFont(SView.getSViewContext());
			paint.setColor(labelColor);
			fitText(paint, label, bitmap.getWidth(), bitmap.getHeight());
		}
	}

	/**
	 * Centres the paint's text on the x it is drawn at, and sizes it to half the height h,
	 * shrinking it until the text takes at most 85% of the width w.
	 */
	static void fitText(Paint paint, String text, int w, int h) {
		paint.setTextAlign(Paint.Align.CENTER);
		float size = h / 2f;
		paint.setTextSize(size);
		while(size > 4 && paint.measureText(text) > w * 0.85f) {
			size = size * 9 / 10;
			paint.setTextSize(size);
		}
	}

	public void onDraw(Canvas canvas) {
		if(bitmap != null) {
			int dy = pressed ? getHeight() / 20 : 0;
			canvas.drawBitmap(bitmap, x, y + dy, null);
			if(label != null) {
				canvas.drawText(label, x + getWidth() / 2,
						y + dy + getHeight() / 2 + TextManip.getTextHeight(label, paint) / 2, paint);
			}
		}
	}

	public boolean clicked(float meX, float meY) {
		pressed = clickable && isInside(meX, meY);
		return pressed;
	}

	public boolean unClicked(float meX, float meY) {
		boolean released = pressed && isInside(meX, meY);
		pressed = false;
		return released;
	}

	private boolean isInside(float meX, float meY) {
		return bitmap != null && meX >= x && meX < x + getWidth() && meY >= y && meY < y + getHeight();
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void backupX() {
		xBackup = x;
	}

	public void backupY() {
		yBackup = y;
	}

	public int getYBackup() {
		return yBackup;
	}

	/**
	 * The buttons of a round share one bitmap; recycling it twice does no harm.
	 */
	public void releaseMemory() {
		if(bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
