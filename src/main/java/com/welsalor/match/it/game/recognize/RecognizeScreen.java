/*
 * Runs one screen of a matching quiz: a target item is shown, and five answer buttons are offered;
 * the player taps the one that matches. An init method for a category loads the item list,
 * get5Random picks five items and marks one as correct, and init builds the buttons through
 * initImages or initWords. Both of those end with hide(), which moves everything above the screen.
 * update runs once per frame. It calls hideAndShow to slide the buttons and then the target back
 * down. Only after that does it act on the touch flags stored by onTouch, record the result in
 * Evaluate and the reward menu, and call restart for the next question. The static gameMode and
 * numbers and the exercise grid position in TotalExercisesRecogniseMenu are shared with other
 * classes.
 */
package com.welsalor.match.it.game.recognize;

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
import com.welsalor.match.it.choose.menus.RecognizeMenu;
import com.welsalor.match.it.choose.menus.TotalExercisesRecogniseMenu;
import com.welsalor.match.it.files.FileLocked;
import com.welsalor.match.it.fixed.BSLTFactory;
import com.welsalor.match.it.game.BSTL;
import com.welsalor.match.it.game.count.AnswerButton;
import com.welsalor.match.it.game.count.Evaluate;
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
import java.util.Collections;

public class RecognizeScreen
{
	/**
	 * When true, hide() leaves items in place, update reveals the correct button every frame, and
	 * restart cycles through random categories instead of opening the reward view.
	 */
	public static boolean test = false;
	/**
	 * When true, update ignores touches and picks a random answer button every frame, recording
	 * only the first pick of each question.
	 */
	public static boolean fastRandomAnswerTESTING = false;
	
	/**
	 * Values of gameMode. In images mode the target is drawn as text and the buttons carry
	 * pictures or numbers; in words mode the target is a picture and the buttons carry words.
	 */
	public final static int images = 0;
	public final static int words = 1;
	
	/**
	 * Static so that getGameMode and isNumbers can be read without an instance.
	 */
	private static int gameMode;
	/**
	 * Set by init and consumed by the next hideAndShow call, which turns it into the wave1 sound
	 * request.
	 */
	private boolean justEntered; 
	
	private ArrayList<BSTL> bstlList;
	private Bitmap correctAnswerBitm;
	private Bitmap correctAnswerFrameBitm, correctAnswerFrameBitmcyan;
	
	private int correctAnswerWidth, correctAnswerHeight;
	/**
	 * correctAnswerYBackup is the target's resting Y; hide() moves correctAnswerY up by one screen
	 * height and hideAndShow brings it back to this value.
	 */
	private int correctAnswerX, correctAnswerY, correctAnswerYBackup; 
	private Paint correctAnswerPaint;
	private Paint correctAnswerFramePaint;
	private BSTL correctAnswer;
	/**
	 * Number of questions in a round; initAllWords and initLetters lower it to the size of their
	 * item list.
	 */
	int restartLevel;
	private SView sView;
	private RecognizeRewardMenu menuReward;
	/**
	 * Questions finished in the current round; restart compares it with restartLevel, and reset()
	 * sets it back to zero.
	 */
	private int restart;
	private TotalExercisesRecogniseMenu totalExMenu;

	/**
	 * cAFinished is set when the target has landed, aFinished when every answer button has landed;
	 * the target only starts moving after aFinished.
	 */
	private boolean cAFinished;
	private boolean aFinished;

	/**
	 * When true, the target's sound plays as soon as it finishes sliding in.
	 */
	private static boolean sound;
	/**
	 * Top and bottom of the vertical band the question is laid out in.
	 */
	private int y1;
	private int y2;
	private Evaluate evaluate;

	private int game;
	/**
	 * Category ids stored in game so that restart can build the next question from the same
	 * category.
	 */
	private final int gameAnimals = 1, gameShapes = 2, gameColors = 3, gameNumbers = 4, gameAllWords = 5, gameLetters = 6;

	private boolean wave1; // plays a sound when a question is entered
	
	/**
	 * Receives each correct answer chosen by get5Random; reset() empties it.
	 */
	private ArrayList <BSTL> alreadyPickedForCorrectAnswer; 
	private ArrayList <AnswerButton> answersButtons;
	/**
	 * True while init is building a question; onDraw and update leave the question content alone
	 * during that time.
	 */
	private boolean inInit;
	/**
	 * Latch so that the win or loss branch in update runs once for a revealed answer; any button
	 * that is not yet revealed clears it again.
	 */
	private boolean once;
	/**
	 * Set by onTouch together with meX and meY, and cleared by the next update once that update
	 * has handled the press or release.
	 */
	private boolean menuIsDown;
	private boolean menuIsUp;
	private float meX;
	private float meY;

	private ImageButton prevButton, nextButton;
	private ImageButton homeButton;
	/**
	 * Written by drawPrevNextButtons every frame and read by update to decide which navigation
	 * taps count.
	 */
	private boolean nextVisible;
	private boolean homeVisible;
	/**
	 * Category chosen by initRandom; -1 means a new one is drawn, and otherwise the same category
	 * is reused until restart sets it back to -1.
	 */
	private int rGlobal;
	/**
	 * True for the numbers category: image mode then shows coloured digits instead of pictures,
	 * and word mode draws the cyan frame.
	 */
	private static boolean numbers;
	
