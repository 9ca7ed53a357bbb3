package com.welsalor.match.it.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welsalor.match.it.main.SView;

/**
 * A menu button: its background, a number such as "1.", a small icon, the label, and at the right
 * end the 1-, 2- or 3-star bitmap for the star count (nothing for 0). The size is the background's.
 */
public class StringButtonStarsBigButt {

	private int x;
	private int y;
	private int width;
	private int height;
	private Bitmap background;
	private Bitmap backgroundPressed;
	private String number;
	private Paint numberPaint;
	private String label;
	private Paint labelPaint;
	private Bitmap icon;
	private Bitmap star;
	private Bitmap[] stars;
	private boolean clicked;

	/**
	 * iconRes 0 means no icon; otherwise it is scaled to iconW x iconH. The backgrounds and star
	 * bitmaps may be shared by several buttons; releaseMemory recycles them.
	 */
	public StringButtonStarsBigButt(SView sView, int x, int y, Bitmap background, Bitmap backgroundPressed,
			String number, Paint numberPaint, String label, Paint labelPaint, int iconRes, int iconW, int iconH,
			Bitmap star1, Bitmap star2, Bitmap star3, int numOfStars) {
		this.x = x;
		this.y = y;
		this.background = background;
		this.backgroundPressed = backgroundPressed;
		this.width = background.getWidth();
		this.height = background.getHeight();
		this.number = number;
		this.numberPaint = numberPaint;
		this.label = label;
		this.labelPaint = labelPaint;
		if (iconRes != 0) {
			icon = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, iconRes, iconW, iconH, true);
		}
		stars = new Bitmap[] { star1, star2, star3 };
		if (numOfStars >= 1 && numOfStars <= 3) {
			star = stars[numOfStars - 1];
		}
	}

	/**
	 * Left to right with a gap of an eighth of the height: number, icon, label. The stars sit
	 * inside the right end, centred vertically.
	 */
	public void onDraw(Canvas canvas) {
		int h = height;
		canvas.drawBitmap(clicked ? backgroundPressed : background, x, y, null);
		int left = x + h / 4;
		canvas.drawText(number, left, y + h / 2 + TextManip.getTextHeight(number, numberPaint) / 2, numberPaint);
		left += TextManip.getTextWidth(number, numberPaint) + h / 8;
		if (icon != null) {
			canvas.drawBitmap(icon, left, y + (h - icon.getHeight()) / 2, null);
			left += icon.getWidth() + h / 8;
		}
		canvas.drawText(label, left, y + h / 2 + TextManip.getTextHeight(label, labelPaint) / 2, labelPaint);
		if (star != null) {
			canvas.drawBitmap(star, x + width - star.getWidth(), y + (h - star.getHeight()) / 2, null);
		}
	}

	/** Returns whether x, y is on the button and shows it pressed if so. */
	public boolean clicked(float px, float py) {
		clicked = isInside(px, py);
		return clicked;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	/** True when the button was pressed and x, y is still on it. Clears the press state. */
	public boolean unClicked(float px, float py) {
		boolean released = clicked && isInside(px, py);
		clicked = false;
		return released;
	}

	private boolean isInside(float px, float py) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}

	/** Recycles the backgrounds, the icon and the star bitmaps. */
	public void releaseMemory() {
		background.recycle();
		backgroundPressed.recycle();
		if (icon != null) {
			icon.recycle();
			icon = null;
		}
		for (Bitmap b : stars) {
			b.recycle();
		}
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
