package com.welsalor.match.it.game.count;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.main.SView;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress bar of a run: one slot per round, drawn as a row of dots in the middle of the
 * bottom bar, between the prev and next buttons. A slot is grey until its round is answered,
 * then green (2) for a right and red (1) for a wrong answer. The current round blinks.
 * The slots live in one static bar shared by the count and the recognise games.
 */
public class Evaluate {
	public static final int WRONG = 1;
	public static final int CORRECT = 2;

	private static EvaluateBar evaluateBar = new EvaluateBar();

	private int count;
	private List<Integer> correctAnswers;
	private Paint paint;
	private boolean blinkOn;
	private long blinkTime;

	/**
	 * size is the number of slots until a run sets its own with getEvaluateBar().setArraySize.
	 */
	public Evaluate(SView sView, int size) {
		correctAnswers = new ArrayList<Integer>();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		evaluateBar.setArraySize(size);
	}

	public static EvaluateBar getEvaluateBar() {
		return evaluateBar;
	}

	/**
	 * Starts a new run: no round asked yet, every slot grey, no answer remembered.
	 */
	public void reset() {
		count = 0;
		correctAnswers.clear();
		evaluateBar.clear();
	}

	/**
	 * Toggles the blink of the current slot every 400 ms.
	 */
	public void update() {
		long now = System.currentTimeMillis();
		if(now - blinkTime > 400) {
			blinkTime = now;
			blinkOn = !blinkOn;
		}
	}

	public void onDraw(Canvas canvas) {
		int[] slots = evaluateBar.slots;
		int n = slots.length;
		if(n == 0) {
			return;
		}
		int barH = RectTopBottom.getHeightBottomRect();
		// The bar may use the bottom bar's width minus a bar height at each end, where the
		// square prev and next buttons sit. Each slot is a dot of 70% of its pitch, at most a
		// fifth of the bar height across.
		int width = SView.getScreenWidth() - 2 * barH;
		float pitch = Math.min((float) width / n, barH / 5f / 0.7f);
		float r = pitch * 0.35f;
		float x = SView.getScreenWidth() / 2f - pitch * n / 2f + pitch / 2f;
		float y = SView.getScreenHeight() - barH / 2f;
		for(int i = 0; i < n; i++) {
			if(slots[i] == CORRECT) {
				paint.setColor(Color.GREEN);
			} else if(slots[i] == WRONG) {
				paint.setColor(Color.RED);
			} else if(i == count - 1 && blinkOn) {
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(Color.GRAY);
			}
			canvas.drawCircle(x + i * pitch, y, r, paint);
		}
	}

	/**
	 * The 1-based number of the current round, 0 before the first.
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Marks slot index (count - 1 for the current round) as CORRECT or WRONG. Indexes outside
	 * the bar, as in the endless test runs, are ignored.
	 */
	public void setEvaluateElement(int index, int state) {
		if(index >= 0 && index < evaluateBar.slots.length) {
			evaluateBar.slots[index] = state;
		}
	}

	/**
	 * The right answers already asked in this run, so a question can avoid repeating them.
	 */
	public List<Integer> getCorrectAnswers() {
		return correctAnswers;
	}

	public void releaseMemory() {
		correctAnswers.clear();
	}

	/**
	 * The slots of the bar, one per round of the run.
	 */
	public static class EvaluateBar {
		private int[] slots = new int[0];

		/**
		 * Sets the number of rounds; all slots start grey.
		 */
		public void setArraySize(int size) {
			slots = new int[size];
		}

		private void clear() {
			slots = new int[slots.length];
		}
	}
}
