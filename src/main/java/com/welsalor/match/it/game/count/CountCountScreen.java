/*
 * Runs one counting exercise on a canvas: it shows a number of copies of one animal picture and
 * five numbered answer buttons, only one of which matches the count, and records whether the
 * player picks it. initCountRandomly chooses an unused animal and a target number, then init
 * builds the bitmaps, lays them out, saves each final position and moves everything above the
 * screen. update reads the touch flags that onTouch left and slides the buttons back down through
 * hideAndShow. After the slide it starts the countdown and judges taps. A correct pick or an
 * expired countdown goes to restart, which begins the next round or switches CountMenu to its
 * reward view. The prev and next buttons move through the exercise grid that totalExMenu holds.
 */
package com.welsalor.match.it.game.count;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.welsalor.match.it.fixed.BSLTFactory;
import com.welsalor.match.it.game.BSTL;
import com.welsalor.match.it.game.recognize.Countdown;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.sounds.MyMediaPlayer;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.ImageButton;
import com.welsalor.match.it.tools.MyLog;
import com.welsalor.match.it.tools.MyRandom;
import com.welsalor.match.it.tools.Size;
import com.welsalor.match.it.tools.SpriteSheetFake;
import com.welsalor.match.it.tools.TextManip;

import java.util.ArrayList;

public class CountCountScreen {
	public static boolean test = false;
	/**
	 * Pixels a hidden button moves toward its target on each update call; for example, a
	 * 1200-pixel-high screen gives 100. It is computed once, when the class loads.
	 */
	private static int speed = SView.getScreenHeight() / 12;
	private ArrayList<Animal> listAnimals;
	
	private SView sView;
	private int y1;
	private int y2;
	/**
	 * Once one answer has been taken or the countdown has run out, this is set so that later taps
	 * in the same round are ignored; restart and reset clear it.
	 */
	private boolean youCantTouchThisToutouToutou;
	/**
	 * Number of rounds finished in this session. Zero makes initAll refill the animal list, and
	 * restart compares it against totalTimesToPlay.
	 */
	private int restart;

	/**
	 * The correct answer for the round; fixNumbersForAvailableSounds always sets it equal to n1.
	 */
	private int equals;
	private int n1;
	/**
	 * The five answer choices in display order. The answer buttons are built from it in the same
	 * order, so index i here matches answersButtons index i in update.
	 */
	private ArrayList<BSTL> nList;
	private ArrayList<BSTL> allnList;
	private ArrayList<CountButton> countButt;
	private ArrayList<AnswerButton> answersButtons;
	private boolean wave1;
	private boolean isCountdown;
	private CountRewardMenu menuReward;
	private TotalExercisesCountMenu totalExMenu;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageButton homeButton;
	private boolean nextVisible;
	private boolean homeVisible;
	/**
	 * inInit blocks drawing and re-entry while init rebuilds the lists. isInit becomes true on the
	 * first init and stays true, so update does nothing before that.
	 */
	private boolean inInit;
	private boolean isInit;
	private boolean justEntered;
	/**
	 * countAFinished marks that the answer buttons have landed; countFinished marks that the
	 * pictures and the number button have landed as well.
	 */
	private boolean countFinished;
	private boolean countAFinished;
	/**
	 * Lets hideAndShow reset the countdown only once per round, on the first frame after every
	 * button has landed.
	 */
	private boolean onceResetCountDown;
	private Evaluate evaluate;
	private int totalTimesToPlay;
	private int startNum1;
	private int endNum1;
	
	private NumberButton numberButt;
	
	/**
	 * Touch state handed from onTouch to update: the press and release flags plus the last pointer
	 * position.
	 */
	private boolean menuIsDown;
	private boolean menuIsUp;
	private float meX;
	private float meY;
	
	private Countdown countdown;

	public CountCountScreen(SView sView, int y1, int y2, Evaluate evaluate,
			CountRewardMenu menuReward, TotalExercisesCountMenu totalExMenu) {
		this.sView = sView;
		this.totalExMenu = totalExMenu;

		RectTopBottom.changeColorToBlue();
		
		this.y1 = y1;
		this.y2 = y2;
		this.evaluate = evaluate;
		this.menuReward = menuReward;
		
		endNum1 = -1;
		startNum1 = -1;
		wave1 = false;
		
		countButt = new ArrayList<CountButton>();
		nList = new ArrayList<BSTL>();
		answersButtons = new ArrayList<AnswerButton>();

		menuIsDown = false;
		menuIsUp = false;
		meX = 0f;
		meY = 0f;
		
		Paint cdPaint = TextManip.createPaintWithClockFont(sView);
		cdPaint.setColor(Color.RED);
		cdPaint.setTextSize(2 * Size.getTextSize());
		// The countdown is drawn right of the back button at its x plus 1.15 times its width; for
		// example, x 20 and width 100 give 135. Its y centres a digit's height in the top
		// rectangle.
		int cdX = RectTopBottom.getBackButtonX() + 115 * RectTopBottom.getBackButtonW() / 100;
		int cdY = RectTopBottom.getHeightTopRect() / 2 + TextManip.getTextHeight("0", cdPaint) / 2;
		countdown = new Countdown(cdX, cdY, cdPaint, 10);
		
		MyLog.d("CountCountScreen", "init: isInit---1 NEW CountCountScreen:" + isInit);

		// test is static, so constructing a screen turns test mode off for every instance.
		test = false; // must always be false here
		
		createPrevNextButtons(sView);
	}

