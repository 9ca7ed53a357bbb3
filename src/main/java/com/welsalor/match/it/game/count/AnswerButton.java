package com.welsalor.match.it.game.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.welsalor.match.it.tools.SpriteSheetFake;

/**
 * One of the answer choices of a question: a background bitmap with a label or a picture on it.
 * checkAnswer stores whether this button holds the right answer, and setShowAnswer(true) then
 * plays the right or the wrong mark once. The mark is drawn over the button, or just right of it
 * for the wide word buttons (markOver false).
 */
public class AnswerButton extends CountButton {
	private Bitmap picture;
	private String answer;
	private SpriteSheetFake correctSprite;
	private SpriteSheetFake wrongSprite;
	private boolean markOver;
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
		super(background, label, labelColor, x, y, true);
		this.answer = answer;
		this.correctSprite = correctSprite;
		this.wrongSprite = wrongSprite;
		this.markOver = markOver;
	}

	/**
	 * A picture centred on the background; it is recycled by releaseMemory.
	 */
	public AnswerButton(Bitmap background, Bitmap picture, String answer,
			SpriteSheetFake correctSprite, SpriteSheetFake wrongSprite, int x, int y, boolean markOver) {
		this(background, (String) null, 0, answer, correctSprite, wrongSprite, x, y, markOver);
		this.picture = picture;
	}

	private SpriteSheetFake getMark() {
		return correct ? correctSprite : wrongSprite;
	}

	public void update() {
		if(showAnswer && bitmap != null) {
			getMark().update();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(bitmap == null) {
			return;
		}
		int w = getWidth();
		int h = getHeight();
		if(picture != null) {
			canvas.drawBitmap(picture, x + (w - picture.getWidth()) / 2, y + (pressed ? h / 20 : 0) + (h - picture.getHeight()) / 2, null);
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
		return showAnswer && bitmap != null && getMark().isFinished();
	}

	/**
	 * The background and the mark frames are shared by the buttons of a question; recycling them
	 * twice does no harm.
	 */
	@Override
	public void releaseMemory() {
		super.releaseMemory();
		if(picture != null) {
			picture.recycle();
			picture = null;
		}
		correctSprite.releaseMemory();
		wrongSprite.releaseMemory();
	}
}
