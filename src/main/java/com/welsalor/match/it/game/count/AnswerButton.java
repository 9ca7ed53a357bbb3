package com.welsalor.match.it.game.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.SpriteSheetFake;
import com.welsalor.match.it.tools.TextManip;

/**
 * One of the answer choices of a question: a background bitmap with a label or a picture on it.
 * checkAnswer stores whether this button holds the right answer, and setShowAnswer(true) then
 * plays the right or the wrong mark once. The mark is drawn over the button, or just right of it
 * for the wide word buttons (markOver false).
 */
public class AnswerButton {
	private Bitmap background;
	private Bitmap picture;
	private String label;
	private Paint paint;
	private String answer;
	private SpriteSheetFake correctSprite;
	private SpriteSheetFake wrongSprite;
	private int x, y;
	private int xBackup, yBackup;
	private boolean markOver;
	private boolean pressed;
	private boolean showAnswer;
	private boolean correct;

	/**
	 * A label in the default yellow.
	 */
	public AnswerButton(Bitmap background, String label, String answer,
			SpriteSheetFake correctSprite, SpriteSheetFake wrongSprite, int x, int y, boolean markOver) {
		this(background, label, Color.YELLOW, answer, correctSprite, wrongSprite, x, y, markOver);
	}

	public AnswerButton(Bitmap background, String label, int labelColor, String answer,
			SpriteSheetFake correctSprite, SpriteSheetFake wrongSprite, int x, int y, boolean markOver) {
		this(background, (Bitmap) null, answer, correctSprite, wrongSprite, x, y, markOver);
		this.label = label;
		paint = TextManip.createPaintWithFont(SView.getSViewContext());
		paint.setColor(labelColor);
		fitText(paint, label, background.getWidth(), background.getHeight());
	}

	/**
	 * A picture centred on the background; it is recycled by releaseMemory.
	 */
	public AnswerButton(Bitmap background, Bitmap picture, String answer,
			SpriteSheetFake correctSprite, SpriteSheetFake wrongSprite, int x, int y, boolean markOver) {
		this.background = background;
		this.picture = picture;
		this.answer = answer;
		this.correctSprite = correctSprite;
		this.wrongSprite = wrongSprite;
		this.x = x;
		this.y = y;
		this.markOver = markOver;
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

	private SpriteSheetFake getMark() {
		return correct ? correctSprite : wrongSprite;
	}

	public void update() {
		if(showAnswer && background != null) {
			getMark().update();
		}
	}

	public void onDraw(Canvas canvas) {
		if(background == null) {
			return;
		}
		int w = getWidth();
		int h = getHeight();
		int dy = pressed ? h / 20 : 0;
		canvas.drawBitmap(background, x, y + dy, null);
		if(picture != null) {
			canvas.drawBitmap(picture, x + (w - picture.getWidth()) / 2, y + dy + (h - picture.getHeight()) / 2, null);
		}
		if(label != null) {
			canvas.drawText(label, x + w / 2, y + dy + h / 2 + TextManip.getTextHeight(label, paint) / 2, paint);
		}
		if(showAnswer) {
			SpriteSheetFake mark = getMark();
			if(markOver) {
				mark.setX(x + (w - mark.getWidthOfOneBitmap()) / 2);
			} else {
				mark.setX(x + w + w / 20);
			}
			mark.setY(y + (h - mark.getHeightOfOneBitmap()) / 2);
			mark.onDraw(canvas);
		}
	}

	public boolean clicked(float meX, float meY) {
		pressed = isInside(meX, meY);
		return pressed;
	}

	/**
	 * True only when the release ends a press that started on this button.
	 */
	public boolean unClicked(float meX, float meY) {
		boolean released = pressed && isInside(meX, meY);
		pressed = false;
		return released;
	}

	private boolean isInside(float meX, float meY) {
		return background != null && meX >= x && meX < x + getWidth() && meY >= y && meY < y + getHeight();
	}

	public boolean checkAnswer(String correctAnswer) {
		correct = answer.equals(correctAnswer);
		return correct;
	}

	public boolean isCorrect() {
		return correct;
	}

	public String getAnswer() {
		return answer;
	}

	public boolean getShowAnswer() {
		return showAnswer;
	}

	/**
	 * Turning it on starts the mark from its first frame; calling it again while on does not
	 * restart it.
	 */
	public void setShowAnswer(boolean showAnswer) {
		if(showAnswer && !this.showAnswer) {
			correctSprite.reset();
			wrongSprite.reset();
		}
		this.showAnswer = showAnswer;
	}

	/**
	 * True once the mark has played to its last frame.
	 */
	public boolean isAnswerShown() {
		return showAnswer && background != null && getMark().isFinished();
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
	 * The background and the mark frames are shared by the buttons of a question; recycling them
	 * twice does no harm.
	 */
	public void releaseMemory() {
		if(background != null) {
			background.recycle();
			background = null;
		}
		if(picture != null) {
			picture.recycle();
			picture = null;
		}
		correctSprite.releaseMemory();
		wrongSprite.releaseMemory();
	}
}