	/**
	 * Each navigation image is a square, one eighth of the screen height plus a third of that; for
	 * example, 960 gives 120 + 40 = 160. Prev sits at the bottom left and next at the bottom
	 * right. Home takes prev's spot, and all positions use prev's bitmap size, which equals the
	 * others because every image is scaled to the same square.
	 */
	private void createPrevNextButtons(SView sView) {
		int rectHeight = SView.getScreenHeight() / 8;
		int adjustment = rectHeight / 3;
		int bottomImageDimension = rectHeight + adjustment;
		Bitmap prevB1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
				R.drawable.goleftuptrs,
				bottomImageDimension,
				bottomImageDimension,
				true);
		Bitmap prevB2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
				R.drawable.goleftdowntrs,
				bottomImageDimension,
				bottomImageDimension,
				true);
		prevButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevB1.getHeight(), prevB1, prevB2,
				0, 0, 0,
				bottomImageDimension, bottomImageDimension, 2);
		Bitmap nextB1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
				R.drawable.gorightuptrs,
				bottomImageDimension,
				bottomImageDimension,
				true);
		Bitmap nextB2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
				R.drawable.gorightdowntrs,
				bottomImageDimension,
				bottomImageDimension,
				true);
		nextButton = new ImageButton(sView, SView.getScreenWidth() - prevB1.getWidth(), SView.getScreenHeight() - prevB1.getHeight(), nextB1, nextB2,
				0, 0, 0,
				bottomImageDimension, bottomImageDimension, 2);
		Bitmap homeB1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
				R.drawable.homeuptrs,
				bottomImageDimension,
				bottomImageDimension,
				true);
		Bitmap homeB2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
				R.drawable.homedowntrs,
				bottomImageDimension,
				bottomImageDimension,
				true);
		homeButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevB1.getHeight(), homeB1, homeB2,
				0, 0, 0,
				bottomImageDimension, bottomImageDimension, 2);
	}
	


	/**
	 * Entry point for each round: it stores the answer range and the round count, loads the full
	 * number list that fixNumbersForAvailableSounds draws from, and then builds the round.
	 */
	public void initCountRandomly(int totalTimesToPlay, int startNum1, int endNum1) {
		this.totalTimesToPlay = totalTimesToPlay;
		this.startNum1 = startNum1;
		this.endNum1 = endNum1;

		allnList = BSLTFactory.addAllNumbers();
		
		initAll();
	}

	/**
	 * Takes a random animal that has not yet been used and removes it afterwards, so no animal
	 * repeats until the list runs out. init must run before the correct answer is added to
	 * evaluate, because init is where equals is set. evaluate's count goes up by one for each
	 * round and restarts once it passes totalTimesToPlay.
	 */
	private void initAll() {
		// Refill the animal list on the first round or when it is used up
		if(restart == 0 || listAnimals.size() == 0) {
			listAnimals = Animal.getListOfAllAnimals();
		}
		
		int randInt = MyRandom.randomInt(0, listAnimals.size() - 1);
		Animal animal;
		if(randInt >= 0 && randInt < listAnimals.size()) {
			animal = listAnimals.get(randInt);
		} else { // index out of range: reload the list
			listAnimals = Animal.getListOfAllAnimals();
			animal = listAnimals.get(randInt);
		}
		this.init(animal.getValue());
		evaluate.getCorrectAnswers().add(equals);
		listAnimals.remove(animal);
		
		evaluate.setCount(evaluate.getCount() + 1);
		if(evaluate.getCount() > totalTimesToPlay) {
			evaluate.reset();
		}
	}

	/**
	 * Picks n1 in [startNum1, endNum1] and puts it in a random slot 0 to 4. Each other slot draws
	 * a wrong answer until it finds one that is positive, inside the range, different from the
	 * answer and not already listed. The first two tries use near offsets of -2, -1, +1, +2 or +3,
	 * and later tries draw from the whole range. The range must hold at least five usable numbers,
	 * or the loop for that slot never ends.
	 */
	private void fixNumbersForAvailableSounds() {
		n1 = MyRandom.randomInt(startNum1, endNum1);
		
		equals = n1;
		
		nList.clear();
		BSTL b = null;
		int whereToBe = MyRandom.randomInt(0, 4);

		for(int i = 0; i < 5; i++) {
			if(i == whereToBe) {
				// For values from 1 to size - 2, the shared BSTL at index value - 1 is reused and
				// its number is reset; for example, 7 takes allnList.get(6). Any other value gets
				// a new BSTL.
				if(equals > 0 && equals < allnList.size() - 1) {
					b = allnList.get(equals - 1);
					b.setNumber(equals);
					nList.add(b);
				} else {
					b = new BSTL(equals);
					nList.add(b);
				}
			} else {
				int falseAnswer = 0;
				int times = 0;
				do {
					if(times > 1) {
						falseAnswer = MyRandom.randomInt(startNum1, endNum1);
					} else {
						int rand = MyRandom.randomInt(1, 7);
						if(rand <= 1) {
							falseAnswer = equals - 1;
						} else if(rand <= 2) {
							falseAnswer = equals - 2;
						} else if(rand <= 3) {
							falseAnswer = equals + 3;
						} else if(rand <= 4) {
							falseAnswer = equals + 1;
						} else if(rand <= 5) {
							falseAnswer = equals + 2;
						} else if(rand <= 6) {
							falseAnswer = equals + 3;
						} else {
							falseAnswer = MyRandom.randomInt(startNum1, endNum1);
						}
					}
					times++;
				} while(falseAnswer == equals || falseAnswer <= 0 || containsNumber(nList, falseAnswer) || 
						falseAnswer <startNum1 || falseAnswer > endNum1);
				if(falseAnswer > 0 && falseAnswer < allnList.size() - 1) {
					b = allnList.get(falseAnswer - 1);
					b.setNumber(falseAnswer);
					nList.add(b);
				} else {
					b = new BSTL(falseAnswer);
					nList.add(b);
				}
			}
		}// create falseAnswers
	}

	/**
	 * Linear search by number; this is what keeps the five choices distinct.
	 */
	private boolean containsNumber(ArrayList<BSTL> nList, int i) {
		for(BSTL b: nList) {
			if(b.getNumber() == i) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilds the round. It frees the previous bitmaps, chooses the numbers and scales the animal
	 * picture from a base of screen width / 13, shrinking it as the count grows. For example, a
	 * base of 100 gives 200 for n1 = 1, 162 for 2, 150 for 3 to 11, 120 for 12 to 20 and 100 above
	 * that. Every count button shares that one shadowed bitmap. The final positions are backed up
	 * before hide moves the buttons off screen, because hideAndShow slides them back to those
	 * saved positions.
	 */
	private void init(int drawableBitm1) {

		if(!inInit) {

			inInit = true;
			isInit = true;
			MyLog.d("CountCountScreen", "init: isInit---1:" + isInit);

			freeMemoryTemporary();		
			countButt.clear();		
			answersButtons.clear();		

			fixNumbersForAvailableSounds();

			// buttons bitmap
			int bitmScaleW = SView.getScreenWidth() / 13;
			Bitmap b1;
			Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(), 
					drawableBitm1);
			
			if(n1 <= 1) {
				b1 = BitmapSizes.scaleDown(bmpTmp, (2 * bitmScaleW), true);
			} else if(n1 <= 2) {
				b1 = BitmapSizes.scaleDown(bmpTmp, (bitmScaleW + (bitmScaleW / 2) + (bitmScaleW / 8)), true);
			} else if(n1 <= 11) {
				b1 = BitmapSizes.scaleDown(bmpTmp, (bitmScaleW + (bitmScaleW / 2)), true);
			} else if(n1 <= 20) {
				b1 = BitmapSizes.scaleDown(bmpTmp, (bitmScaleW + (bitmScaleW / 5)), true);
			} else {
				b1 = BitmapSizes.scaleDown(bmpTmp, bitmScaleW, true);
			}	
			b1 =  BitmapSizes.addShadow(b1, b1.getHeight(), b1.getWidth(), Color.BLACK, 5, 2f, 8f);
			if (bmpTmp != null) {
				bmpTmp.recycle();
			}

			// aswerButtons
			int aswerbitmScaleW = SView.getScreenWidth() / 12;
			Bitmap answerBackgroundBitm = BitmapSizes.scaleProportionalAndRelease(SView.getSView(), 
					R.drawable.answer_backround_blue, aswerbitmScaleW);
			
			ArrayList<Bitmap> correctSpriteBitms = generateCorrectSpriteBitmaps(sView, aswerbitmScaleW);
			ArrayList<Bitmap> wrongSpriteBitms = generateWrongSpriteBitmaps(sView, aswerbitmScaleW);

			// count buttons
			for(int i = 0; i < this.n1; i++) {
				countButt.add(new CountButton(b1, null, Color.BLACK, 0, 0, false));
			}

			// The pictures go in a narrow band around the centre, from w/2 - w/16 to w/2 + w/16.
			// The band runs vertically from y1 to the middle of the area plus an eighth of the
			// screen height, and the number button is centred in it.
			int spaceX = SView.getScreenWidth() / 4;
			int cX1 = SView.getScreenWidth() / 2 - spaceX / 4;
			int cY1 = y1; 
			int cX2 = SView.getScreenWidth() / 2 + spaceX / 4; 
			int cY2 = y1 + (y2 - y1) / 2 + SView.getScreenHeight() / 8;
			
			fixCoordinates(countButt, cX1, cY1, cX2, cY2);
			MyLog.d("Count", "init numberButtL 1");
			numberButt = new NumberButton(answerBackgroundBitm, "" + n1, 0, 0);
			numberButt.setX(cX1 + (cX2 - cX1) / 2 - numberButt.getWidth() / 2);
			numberButt.setY(cY1 + (cY2 - cY1) / 2 - numberButt.getHeight() / 2);
			MyLog.d("Count", "init numberButtL 2");
			
			cX1 = spaceX;
			cY1 = (y2 - y1) / 2;
			cX2 = SView.getScreenWidth()/ 2 - spaceX;
			cY2 = y2;
			int i = 0;
			for(BSTL bstl : nList) {
				AnswerButton bb = new AnswerButton(answerBackgroundBitm, "" + bstl.getNumber(), "" + bstl.getNumber(),
						new SpriteSheetFake(correctSpriteBitms, 0, 0, 140),
						new SpriteSheetFake(wrongSpriteBitms, 0, 0, 140),
						0, 0, true);
				// Answer buttons start at x = w/4 and step by 1.5 button widths. They are then
				// shifted left by |w/4 - span/2|. For example, with w = 1200 and a width of 100: x
				// = 300 to 900, span 700, shift |300 - 350| = 50, so the buttons end at 250 to
				// 850.
				bb.setX(cX1 + (bb.getWidth() + bb.getWidth()/2) * i);
				bb.setY(cY1 + (cY2 - cY1) / 2 + bb.getHeight() / 6);

				answersButtons.add(bb);
				i++;
			}

			cX1 = 0;
			cX2 = SView.getScreenWidth()/2;
			
			int xStart = answersButtons.get(0).getX();
			int xEnd = answersButtons.get(answersButtons.size() - 1).getX() + answersButtons.get(answersButtons.size() - 1).getWidth();
			
			int xChange = Math.abs((cX2 - cX1) / 2 - (xEnd - xStart)/2);
			
			for(AnswerButton b: answersButtons) {
				b.setX(b.getX() - xChange);
			}

			numberButt.backupX();
			numberButt.backupY();

			for(CountButton b: countButt) {
				b.backupX();
				b.backupY();
			}
			for(AnswerButton b: answersButtons) {
				b.backupX();
				b.backupY();
			}

			// Reset here so that hideAndShow plays the entry phase again and re-runs the slide for
			// the new round.
			countAFinished = false;
			countFinished = false;
			onceResetCountDown = true;
			justEntered = true;
			inInit = false;

			MyLog.d("Count","inInit(): inInit:" +inInit);

			hide();
		}
	}

	/**
	 * Six square frames for the correct-answer animation and five for the wrong one, each handed
	 * to a SpriteSheetFake with 140 as its frame argument.
	 */
	private ArrayList<Bitmap> generateCorrectSpriteBitmaps(SView sView, int aswerbitmScaleW) {
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		bitmaps.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.empty1,
						aswerbitmScaleW, aswerbitmScaleW, true)); 
		bitmaps.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.correct2,
						aswerbitmScaleW, aswerbitmScaleW, true)); 
		bitmaps.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.correct3,
						aswerbitmScaleW, aswerbitmScaleW, true)); 
		bitmaps.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.correct4,
						aswerbitmScaleW, aswerbitmScaleW, true)); 
		bitmaps.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.correct5,
						aswerbitmScaleW, aswerbitmScaleW, true)); 
		bitmaps.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.correct6,
						aswerbitmScaleW, aswerbitmScaleW, true)); 
		return bitmaps;
	}

	private ArrayList<Bitmap> generateWrongSpriteBitmaps(SView sView, int aswerbitmScaleW) {
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		bitmaps.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong1,
				aswerbitmScaleW, aswerbitmScaleW, true)); 
		bitmaps.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong2,
				aswerbitmScaleW, aswerbitmScaleW, true)); 
		bitmaps.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong3,
				aswerbitmScaleW, aswerbitmScaleW, true)); 
		bitmaps.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong4,
				aswerbitmScaleW, aswerbitmScaleW, true)); 
		bitmaps.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong5,
				aswerbitmScaleW, aswerbitmScaleW, true)); 
		return bitmaps;
	}

	/**
	 * Scales the image to a tenth of the screen width and recycles the decoded source, unless
	 * scaleDown returned that same object.
	 */
	public Bitmap generateBmp(int drawableBitmap) {
		// button bitmap
		Bitmap bmpTmp = BitmapFactory.decodeResource(SView.getSViewContext().getResources(), drawableBitmap);
		Bitmap bmp = BitmapSizes.scaleDown(bmpTmp, SView.getScreenWidth() / 10, true);
		if (bmpTmp != null && bmpTmp != bmp) {
			bmpTmp.recycle();
		}
		return bmp;
	}

	public void playSound(BSTL bstl) {
		// A sound id of 0 means there is no sound, so nothing is played.
		if(bstl.getSound() != 0) {
			MyMediaPlayer.playSoud(bstl.getSound());
		}
	}

	/**
	 * Lays the pictures out in columns of two, one above the other, with columns spaced bW + bW/6
	 * apart. An odd count leaves the last picture alone, centred vertically. For example, with 5
	 * pictures and bW = 60: pair 0,1 at x, pair 2,3 at x + 70, and picture 4 alone at x + 140. At
	 * least one button is needed, because get(0) is read.
	 */
	private void fixCoordinates(ArrayList<CountButton> countButt, int cX1, int cY1, int cX2, int cY2) {
		int cH = cY2 - cY1;
		int bW = countButt.get(0).getWidth();
		int x = cX1;
		int spaceW = bW / 3;
		int count = countButt.size();
		for(int i = 0; i < count; i++) {
			if(count % 2 == 0) {// even
				if(i % 2 == 0) {
					if(i == 0) {
						make(countButt, i, i + 1, x + i * (bW + spaceW/2), cY1, cH);
					} else {
						make(countButt, i, i + 1, x + (i / 2) * (bW + spaceW/2), cY1, cH);
					}
				} 
			} else {// odd
				if(i % 2 == 0) {
					if(i == 0) {
						if(count == 1){
							make(countButt, i, x + (i / 2) * (bW + spaceW/2), cY1, cH);
						} else {
							make(countButt, i, i + 1, x + i * (bW + spaceW/2), cY1, cH);
						}
					} else {
						if(i == count - 1) {
							make(countButt, i, x + (i / 2) * (bW + spaceW/2), cY1, cH);
						} else {
							make(countButt, i, i + 1, x + (i / 2) * (bW + spaceW/2), cY1, cH);
						}
					}
				}
			}
		}
		
		int xStart = countButt.get(0).getX();
		int xEnd = countButt.get(countButt.size() - 1).getX() + countButt.get(countButt.size() - 1).getWidth();
		
		// The group is then moved left by |half the band width - half the group span|, the same
		// rule used for the answer buttons.
		int xChange = Math.abs((cX2 - cX1) / 2 - (xEnd - xStart)/2);
		
		for(CountButton b: countButt) {
			b.setX(b.getX() - xChange);
		}
	}

	/**
	 * A single picture is centred vertically in the band.
	 */
	private void make(ArrayList<CountButton> countButt, int i, int x, int cY1, int cH) {
		int bH = countButt.get(i).getHeight();
		countButt.get(i).setX(x); 
		countButt.get(i).setY(cY1 + cH / 2 - bH / 2); 
	}

	/**
	 * For a pair, the top picture ends bH/8 above the band's centre and the bottom picture starts
	 * bH/8 below it, leaving a gap of bH/4.
	 */
	private void make(ArrayList<CountButton> countButt, int i, int j, int x, int cY1, int cH) {
		int bH = countButt.get(i).getHeight();
		countButt.get(i).setX(x); 
		countButt.get(j).setX(x); 
		countButt.get(i).setY(cY1 + cH / 2 - bH - bH / 8); 
		countButt.get(j).setY(cY1 + cH / 2 + bH / 8); 
	}

	public void onDraw(Canvas canvas) {
		// Skipped while init runs, so lists that are being cleared and refilled are not drawn.
		if(!inInit) {
			canvas.drawARGB(255, 80, 223, 255);
			Background.onDraw(canvas);
			
			RectTopBottom.onDraw(canvas, false);
			
			if(isCountdown) {
				countdown.onDraw(canvas);
			}
	
			for(CountButton b: countButt) {
				b.onDraw(canvas);
			}
			for(AnswerButton b: answersButtons) {
				b.onDraw(canvas);
			}
			
			drawPrevNextButtons(canvas);
		}
	}

	/**
	 * The exercise grid runs from column 1, rows 1 to 5, into column 2, rows 1 to 5. At (1,1) only
	 * next is drawn and home is moved onto prev's spot, and at (2,5) next is hidden. Prev is drawn
	 * only when row2 is above 1. The visibility flags set here decide which buttons update will
	 * accept.
	 */
	private void drawPrevNextButtons(Canvas canvas) {
		if(totalExMenu.getColumn2() == 1 && totalExMenu.getRow2() == 1) {
			homeVisible = true;
			nextVisible = true;
			homeButton.setX(prevButton.getX());
			homeButton.setY(prevButton.getY());
			if(nextButton != null) {
				nextButton.onDraw(canvas);
			}
		} else if(totalExMenu.getColumn2() == 2 && totalExMenu.getRow2() == 5) {
			// last exercise: no next button
			homeVisible = false;
			nextVisible = false;
			if(prevButton != null) {
				if(totalExMenu.getRow2() > 1) {
					prevButton.onDraw(canvas);
				}
			}
		} else {
			homeVisible = false;
			nextVisible = true;
			if(prevButton != null) {
				if(totalExMenu.getRow2() > 1) {
					prevButton.onDraw(canvas);
				}
			}
			if(nextButton != null) {
				nextButton.onDraw(canvas);
			}
		}
	}

	/**
	 * Only records the event; update acts on it later. Because update handles a press and a
	 * release in separate frames (else-if), a press and release that arrive together are split
	 * over two update calls.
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

	/**
	 * The order inside each call is: the pending press or release, the entry sound, the slide
	 * animation, the answer results once every button has landed, and then the countdown.
	 */
	public void update() {
		MyLog.d("CountCountScreen", "update: isInit===2:" + isInit);
		if(isInit) {
			if(menuIsDown) {
				if(RectTopBottom.clicked(meX, meY)) {
					if(SView.getSView().isSoundFXon()) 
						MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}

				for(CountButton b: countButt) {
					b.clicked(meX, meY);
				}
				for(AnswerButton b: answersButtons) {
					b.clicked(meX, meY);
				}
				// When home is visible it sits on prev's spot, so this branch takes the press
				// before prev can.
				if(homeVisible && homeButton.clicked(meX, meY)) {
					
				} else if(prevButton.clicked(meX, meY)) {
					if(totalExMenu.getRow2() > 1) {
						if(SView.getSView().isSoundFXon()) 
							MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
					}
				} else if(nextVisible &&  nextButton.clicked(meX, meY)) {
					if(SView.getSView().isSoundFXon()) 
						MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
				menuIsDown = false;
			} else if(menuIsUp) {
				if(RectTopBottom.unClicked(meX, meY)) {
					if(SView.getSView().isSoundFXon()) 
						MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				} 
				for(CountButton b: countButt) {
					if(b.unClicked(meX, meY)) {

					}
				}
				int i = 0;
				for(AnswerButton b: answersButtons) {
					if(!b.getShowAnswer()) {
						// Only the first answer released in a round counts; the lock and the
						// stopped countdown freeze the round until restart.
						if(b.unClicked(meX, meY) && !youCantTouchThisToutouToutou) {
							youCantTouchThisToutouToutou = true;
							countdown.stopCounting();

							// A spoken number is played only when the choice has a sound and a
							// value of at most 20.
							if(nList.get(i).hasSound() && Integer.parseInt(b.getAnswer()) <= 20) {
								playSound(nList.get(i));
							}
							// checkAnswer compares this button's label with equals, so isCorrect
							// reflects whether the player chose n1.
							b.checkAnswer("" + equals);
							if(b.isCorrect()) {
								menuReward.addAnswer(true, R.drawable.symbol_plus1, "" + n1);
								// Marks this round's slot, count - 1.
								evaluate.setEvaluateElement(evaluate.getCount() - 1, Evaluate.CORRECT);
							} else {
								menuReward.addAnswer(false, R.drawable.symbol_plus1, "" + n1);
								// initAll has already raised the count for this round, so count -
								// 1 is the slot for the round being played.
								evaluate.setEvaluateElement(evaluate.getCount() - 1, Evaluate.WRONG);
							}
							b.setShowAnswer(true);
						}
					} 
					i++;
				}
				
				if(homeVisible && homeButton.unClicked(meX, meY)) {
					
				}
				if(prevButton.unClicked(meX, meY) && totalExMenu.getRow2() > 1) {
					if(SView.getSView().isSoundFXon()) 
						MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					previousClicked();
				}
				if(nextVisible &&  nextButton.unClicked(meX, meY)) {
					if(SView.getSView().isSoundFXon()) 
						MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					nextClicked();
				}
				menuIsUp = false;
			} // if menuIsUp 
			if(wave1) {
				if(SView.getSView().isSoundFXon()) 
					MenusControler.mSoundManager.playSound0(MenusControler.WAVE1);
				wave1 = false;
			}

			// start hideAndShow
			if(hideAndShow() == 0) {

				for(AnswerButton b: answersButtons) {
					b.update(); // update Sprite Bitmap

					// In test mode the correct button reveals itself without a tap, and rounds
					// then run by themselves.
					if(test) {
						b.checkAnswer("" + equals);
						if(b.isCorrect()) {
							b.setShowAnswer(true);
						}
					}// if test

					// win and lost return at once, so nothing else is processed in a frame that
					// ends the round.
					if(b.isAnswerShown()) {
						if(b.isCorrect()) {
							win();
							return;
						} else {
							if(lost()) {
								return;
							}
						}
					}// if answer is shown

				}// end for
			}// if 0 end hideAndShow

			// We must update the countdownTimeLeft
			if(isCountdown) {
				countdown.update();
				MyLog.d("RecogniseScreen", "countdown update timeLeft:" + countdown.getTimeLeft());
				// When time runs out, the round is locked and lost reveals the correct answer. The
				// round is then recorded as wrong, using the button whose isCorrect holds.
				if(countdown.isStartedCountdown() &&  countdown.getTimeLeft() == 0 ) {
					youCantTouchThisToutouToutou = true;
					lost();
					countdown.resetStopCountDown();
					for(AnswerButton b: answersButtons) {
						if(b.isCorrect()) {
							menuReward.addAnswer(false, R.drawable.symbol_plus1, "" + n1);
							evaluate.setEvaluateElement(evaluate.getCount() - 1, Evaluate.WRONG);
						}
					}// for
				}// if(countDown.timeLeft == 0)
			}// if(isCountdown)

		} // if(isInit)
	} // end of update method

	/**
	 * Moves forward one exercise, wrapping from (1,5) to (2,1) and staying put at (2,5). If the
	 * target is locked, an alert is posted through runOnUiThread and the previous column and row
	 * are restored, so totalExMenu never opens a locked exercise.
	 */
	private void nextClicked() {
		int backupColumn2 = totalExMenu.getColumn2();
		int backupRow2 = totalExMenu.getRow2();
		if(totalExMenu.getColumn2() == 1 && totalExMenu.getRow2() == 5) {
			totalExMenu.setColumn2(2);
			totalExMenu.setRow2(1);
		} else if(totalExMenu.getColumn2() == 2 && totalExMenu.getRow2() == 5) {
			// last exercise: stay here
		} else {
			totalExMenu.setRow2(totalExMenu.getRow2() + 1);
		}
		
		if(FileLocked.isLocked(sView,
				FileLocked.fileCount, totalExMenu.getColumn1(), totalExMenu.getRow1(),
				totalExMenu.getColumn2(), totalExMenu.getRow2())) {
			SView.getSView().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0),
							SView.getSView().getString(R.string.playThisOneToUnlockNext));
				}
			});
			// let the totalExMenu values as they were 
			totalExMenu.setColumn2(backupColumn2);
			totalExMenu.setRow2(backupRow2);
		} else {
			totalExMenu.run();
		}
	}

	/**
	 * Moves back one exercise, wrapping from (2,1) to (1,5). It does not check locks, and it runs
	 * totalExMenu even when it is already at (1,1).
	 */
	private void previousClicked() {
		if(totalExMenu.getColumn2() == 1 && totalExMenu.getRow2() == 1) {
			// already at the first exercise
		} else if(totalExMenu.getColumn2() == 2 && totalExMenu.getRow2() == 1) {
			totalExMenu.setColumn2(1);
			totalExMenu.setRow2(5);
		} else {
			totalExMenu.setRow2(totalExMenu.getRow2() - 1);
		}
		
		totalExMenu.run();
	}

	private void win() {
		restart();
	}

	/**
	 * Returns true and restarts only when the correct button is already shown. Otherwise it
	 * reveals that button and returns false, so the caller keeps going. This means a wrong pick
	 * first reveals the right answer, and the round ends once that button reports itself shown.
	 */
	private boolean lost() {

		for(AnswerButton b: answersButtons) {
			MyLog.d("AnswerButton", "checkAnswer: " + n1 + "=" + equals );
			b.checkAnswer("" + equals); 
			if(b.isCorrect()) {
				if(b.isAnswerShown()) {
					restart();
					return true;
				} else {
					b.setShowAnswer(true);
					break;
				}
			}
		}
		return false;
	}

	/**
	 * Moves each button up one screen height plus i times its own height. For example, with a
	 * height of 100 the third answer button starts 200 pixels higher, so later buttons land later.
	 * In test mode nothing moves, so the slide finds every button already in place.
	 */
	public void hide() {
		if(!test) {
			numberButt.setY(numberButt.getY() - SView.getScreenHeight());
			int i = 0;
			for(CountButton b: countButt) {
				b.setY(b.getY() - SView.getScreenHeight() - b.getHeight() * i);
				i++;
			}
			i = 0;
			for(AnswerButton b: answersButtons) {
				b.setY(b.getY() - SView.getScreenHeight() - b.getHeight() * i);
				i++;
			}
		}
	}


	/**
	 * Returns 1 on the entry frame, which queues the entry sound, and 2 while buttons are sliding,
	 * answers first and then the pictures with the number. It returns 0 once all have landed and
	 * resets the countdown on the first such frame. Each step adds speed until one more step would
	 * pass the target, then snaps to it. For example, a button hidden 1400 pixels up at speed 100
	 * lands on the 14th call.
	 */
	private int hideAndShow() {
		MyLog.d("CountCountScreen","hideAndShow: countFinished:" + countFinished
				 + " countAFinished:" + countAFinished);
		int answer = 0;
		// The START:
		if(justEntered) {
			answer = 1;
			justEntered = false;
			wave1 = true;
		} else if(!countFinished) {
			answer = 2;

			if(countAFinished) {
				int j = 0;
				MyLog.d("Count","numberButtL isNull:" + (numberButt == null));
				if(numberButt.getY() + speed < numberButt.getYBackup()) {
					numberButt.setY(numberButt.getY() + speed);
				} else {
					numberButt.setY(numberButt.getYBackup());
					j++;
				}

				int i = 0;
				for(CountButton b: countButt) {
					if(b.getY() + speed < b.getYBackup()) {
						b.setY(b.getY() + speed);
					} else {
						b.setY(b.getYBackup());
						i++;
					}
				}

				if(i == countButt.size() && j == 1) {
					countFinished = true;
				}
			} else {
				int i = 0;
				for(AnswerButton b: answersButtons) {
					if(b.getY() + speed < b.getYBackup()) {
						b.setY(b.getY() + speed);
					} else {
						b.setY(b.getYBackup());
						i++;
					}
				}
				if(i == answersButtons.size()) {
					countAFinished = true;
				}
			} 
		} else if(countFinished && onceResetCountDown) {
			answer = 0;
			onceResetCountDown = false;
			countdown.resetCountDown();
		}
		return answer;
	}

	/**
	 * Releases only the per-round bitmaps; the lists are cleared later by init.
	 */
	public void freeMemoryTemporary() {
		for(CountButton b: countButt) {
			b.releaseMemory();
		}

		for(AnswerButton b: answersButtons) {
			b.releaseMemory();
		}

		if(numberButt != null) {
			numberButt.releaseMemory();
			numberButt = null;
		}
	}

	public void freeMemory() {
		freeMemoryTemporary();
	}

	/**
	 * The navigation buttons are nulled after release, so a second call skips them.
	 */
	public void releaaseMemoryFull() {
		freeMemory();
		if(prevButton!= null) {
			prevButton.releaseMemory();
			prevButton = null;
		}
		if(nextButton!= null) {
			nextButton.releaseMemory();
			nextButton = null;
		}
		if(homeButton!= null) {
			homeButton.releaseMemory();
			homeButton = null;
		}
		
	}

	public void onBackPressed() {
		CountMenu.setScrView(CountMenu.parentV);
		RectTopBottom.setTitleVisible(true);
	}

	/**
	 * Counts finished rounds. After totalTimesToPlay rounds it switches CountMenu to its reward
	 * screen; in test mode rounds repeat without end.
	 */
	private void restart() {
		youCantTouchThisToutouToutou = false;
		if(test) {
			initCountRandomly(totalTimesToPlay, startNum1, endNum1);
		} else {
			// With totalTimesToPlay = 5, the fifth finished round brings restart to 5 and shows
			// the reward view instead of building a new round.
			restart++;
			if(restart >= totalTimesToPlay) {
				CountMenu.setScrView(CountMenu.menuRewardV);
			} else {
				initCountRandomly(totalTimesToPlay, startNum1, endNum1);
			}
		}
	}

	public void startCountdown() {
		countdown.initCountdown();
	}

	/**
	 * Call this before a new session: a zero round count makes initAll refill the animal list, and
	 * restart counts up from the start again.
	 */
	public void reset() {
		youCantTouchThisToutouToutou = false;
		restart = 0;
	}

	public int getHeight() {
		return y2 - y1;
	}

	public boolean isCountdown() {
		return isCountdown;
	}

	public Countdown getCountdown() {
		return countdown;
	}

	/**
	 * When this is false, the countdown is neither drawn nor updated, so time never runs out.
	 */
	public void setCountdown(boolean isCountdown) {
		this.isCountdown = isCountdown;
	}
}
