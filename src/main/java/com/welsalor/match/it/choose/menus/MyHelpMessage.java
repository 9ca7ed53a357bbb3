package com.welsalor.match.it.choose.menus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.Size;
import com.welsalor.match.it.tools.TextManip;

import java.util.ArrayList;

/**
 * Modal help pop-up. Line 0 is the heading, line 1 a blank spacer, the rest the help lines. When
 * shown, the box grows from flashRectSide (set to 0 by the callers) to its full width and the text
 * appears once it is open. Its frame is blue for ColorCode 1 and green otherwise. A tap (a press
 * and release while it is shown) or Back hides it.
 */
public class MyHelpMessage {
	private static final int FRAMEBLUE = 0xff0030ad;
	private static final int FRAMEGREEN = 0xffa2f048;

	private ArrayList<String> lines;
	private boolean visible;
	private boolean touchedDown;
	private int flashRectSide;
	private int scrWidth;
	private int scrHeight;
	private int boxWidth;
	private int boxHeight;
	private Paint headPaint;
	private Paint textPaint;
	private Paint backPaint;
	private Paint framePaint;
	private RectF rect = new RectF();

	public MyHelpMessage(SView sView, ArrayList<String> lines) {
		this.lines = lines;
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		boxWidth = scrWidth * 9 / 10;
		boxHeight = scrHeight * 8 / 10;

		headPaint = TextManip.createPaintWithFont(sView);
		headPaint.setColor(Color.YELLOW);
		headPaint.setTextAlign(Paint.Align.CENTER);
		headPaint.setTextSize(Size.getTextSize() * 120f / 100f);
		textPaint = TextManip.createPaintWithFont(sView);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setTextSize(Size.getTextSize());

		// Shrinks both sizes when the widest line or the whole text would not fit in 90% of the box.
		float widest = 0;
		for (int i = 0; i < lines.size(); i++) {
			widest = Math.max(widest, (i == 0 ? headPaint : textPaint).measureText(lines.get(i)));
		}
		float total = headPaint.getFontSpacing() + (lines.size() - 1) * textPaint.getFontSpacing();
		float scale = Math.min(1f, Math.min(boxWidth * 0.9f / Math.max(widest, 1f), boxHeight * 0.9f / total));
		headPaint.setTextSize(headPaint.getTextSize() * scale);
		textPaint.setTextSize(textPaint.getTextSize() * scale);

		backPaint = new Paint();
		backPaint.setColor(0xe0000000);
		framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(Math.max(2, scrHeight / 100));
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		touchedDown = false;
	}

	public void setFlashRectSide(int flashRectSide) {
		this.flashRectSide = flashRectSide;
	}

	/** Opening animation: a tenth of the screen width per update. */
	public void update() {
		if (visible && flashRectSide < boxWidth) {
			flashRectSide = Math.min(boxWidth, flashRectSide + scrWidth / 10);
		}
	}

	public void onDraw(Canvas canvas) {
		if (!visible) {
			return;
		}
		float halfW = flashRectSide / 2f;
		float halfH = halfW * boxHeight / boxWidth;
		rect.set(scrWidth / 2f - halfW, scrHeight / 2f - halfH, scrWidth / 2f + halfW, scrHeight / 2f + halfH);
		float corner = scrHeight / 40f;
		canvas.drawRoundRect(rect, corner, corner, backPaint);
		framePaint.setColor(MenusControler.getColorCode() == 1 ? FRAMEBLUE : FRAMEGREEN);
		canvas.drawRoundRect(rect, corner, corner, framePaint);
		if (flashRectSide < boxWidth) {
			return;
		}
		// The text block is centred vertically in the box; the heading is centred horizontally.
		float total = headPaint.getFontSpacing() + (lines.size() - 1) * textPaint.getFontSpacing();
		float yLine = rect.top + (boxHeight - total) / 2 + headPaint.getFontSpacing();
		canvas.drawText(lines.get(0), scrWidth / 2f, yLine, headPaint);
		float xLine = rect.left + boxWidth * 0.05f;
		for (int i = 1; i < lines.size(); i++) {
			yLine += textPaint.getFontSpacing();
			canvas.drawText(lines.get(i), xLine, yLine, textPaint);
		}
	}

	public void onTouchDown(float meX, float meY) {
		touchedDown = true;
	}

	/** Hides it only when the press was made while it was shown, not on the release that opened it. */
	public void onTouchUp(float meX, float meY) {
		if (touchedDown) {
			setVisible(false);
		}
	}

	/** Returns true when it was shown and Back hid it. */
	public boolean onBackPressed() {
		if (visible) {
			setVisible(false);
			return true;
		}
		return false;
	}

	public void releaseMemory() {
		visible = false;
	}
}
