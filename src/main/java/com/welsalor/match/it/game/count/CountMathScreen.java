package com.welsalor.match.it.game.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.Background;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.choose.menus.CountMenu;
import com.welsalor.match.it.choose.menus.TotalExercisesCountMenu;
import com.welsalor.match.it.files.FileLocked;
import com.welsalor.match.it.game.recognize.Countdown;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.ImageButton;
import com.welsalor.match.it.tools.MyRandom;
import com.welsalor.match.it.tools.Size;
import com.welsalor.match.it.tools.SpriteSheetFake;
import com.welsalor.match.it.tools.TextManip;

import java.util.ArrayList;

/**
 * The arithmetic counterpart of CountCountScreen. Each round asks one sum of the chosen operation
 * with numbers from start to end, and offers five AnswerButtons, one of them right. The blue
 * column (math true) asks the result, "3 + 4 = ?"; the green column asks the missing second
 * number, "3 + ? = 7". Results are never negative, and divisions always come out whole.
 */
public class CountMathScreen {
	public static boolean test = false;
	private static final int PLUS = 0;
	private static final int MINUS = 1;
	private static final int TIMES = 2;
	private static final int DIVIDE = 3;
	private static final String[] SIGNS = { "+", "-", "\u00D7", "\u00F7" };
	private static final int[] ICONS = { R.drawable.symbol_plus1, R.drawable.symbol_minus,
			R.drawable.symbol_times, R.drawable.symbol_divide };
	private static final int[] CORRECT_FRAMES = { R.drawable.empty1, R.drawable.correct2,
			R.drawable.correct3, R.drawable.correct4, R.drawable.correct5, R.drawable.correct6 };
	private static final int[] WRONG_FRAMES = { R.drawable.wrong1, R.drawable.wrong2,
			R.drawable.wrong3, R.drawable.wrong4, R.drawable.wrong5 };
	/**
	 * Pixels moved per update step while sliding in, as in CountCountScreen.
	 */
	private static int speed = SView.getScreenHeight() / 12;

	private SView sView;
	private int y1;
	private int y2;
	private Evaluate evaluate;
	private CountRewardMenu menuReward;
	private TotalExercisesCountMenu totalExMenu;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageButton homeButton;
	private boolean nextVisible;
	private boolean homeVisible;
	private Countdown countdown;
	private boolean isCountdown;

	private int operation;
	private boolean math;
	private int totalTimesToPlay;
	private int startNum;
	private int endNum;
	private int restart;
	private int rightAnswer;
	private String questionText;
	private String rewardText;
	private NumberButton questionButt;
	private ArrayList<AnswerButton> answersButtons;

	private boolean inInit;
	private boolean isInit;
	private boolean justEntered;
	private boolean allLanded;
	private boolean onceResetCountDown;
	private boolean wave1;
	private boolean youCantTouchThisToutouToutou;
	private boolean menuIsDown;
	private boolean menuIsUp;
	private float meX;
	private float meY;

	public CountMathScreen(SView sView, int y1, int y2, Evaluate evaluate,
			CountRewardMenu menuReward, TotalExercisesCountMenu totalExMenu) {
		this.sView = sView;
		this.y1 = y1;
		this.y2 = y2;
		this.evaluate = evaluate;
		this.menuReward = menuReward;
		this.totalExMenu = totalExMenu;
		answersButtons = new ArrayList<AnswerButton>();

		// The countdown sits where CountCountScreen puts it, just right of the back button.
		Paint cdPaint = TextManip.createPaintWithClockFont(sView);
		cdPaint.setColor(Color.RED);
		cdPaint.setTextSize(2 * Size.getTextSize());
		int cdX = RectTopBottom.getBackButtonX() + 115 * RectTopBottom.getBackButtonW() / 100;
		int cdY = RectTopBottom.getHeightTopRect() / 2 + TextManip.getTextHeight("0", cdPaint) / 2;
		countdown = new Countdown(cdX, cdY, cdPaint, 10);

		test = false; // must always be false here

		// Bottom-bar squares, as in CountCountScreen; home shares prev's corner.
		int size = SView.getScreenHeight() / 8 + SView.getScreenHeight() / 8 / 3;
		int yB = SView.getScreenHeight() - size;
		prevButton = createButton(R.drawable.goleftuptrs, R.drawable.goleftdowntrs, 1, yB, size);
		nextButton = createButton(R.drawable.gorightuptrs, R.drawable.gorightdowntrs,
				SView.getScreenWidth() - size, yB, size);
		homeButton = createButton(R.drawable.homeuptrs, R.drawable.homedowntrs, 1, yB, size);
	}

