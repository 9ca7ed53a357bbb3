package com.welsalor.match.it.game.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.TextManip;

/**
 * A bitmap button with a centred word (MemoryGame's difficulty buttons). The constructor's text
 * sets the text size so that it fits the button; setButtTextNotFitToRect changes the word and keeps
 * that size, so buttons built with the same word get the same size. While pressed the second bitmap
 * is drawn, or the first one dimmed when there is none.
 */
public class ImageStringButton {
	private Bitmap bmpA;
	private Bitmap bmpB;
	private int x;
	private int y;
	private int width;
	private int height;
	private String text;
	private Paint textPaint;
	private Paint dimPaint;
	private int xText;
	private int yText;
	private int lettersHeight;
	private boolean clicked;

	/** The two ints are icon ids, unused (always 0). */
	public ImageStringButton(int x, int y, Bitmap bmpA, Bitmap bmpB, int icon1, int icon2, int argbTextColor, String text) {
		this.x = x;
		this.y = y;
		this.bmpA = bmpA;
		this.bmpB = bmpB;
		width = bmpA.getWidth();
		height = bmpA.getHeight();
		textPaint = TextManip.createPaintWithFont(SView.getSView());
		textPaint.setColor(argbTextColor);
		textPaint.setTextAlign(Paint.Align.LEFT);
		// Fit: half the height, narrowed to 80% of the width if needed.
		textPaint.setTextSize(height / 2f);
		float w = textPaint.measureText(text);
		if (w > width * 0.8f) {
			textPaint.setTextSize(height / 2f * width * 0.8f / w);
		}
		dimPaint = new Paint();
		dimPaint.setAlpha(170);
		setButtTextNotFitToRect(text);
	}

	/** Sets the word at the current text size and centres it on the button. */
	public void setButtTextNotFitToRect(String text) {
		this.text = text;
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		lettersHeight = bounds.height();
		xText = x + (width - (int) textPaint.measureText(text)) / 2;
		yText = y + height / 2 + lettersHeight / 2;
	}

	public int getYText() {
		return yText;
	}

	public void setYText(int yText) {
		this.yText = yText;
	}

	public int getLettersHeight() {
		return lettersHeight;
	}

	public boolean clicked(float meX, float meY) {
		return meX >= x && meX < x + width && meY >= y && meY < y + height;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	/** Any release ends the pressed look; true when it is on the button. */
	public boolean unClicked(float meX, float meY) {
		clicked = false;
		return clicked(meX, meY);
	}

	public void onDraw(Canvas canvas) {
		if (clicked && bmpB != null) {
			canvas.drawBitmap(bmpB, x, y, null);
		} else if (bmpA != null) {
			canvas.drawBitmap(bmpA, x, y, clicked ? dimPaint : null);
		}
		canvas.drawText(text, xText, yText, textPaint);
	}

	public void releaseMemory() {
		if (bmpA != null) {
			bmpA.recycle();
			bmpA = null;
		}
		if (bmpB != null) {
			bmpB.recycle();
			bmpB = null;
		}
	}
}