	/**
	 * Slide step in pixels per frame, read from the screen height once when the class loads; for
	 * example, a 1200-pixel screen gives 100 pixels per update.
	 */
	private static int speed = SView.getScreenHeight()/12;
	private boolean isCountdown;
	private Countdown countdown;
	/**
	 * Set by hide() so that hideAndShow restarts the countdown exactly once, after everything has
	 * landed.
	 */
	private boolean onceResetCountDown;
	/**
	 * Blocks further answer taps once an answer has been accepted or time has run out; restart and
	 * reset clear it.
	 */
	private boolean youCantTouchThisToutouToutou;
	private boolean oncePerQuestion; // once per question in fast random mode
	/**
	 * Resets the evaluation and builds the countdown and the navigation buttons, so every field
	 * the first init and onDraw depend on is ready before any question exists.
	 */
	public RecognizeScreen(SView sView, RecognizeRewardMenu menuReward, 
			int y1, int y2, Evaluate evaluate, int restartLevel, TotalExercisesRecogniseMenu totalExMenu)
	{
		this.restartLevel = restartLevel;
		
		this.sView = sView;
		this.menuReward = menuReward;
		this.totalExMenu = totalExMenu;
		sView.TrackingEvent("Recognize", "Start"); //tracking
		RectTopBottom.changeColorToBlue();
		this.y1 = y1;
		this.y2 = y2;
		this.evaluate = evaluate;
		wave1 = false;
		alreadyPickedForCorrectAnswer = new ArrayList<BSTL>();
		answersButtons  = new ArrayList<AnswerButton>();
		once = true;
		menuIsDown = false;
		menuIsUp = false;
		meX = 0;
		meY = 0;
		evaluate.reset();
		rGlobal = -1; // for the shuffle
				
		Paint paint = TextManip.createPaintWithClockFont(sView);
		paint.setColor(Color.RED);
		paint.setTextSize(Size.getTextSize()*2);
		// Places the countdown just right of the back button: with a back button at x 20 and 100
		// wide, the counter starts at 20 + 115 = 135. The Y adds half the text height because
		// drawText uses the baseline.
		int counterX = RectTopBottom.getBackButtonX()+RectTopBottom.getBackButtonW()* 115/100;
		int counterY = RectTopBottom.getHeightTopRect()/2+TextManip.getTextHeight("0", paint)/2;
		countdown = new Countdown(counterX, counterY, paint, 10);
		createPrevNextButtons(sView);
	}
	