	private ImageButton createButton(int up, int down, int x, int y, int size) {
		return new ImageButton(sView, x, y,
				BitmapSizes.scaleDownNotPropotionalAndRelease(sView, up, size, size, true),
				BitmapSizes.scaleDownNotPropotionalAndRelease(sView, down, size, size, true),
				0, 0, 0, size, size, 2);
	}

	public void initPlusRandomly(boolean math, int timesToPlay, int start, int end) {
		initRandomly(PLUS, math, timesToPlay, start, end);
	}

	public void initMinusRandomly(boolean math, int timesToPlay, int start, int end) {
		initRandomly(MINUS, math, timesToPlay, start, end);
	}

	public void initMultiplicationRandomly(boolean math, int timesToPlay, int start, int end) {
		initRandomly(TIMES, math, timesToPlay, start, end);
	}

	public void initDivideRandomly(boolean math, int timesToPlay, int start, int end) {
		initRandomly(DIVIDE, math, timesToPlay, start, end);
	}

	private void initRandomly(int operation, boolean math, int timesToPlay, int start, int end) {
		this.operation = operation;
		this.math = math;
		this.totalTimesToPlay = timesToPlay;
		this.startNum = start;
		this.endNum = end;
		init();
	}

	/**
	 * Picks a and b in startNum..endNum (at least 1 for × and ÷). Minus puts the larger number
	 * first; division asks (b·q) ÷ b, so its result q is whole. Sets the asked number, the
	 * question and the line for the reward list.
	 */
	private void makeQuestion() {
		int lo = operation >= TIMES ? Math.max(startNum, 1) : startNum;
		int hi = Math.max(endNum, lo);
		int a = MyRandom.randomInt(lo, hi);
		int b = MyRandom.randomInt(lo, hi);
		int c;
		if(operation == PLUS) {
			c = a + b;
		} else if(operation == MINUS) {
			if(b > a) {
				int t = a;
				a = b;
				b = t;
			}
			c = a - b;
		} else if(operation == TIMES) {
			c = a * b;
		} else {
			c = a;
			a = b * c;
		}
		String sign = SIGNS[operation];
		if(math) {
			rightAnswer = c;
			questionText = a + " " + sign + " " + b + " = ?";
		} else {
			rightAnswer = b;
			questionText = a + " " + sign + " ? = " + c;
		}
		rewardText = a + sign + b + "=" + c;
	}

	/**
	 * Builds the next round. As in CountCountScreen, inInit makes a nested call do nothing and
	 * keeps onDraw from drawing half-built buttons.
	 */
	private void init() {
		if(inInit) {
			return;
		}
		inInit = true;
		isInit = true;
		freeMemoryTemporary();
		answersButtons.clear();

		// Up to ten tries for an answer not yet asked in this run.
		int tries = 0;
		do {
			makeQuestion();
			tries++;
		} while(evaluate.getCorrectAnswers().contains(rightAnswer) && tries < 10);
		evaluate.getCorrectAnswers().add(rightAnswer);
		evaluate.setCount(evaluate.getCount() + 1);
		// Once more rounds than totalTimesToPlay have started, the evaluation is reset.
		if(evaluate.getCount() > totalTimesToPlay) {
			evaluate.reset();
		}

		// Four distinct wrong answers within 5 of the right one, never negative; the right one
		// goes to a random place among them.
		ArrayList<Integer> numbers = new ArrayList<Integer>();
		while(numbers.size() < 4) {
			int n = rightAnswer + MyRandom.randomInt(-5, 5);
			if(n >= 0 && n != rightAnswer && !numbers.contains(n)) {
				numbers.add(n);
			}
		}
		numbers.add(MyRandom.randomInt(0, 4), rightAnswer);

		int h = y2 - y1;
		Bitmap questionBitm = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.answer_backround_blue, SView.getScreenWidth() / 2, SView.getScreenHeight() / 6, true);
		questionButt = new NumberButton(questionBitm, questionText, 0, 0);
		questionButt.setX(SView.getScreenWidth() / 2 - questionButt.getWidth() / 2);
		questionButt.setY(y1 + h / 3 - questionButt.getHeight() / 2);

