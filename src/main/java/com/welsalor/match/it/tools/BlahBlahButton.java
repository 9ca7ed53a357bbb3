package com.welsalor.match.it.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A speech bubble holding one line of text. The bubble bitmap is stretched so the text fits with
 * a margin of one text height on each side. The text is drawn with the first paint, or with the
 * second while pressed.
 */
public class BlahBlahButton {

	private int x;
	private int y;
	private String text;
	private Paint paint;
	private Paint pressedPaint;
	private Bitmap bubble;
	private boolean clicked;

	/** The bubble bitmap belongs to the button from now on. */
	public BlahBlahButton(int x, int y, String text, Paint paint, Paint pressedPaint, Bitmap bubble) {
		this.x = x;
		this.y = y;
		this.text = text;
		this.paint = paint;
		this.pressedPaint = pressedPaint;
		int textWidth = Math.max(TextManip.getTextWidth(text, paint), TextManip.getTextWidth(text, pressedPaint));
		int textHeight = Math.max(TextManip.getTextHeight(text, paint), TextManip.getTextHeight(text, pressedPaint));
		this.bubble = Bitmap.createScaledBitmap(bubble, textWidth + textHeight * 2, textHeight * 3, true);
		if (this.bubble != bubble) {
			bubble.recycle();
		}
	}

	/** Draws the bubble with its text centred in it. */
	public void onDraw(Canvas canvas) {
		Paint p = clicked ? pressedPaint : paint;
		canvas.drawBitmap(bubble, x, y, null);
		canvas.drawText(text, x + (getWidth() - TextManip.getTextWidth(text, p)) / 2,
				y + (bubble.getHeight() + TextManip.getTextHeight(text, p)) / 2, p);
	}

	/** Returns whether x, y is on the bubble and stores that as the press state. */
	public boolean clicked(float px, float py) {
		clicked = isInside(px, py);
		return clicked;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	/** True when the bubble was pressed and x, y is still on it. Clears the press state. */
	public boolean unClicked(float px, float py) {
		boolean released = clicked && isInside(px, py);
		clicked = false;
		return released;
	}

	private boolean isInside(float px, float py) {
		return px >= x && px <= x + getWidth() && py >= y && py <= y + bubble.getHeight();
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return bubble.getWidth();
	}

	public void releaseMemory() {
		bubble.recycle();
	}
}