	/**
	 * The buttons are squares of one eighth of the screen height plus a third of that; on a
	 * 960-pixel screen this gives 120 + 40 = 160. Prev and home share the bottom-left corner, and
	 * next sits at the bottom right.
	 */
	private void createPrevNextButtons(SView sView) {
		int rectHeight = SView.getScreenHeight()/8;
		int adjustment = rectHeight/3;
		rectHeight += adjustment;
		int scaledBottomWidth = rectHeight;
		
		// prev
		Bitmap prevBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftuptrs, scaledBottomWidth, scaledBottomWidth, true);
		Bitmap prevBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftdowntrs, scaledBottomWidth, scaledBottomWidth, true);
		prevButton = new ImageButton(sView, 1, SView.getScreenHeight()-prevBitm1.getHeight(), 
				prevBitm1, prevBitm2, 0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);
		// next
		Bitmap nextBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightuptrs, scaledBottomWidth, scaledBottomWidth, true);
		Bitmap nextBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightdowntrs, scaledBottomWidth, scaledBottomWidth, true);
		// Next is placed with the prev bitmap's size, which matches because all three buttons are
		// scaled to the same square.
		nextButton = new ImageButton(sView, SView.getScreenWidth()-prevBitm1.getWidth(), SView.getScreenHeight()-prevBitm1.getHeight(), 
				nextBitm1, nextBitm2, 0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);
		// home
		Bitmap homeBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homeuptrs, scaledBottomWidth, scaledBottomWidth, true);
		Bitmap homeBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homedowntrs, scaledBottomWidth, scaledBottomWidth, true);
		homeButton = new ImageButton(sView, 1, SView.getScreenHeight()-prevBitm1.getHeight(), 
				homeBitm1, homeBitm2, 0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);
		
		
	}

	/**
	 * allList needs at least five entries, because the loop that collects five distinct indices
	 * cannot finish with fewer. The returned items keep their original objects, each with its
	 * number updated.
	 */
	private ArrayList <BSTL> get5Random(ArrayList <BSTL> allList)
	{ // picks five distinct entries of allList, one of them the correct answer
		ArrayList <BSTL> list = new ArrayList <BSTL>();
		ArrayList <Integer> rand5 = new ArrayList <Integer> ();
		ArrayList <Integer> rand5b = new ArrayList <Integer> ();
		int rand;
		
		// prefer a correct answer that was not asked before, with a bounded number of tries
		int tries = 0;
		// Index picks come from evaluate.getCorrectAnswers(), so an index already used as a
		// correct answer is avoided while tries remain.
		do{
			rand = MyRandom.randomInt(0, allList.size()-1);
			MyLog.d("RecogniseScreen", "while1");
			tries++;
		}while(evaluate.getCorrectAnswers().contains(rand) && tries < 900);
		int correctInt = rand;
		// Records the chosen index so that later questions avoid it.
		evaluate.getCorrectAnswers().add(rand);
		
		rand5.add(rand);
		
		// Adds four more indices that differ from each other and from the correct one.
		while(rand5.size() < 5)
		{
			do{
				rand = MyRandom.randomInt(0, allList.size()-1);
				MyLog.d("RecogniseScreen", "while3");
			}while(rand5.contains(rand));
			
			rand5.add(rand);
			MyLog.d("RecogniseScreen", "while2");
		}
		
		// shuffle the sorted picks
		Collections.sort(rand5);
		rand5b.clear();
		
		// Draws random positions in rand5 until all five values have been taken once, so rand5b is
		// a permutation and the correct item lands in a random slot.
		while(rand5b.size() < 5)
		{
			do{
				rand = MyRandom.randomInt(0, rand5.size()-1);
				MyLog.d("RecogniseScreen", "while5");
			}while(rand5b.contains(rand5.get(rand)));
			
			rand5b.add(rand5.get(rand));
			MyLog.d("RecogniseScreen", "while4");
		}
		
		for(Integer i : rand5b)
		{
			BSTL bstl = allList.get(i);
			// Stores the one-based index in the full list; for example, index 6 becomes 7. Number
			// buttons display this value.
			bstl.setNumber(i+1);
			list.add(bstl);
			// The correct answer is found by its index, not by position in the shuffled list.
			if(i==correctInt)
			{
				correctAnswer = bstl;
				alreadyPickedForCorrectAnswer.add(correctAnswer);
			}
		}
		
		return list;
	}
	
	/**
	 * Every init method follows the same order: load the list, pick five, set numbers and game,
	 * then init. get5Random must run first because init reads bstlList and correctAnswer.
	 */
	public void initAnimals(int gameMode)
	{
		ArrayList<BSTL> animaLst = BSLTFactory.addAllAnimals();
		
		bstlList = get5Random(animaLst);
		numbers = false;
		game = gameAnimals;
		init(gameMode);
	}
	
	public void initShapes(int gameMode)
	{
		ArrayList<BSTL> shapeList = BSLTFactory.AddAllShapes();
		
		bstlList = get5Random(shapeList);
		numbers = false;
		game = gameShapes;
		init(gameMode);
	}
	
	public void initColors(int gameMode)
	{
		ArrayList <BSTL> colorList = BSLTFactory.AddAllColors();
		
		bstlList = get5Random(colorList);
		numbers = false;
		game = gameColors;
		init(gameMode);
	}
	
	public void initNumbers(int gameMode)
	{
		ArrayList <BSTL> numberList = BSLTFactory.addAllNumbers();
		
		bstlList = get5Random(numberList);
		numbers = true;
		game = gameNumbers;
		init(gameMode);
	}
	
	public void initAllWords(int gameMode)
	{
		
		ArrayList<BSTL> animaLst = BSLTFactory.addAllAnimals();
		ArrayList<BSTL> shapeList = BSLTFactory.AddAllShapes();
		ArrayList <BSTL> colorList = BSLTFactory.AddAllColors();
		ArrayList <BSTL> numberList = BSLTFactory.addAllNumbers();
		ArrayList <BSTL> allList = new ArrayList <BSTL>();

		for(BSTL bstl : animaLst)
			allList.add(bstl);
		for(BSTL bstl : shapeList)
			allList.add(bstl);
		for(BSTL bstl : colorList)
			allList.add(bstl);
		for(BSTL bstl : numberList)
			allList.add(bstl);
		
		// Keeps a round from being longer than the number of items and resizes the progress bar to
		// match; for example, restartLevel 50 with 40 items becomes 40.
		if(restartLevel > allList.size())
		{
			restartLevel = allList.size();
			Evaluate.getEvaluateBar().setArraySize(restartLevel);
		}
		bstlList = get5Random(allList);
		numbers = false;
		game = gameAllWords;
		init(gameMode);		
	}
	
	public void initLetters(int gameMode)
	{
		ArrayList <BSTL> allList = BSLTFactory.addAllCaps();
		
		if(restartLevel > allList.size())
		{
			restartLevel = allList.size();
			Evaluate.getEvaluateBar().setArraySize(restartLevel);
		}
		bstlList = get5Random(allList);
		numbers = false;
		game = gameLetters;
		init(gameMode);		
	}
	
	/**
	 * Chooses a random mode for each question, but a category drawn from 1 to 4 is kept in rGlobal
	 * across calls until restart clears it.
	 */
	public void initRandom()
	{
		int rMode = MyRandom.randomInt(0, 1);
		int gameModeTemp;
		if(rMode==0)
			gameModeTemp = images;
		else gameModeTemp = words;
		
		int r = rGlobal;
		if(rGlobal==-1)
			r = MyRandom.randomInt(1, 4);
		
		rGlobal = r;
		if(r==1)
		{
			initAnimals(gameModeTemp);
		}
		else if(r==2)
		{
			initShapes(gameModeTemp);
		}
		else if(r==3)
			{
				initColors(gameModeTemp);
			}
		else if(r==4)
			{
				initNumbers(gameModeTemp);
			}
	}	
	
	/**
	 * Always words mode, with a new random category on each call.
	 */
	public void initRandomW()
	{
		int gameModeTemp = words;
		
		int r = MyRandom.randomInt(1, 4);
		
		if(r==1)
		{
			initAnimals(gameModeTemp);
		}
		else if(r==2)
		{
			initShapes(gameModeTemp);
		}
		else if(r==3)
			{
				initColors(gameModeTemp);
			}
		else if(r==4)
			{
				initNumbers(gameModeTemp);
			}
	}	
	
	/**
	 * Always images mode, with a new random category on each call.
	 */
	public void initRandomP()
	{
		int gameModeTemp = images;
		
		int r = MyRandom.randomInt(1, 4);
		
		if(r==1)
		{
			initAnimals(gameModeTemp);
		}
		else if(r==2)
		{
			initShapes(gameModeTemp);
		}
		else if(r==3)
			{
				initColors(gameModeTemp);
			}
		else if(r==4)
			{
				initNumbers(gameModeTemp);
			}
	}	
	
	/**
	 * Raises the question count before building, so the current question's slot in the evaluation
	 * is count-1. The guard keeps a second call from starting while a build is running. gameMode
	 * is only set after the build, and justEntered then starts the slide-in.
	 */
	private void init(int gameModeTemp)
	{
		if(inInit == false)
		{
			inInit = true;
			
			// Once the count passes restartLevel, the evaluation is reset.
			evaluate.setCount(evaluate.getCount()+1);
			if(evaluate.getCount()>restartLevel)
				evaluate.reset();
				
			if(gameModeTemp == images)
				initImages();
			else initWords();
			
			gameMode = gameModeTemp;
			 
			inInit = false;
			
			justEntered = true;
		}
	}
	

	/**
	 * Frees the previous question's bitmaps, then lays out the yellow target word and five buttons
	 * whose backgrounds are one seventh of the screen width.
	 */
	private void initImages ()
	{
		freeMemory();
		
		answersButtons.clear();
		
		int cY1 = y1;
		int cY2 = (y2-y1)/2;
		
		correctAnswerPaint = TextManip.createPaintWithFont(sView);
		correctAnswerPaint.setTextSize(Size.getTextSize()*3);
		correctAnswerPaint.setColor(Color.rgb(255, 255, 80)); // yellow
		
		correctAnswerFramePaint = TextManip.createPaintWithFont(sView);
		correctAnswerFramePaint.setColor(Color.rgb(0, 162, 239));
		correctAnswerFramePaint.setAlpha(80); // semi transparent

		correctAnswerWidth = TextManip.getTextWidth(correctAnswer.getText(), correctAnswerPaint);
		correctAnswerHeight = TextManip.getTextHeight(correctAnswer.getText(), correctAnswerPaint);
		correctAnswerX = SView.getScreenWidth()/2-correctAnswerWidth/2;
		// With y1 100 and y2 900, cY2 is 400 and the baseline Y is 150 + 100 + height; onDraw
		// draws it at four fifths of that.
		correctAnswerY = (cY2-cY1)/2+cY1+correctAnswerHeight;
		
		
		Bitmap answerBackgroundBitm;
			
		int answerbitmScaleW = SView.getScreenWidth()/7;
		Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.empty1);
		answerBackgroundBitm = BitmapSizes.scaleDown(bmpTmp, answerbitmScaleW, true);
		if(bmpTmp != null)
		{
			bmpTmp.recycle();
		}

		// CORRECT
		ArrayList <Bitmap> correctSpriteBitms = generateCorrectSpriteBitmaps(sView, answerbitmScaleW);
		
		// WRONG
		ArrayList <Bitmap> wrongSpriteBitms = generateWrongSpriteBitmaps(sView, answerbitmScaleW);
				
		
		// Buttons start a quarter of the screen in and step by their width plus a third of it.
		// With a 1400-wide screen and 200-wide buttons they sit at 350, 616, 882, 1148 and 1414.
		int spaceX = SView.getScreenWidth()/4;
		int cX1 = spaceX;
		cY1 = (y2-y1)/2;

		int i = SView.getScreenWidth()/2-spaceX;
		cY2 = y2;
		int c = 0;
		for(BSTL bstl : bstlList)
		{
			MyLog.d("Recognise", "init() 5");
			AnswerButton bb;
			// In numbers mode each slot gets a fixed colour by position, and the button shows the
			// item's number.
			if(numbers)
			{
				int color;
				if(c==0)
					color = Color.RED;
				else if(c==1)
					color = Color.GREEN;
				else if(c==2)
					color = Color.rgb(255, 174, 201);
				else if(c==3)
					color = Color.YELLOW;
				else color = Color.MAGENTA;
				
				
				bb = new AnswerButton(answerBackgroundBitm, ""+bstl.getNumber(), color, bstl.getText(),
						new SpriteSheetFake (correctSpriteBitms, 0, 0, 140L), 
						new SpriteSheetFake (wrongSpriteBitms, 0, 0, 140L), 
						0, 0, 
						true);
			} else {

				// The picture is scaled to three quarters of the slot width so that it fits inside
				// the background.
				Bitmap bstlBitmap = BitmapSizes.scaleDownProportionalAndRelease(sView, bstl.getBitmap(), (answerbitmScaleW-answerbitmScaleW/4));
				
				// Every button gets its own SpriteSheetFake, but all of them share the same
				// correct and wrong frame lists.
				bb = new AnswerButton(answerBackgroundBitm, 
						bstlBitmap,
						bstl.getText(),
						new SpriteSheetFake (correctSpriteBitms, 0, 0, 140L),
						new SpriteSheetFake (wrongSpriteBitms, 0, 0, 140L),
						0, 0, 
						true);
			}
			bb.setX((cX1+(bb.getWidth())*c)+bb.getWidth()/3*c); // space them
			// With y1 100 and y2 900 this is 400 + 250 = 650, minus a fifth of the button height.
			bb.setY((cY1+(cY2-cY1)/2)-bb.getHeight()/5);
			answersButtons.add(bb);
			c++;
		}
		
		int startX = 0;
		int screenMiddle = SView.getScreenWidth()/2;
		int firstX = answersButtons.get(0).getX();
		int lastX = answersButtons.get(answersButtons.size()-1).getX() + 
				answersButtons.get(answersButtons.size()-1).getWidth();
		
		int totalAnswersSpaces = lastX-firstX;
		int distanceToTheMiddle = screenMiddle - startX;
		
		// Continuing the 1400-wide example: the span is 1614 - 350 = 1264, so change is 350 - 632
		// = -282. The row then runs from 68 to 1332, centred with 68 on each side.
		int change = distanceToTheMiddle/2-totalAnswersSpaces/2;
		
		for(AnswerButton b : answersButtons)
		{
			b.setX(b.getX()-Math.abs(change));
		}
		// Runs after layout so that hide() records the final positions as the resting places.
		hide();
	}
	


	/**
	 * Lays out a target picture centred at one third of the width and five word buttons stacked on
	 * the right, each a quarter of the screen wide and one eighteenth of it high.
	 */
	private void initWords ()
	{
		freeMemory();

		
		answersButtons.clear();
		
		int answerbitmScaleW = SView.getScreenWidth()/4; 
		int answerbitmScaleH = SView.getScreenWidth()/18; 

		// answer background
		Bitmap answerBackgroundBitm = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.answer_backround_blue, 
				answerbitmScaleW, answerbitmScaleH, false);
		
		// CORRECT
		ArrayList <Bitmap> correctSpriteBitms = generateCorrectSpriteBitmapsSide(sView, answerbitmScaleH);
		
		// WRONG
		ArrayList <Bitmap> wrongSpriteBitms = generateWrongSpriteBitmapsSide(sView, answerbitmScaleH);
				
		
		// The frames are scaled to one fifth of the screen width, larger than the one-seventh
		// target, so they surround it.
		int correctAnswerFrameBitmScaleW = SView.getScreenWidth()/5; 
		
		Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.empty1);
		correctAnswerFrameBitm = BitmapSizes.scaleDown(bmpTmp, correctAnswerFrameBitmScaleW, true);
		if(bmpTmp != null)
		{
			bmpTmp.recycle();
		}
		
		bmpTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.empty1cyan);
		correctAnswerFrameBitmcyan = BitmapSizes.scaleDown(bmpTmp, correctAnswerFrameBitmScaleW, true);
		if(bmpTmp != null)
		{
			bmpTmp.recycle();
		}
		correctAnswerBitm = BitmapSizes.scaleDownProportionalAndRelease(sView, correctAnswer.getBitmap(), SView.getScreenWidth()/7);
		correctAnswerX = SView.getScreenWidth()/3-correctAnswerBitm.getWidth()/2;
		correctAnswerY = SView.getScreenHeight()/2-correctAnswerBitm.getHeight()/2;
		correctAnswerWidth = correctAnswerBitm.getWidth();
		correctAnswerHeight = correctAnswerBitm.getHeight();
		
		int c=0;
		for(BSTL bstl : bstlList)
		{
			MyLog.d("Recognise", "init() 5");
			AnswerButton bb;
			bb = new AnswerButton(answerBackgroundBitm, 
					bstl.getText(),
					bstl.getText(),
					new SpriteSheetFake (correctSpriteBitms, 0, 0, 140L), 
					new SpriteSheetFake (wrongSpriteBitms, 0, 0, 140L), 
					0, 0, 
					false);
			

			// Centres each button on the vertical line at two thirds of the screen width.
			bb.setX(SView.getScreenWidth()-SView.getScreenWidth()/3-bb.getWidth()/2);
			// The gap is a sixth of the button height on screens at least 1140 tall and a half
			// otherwise; with 60-pixel buttons the step is 70 or 90, starting at y1 + 30.
			if(SView.getScreenHeight() >= 1140)
				bb.setY((y1+(bb.getHeight()+bb.getHeight()/6)*c)+bb.getHeight()/2);
			else
				bb.setY((y1+(bb.getHeight()+bb.getHeight()/2)*c)+bb.getHeight()/2);
			answersButtons.add(bb);
			c++;
		}
		hide();
	}
	
	/**
	 * Six frames for a correct answer, scaled proportionally to the slot width.
	 */
	private ArrayList<Bitmap> generateCorrectSpriteBitmaps(SView sView, int answerbitmScaleW) {
		ArrayList<Bitmap> correctSpriteBitms = new ArrayList<Bitmap>();
		correctSpriteBitms.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.empty1, answerbitmScaleW));
		correctSpriteBitms.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct2, answerbitmScaleW));
		correctSpriteBitms.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct3, answerbitmScaleW));
		correctSpriteBitms.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct4, answerbitmScaleW));
		correctSpriteBitms.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct5, answerbitmScaleW));
		correctSpriteBitms.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct6, answerbitmScaleW));
		return correctSpriteBitms;
	}
	/**
	 * Five frames for a wrong answer, scaled to exact squares of the slot width.
	 */
	private ArrayList<Bitmap> generateWrongSpriteBitmaps(SView sView, int answerbitmScaleW) {
		ArrayList<Bitmap> wrongSpriteBitms = new ArrayList<Bitmap>();
		wrongSpriteBitms.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.empty1, answerbitmScaleW, answerbitmScaleW, true));
		wrongSpriteBitms.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong2, answerbitmScaleW, answerbitmScaleW, true));
		wrongSpriteBitms.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong3, answerbitmScaleW, answerbitmScaleW, true));
		wrongSpriteBitms.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong4, answerbitmScaleW, answerbitmScaleW, true));
		wrongSpriteBitms.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong5, answerbitmScaleW, answerbitmScaleW, true));
		return wrongSpriteBitms;
	}

	/**
	 * Cyan variants for word mode, sized to the button height.
	 */
	private ArrayList<Bitmap> generateCorrectSpriteBitmapsSide(SView sView, int answerbitmScaleH) {
		ArrayList<Bitmap> correctSpriteBitms = new ArrayList<Bitmap>();
		correctSpriteBitms.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.empty1cyan, answerbitmScaleH));
		correctSpriteBitms.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct2cyan, answerbitmScaleH));
		correctSpriteBitms.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct3cyan, answerbitmScaleH));
		correctSpriteBitms.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct4cyan, answerbitmScaleH));
		correctSpriteBitms.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct5cyan, answerbitmScaleH));
		correctSpriteBitms.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct6cyan, answerbitmScaleH));
		return correctSpriteBitms;
	}
	private ArrayList<Bitmap> generateWrongSpriteBitmapsSide(SView sView, int answerbitmScaleH) {
		ArrayList<Bitmap> wrongSpriteBitms = new ArrayList<Bitmap>();
		wrongSpriteBitms.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.empty1cyan, answerbitmScaleH, answerbitmScaleH, true));
		wrongSpriteBitms.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong2cyan, answerbitmScaleH, answerbitmScaleH, true));
		wrongSpriteBitms.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong3cyan, answerbitmScaleH, answerbitmScaleH, true));
		wrongSpriteBitms.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong4cyan, answerbitmScaleH, answerbitmScaleH, true));
		wrongSpriteBitms.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.wrong5cyan, answerbitmScaleH, answerbitmScaleH, true));
		return wrongSpriteBitms;
	}

	///////////////////////////////////////////
	
	public void onDraw(Canvas canvas)
	{
		// The background colour tells the two modes apart.
		if(gameMode == images)
			canvas.drawARGB(255, 66, 226, 50);
		else canvas.drawARGB(255, 80, 223, 255);
		Background.onDraw(canvas); 
		RectTopBottom.onDraw(canvas, false);
		
		if(isCountdown)
			countdown.onDraw(canvas);
		if(inInit == false)
		{
			if(gameMode == images)
			{
				if(correctAnswer != null)
					canvas.drawText(correctAnswer.getText(), correctAnswerX, correctAnswerY*4/5, correctAnswerPaint); // slightly higher
			}
			else if(correctAnswerBitm != null)
				{
					// Centres the frame on the picture: with the picture at x 200 and 100 wide and
					// the frame 140 wide, the frame starts at 200 + 50 - 70 = 180.
					int frameX = correctAnswerX+correctAnswerBitm.getWidth()/2-correctAnswerFrameBitm.getWidth()/2;
					int frameY = correctAnswerY+correctAnswerBitm.getHeight()/2-correctAnswerFrameBitm.getHeight()/2;
					if(numbers)
						canvas.drawBitmap(correctAnswerFrameBitmcyan, frameX, frameY, null);
					else canvas.drawBitmap(correctAnswerFrameBitm, frameX, frameY, null);
					
					canvas.drawBitmap(correctAnswerBitm, correctAnswerX, correctAnswerY, null);
				}
			
			for(AnswerButton b : answersButtons)
			{
				b.onDraw(canvas);
			}
						
		} 
		drawPrevNextButtons(canvas);
	}


	/**
	 * Uses column2 and row2 of TotalExercisesRecogniseMenu as the position in a grid of two
	 * columns with five rows each. The first cell offers only next, the last cell never offers
	 * next, and prev is drawn only when row2 is above 1. It also sets the flags that update uses.
	 */
	private void drawPrevNextButtons(Canvas canvas) {
		if(TotalExercisesRecogniseMenu.getColumn2() == 1 && TotalExercisesRecogniseMenu.getRow2() == 1)
		{
			homeVisible = true;
			nextVisible = true;
			// home button on the left
			homeButton.setX(prevButton.getX());
			homeButton.setY(prevButton.getY());
			//draw
			if(nextButton != null)
				nextButton.onDraw(canvas);

			
		} else if(TotalExercisesRecogniseMenu.getColumn2() == 2 && TotalExercisesRecogniseMenu.getRow2() == 5){
			homeVisible = false;
			nextVisible = false;
			if(prevButton != null && TotalExercisesRecogniseMenu.getRow2() > 1)
				prevButton.onDraw(canvas);
		} else {
			homeVisible = false;
			nextVisible = true;
			if(prevButton != null && TotalExercisesRecogniseMenu.getRow2() > 1)
				prevButton.onDraw(canvas);
			if(nextButton != null)
				nextButton.onDraw(canvas);
		}
	}
	
	/**
	 * Called once per frame. hideAndShow runs first on every frame so the slide keeps moving; taps
	 * are only acted on once it returns 0. Per-button update and win or loss detection follow, and
	 * then the countdown.
	 */
	public void update()
	{
		if(wave1)
		{
			if(SView.getSView().isSoundFXon())
			{
			    MenusControler.mSoundManager.playSound0(MenusControler.WAVE1);
			}
			wave1 = false;
		}
		
		if(inInit == false)
		{
			if(hideAndShow()==0 || fastRandomAnswerTESTING)
			{
				if(fastRandomAnswerTESTING == false)
				{
					if(menuIsDown)
					{
						// A press on the target replays its sound; otherwise the press goes to
						// every answer button for its pressed look.
						RectTopBottom.clicked(meX, meY);
						
						if(clickedQuestion(meX, meY))
							playSound(correctAnswer);
						else 
						{
							for(AnswerButton b : answersButtons)
								b.clicked(meX, meY);
						}
						if(RectTopBottom.clicked(meX, meY) && SView.getSView().isSoundFXon()==true)
						    MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);

						if(homeVisible && homeButton.clicked(meX, meY))
						{
							
						}
						else if(prevButton.clicked(meX, meY))
						{
							if(TotalExercisesRecogniseMenu.getRow2() > 1 && SView.getSView().isSoundFXon()==true)
					            MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
						}
						else
							if(nextVisible && nextButton.clicked(meX, meY) && SView.getSView().isSoundFXon()==true)
							    MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
						
						menuIsDown = false;
					} else if(menuIsUp)
					{
						if(RectTopBottom.unClicked(meX, meY) && SView.getSView().isSoundFXon()==true)
						    MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								// i follows the loop because bstlList and answersButtons were
								// filled in the same order, so bstlList.get(i) is the tapped
								// button's item.
								int i = 0;
						for(AnswerButton b  :answersButtons)
						{
							if(b.getShowAnswer() == false)
							{
								if(b.unClicked(meX, meY))
								{	
									// Only the first accepted release counts: it stops the clock,
									// plays the item's sound, and stores the result in this
									// question's slot.
									if(youCantTouchThisToutouToutou == false)
									{
										youCantTouchThisToutouToutou = true;
										countdown.stopCounting();
										playSound(bstlList.get(i));
									
										if(checkAnswer(b))
										{
											menuReward.addAnswer(true, correctAnswer);
											// init raised the count when it built this question,
											// so the first question of a round writes slot 0.
											evaluate.setEvaluateElement(evaluate.getCount()-1, Evaluate.CORRECT);
										}
										else 
										{
										    menuReward.addAnswer(false, correctAnswer);
											evaluate.setEvaluateElement(evaluate.getCount()-1, Evaluate.WRONG);
										}
										b.setShowAnswer(true);
									}
								}
							}
						i++;
						}
						
						if(homeVisible && homeButton.unClicked(meX, meY))
						{
							
						}
						
						if(prevButton.unClicked(meX, meY) && TotalExercisesRecogniseMenu.getRow2() > 1)
						{	
							previousClicked();
						}
						if(nextVisible && nextButton.unClicked(meX, meY))
						{
							nextClicked();
						}
							
						menuIsUp = false;
					}
					
					for(AnswerButton b : answersButtons)
					{
						b.update();
						if(test)
						{
							checkAnswer(b);
							if(b.isCorrect())
								b.setShowAnswer(true);
						}
						// When a button is revealed and the latch is open, a correct button ends
						// the question through win(). lost() first reveals the correct button and
						// returns false; a later frame finds it revealed and restarts.
						if(b.isAnswerShown())
						{
								if(once == false)
								{
									once = true;
									if(b.isCorrect())
									{
										win();
										return;
									}
									else
									{
										if(lost())
											return;
									}
								
								}
						} else once = false;
					}
				} else { // fast random testing
					// Picks a random button every frame; only the first pick of a question is
					// recorded, and reveals go on until a correct button is shown.
					if(answersButtons != null && answersButtons.size() > 0)
					{
						AnswerButton ab = answersButtons.get(MyRandom.randomInt(0, answersButtons.size()-1));
						if(oncePerQuestion == false)
						{
							oncePerQuestion = true;
							if(checkAnswer(ab))
							{
								menuReward.addAnswer(true, correctAnswer);
								evaluate.setEvaluateElement(evaluate.getCount()-1, Evaluate.CORRECT);
							}
							else 
							{
							    menuReward.addAnswer(false, correctAnswer);
								evaluate.setEvaluateElement(evaluate.getCount()-1, Evaluate.WRONG);
							}
						}
						ab.setShowAnswer(true);
						if(ab.isCorrect())
						{
							win();
							return;
						}
						else
						{
							if(lost())
								return;
						}
					}
				}
				if(isCountdown)
				{
					countdown.update();
					// On timeout the answers are blocked, lost() reveals the correct button, the
					// clock is stopped and reset, and the question is recorded as wrong.
					if(countdown.isStartedCountdown() && countdown.getTimeLeft() == 0)
					{
						youCantTouchThisToutouToutou = true;
						lost();
						countdown.resetStopCountDown();
						menuReward.addAnswer(false, correctAnswer);
						
						evaluate.setEvaluateElement(evaluate.getCount()-1, Evaluate.WRONG);
					}
				}	
			}
		}
	}
	
	/**
	 * Only stores the coordinates and flags; update does the work on its next frame, so a down and
	 * an up can both be pending at once.
	 */
	public void onTouch(View v, MotionEvent me)
	{
		meX = me.getX();
		meY = me.getY();
		
		if(me.getAction() == MotionEvent.ACTION_DOWN)
		{
			menuIsDown = true;
		}
		if(me.getAction() == MotionEvent.ACTION_UP)
		{
			menuIsUp = true;
		}
	}

	/**
	 * Example for image mode: correctAnswerY 300 and height 40 put the baseline at 240, so taps
	 * count between 200 and 240.
	 */
	private boolean clickedQuestion(float meX, float meY)
	{
		// Strict comparisons, so a tap exactly on the edge does not count. The word is drawn with
		// its baseline at 4/5 of its Y, the picture with its top at Y.
		int top = gameMode == images ? correctAnswerY*4/5-correctAnswerHeight : correctAnswerY;
		if(meX > correctAnswerX && meX < correctAnswerX+correctAnswerWidth &&
				meY > top && meY < top+correctAnswerHeight)
			return true;
		else return false;
	}
	

	/**
	 * Each released bitmap is set to null, so onDraw's null check and a repeated call both skip
	 * it.
	 */
	public void freeMemory()
	{
		for(AnswerButton b : answersButtons)
		{
			b.releaseMemory();
		}
		if(correctAnswerFrameBitm != null)
		{
			correctAnswerFrameBitm.recycle();
			correctAnswerFrameBitm = null;
		}
		if(correctAnswerFrameBitmcyan != null)
		{
			correctAnswerFrameBitmcyan.recycle();
			correctAnswerFrameBitmcyan = null;
		}
		if(correctAnswerBitm != null)
		{
			correctAnswerBitm.recycle();
			correctAnswerBitm = null;
		}
	}
	
	/**
	 * Returns to the recognise menu's parent view and shows the title bar again.
	 */
	public void onBackPressed()
	{
		RecognizeMenu.setScrView(RecognizeMenu.parentV);
		
		RectTopBottom.setTitleVisible(true);
	}
	
	
	private void win()
	{
	
		restart();
		
		
		
	}

	/**
	 * Moves forward through column 1 rows 1 to 5, then column 2 rows 1 to 5; the last cell stays
	 * put. If the new cell is locked, an alert is posted through runOnUiThread and the old
	 * position is restored; otherwise the exercise menu runs for the new cell.
	 */
	private void nextClicked() {
		
		int backupColumn2 = TotalExercisesRecogniseMenu.getColumn2();
		int backupRow2 = TotalExercisesRecogniseMenu.getRow2();
		if (TotalExercisesRecogniseMenu.getColumn2() == 1 && TotalExercisesRecogniseMenu.getRow2() == 5)
		{
			TotalExercisesRecogniseMenu.setColumn2(2);
			TotalExercisesRecogniseMenu.setRow2(1);
		} else if (TotalExercisesRecogniseMenu.getColumn2() == 2 && TotalExercisesRecogniseMenu.getRow2() == 5){
			// do nothing
		} else
			TotalExercisesRecogniseMenu.setRow2(TotalExercisesRecogniseMenu.getRow2()+1);
		
		if(FileLocked.isLocked(sView, FileLocked.fileRecognise, TotalExercisesRecogniseMenu.getColumn1(), TotalExercisesRecogniseMenu.getRow1(), TotalExercisesRecogniseMenu.getColumn2(), TotalExercisesRecogniseMenu.getRow2()))
		{
			SView.getSView().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0), 
							   SView.getSView().getString(R.string.playThisOneToUnlockNext));
				}
			});
			
			TotalExercisesRecogniseMenu.setColumn2(backupColumn2);
			TotalExercisesRecogniseMenu.setRow2(backupRow2);
		} else
			totalExMenu.run();
			
	}

	/**
	 * The reverse of nextClicked: column 2 row 1 goes back to column 1 row 5. No lock is checked
	 * here.
	 */
	private void previousClicked() {
		
		if(TotalExercisesRecogniseMenu.getColumn2() == 1 && TotalExercisesRecogniseMenu.getRow2() == 1) {
			// do nothing
		} else if (TotalExercisesRecogniseMenu.getColumn2() == 2 && TotalExercisesRecogniseMenu.getRow2() == 1){
			TotalExercisesRecogniseMenu.setColumn2(1);
			TotalExercisesRecogniseMenu.setRow2(5);
		} else
			TotalExercisesRecogniseMenu.setRow2(TotalExercisesRecogniseMenu.getRow2()-1);
		
		totalExMenu.run();
	}

	/**
	 * Finds the correct button. If it is already revealed, the question restarts and the result is
	 * true; otherwise it is revealed and the result is false, so the player sees the answer for at
	 * least one frame. The result is false when no button is correct.
	 */
	private boolean lost()
	{
		for(AnswerButton b : answersButtons)
		{
			checkAnswer(b);
			if(b.isCorrect())
			{
				if(b.isAnswerShown())
					restart();
				else
				{
					b.setShowAnswer(true);
					return false;
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Each button goes up by one screen height plus i button heights. On a 1000-pixel screen with
	 * 80-pixel buttons, button 0 rises 1000 and button 4 rises 1320, so they land one after
	 * another.
	 */
	public void hide()
	{
		if(test==false)
		{
			correctAnswerYBackup = correctAnswerY;
			for(AnswerButton b : answersButtons)
			{
				b.backupX();
				b.backupY();
			}
			aFinished = false;
			cAFinished = false;
			onceResetCountDown = true;
			correctAnswerY -= SView.getScreenHeight();
			int i = 0;
			for(AnswerButton b : answersButtons)
			{
				b.setY(b.getY()-SView.getScreenHeight()-(b.getHeight()*i));
				i++;
			}
		}
	}
	
	/**
	 * Returns 1 on the first call after init, when it requests the entry sound; 2 while anything
	 * is still sliding; and 0 once everything has landed, after restarting the countdown once.
	 */
	private int hideAndShow()
	{
		
		

		if(justEntered)
		{
			wave1 = true;
			justEntered = false;
		}
		else if(cAFinished == false)
		{
			if(aFinished)
			{
				if(correctAnswerY<correctAnswerYBackup)
				{
					correctAnswerY +=  speed;
					
				} else
					{
						correctAnswerY = correctAnswerYBackup;
						cAFinished = true;
						if(sound)
							playSound(correctAnswer);
					}
			} else 	{
						int c = 0;
						for(AnswerButton b : answersButtons)
						{

							// An item moves while a full step stays above its resting Y and snaps
							// to it otherwise. With speed 100 and a rest at 650, a button starting
							// at -350 reaches 550 in nine frames and snaps on the tenth.
							if(b.getY() +  speed<b.getYBackup())
							{
								b.setY(b.getY() +  speed);
								
							} else 
								{
									b.setY(b.getYBackup());
									c++;
								}
						}
						if(c == answersButtons.size())
							aFinished = true;
					}
			return 2;
		}
		else 
			{
			    if(cAFinished)
			    {
			        if(onceResetCountDown)
			        {
			            onceResetCountDown = false;
			            countdown.resetCountDown();
			        }
			    }
			    return 0;
			}
		return 1;
	}
	
	/**
	 * A sound id of 0 means the item has no sound.
	 */
	public void playSound(BSTL bstl)
	{
		if(bstl.getSound() != 0)
			{
				MyMediaPlayer.playSoud(bstl.getSound());
			}
	}
	
	/**
	 * Every branch passes the correct answer's text, and the button compares it with its own.
	 */
	private boolean checkAnswer(AnswerButton b) {
		if(gameMode == images)
		{
			if(numbers)
				return b.checkAnswer(correctAnswer.getText());
			else return b.checkAnswer(correctAnswer.getText());
		} else
			return b.checkAnswer(correctAnswer.getText());
		
	}

	/**
	 * In test mode, restartLevel questions end a round that resets the evaluation and starts 30
	 * random questions with a new category. Otherwise the screen goes to the reward view after
	 * restartLevel questions, and before that a new question of the same game and mode is built.
	 * The counter rises before the check, so a restartLevel of 3 gives three questions.
	 */
	private void restart()
	{
		// Opens the per-question latches again so the next question accepts taps and fast-random
		// mode records a pick.
		youCantTouchThisToutouToutou = false;
		oncePerQuestion = false;
		if(test)
		{
			restart++;
			if(restart >= restartLevel)
			{
				evaluate.reset();
				setRestartLevel(30); // 30 levels
				Evaluate.getEvaluateBar().setArraySize(30);
				rGlobal = -1; // for the shuffle
				reset();
					
			} 
			else initRandom();
		} else {
			
			MyLog.d("ReogsiseScreen", "restart(): restart:"+restart+
					" restartLevel:"+restartLevel);
			restart++;
			if(restart >= restartLevel)
				RecognizeMenu.setScrView(RecognizeMenu.menuRewardV);
			else if(game == gameAnimals)
			{
				initAnimals(gameMode);
			} else if (game == gameShapes)
			{
				initShapes(gameMode);
			} else if (game == gameColors)
			{
				initColors(gameMode);
			}else if (game == gameNumbers)
			{
				initNumbers(gameMode);
			} else if (game == gameLetters)
			{
				initLetters(gameMode);
			} else if (game == gameAllWords)
			{
				initAllWords(gameMode);
			}
			
			MyLog.d("ReogsiseScreen", "restart(): restart:"+restart);
		}
		
	}

	/**
	 * Starts a new round count and clears the picked list and the tap block.
	 */
	public void reset()
	{
		youCantTouchThisToutouToutou = false;
		alreadyPickedForCorrectAnswer.clear();
		restart = 0;
	}

	/**
	 * Prepares the countdown; the actual restart of the clock happens in hideAndShow once the
	 * question has landed.
	 */
	public void startCountdown()
	{
		countdown.initCountdown();
	}

	/**
	 * Height of the band between y1 and y2.
	 */
	public int getHeight()
	{
		return y2-y1;
	}
	
	public static int getGameMode()
	{
		return gameMode;
	}
	
	public int getRestartLevel() {
		return restartLevel;
	}
	public boolean isCountdown() {
		return isCountdown;
	}
	public static boolean isNumbers()
	{
		return numbers;
	}

	public static void setGameMode(int gameMode) {
		RecognizeScreen.gameMode = gameMode;
	}

	public void setRestartLevel(int restartLevel) {
		this.restartLevel = restartLevel;
	}

	public static void setSound(boolean sound) {
		RecognizeScreen.sound = sound;
	}

	public void setCountdown(boolean isCountdown) {
		this.isCountdown = isCountdown;
	}
}