		// Five answers 1.5 button widths apart, the row centred on the screen.
		int bw = SView.getScreenWidth() / 12;
		Bitmap answerBitm = BitmapSizes.scaleProportionalAndRelease(sView, R.drawable.answer_backround_blue, bw);
		ArrayList<Bitmap> correctFrames = createFrames(CORRECT_FRAMES, bw);
		ArrayList<Bitmap> wrongFrames = createFrames(WRONG_FRAMES, bw);
		int step = bw + bw / 2;
		int x = SView.getScreenWidth() / 2 - (4 * step + bw) / 2;
		int y = y1 + h * 2 / 3 - answerBitm.getHeight() / 2;
		for(int i = 0; i < numbers.size(); i++) {
			answersButtons.add(new AnswerButton(answerBitm, "" + numbers.get(i), "" + numbers.get(i),
					new SpriteSheetFake(correctFrames, 0, 0, 140),
					new SpriteSheetFake(wrongFrames, 0, 0, 140),
					x + i * step, y, true));
		}

		questionButt.backupX();
		questionButt.backupY();
		for(AnswerButton b : answersButtons) {
			b.backupX();
			b.backupY();
		}
		allLanded = false;
		onceResetCountDown = true;
		justEntered = true;
		inInit = false;

		hide();
	}

	private ArrayList<Bitmap> createFrames(int[] drawables, int size) {
		ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
		for(int d : drawables) {
			frames.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, d, size, size, true));
		}
		return frames;
	}

	/**
	 * Moves the question one screen height up and answer i one screen height plus i of its
	 * heights, so they arrive staggered. In test mode nothing moves.
	 */
	private void hide() {
		if(!test) {
			questionButt.setY(questionButt.getY() - SView.getScreenHeight());
			int i = 0;
			for(AnswerButton b : answersButtons) {
				b.setY(b.getY() - SView.getScreenHeight() - b.getHeight() * i);
				i++;
			}
		}
	}

	/**
	 * Returns 1 on the first call after init (and raises the entry sound), 2 while the buttons
	 * slide down to their backup Y, and 0 once all have landed; the countdown restarts once then.
	 */
	private int hideAndShow() {
		if(justEntered) {
			justEntered = false;
			wave1 = true;
			return 1;
		}
		if(!allLanded) {
			int moving = 0;
			if(questionButt.getY() + speed < questionButt.getYBackup()) {
				questionButt.setY(questionButt.getY() + speed);
				moving++;
			} else {
				questionButt.setY(questionButt.getYBackup());
			}
			for(AnswerButton b : answersButtons) {
				if(b.getY() + speed < b.getYBackup()) {
					b.setY(b.getY() + speed);
					moving++;
				} else {
					b.setY(b.getYBackup());
				}
			}
			allLanded = moving == 0;
			return 2;
		}
		if(onceResetCountDown) {
			onceResetCountDown = false;
			countdown.resetCountDown();
		}
		return 0;
	}

	/**
	 * The blue column draws on the sky colour of CountCountScreen, the green one on green.
	 */
	public void onDraw(Canvas canvas) {
		if(!inInit) {
			if(math) {
				canvas.drawARGB(255, 80, 223, 255);
			} else {
				canvas.drawARGB(255, 66, 226, 50);
			}
			Background.onDraw(canvas);
			RectTopBottom.onDraw(canvas, false);
			if(isCountdown) {
				countdown.onDraw(canvas);
			}
			if(questionButt != null) {
				questionButt.onDraw(canvas);
			}
			for(AnswerButton b : answersButtons) {
				b.onDraw(canvas);
			}
			drawPrevNextButtons(canvas);
		}
	}

	/**
	 * Column1 3 has three columns of exercises, the others two (as in CountRewardMenu). The first
	 * exercise shows home in prev's place, the last one no next.
	 */
	private void drawPrevNextButtons(Canvas canvas) {
		int c2 = TotalExercisesCountMenu.getColumn2();
		int r2 = TotalExercisesCountMenu.getRow2();
		homeVisible = c2 == 1 && r2 == 1;
		nextVisible = !(c2 == lastColumn() && r2 == 5);
		if(homeVisible) {
			homeButton.onDraw(canvas);
		} else if(r2 > 1) {
			prevButton.onDraw(canvas);
		}
		if(nextVisible) {
			nextButton.onDraw(canvas);
		}
	}

	private int lastColumn() {
		return TotalExercisesCountMenu.getColumn1() == 3 ? 3 : 2;
	}

	/**
	 * Only records the latest position and flags; update acts on them.
	 */
	public void onTouch(View v, MotionEvent me) {
		meX = me.getX();
		meY = me.getY();
		if(me.getAction() == MotionEvent.ACTION_DOWN) {
			menuIsDown = true;
		}
		if(me.getAction() == MotionEvent.ACTION_UP) {
			menuIsUp = true;
		}
	}

	public void update() {
		// Nothing is handled until the first init.
		if(!isInit || inInit) {
			return;
		}
		if(menuIsDown) {
			if(RectTopBottom.clicked(meX, meY) && SView.getSView().isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			}
			for(AnswerButton b : answersButtons) {
				b.clicked(meX, meY);
			}
			if(homeVisible && homeButton.clicked(meX, meY)
					|| !homeVisible && TotalExercisesCountMenu.getRow2() > 1 && prevButton.clicked(meX, meY)
					|| nextVisible && nextButton.clicked(meX, meY)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
			}
			menuIsDown = false;
		} else if(menuIsUp) {
			if(RectTopBottom.unClicked(meX, meY) && SView.getSView().isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			}
			for(AnswerButton b : answersButtons) {
				// Only the first answer tap of a round counts; restart clears the flag.
				if(!b.getShowAnswer() && b.unClicked(meX, meY) && !youCantTouchThisToutouToutou) {
					youCantTouchThisToutouToutou = true;
					countdown.stopCounting();
					boolean won = b.checkAnswer("" + rightAnswer);
					menuReward.addAnswer(won, ICONS[operation], rewardText);
					evaluate.setEvaluateElement(evaluate.getCount() - 1, won ? Evaluate.CORRECT : Evaluate.WRONG);
					b.setShowAnswer(true);
				}
			}
			if(homeVisible && homeButton.unClicked(meX, meY)) {
				playSoundUp();
				onBackPressed();
			} else if(!homeVisible && TotalExercisesCountMenu.getRow2() > 1 && prevButton.unClicked(meX, meY)) {
				playSoundUp();
				previousClicked();
			} else if(nextVisible && nextButton.unClicked(meX, meY)) {
				playSoundUp();
				nextClicked();
			}
			menuIsUp = false;
		}
		if(wave1) {
			if(SView.getSView().isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(MenusControler.WAVE1);
			}
			wave1 = false;
		}

		if(hideAndShow() == 0) {
			for(AnswerButton b : answersButtons) {
				b.update();
				if(test && b.checkAnswer("" + rightAnswer)) {
					b.setShowAnswer(true);
				}
				if(b.isAnswerShown()) {
					// Both may rebuild the buttons, so the loop must stop here.
					if(b.isCorrect()) {
						restart();
						return;
					} else if(lost()) {
						return;
					}
				}
			}
		}

		if(isCountdown) {
			countdown.update();
			// Time out: the round counts as wrong and the right answer is shown.
			if(countdown.isStartedCountdown() && countdown.getTimeLeft() == 0) {
				countdown.resetStopCountDown();
				youCantTouchThisToutouToutou = true;
				lost();
				menuReward.addAnswer(false, ICONS[operation], rewardText);
				evaluate.setEvaluateElement(evaluate.getCount() - 1, Evaluate.WRONG);
			}
		}
	}

	private void playSoundUp() {
		if(SView.getSView().isSoundFXon()) {
			MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
		}
	}

	/**
	 * Reveals the right button; returns true only when it was already revealed and the round
	 * has been restarted.
	 */
	private boolean lost() {
		for(AnswerButton b : answersButtons) {
			if(b.checkAnswer("" + rightAnswer)) {
				if(b.isAnswerShown()) {
					restart();
					return true;
				}
				b.setShowAnswer(true);
				return false;
			}
		}
		return false;
	}

	/**
	 * Five exercises per column, as in CountRewardMenu: row 5 goes on to row 1 of the next
	 * column. A locked exercise is not entered; the alert is posted to the UI thread.
	 */
	private void nextClicked() {
		int backupColumn2 = TotalExercisesCountMenu.getColumn2();
		int backupRow2 = TotalExercisesCountMenu.getRow2();
		if(backupRow2 < 5) {
			TotalExercisesCountMenu.setRow2(backupRow2 + 1);
		} else if(backupColumn2 < lastColumn()) {
			TotalExercisesCountMenu.setColumn2(backupColumn2 + 1);
			TotalExercisesCountMenu.setRow2(1);
		}
		if(FileLocked.isLocked(sView, FileLocked.fileCount,
				TotalExercisesCountMenu.getColumn1(), TotalExercisesCountMenu.getRow1(),
				TotalExercisesCountMenu.getColumn2(), TotalExercisesCountMenu.getRow2())) {
			SView.getSView().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0),
							SView.getSView().getString(R.string.playThisOneToUnlockNext));
				}
			});
			TotalExercisesCountMenu.setColumn2(backupColumn2);
			TotalExercisesCountMenu.setRow2(backupRow2);
		} else {
			totalExMenu.run();
		}
	}

	/**
	 * Mirror of nextClicked: row 1 goes back to row 5 of the column before.
	 */
	private void previousClicked() {
		int c2 = TotalExercisesCountMenu.getColumn2();
		int r2 = TotalExercisesCountMenu.getRow2();
		if(r2 > 1) {
			TotalExercisesCountMenu.setRow2(r2 - 1);
		} else if(c2 > 1) {
			TotalExercisesCountMenu.setColumn2(c2 - 1);
			TotalExercisesCountMenu.setRow2(5);
		}
		totalExMenu.run();
	}

	/**
	 * Counts finished rounds; after totalTimesToPlay it shows the reward screen. In test mode
	 * rounds repeat without end.
	 */
	private void restart() {
		youCantTouchThisToutouToutou = false;
		if(!test) {
			restart++;
			if(restart >= totalTimesToPlay) {
				CountMenu.setScrView(CountMenu.menuRewardV);
				return;
			}
		}
		init();
	}

	public void startCountdown() {
		countdown.initCountdown();
	}

	public void setCountdown(boolean isCountdown) {
		this.isCountdown = isCountdown;
	}

	public void reset() {
		youCantTouchThisToutouToutou = false;
		restart = 0;
	}

	public void onBackPressed() {
		CountMenu.setScrView(CountMenu.parentV);
		RectTopBottom.setTitleVisible(true);
	}

	private void freeMemoryTemporary() {
		for(AnswerButton b : answersButtons) {
			b.releaseMemory();
		}
		if(questionButt != null) {
			questionButt.releaseMemory();
			questionButt = null;
		}
	}

	/**
	 * CountMenu drops this screen right after, so the navigation buttons go too.
	 */
	public void freeMemory() {
		freeMemoryTemporary();
		answersButtons.clear();
		prevButton.releaseMemory();
		nextButton.releaseMemory();
		homeButton.releaseMemory();
	}
}
