package com.welsalor.match.it.game.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.TextManip;

/**
 * A text, such as a number or a sum, centred on a background bitmap. The backup position is
 * where the button rests after sliding in.
 */
public class NumberButton {
	private Bitmap background;
	private String text;
	private Paint paint;
	private int x, y;
	private int xBackup, yBackup;

	public NumberButton(Bitmap background, String text, int x, int y) {
		this.background = background;
		this.text = text;
		this.x = x;
		this.y = y;
		paint = TextManip.createPaintWithFont(SView.getSViewContext());
		paint.setColor(Color.YELLOW);
		AnswerButton.fitText(paint, text, background.getWidth(), background.getHeight());
	}

	public void onDraw(Canvas canvas) {
		if(background != null) {
			canvas.drawBitmap(background, x, y, null);
			canvas.drawText(text, x + getWidth() / 2,
					y + getHeight() / 2 + TextManip.getTextHeight(text, paint) / 2, paint);
		}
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
		return background.getWidth();
	}

	public int getHeight() {
		return background.getHeight();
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
	 * The background may be shared with other buttons; recycling it twice does no harm.
	 */
	public void releaseMemory() {
		if(background != null) {
			background.recycle();
			background = null;
		}
	}
}
