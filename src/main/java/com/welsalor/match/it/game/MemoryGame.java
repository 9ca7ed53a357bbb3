/*
 * Runs a card-matching memory game screen: a difficulty choice with best-moves and high-score
 * boxes, then a grid of 12, 18 or 24 cards whose images and sounds come from one of seven decks
 * picked by MenusControler.getCon() values 1001 to 1007. onTouch only stores the touch point and
 * pending down/up flags under the object lock. update, called each frame, consumes those flags,
 * drives cards and buttons, judges face-up pairs, scores a finished round and saves records to
 * private files. onDraw paints from the same fields. initAll must run before update or onDraw, and
 * a round starts only after a difficulty button is released.
 */
package com.welsalor.match.it.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.Background;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.choose.menus.MemoryGameMenu;
import com.welsalor.match.it.choose.menus.MyHelpMessage;
import com.welsalor.match.it.files.FileManipulation;
import com.welsalor.match.it.fixed.MemoryFactory;
import com.welsalor.match.it.game.count.ImageStringButton;
import com.welsalor.match.it.main.IMenu;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.sounds.MyMediaPlayer;
import com.welsalor.match.it.sprites.SpriteGen;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.ImageButton;
import com.welsalor.match.it.tools.MyRandom;
import com.welsalor.match.it.tools.TextManip;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Implements IMenu, so the menu controller calls update, onDraw, onTouch and freeMemory. Almost
 * all state lives in fields shared between those calls, and showDifficulty alone tells the choice
 * screen apart from play.
 */
public class MemoryGame implements IMenu {

	private static final int LINEREDCOLOR = 0xFFFF0000;
	private static final int TEXTYELLOW = 0xFFFFFF66;
	private static final int TEXTORANGE = 0xFFFF9900;
	private static final int MOVESCOLOR = 0xFFE0FF00;
	/**
	 * When set, update feeds a random synthetic touch each frame through onTouchFAKE and restarts
	 * the round with initialize as soon as isWin holds, so a whole game can run unattended.
	 */
	private static boolean testRobot= false;
	private int scrWidth;
	private int scrHeight;
	private SView sView;
	/**
	 * Placeholder only; createButtons and backgroundCreate overwrite it with an eighth of the
	 * screen height before any layout uses it.
	 */
	private float rectHeight = 100;
	/**
	 * A third of rectHeight, subtracted for the top bar height and added for the bottom one. On a
	 * 720-pixel screen: rectHeight 90, adjustment 30, finalTopRectHeight 60, finalBottomRectHeight
	 * 120. finalTopRectHeight is the unit for most box, button and text layout.
	 */
	private float adjustment;
	private int finalTopRectHeight;
	private float finalBottomRectHeight;
	int sideMargin;
	int topMargin;
	// When tuching the screen
	private float meX;
	/**
	 * Last touch point, written by onTouch or onTouchFAKE and read later by update, so a press and
	 * a release arriving in the same frame are both handled at the final position.
	 */
	private float meY;
	private boolean showHelp;
	/**
	 * Grows by a fifth of the screen height per update while showHelp is set and stops once it
	 * reaches the screen width; it is reset to 0 whenever help is opened.
	 */
	private int flashRectSide = 0;

	/**
	 * Card slots in row-major screen order. createCards fills only the first totalCards entries,
	 * so later slots stay null for 12 or 18 cards, and every loop guards each slot with
	 * isInBoundsNotNull.
	 */
	private MemoryCard[] cards = { null, null, null, null, null,
			null, null, null, null, null,
			null, null, null, null, null, 
			null, null, null, null, null,
			null, null, null, null };

	/**
	 * Set from System.currentTimeMillis in each update. The initializer of starttime below runs
	 * while this is still 0, so starttime means nothing until update resets it.
	 */
	private long timeNow;
	private long starttime = timeNow;
	/**
	 * Counts update frames during play. For the first five of them starttime is moved to the
	 * current time, so the round clock starts after the opening frames.
	 */
	private int updateCount = 0;
	/**
	 * Whole seconds since starttime, compared with the face-down wait in update.
	 */
	private long totalsec = 0;
	/**
	 * Lets the wait-then-turn-down step in update run once per round; initialize sets it back to
	 * true.
	 */
	private boolean runOnce = true;
	/**
	 * Only ever reset to 0 in this class, so the count % 2 == 0 test in update holds and pairs
	 * goes up by one for each removed card rather than once per pair.
	 */
	private int count; 
	/**
	 * Face-up cards that are still drawn, recounted every play frame; goingDown ignores presses on
	 * cards while this is 2.
	 */
	private int countFlipped;
	/**
	 * Time at which a second face-up card was first seen. thirdsec2 is the elapsed time in 300 ms
	 * steps, so a pair is judged once it reaches 1, about 0.3 s after the second card turns.
	 */
	private long starttime2;
	private long thirdsec2;
	/**
	 * Stays open until a second card is seen, so starttime2 is taken once per pair; reopened when
	 * the pair is resolved.
	 */
	private boolean gateOpen = true;
	/**
	 * Codes of the first and second face-up cards in slot order. Partners carry codes x and -x, so
	 * the start values -1 and -2 never match, as -1 is not -(-2).
	 */
	private int card1code = -1;
	private int card2code = -2;
	private boolean correctPair = false;
	/**
	 * Incremented in releaseSymbol for every card release, so each turned pair costs two moves.
	 */
	private int moves = 0;
	private String movesStr = "";
	/**
	 * Counts removed cards, one per card (see count); isWin compares it with totalCards.
	 */
	private int pairs = 0;
	// Cheers
	private int cheer = 20;
	/**
	 * Stars earned in the finished round, 0 to 3. It picks which star sprites slide in and is
	 * stored per deck when it beats the saved level.
	 */
	private int starLevel = 0;
	private boolean finish = false;

	/**
	 * Deck title picture, reloaded in update whenever the controller's memGame differs from the
	 * cached value, and drawn above the best-score boxes.
	 */
	private Bitmap bitmapTitle;
	private int bitmapTitleX;
	private int bitmapTitleY;
	/**
	 * Text form of the six saved records in file order: best moves for 12, 18 and 24 cards, then
	 * best scores in the same order.
	 */
	private String bestScoreStr1;
	private String bestScoreStr2;
	private String bestScoreStr3;
	private String bestMovStr3;
	private String bestMovStr2;
	private String bestMovStr1;
	/**
	 * Best moves per difficulty (slot 1 for 12 cards, 2 for 18, 3 for 24); 999 means no record and
	 * is shown as a dash.
	 */
	private int bestMov1;
	private int bestMov2;
	private int bestMov3;
	/**
	 * Best total score per difficulty in the same slots; 0 means no record and is shown as a dash.
	 */
	private int bestScore1;
	private int bestScore2;
	private int bestScore3;
	/**
	 * Deck name for the difficulty screen, refreshed each update while that screen is up.
	 */
	private String gameType;
	/**
	 * Round results filled in on a win: total time in ms, its whole seconds and leftover
	 * milliseconds, and the three score parts shown in the right result box.
	 */
	private long totalTime;
	private int moveScore;
	private int timeBonus;
	private int starBonus;
	private int timeInt;
	private int timeDec;
	/**
	 * showDifficulty marks the choice screen. A difficulty release sets hideDifficulty, and the
	 * end of the next update clears both and calls initialize, so the round starts on a fresh
	 * frame.
	 */
	private boolean showDifficulty = true;
	private boolean hideDifficulty = false;
	/**
	 * Difficulty buttons for 12, 18 and 24 cards, placed in createButtons so they line up with the
	 * rows of the best-score boxes.
	 */
	private ImageStringButton easy;
	private ImageStringButton normal;
	private ImageStringButton hard;
	/**
	 * Height between the two bars; half of it is the vertical reference for the difficulty
	 * buttons, the best-score boxes and the result boxes.
	 */
	private int usablearea;
	/**
	 * Outline and row dividers of the best-score boxes, computed in initializeLines.
	 */
	private int yTop;
	private int yBot;
	private int xLeft;
	private int xRight;
	
	private int yMiddle1;
	private int yMiddle2;
	private int titleYPos;
	private float textSize;
	/**
	 * Allows one difficulty choice per visit to the choice screen: initAll sets it true and the
	 * first accepted release sets it false.
	 */
	private boolean onlyOnce;
	/**
	 * Outline, title line and the divider above the total row of the result boxes, computed in
	 * initializeLines.
	 */
	private int yTop2;
	private int yBot2;
	private int xLeft2;
	private int xRight2;
	private int TitleYPos2;
	private int yMiddle3;
	/**
	 * Memory mode read from the controller in createCards and handed to every card.
	 */
	private int mode = 0;
	/**
	 * 12, 18 or 24 after a difficulty release; 24 before any choice.
	 */
	int totalCards;
	/**
	 * Lets shuffleImagesAndSounds run once; only initVariables clears it, so a fresh deal needs
	 * initAll before initialize.
	 */
	private boolean inShuffle = false;
	/**
	 * Pending press and release flags raised by onTouch and cleared by update once handled.
	 */
	private boolean menuIsDown = false;
	private boolean menuIsUp = false;
	/**
	 * True while the home button sits in place of an arrow. It is set during drawing, so touch
	 * handling follows the layout of the last frame drawn.
	 */
	private boolean homeVisible = false;
	/**
	 * Cached controller values; when they differ, update recolours the bars or reloads the title
	 * picture. initAll sets memGame to -1 so the next update reloads the title for any
	 * non-negative game number.
	 */
	private int memGame = 0;
	private int memMode = 0;

	/**
	 * All setup goes through initAll so that onBackPressed can reuse it to return to the
	 * difficulty screen.
	 */
	public MemoryGame(SView sView, MenusControler menu) {
		this.sView = sView;
		initAll();
	}
	
	/**
	 * Order matters. initVariables clears everything, and backgroundCreate and createButtons set
	 * finalTopRectHeight, which initializeLines needs. initializeLines puts the record sentinels
	 * in place before readMovesFromFile loads or creates the record file, so swapping those two
	 * would lose the saved records.
	 */
	public void initAll() {
		initVariables();
		starttime = timeNow;
		// Re-enables the difficulty buttons after initVariables set onlyOnce to false.
		onlyOnce = true;
		initHelpMessages();
		backgroundCreate();
		createButtons();
		initializeLines();
		readMovesFromFile();
		menuIsDown = false;
		menuIsUp = false;
		meX = 0;
		meY = 0;
		// Forces update to load the deck title picture on its next run.
		memGame = -1;
		// Reports a start event through the view's tracking call on every initAll, including
		// returns from play.
		sView.TrackingEvent("Memory","Start");
	}
	
	/**
	 * Returns every field to its starting value; the zero-filled placeholder arrays are replaced
	 * by deck data in chooseGame.
	 */
	private void initVariables() {
		//Star positions
		starCPos = 0;
		starS1pos = 0;
		starS2pos = 0;
		starG1pos = 0;
		starG2pos = 0;
		starG3pos = 0;
		
		//Star pic
		starWidth = 0;
		starHeight = 0;
		
		// Game informations
		bestMovStr1 = "";
		bestMovStr2 = "";
		bestMovStr3 = "";
		bestScoreStr1 = "";
		
		bestScoreStr2 = "";
		bestScoreStr3 = "";

		
		images1 = new int[] {
				0, 0, 0,
				0, 0, 0,
				0, 0, 0};

		images2 = new int[] {
				0, 0, 0,
				0, 0, 0,
				0, 0, 0};

		sounds1 = new int[] {
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0};

		sounds2 = new int[] {
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0};

		codes = new int[] {
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0};
		
		displayImages = new int[] {
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0};

		playSounds = new int[] {
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0};

		
		usablearea = 0;

		yTop = 0;
		yBot = 0;
		xLeft = 0;
		xRight = 0;
		
		yMiddle1 = 0;
		yMiddle2 = 0;
		titleYPos = 0;
		textSize = 0;
		
		yTop2 = 0;
		yBot2 = 0;
		xLeft2 = 0;
		xRight2 = 0;
		TitleYPos2 = 0;
		yMiddle3 = 0;
		
		gameType = ""; 
		totalTime = 0;
		moveScore = 0;
		timeBonus = 0;
		starBonus = 0;
		timeInt = 0;
		timeDec = 0;

		bestMov1 = 0;
		bestMov2 = 0;
		bestMov3 = 0;
		bestScore1 = 0;
		bestScore2 = 0;
		bestScore3 = 0;	
		
		// Screen size is captured here; createButtons, backgroundCreate and initialize read it
		// again.
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		rectHeight = 100;
		adjustment = 0;
		finalTopRectHeight = 0;
		finalBottomRectHeight = 0;
		sideMargin = 0;
		scaledWidth = 0;
		scaledHeight = 0;
		topMargin = 0;
		meY = 0;
		meX = 0;
		showHelp = false;
		flashRectSide = 0;

		// Fresh 24 slots; createCards fills them once a difficulty is chosen.
		cards = new MemoryCard[24];

		timeNow = 0;
		starttime = timeNow;
		updateCount=0;
		totalsec = 0;
		runOnce = true;
		count = 0; 
		countFlipped = 0;
		starttime2 = 0;
		thirdsec2 = 0;
		gateOpen = true;
		card1code = -1;
		card2code = -2;
		correctPair = false;
		moves = 0;
		movesStr = "";
		pairs = 0;
		// Cheers
		cheer = 20;
		starLevel = 0;
		finish = false;
		
		showDifficulty = true;
		hideDifficulty = false;
		// Cleared here and set back to true by initAll right after this method returns.
		onlyOnce = false;
		
		mode = 0;
		inShuffle = false;
		menuIsDown = false;
		menuIsUp = false;
		homeVisible = false;
		memGame = 0;
		memMode = 0;
		bitmapTitleY = 0;
		bitmapTitleX = 0;
		
		// Default until a difficulty button sets 12, 18 or 24.
		totalCards = 24;
	}
	
	/**
	 * Overwrites the private app file with six CRLF-ended lines: the three best-move strings, then
	 * the three best-score strings. Any exception is printed and dropped, so a failed write is
	 * only logged.
	 */
	private void write3InFile(Context context, String file){
		String NEW_LINE_STRING = "\r\n";
		try {
			FileOutputStream fos =
					context.openFileOutput(file, Context.MODE_PRIVATE);
			fos.write(bestMovStr1.getBytes());
			fos.write(NEW_LINE_STRING.getBytes());
			fos.write(bestMovStr2.getBytes());
			fos.write(NEW_LINE_STRING.getBytes());
			fos.write(bestMovStr3.getBytes());
			fos.write(NEW_LINE_STRING.getBytes());
			fos.write(bestScoreStr1.getBytes());
			fos.write(NEW_LINE_STRING.getBytes());
			fos.write(bestScoreStr2.getBytes());
			fos.write(NEW_LINE_STRING.getBytes());
			fos.write(bestScoreStr3.getBytes());
			fos.write(NEW_LINE_STRING.getBytes());
			fos.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}	
	}

	private String read3FromFile(Context context, String file){
		String data = "";
		FileInputStream fis;
		InputStreamReader isr;
		BufferedReader bufferdReader;
		String temp;
		try {         
			fis = context.openFileInput(file);
			isr = new InputStreamReader(fis);
			bufferdReader = new BufferedReader(isr, 8 * 1024);
			int c = 0;
			while ((temp = bufferdReader.readLine()) != null) {
				if(c==0)
					bestMovStr1 = temp;
				if(c==1)
					bestMovStr2 = temp;
				if(c==2)
					bestMovStr3 = temp;
				if(c==3)
					bestScoreStr1 = temp;
				if(c==4)
					bestScoreStr2 = temp;
				if(c==5)
					bestScoreStr3 = temp;
				c++;
				data += temp;
			}
			bufferdReader.close();
		} catch (Exception e) {
	    }
		return data;
	}
	
	/**
	 * The record file name is membes, or membes2 in mode 2, followed by the deck index getCon() -
	 * 1001, so deck 1003 in mode 2 gives membes22. An existing file is parsed, with 999 or 0
	 * replacing any unparsable line; otherwise the current values, the sentinels from
	 * initializeLines, are written to create it.
	 */
	private void readMovesFromFile() {
		int val = MenusControler.getCon() - 1001;
		String filename = "membes";
		if(MenusControler.getMemMode() == 2) {
			filename = "membes2";
		}
		if (FileManipulation.fileExists(sView, filename + val)) {
			read3FromFile(sView, filename + val);
			// Each value starts at its sentinel, so a null string or a NumberFormatException
			// leaves no record rather than a stale one.
			bestMov1 = 999;
			try {
				if (bestMovStr1 != null) {
					bestMov1 = Integer.parseInt(bestMovStr1);
				}
			}
			catch(NumberFormatException nfe) {
				bestMov1 = 999;
			}
			bestMov2 = 999;
			try {
				if (bestMovStr2 != null) {
					bestMov2 = Integer.parseInt(bestMovStr2);
				}
			}
			catch(NumberFormatException nfe) {
				bestMov2 = 999;
			}
			bestMov3 = 999;
			try {
				if (bestMovStr3 != null) {
					bestMov3 = Integer.parseInt(bestMovStr3);
				}
			}
			catch(NumberFormatException nfe) {
				bestMov3 = 999;
			}
			bestScore1 = 0;
			try {
				if (bestScoreStr1 != null) {
					bestScore1 = Integer.parseInt(bestScoreStr1);
				}
			}
			catch(NumberFormatException nfe) {
				bestScore1 = 0;
			}
			bestScore2 = 0;
			try {
				if (bestScoreStr2 != null) {
					bestScore2 = Integer.parseInt(bestScoreStr2);
				}
			}
			catch(NumberFormatException nfe) {
				bestScore2 = 0;
			}
			bestScore3 = 0;
			try {
				if (bestScoreStr3 != null) {
					bestScore3 = Integer.parseInt(bestScoreStr3);
				}
			}
			catch(NumberFormatException nfe) {
				bestScore3 = 0;
			}
		} 
		else {
			bestMovStr1 = String.valueOf(bestMov1);
			bestMovStr2 = String.valueOf(bestMov2);
			bestMovStr3 = String.valueOf(bestMov3);
			bestScoreStr1 = String.valueOf(bestScore1);
			bestScoreStr2 = String.valueOf(bestScore2);					
			bestScoreStr3 = String.valueOf(bestScore3);							
			write3InFile(sView, filename + val);
		}							
	}

	/**
	 * Rewrites all six records after a win, using the same file name rule as readMovesFromFile.
	 */
	private void writeBestToFile() { 
		int val = MenusControler.getCon() - 1001;
		String filename = "membes";
		if(MenusControler.getMemMode() == 2) {
			filename = "membes2";
		}
		bestMovStr1 = String.valueOf(bestMov1);
		bestMovStr2 = String.valueOf(bestMov2);
		bestMovStr3 = String.valueOf(bestMov3);
		bestScoreStr1 = String.valueOf(bestScore1);
		bestScoreStr2 = String.valueOf(bestScore2);					
		bestScoreStr3 = String.valueOf(bestScore3);							
		write3InFile(sView, filename + val);
	}
	
	/**
	 * Paints are created once and reused; the null checks also rebuild them after releaseMemory
	 * has cleared them.
	 */
	private void initializeLines() {
		if (mPaint == null) {
			mPaint = TextManip.createPaintWithFont(sView);
		}
		if (mPaintR == null) {
			mPaintR = TextManip.createPaintWithFont(sView);
		}
		if (mPaintH == null) {
			mPaintH = TextManip.createPaintWithHelpFont(sView);
		}
		if (mPaintT == null) {
			mPaintT = TextManip.createPaintWithFont(sView);
		}
		if (mPaintT2 == null) {
			mPaintT2 = TextManip.createPaintWithFont(sView);
		}
		Rect rectTemp = new Rect();
		// Layout example on a 720-pixel screen (top bar 60, bottom bar 120): usablearea 540,
		// giving yTop 145, yMiddle1 270, yMiddle2 395, yBot 515, titleYPos 120 and textSize 36.
		// yTop, yMiddle1 and yMiddle2 equal the y values createButtons gives the easy, normal and
		// hard buttons.
		usablearea = (int) (scrHeight - finalTopRectHeight - finalBottomRectHeight);
		
        yTop = usablearea/2 - finalTopRectHeight*2 - 5;
        yBot = usablearea/2 + finalTopRectHeight*4 + 5;
        xLeft = 0;
        // Best-score boxes are a fifth of the screen wide; onDraw offsets them to the left and
        // right edges.
        xRight = scrWidth/5;
		yMiddle1 = usablearea/2;
		yMiddle2 = usablearea/2+finalTopRectHeight*2 + 5;
		titleYPos = usablearea/2 - finalTopRectHeight*5/2;
		textSize = finalTopRectHeight*6/10;
		mPaintT.setColor(TEXTYELLOW);
		mPaintT.setTextSize(textSize*85/100);
		mPaintT2.setColor(TEXTORANGE);
		mPaintT2.setTextSize(textSize);
		mPaintR.setColor(LINEREDCOLOR);
		
		// Same 720-pixel example: yTop2 366, TitleYPos2 300, yMiddle3 510 and yBot2 590, with the
		// result boxes a third of the screen wide.
		yTop2 = usablearea/2+finalTopRectHeight/2*4+finalTopRectHeight/2-finalTopRectHeight*9/10;
		yBot2 = (int) (scrHeight - finalBottomRectHeight - 10);
		xLeft2 = 0;
		xRight2 = scrWidth/3;
		TitleYPos2 = usablearea/2+finalTopRectHeight/2*4+finalTopRectHeight/2-finalTopRectHeight*2;
		yMiddle3 = usablearea/2+finalTopRectHeight/2*8+finalTopRectHeight*6/8-finalTopRectHeight*3/4;

		// Clears the bonuses and resets the records to their no-record sentinels;
		// readMovesFromFile, called after this, replaces them from the file.
		timeBonus = 0;
		starBonus = 0;
		
		bestMov3 = 999;
		bestMov2 = 999;
		bestMov1 = 999;
		bestScore3 = 0;
		bestScore2 = 0;
		bestScore1 = 0;
		
		
		bestMovStr3 = "0";
		bestMovStr2 = "0";
		bestMovStr1 = "0";
		bestScoreStr3 = "0";
		bestScoreStr2 = "0";					
		bestScoreStr1 = "0";
		
		gameType = "";
	}

	/**
	 * Starts a round after a difficulty choice: fresh random generators and cleared round state.
	 * chooseGame then fills the display arrays, createCards builds the grid from them, and
	 * createSprites prepares the star sprites. createCards reads those arrays, so it must follow
	 * chooseGame.
	 */
	private void initialize() {
		rnd1 = new Random();
		rnd2 = new Random();
		showHelp = false;
		starCPos = 0;
		starS1pos = 0;
		starS2pos = 0;
		starG1pos = 0;
		starG2pos = 0;
		starG3pos = 0;
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		rectHeight = 100;
		flashRectSide = 0;
		updateCount = 0;
		totalsec = 0;
		runOnce = true;
		gateOpen = true;
		card1code = -1;
		card2code = -2;
		correctPair = false;
		moves = 0;
		pairs = 0;
		cheer = 20;
		finish = false;
		chooseGame();
		createCards();
		createSprites();
	}
	
	/**
	 * One scaled bitmap per star colour is shared by that colour's sprites: one copper, two silver
	 * and three gold.
	 */
	private void createSprites() {
		Bitmap b1 = createSpriteGenBitmap(R.drawable.starcoppertrs);			
		spriteStar1 = createSpriteGen(b1);

		Bitmap b2 = createSpriteGenBitmap(R.drawable.starsilvertrs);			
		spriteStarSilver1 = createSpriteGen(b2);
		spriteStarSilver2 = createSpriteGen(b2);

		Bitmap b3 = createSpriteGenBitmap(R.drawable.stargoldtrs);			
		spriteStarGold1 = createSpriteGen(b3);
		spriteStarGold2 = createSpriteGen(b3);
		spriteStarGold3 = createSpriteGen(b3);
	}

	/**
	 * Height is a third of the screen and width keeps the picture's ratio, then each is capped on
	 * its own (532 wide, 130 high), so the ratio holds only when no cap applies. On a 720-pixel
	 * screen the height of 240 is capped to 130.
	 */
	private Bitmap createSpriteGenBitmap(int resource) {
		Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(), resource);
		starHeight = scrHeight/3;	
		starWidth =  scrHeight/3*bmpTmp.getWidth()/bmpTmp.getHeight();

		if (starWidth > 532)
			starWidth = 532;
		if (starHeight > 130)
			starHeight = 130;
		
		Bitmap bmp = Bitmap.createScaledBitmap(
				bmpTmp, starWidth, starHeight, true);

		// starWidth becomes a quarter of the scaled sheet width and is used to centre the stars
		// when they slide in.
		starWidth = bmp.getWidth()/4;

		// createScaledBitmap can return the source when no scaling is needed, so the source is
		// recycled only when a new bitmap came back.
		if (bmpTmp != null && bmpTmp != bmp) {
			bmpTmp.recycle();
		}
		return bmp;
	}

	/**
	 * Every star sprite starts at x 0 just below the top bar; update moves it right to its final
	 * x.
	 */
	private SpriteGen createSpriteGen(Bitmap bmp) {
		return new SpriteGen(bmp, 0, finalTopRectHeight, 4, 1);
	}
	
	/**
	 * Lays the deck out in three rows of totalCards/3 cards (4, 6 or 8 columns) on a pitch of an
	 * eighth of the screen width. Slot i takes displayImages[i], playSounds[i] and codes[i], so
	 * the dealt order is the screen order.
	 */
	private void createCards() {
		int scaledWidth;
		int scaledHeight;

		// Create symbols on screen
		scaledWidth = SView.getScreenWidth()/9;
		// Cards are 170:200 width to height. These locals hide the fields of the same names.
		scaledHeight = scaledWidth*200/170;

		cardBack1 = BitmapSizes.scaleDownProportionalAndRelease(
				SView.getSView(), R.drawable.cardback3, scaledWidth);

		cardBack2 = BitmapSizes.scaleDownProportionalAndRelease(
				SView.getSView(), R.drawable.cardback2, scaledWidth);

		speakerImage1 = BitmapSizes.scaleDownProportionalAndRelease(
				SView.getSView(), R.drawable.speakertrs, scaledWidth);

		// Shifts shorter rows right to centre them: 12 cards (4 columns) by 2/8 of the width, 18
		// cards (6 columns) by 1/8, and 24 cards not at all.
		int centerMargin2 = 0;
		if(totalCards == 12) {
			centerMargin2 = SView.getScreenWidth()/8*2;
		}
		if(totalCards == 18) {
			centerMargin2 = SView.getScreenWidth()/8;
		}
		int third = totalCards/3;
		
		
		//first row
		mode = MenusControler.getMemMode();
		// Half the spare width left by eight columns, used as a left inset. With a 1280 screen and
		// 142-pixel backs: (1280 - 1136)/16 = 9, so the 12-card columns start at 329, 489, 649 and
		// 809.
		int spaceInBettween = (SView.getScreenWidth() - cardBack2.getWidth()*8)/16;
		// The height left between the top bar and the bottom bar after three card heights, split
		// into four equal gaps above, between and below the rows. Row r then starts at the top
		// bar's lower edge plus one gap plus r times (card height + gap).
		int spaceInBettweenY = (SView.getScreenHeight()	- RectTopBottom.getTopRectY2() - (RectTopBottom.getBottomRectY2() - RectTopBottom.getBottomRectY1()) - cardBack2.getHeight()*3)/4;
		int y =RectTopBottom.getTopRectY2() + spaceInBettweenY + (cardBack1.getHeight() + spaceInBettweenY)*0;
		for (int i=0; i < third; i++) {
			int x = (SView.getScreenWidth()/8*i)+ centerMargin2 + spaceInBettween;
			// Each card is passed nine tenths of the scaled size.
			cards[i] = new MemoryCard(sView, x, y, cardBack1,
					cardBack2, speakerImage1, displayImages[i],
					scaledWidth*9/10, scaledHeight*9/10,
					playSounds[i], codes[i], mode);
		}

		// second row
		y = RectTopBottom.getTopRectY2() + spaceInBettweenY + (cardBack1.getHeight() + spaceInBettweenY)*1;
		for (int i=0; i < third; i++) {
			int x = (SView.getScreenWidth()/8*i)+ centerMargin2 + spaceInBettween;
			cards[i + third] = new MemoryCard(sView, x, y, cardBack1,
					cardBack2, speakerImage1, displayImages[i+third],
					scaledWidth*9/10, scaledHeight*9/10, playSounds[i+third],
					codes[i + third], mode);
		}

		// Third row
		y = RectTopBottom.getTopRectY2() + spaceInBettweenY + (cardBack1.getHeight() + spaceInBettweenY)*2;
		for (int i=0; i < third; i++) {
			int x = (SView.getScreenWidth()/8*i)+ centerMargin2 + spaceInBettween;
			cards[i + third*2] = new MemoryCard(sView, x, y, cardBack1,
					cardBack2, speakerImage1, displayImages[third*2 + i],
					scaledWidth*9/10, scaledHeight*9/10, playSounds[third*2 + i],
					codes[third*2 + i], mode);
		}	
	}

	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageButton homeButton;

	/**
	 * Builds the share, help, arrow, home and difficulty buttons, and also sets the bar heights
	 * that initializeLines relies on.
	 */
	private void createButtons() {
		int scaledWidth;
		int countColumns = 7;
		// sideMargin is used twice: first a twentieth of the width to find usableWidth and the
		// seven-column scaledWidth, then three fortieths for the share button's x. With a 1280
		// screen: usableWidth 1152, scaledWidth 164, share x 96 + 984 = 1080.
		int sideMargin = SView.getScreenWidth()/20;
		int usableWidth = SView.getScreenWidth() - 2*sideMargin;
		sideMargin = SView.getScreenWidth()*3/40;
		scaledWidth = usableWidth/countColumns;
		
		Bitmap prevBitm1 = null;
		Bitmap prevBitm2 = null;

		Bitmap nextBitm1 = null;
		Bitmap nextBitm2 = null;

		Bitmap homeBitm1 = null;
		Bitmap homeBitm2 = null;
		
		Bitmap bmp2 = null;
		Bitmap bmp2shadow = null;
		// Blue backing in mode 1, green otherwise, matching the bar colour chosen in update.
		if(MenusControler.getMemMode() == 1) {
			bmp2 = BitmapFactory.decodeResource(sView.getResources(),
					R.drawable.buttonbluelong1);
			bmp2shadow = BitmapFactory.decodeResource(sView.getResources(),
					R.drawable.buttonbluepressedlong1);
		} else {
			bmp2 = BitmapFactory.decodeResource(sView.getResources(),
					R.drawable.buttongreenlong1);
			bmp2shadow = BitmapFactory.decodeResource(sView.getResources(),
					R.drawable.buttongreenpressedlong1);
		}
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		rectHeight = scrHeight/8;
		adjustment = rectHeight/3f;
		finalTopRectHeight = (int)(rectHeight - adjustment);
		finalBottomRectHeight = (rectHeight + adjustment);
		

		// Arrow and home buttons are squares as tall as the bottom bar, placed at its left and
		// right corners.
		int scaledBottomWidth = (int)finalBottomRectHeight;

		prevBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(
				SView.getSViewContext(),R.drawable.goleftuptrs,
				scaledBottomWidth, scaledBottomWidth, true);
		prevBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(
				SView.getSViewContext(),R.drawable.goleftdowntrs,
				scaledBottomWidth, scaledBottomWidth, true);
		
		prevButton = new ImageButton(sView, 1,
				scrHeight - scaledBottomWidth,
				prevBitm1, prevBitm2, 0,
				0, 0, scaledBottomWidth, scaledBottomWidth, 2);

		nextBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(
				SView.getSViewContext(),R.drawable.gorightuptrs,
				scaledBottomWidth, scaledBottomWidth, true);
		nextBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(
				SView.getSViewContext(),R.drawable.gorightdowntrs,
				scaledBottomWidth, scaledBottomWidth, true);
		
		nextButton = new ImageButton(sView,
				scrWidth -  scaledBottomWidth,
				scrHeight -  scaledBottomWidth, nextBitm1, nextBitm2,
				0, 0, 0,
				scaledBottomWidth, scaledBottomWidth, 2);
		
		homeBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(
				SView.getSViewContext(),R.drawable.homeuptrs,
				scaledBottomWidth, scaledBottomWidth, true);
		homeBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(
				SView.getSViewContext(),R.drawable.homedowntrs,
				scaledBottomWidth, scaledBottomWidth, true);
		
		// Created at the next button's place; drawHomeButton moves it onto whichever arrow it
		// replaces.
		homeButton = new ImageButton(sView,
				scrWidth -  scaledBottomWidth,
				scrHeight -  scaledBottomWidth, homeBitm1, homeBitm2,
				0, 0, 0,
				scaledBottomWidth, scaledBottomWidth, 2);

		// Eight sevenths of a column. The difficulty buttons are 1.5 times this wide and start
		// 0.75 times it left of centre, so they are centred. With a 1280 screen: 187, button width
		// 280, x 500.
		int sideWideMargin = usableWidth/countColumns*8/7;
		
		Bitmap bmp2scl;
		Bitmap bmp2shdscl;
		
		bmp2scl = Bitmap.createScaledBitmap(
				bmp2, finalTopRectHeight,
				finalTopRectHeight, true);
		bmp2shdscl = Bitmap.createScaledBitmap(
				bmp2shadow, finalTopRectHeight,
				finalTopRectHeight, true);

		shareBtn1 = new ImageButton(sView, sideMargin + scaledWidth*6, 0,
				bmp2scl, bmp2shdscl, R.drawable.share1, 0, 0,
				finalTopRectHeight, finalTopRectHeight,
				9);


		// Help sits just right of the back button, at 110% of its width, and is centred vertically
		// in the top bar.
		int help1X = RectTopBottom.getBackButtonX() + RectTopBottom.getBackButtonW()*110/100;
		int help1Y = RectTopBottom.getHeightTopRect()/2 - bmp2scl.getHeight()/2;

		help1 = new ImageButton(sView, help1X, help1Y, bmp2scl, bmp2shdscl,
				R.drawable.help1, 0, 0, finalTopRectHeight, finalTopRectHeight,
				9);

	
		Bitmap buttonBitmap = null;
		Bitmap buttonPressedBitmap = null;
		buttonBitmap = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.buttonbluetrs, (int)(sideWideMargin*1.5), finalTopRectHeight*2, true);
		int usablearea = (int) (scrHeight - finalTopRectHeight - finalBottomRectHeight);
		// Buttons are created with a placeholder label and then given their level strings; no
		// pressed bitmap is passed.
		easy = new ImageStringButton(scrWidth/2 - sideWideMargin*3/4, usablearea/2 - finalTopRectHeight*2 - 5, buttonBitmap, buttonPressedBitmap, 0, 0, 0xFFffff00, "Normal");
		normal = new ImageStringButton(scrWidth/2 - sideWideMargin*3/4, usablearea/2, buttonBitmap, buttonPressedBitmap, 0, 0, 0xFFff8000, "Normal");
		hard = new ImageStringButton(scrWidth/2 - sideWideMargin*3/4, usablearea/2 + finalTopRectHeight*2 + 5, buttonBitmap, buttonPressedBitmap, 0, 0, 0xFFff0000, "Normal");
		easy.setButtTextNotFitToRect(SView.getSView().getString(R.string.gameLevel1));
		normal.setButtTextNotFitToRect(SView.getSView().getString(R.string.gameLevel2));
		hard.setButtTextNotFitToRect(SView.getSView().getString(R.string.gameLevel3));
		// Lifts each label by a fifth of its letter height.
		easy.setYText(easy.getYText() - easy.getLettersHeight()/5);
		normal.setYText(normal.getYText() - normal.getLettersHeight()/5);
		hard.setYText(hard.getYText() - hard.getLettersHeight()/5);
		
		// Source bitmaps are recycled only when scaling produced a new bitmap.
		if (bmp2 != null && bmp2 != bmp2scl) {
			bmp2.recycle();
		}
		if (bmp2shadow != null && bmp2shadow != bmp2shdscl) {
			bmp2shadow.recycle();
		}
		
		
		scaledBottomWidth = (int)finalBottomRectHeight;

		
		bmp2 = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.homeuptrs);
		bmp2shadow = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.homedowntrs);

		
		bmp2scl = Bitmap.createScaledBitmap(
				bmp2, scaledBottomWidth,
				scaledBottomWidth, true);
		bmp2shdscl = Bitmap.createScaledBitmap(
				bmp2shadow, scaledBottomWidth,
				scaledBottomWidth, true);
		
		if (bmp2 != null && bmp2 != bmp2scl) {
			bmp2.recycle();
		}
		if (bmp2shadow != null && bmp2shadow != bmp2shdscl) {
			bmp2shadow.recycle();
		}
	}

	/**
	 * Picks the deck for the current getCon() value; values outside 1001-1007 leave the arrays as
	 * they are.
	 */
	private void chooseGame() {
		if	(MenusControler.getCon() == 1001) {
			setImagesAndSound1();
		} else 
		if ((MenusControler.getCon() == 1002)){
			setImagesAndSound2();
		} else 
		if (MenusControler.getCon() == 1003) {
			setImagesAndSound3();
		} else 
		if (MenusControler.getCon() == 1004) {
			setImagesAndSound4();
		} else 
		if (MenusControler.getCon() == 1005) {
			setImagesAndSound5();
		} else 
		if (MenusControler.getCon() == 1006) {
			setImagesAndSound6();
		} else 
		if (MenusControler.getCon() == 1007) {
			setImagesAndSound7();
		}
	}

/**
 * Deals a deck from totalInput source items. Codes start as 0 to totalInput-1. The first pass
 * swaps random index pairs across images1, images2, sounds1, sounds2 and codes together, so each
 * index keeps one consistent item. Runs only while inShuffle is false.
 */
private void shuffleImagesAndSounds(int totalCards, int totalInput) {
	if (inShuffle == false) {
		inShuffle = true;
		for (int i = 0; i < totalInput; i++) {
			codes[i] = i;
		}
		int m = 0,n = 0,temp = 0;
			for (int i = 0; i < totalInput; i++)
			{
				// m and n come from separate generators and may be equal, in which case the swap
				// changes nothing.
				m=rnd1.nextInt(totalInput);
				n=rnd2.nextInt(totalInput);
				temp= images1[m];
				images1[m]=images1[n];
				images1[n]=temp;
			
				temp= images2[m];
				images2[m]=images2[n];
				images2[n]=temp;
			
				temp= sounds1[m];
				sounds1[m]=sounds1[n];
				sounds1[n]=temp;
	
				temp= sounds2[m];
				sounds2[m]=sounds2[n];
				sounds2[n]=temp;
			
				temp= codes[m];
				codes[m]=codes[n];
				codes[n]=temp;
			}

			// Matching cards share the same code with opposite signs
			int halfTotalCards = totalCards/2;
			for (int i = 0; i < halfTotalCards; i++)
			{
				displayImages[i] = images1[i];
				displayImages[i + halfTotalCards] = images2[i];
				playSounds[i] = sounds1[i];
				playSounds[i + halfTotalCards] = sounds2[i];
					
				codes[i + halfTotalCards] = -codes[i];
			}
	
			// The second pass mixes the deck itself with totalCards random swaps, moving image,
			// sound and code together so each card keeps its own triple.
			for (int i = 0; i < totalCards; i++)
			{
				m=rnd1.nextInt(totalCards);
				n=rnd2.nextInt(totalCards);
				temp= displayImages[m];
				displayImages[m]= displayImages[n];
				displayImages[n]=temp;
	
				temp= playSounds[m];
				playSounds[m]= playSounds[n];
				playSounds[n]=temp;
	
				temp= codes[m];
				codes[m]=codes[n];
				codes[n]=temp;
			}
		}
	}
	
	/**
	 * Each deck helper sets the source arrays and then deals. Decks 1-5 draw from 18 items and
	 * decks 6 and 7 from 15, which still covers the 12 items a 24-card deal takes.
	 */
	private void setImagesAndSound1() {
		images1 = MemoryFactory.generateImagesNumH();
		images2 = MemoryFactory.generateImagesNum();
		sounds1 = MemoryFactory.generateSoundsNum();
		sounds2 = MemoryFactory.generateSoundsNum();
		shuffleImagesAndSounds(totalCards, 18);
	}
	
	private void setImagesAndSound2() {
		images1 = MemoryFactory.generateImagesCapsH();
		images2 = MemoryFactory.generateImagesCaps();
		sounds1 = MemoryFactory.generateSoundsCaps();
		sounds2 = MemoryFactory.generateSoundsCaps();
		shuffleImagesAndSounds(totalCards, 18);
	}

	private void setImagesAndSound3() {
		images1 = MemoryFactory.generateImagesLow();
		images2 = MemoryFactory.generateImagesCaps();
		sounds1 = MemoryFactory.generateSoundsCaps();
		sounds2 = MemoryFactory.generateSoundsCaps();
		shuffleImagesAndSounds(totalCards, 18);
	}
	
	private void setImagesAndSound5() {
		images1 = MemoryFactory.generateImagesObj();
		images2 = MemoryFactory.generateImagesCaps();
		sounds1 = MemoryFactory.generateSoundsObj();
		sounds2 = MemoryFactory.generateSoundsCaps();
		shuffleImagesAndSounds(totalCards, 18);
	}
	
	private void setImagesAndSound4() {
		images1 = MemoryFactory.generateImagesObj();
		images2 = MemoryFactory.generateImagesObj();
		sounds1 = MemoryFactory.generateSoundsObj();
		sounds2 = MemoryFactory.generateSoundsObj();
		shuffleImagesAndSounds(totalCards, 18);
	}
		
	private void setImagesAndSound6() {
		images1 = MemoryFactory.generateImagesShapeH();
		images2 = MemoryFactory.generateImagesShape();

		sounds1 = MemoryFactory.generateSoundsShape();
		sounds2 = MemoryFactory.generateSoundsShape();
		shuffleImagesAndSounds(totalCards, 15);
	}

	private void setImagesAndSound7() {
		images1 = MemoryFactory.generateImagesColor();
		images2 = MemoryFactory.generateImagesColor();
		sounds1 = MemoryFactory.generateSoundsColor();
		sounds2 = MemoryFactory.generateSoundsColor();
		shuffleImagesAndSounds(totalCards, 15);
	}

	/**
	 * Synthetic tap for unattended play: a random point handled as a press and a release in one
	 * call. buttonsUp is skipped when the point is on the help or share button, so those releases
	 * are not acted on.
	 */
	public void onTouchFAKE() {	
		meX = MyRandom.randomInt(0, SView.getScreenWidth());	
		meY = MyRandom.randomInt(0, SView.getScreenHeight());
		
		if (showDifficulty == false) {
			goingDown(meX, meY);
		}
		buttonsDown(meX, meY);
		
		if (showDifficulty == false) {
			releaseSymbol(meX, meY);
		}
		
		if (!help1.clicked(meX, meY) && !shareBtn1.clicked(meX, meY)) {
			buttonsUp(meX, meY);
		}
	}	

	/**
	 * Only records the point and a pending press or release under the object lock; update does the
	 * actual work. Other actions, such as moves, just update the point.
	 */
	@Override
	public synchronized void onTouch(View v, MotionEvent me) {
		meX = me.getX();			
		meY = me.getY();

		switch (me.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			menuIsDown = true;
			break;
		}
		case MotionEvent.ACTION_UP: {
			menuIsUp = true;
			break;
		}
		}
	}

	/**
	 * Plays the button-down sound for the first control hit, in the order home, previous, next,
	 * help (difficulty screen only), share, then the difficulty buttons, which are also marked
	 * pressed. The whole block is skipped only when both help messages are visible.
	 */
	private void buttonsDown(float meX, float meY) {
		if( helpMessage1.isVisible() == false || helpMessage2.isVisible() == false) {
		    if (helpMessage1.isVisible() == true) {
		    	helpMessage1.onTouchDown(meX, meY);
		    } else 
		    if (helpMessage2.isVisible() == true) {
		    	helpMessage2.onTouchDown(meX, meY);
		    }
            // The bar's own press is checked outside the chain, so its sound can play along with
            // another control's.
            if(RectTopBottom.clicked(meX, meY)) {
                if(SView.getSView().isSoundFXon()) {
                	MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
                }
            }

			// Home is tested first because, while homeVisible is set, it is drawn in an arrow's
			// place.
			if(homeVisible == true && homeButton.clicked(meX, meY)) {
            	if(SView.getSView().isSoundFXon()) {
            		MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            	}
			} else 
			if (prevButton.clicked(meX, meY)) {
				if(SView.getSView().isSoundFXon()) {
                	MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
			} else 
			if (nextButton.clicked(meX, meY)) {
				if(SView.getSView().isSoundFXon()) {
                	MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
			} else
			if (showDifficulty == true &&
					help1.clicked(meX, meY)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
			} else 
			if (shareBtn1.clicked(meX, meY)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
			} else	
			if (easy.clicked(meX, meY)) {
				if (showDifficulty == true) {
					easy.setClicked(true);
					if(SView.getSView().isSoundFXon()) {
						MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
					}
				}
			} else	
			if (normal.clicked(meX, meY)) {
				if (showDifficulty == true) {
					normal.setClicked(true);
					if(SView.getSView().isSoundFXon()) {
						MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
					}
				}
			} else	
			if (hard.clicked(meX, meY)) {
				if (showDifficulty == true) {
					hard.setClicked(true);
					if(SView.getSView().isSoundFXon()) {
						MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
					}
				}
			}
		}
	}

	/**
	 * Acts on releases. The help button opens the help message for the current colour code, then
	 * the first matching control in the chain runs. Visible help messages get the release
	 * afterwards.
	 */
	private void buttonsUp(float meX, float meY) {
		if(helpMessage1.isVisible() == false || helpMessage2.isVisible() == false) {
			if (help1 != null &&
					help1.unClicked(meX, meY)) {
				// Colour code 1 shows helpMessage1; any other code shows helpMessage2.
				if(MenusControler.getColorCode() == 1) {
					helpMessage1.setVisible(true);
					helpMessage1.setFlashRectSide(0);
				} else {
					helpMessage2.setVisible(true);
					helpMessage2.setFlashRectSide(0);
				}
			}
			if(RectTopBottom.unClicked(meX, meY)) {
                if(SView.getSView().isSoundFXon()) {
                	MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
                }
            }
	
			if (homeVisible == true && homeButton.unClicked(meX, meY)) {
				onBackPressed();
			} else
			if (prevButton.unClicked(meX, meY)) {
				menuIsUp = true;
				previousClicked();
			} else
			if (nextButton.unClicked(meX, meY)) {
				menuIsUp = true;
				nextClicked();
			} else
			if (showDifficulty == true &&
					help1 != null &&
					help1.unClicked(meX, meY)) {
				showHelp = true;
				flashRectSide = 0;
			} else 
			if (shareBtn1 != null &&
					shareBtn1.unClicked(meX, meY)) {
				// Share raises the controller flag, opens a share with the link string from
				// resources, writes the share marker file with a fixed value and notes the time.
				MenusControler.shareButtonPressed = true;

				if(SView.getSView().isSoundFXon()) {
                	MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
                }

            	final String url = sView.getResources().getText(R.string.google_play_link).toString();

            	SView.callActivityShareURL(sView, url);

            	FileManipulation.writeInFile(
                		sView,
            			"sharefile",
                		"2732");
                MenusControler.setRememberTime(MenusControler.getHalfSeconds());
                
			} else 
			if (hard != null &&
					hard.unClicked(meX, meY) &&
					onlyOnce == true) {
				Background.setBlankOpacity(true);
				hideDifficulty  = true;
				onlyOnce = false;
				// Hard gives 24 cards, normal 18 and easy 12.
				totalCards = 24;
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				}
				
			} else 
			if (normal != null &&
					normal.unClicked(meX, meY) &&
					onlyOnce == true) {
				Background.setBlankOpacity(true);
				hideDifficulty  = true;
				onlyOnce = false;
				totalCards = 18;
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				}
			} else 
			if (easy != null &&
					easy.unClicked(meX, meY) &&
					onlyOnce == true) {
				Background.setBlankOpacity(true);
				hideDifficulty  = true;
				onlyOnce = false;
				totalCards = 12;
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				}
			}
		}		
			if (helpMessage1.isVisible() == true) {
			  	helpMessage1.onTouchUp(meX, meY);
		    } else 
		    if (helpMessage2.isVisible() == true) {
		    	helpMessage2.onTouchUp(meX, meY);
			} 
	}
	
/**
 * Moves to the next deck. In mode 1, decks 1001-1006 advance one step unless lock k is set for
 * target deck 1001 + k. A set lock plays the locked sound and, on the UI thread, asks for a share
 * (targets 1002-1004) or for stars (targets 1005-1007). Deck 1007 moves to mode 2 deck 1001
 * without a lock check. In mode 2, 1001-1006 advance and 1007 does nothing.
 */
private void nextClicked() {
	if(MenusControler.getMemMode() == 1) {
		if(MenusControler.getCon() == 1001) {
			if (MenusControler.getLockMemoryChar(1)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
				}
				sView.runOnUiThread(new java.lang.Runnable() {
					@Override
					public void run() {
		                sView.askForShare();
					}
				});
			} else {
				// Each switch sets the bar title, mode, colour code and memGame (the target minus
				// 1000), then asks the controller to show the target deck and turns off the
				// background blank opacity.
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
						SView.getSView().getString(R.string.ButtonCaps2));
				
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(2);
				MenusControler.callMiddle(1002);
				Background.setBlankOpacity(false);
			}
	
		} else
		if(MenusControler.getCon() == 1002) {
			if (MenusControler.getLockMemoryChar(2)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
				}
				sView.runOnUiThread(new java.lang.Runnable() {
					@Override
					public void run() {
		                sView.askForShare();
					}
				});
			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
						SView.getSView().getString(R.string.ButtonLowecase3));
				
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(3);
				MenusControler.callMiddle(1003);
				Background.setBlankOpacity(false);
			}
		} else
		if(MenusControler.getCon() == 1003) {
			if (MenusControler.getLockMemoryChar(3)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
				}
				sView.runOnUiThread(new java.lang.Runnable() {
					@Override
					public void run() {
		                sView.askForShare();
					}
				});
			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
						SView.getSView().getString(R.string.ButtonAnimals4));
				
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(4);
				MenusControler.callMiddle(1004);
				Background.setBlankOpacity(false);
			}
		} else
		if(MenusControler.getCon() == 1004) {
			if (MenusControler.getLockMemoryChar(4)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
				}
				sView.runOnUiThread(new java.lang.Runnable() {
					@Override
					public void run() {
		                sView.askForStars(sView.getString(R.string.gameType5));
					}
				});
			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
						SView.getSView().getString(R.string.ButtonLetters5));
				
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(5);
				MenusControler.callMiddle(1005);
				Background.setBlankOpacity(false);
			}
		} else
		if(MenusControler.getCon() == 1005) {
			if (MenusControler.getLockMemoryChar(5)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
				}
				sView.runOnUiThread(new java.lang.Runnable() {
					@Override
					public void run() {
		                sView.askForStars(sView.getString(R.string.gameType6));
					}
				});
			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
						SView.getSView().getString(R.string.ButtonShapes6));
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(6);
				MenusControler.callMiddle(1006);
				Background.setBlankOpacity(false);
			}
		} else
		if(MenusControler.getCon() == 1006) {
			if (MenusControler.getLockMemoryChar(6)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
				}
				sView.runOnUiThread(new java.lang.Runnable() {
					@Override
					public void run() {
		                sView.askForStars(sView.getString(R.string.gameType7));
					}
				});
			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
						SView.getSView().getString(R.string.ButtonColors7));
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(7);
				MenusControler.callMiddle(1007);
				Background.setBlankOpacity(false);
			}
		} else
		if(MenusControler.getCon() == 1007) {
			// The last deck of mode 1 leads straight into the first deck of mode 2.
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonNumbers1));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(1);
			MenusControler.callMiddle(1001);
			Background.setBlankOpacity(false);
		}
	} else	
	if(MenusControler.getMemMode() == 2) {
		if(MenusControler.getCon() == 1001) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonCaps2));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(2);
			MenusControler.callMiddle(1002);
			Background.setBlankOpacity(false);
		} else
		if(MenusControler.getCon() == 1002) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonLowecase3));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(3);
			MenusControler.callMiddle(1003);
			Background.setBlankOpacity(false);
		} else
		if(MenusControler.getCon() == 1003) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonAnimals4));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(4);
			MenusControler.callMiddle(1004);
			Background.setBlankOpacity(false);
		} else
		if(MenusControler.getCon() == 1004) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonLetters5));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(5);
			MenusControler.callMiddle(1005);
			Background.setBlankOpacity(false);
		} else
		if(MenusControler.getCon() == 1005) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonShapes6));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(6);
			MenusControler.callMiddle(1006);
			Background.setBlankOpacity(false);
		} else
		if(MenusControler.getCon() == 1006) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonColors7));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(7);
			MenusControler.callMiddle(1007);
			Background.setBlankOpacity(false);
		}
	}
}

/**
 * Moves to the previous deck, mirroring nextClicked. In mode 1, 1002 goes to 1001 freely, and
 * 1003-1007 step back unless the target's lock is set; every locked case here asks for a share,
 * and 1001 has no branch. In mode 2, 1001 goes to mode 1 deck 1007 unless lock 6 is set, which
 * asks for stars, and 1002-1007 step back without lock checks.
 */
private void previousClicked() {
	if(MenusControler.getMemMode() == 1) {
		if(MenusControler.getCon() == 1002) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
					SView.getSView().getString(R.string.ButtonNumbers1));
			MenusControler.setMemMode(1);
			MenusControler.setColorCode(1);
			MenusControler.setMemGame(1);
			MenusControler.callMiddle(1001);
			Background.setBlankOpacity(false);
		} else
		if(MenusControler.getCon() == 1003) {
			if (MenusControler.getLockMemoryChar(1)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
				}
				sView.runOnUiThread(new java.lang.Runnable() {
					@Override
					public void run() {
		                sView.askForShare();
					}
				});
			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
						SView.getSView().getString(R.string.ButtonCaps2));
				
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(2);
				MenusControler.callMiddle(1002);
				Background.setBlankOpacity(false);
			}
		} else
		if(MenusControler.getCon() == 1004) {
			if (MenusControler.getLockMemoryChar(2)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
				}
				sView.runOnUiThread(new java.lang.Runnable() {
					@Override
					public void run() {
		                sView.askForShare();
					}
				});
			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
						SView.getSView().getString(R.string.ButtonLowecase3));
				
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(3);
				MenusControler.callMiddle(1003);
				Background.setBlankOpacity(false);
			}
		} else
		if(MenusControler.getCon() == 1005) {
			if (MenusControler.getLockMemoryChar(3)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
				}
				sView.runOnUiThread(new java.lang.Runnable() {
					@Override
					public void run() {
		                sView.askForShare();
					}
				});
			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
						SView.getSView().getString(R.string.ButtonAnimals4));
				
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(4);
				MenusControler.callMiddle(1004);
				Background.setBlankOpacity(false);
			}
		} else
		if(MenusControler.getCon() == 1006) {
			if (MenusControler.getLockMemoryChar(4)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
				}
				sView.runOnUiThread(new java.lang.Runnable() {
					@Override
					public void run() {
		                sView.askForShare();
					}
				});
			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
						SView.getSView().getString(R.string.ButtonLetters5));
				
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(5);
				MenusControler.callMiddle(1005);
				Background.setBlankOpacity(false);
			}
		} else
		if(MenusControler.getCon() == 1007) {
			if (MenusControler.getLockMemoryChar(5)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
				}
				sView.runOnUiThread(new java.lang.Runnable() {
					@Override
					public void run() {
		                sView.askForShare();
					}
				});
			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
						SView.getSView().getString(R.string.ButtonShapes6));
				
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(6);
				MenusControler.callMiddle(1006);
				Background.setBlankOpacity(false);
			}
		}
	} else	
	if(MenusControler.getMemMode() == 2) {
		if(MenusControler.getCon() == 1001) {
			if (MenusControler.getLockMemoryChar(6)) {
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
				}
				sView.runOnUiThread(new java.lang.Runnable() {
					@Override
					public void run() {
						sView.askForStars(sView.getString(R.string.gameType7));
					}
				});
			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),
						SView.getSView().getString(R.string.ButtonColors7));
				
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(7);
				MenusControler.callMiddle(1007);
				Background.setBlankOpacity(false);
			}
		} else
		if(MenusControler.getCon() == 1002) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonNumbers1));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(1);
			MenusControler.callMiddle(1001);
			Background.setBlankOpacity(false);
		} else
		if(MenusControler.getCon() == 1003) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonCaps2));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(2);
			MenusControler.callMiddle(1002);
			Background.setBlankOpacity(false);
		} else
		if(MenusControler.getCon() == 1004) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonLowecase3));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(3);
			MenusControler.callMiddle(1003);
			Background.setBlankOpacity(false);
		} else
		if(MenusControler.getCon() == 1005) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonAnimals4));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(4);
			MenusControler.callMiddle(1004);
			Background.setBlankOpacity(false);
		} else
		if(MenusControler.getCon() == 1006) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonLetters5));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(5);
			MenusControler.callMiddle(1005);
			Background.setBlankOpacity(false);
		} else
		if(MenusControler.getCon() == 1007) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonShapes6));
			
			MenusControler.setMemMode(2);
			MenusControler.setColorCode(2);
			MenusControler.setMemGame(6);
			MenusControler.callMiddle(1006);
			Background.setBlankOpacity(false);
		}
	}
}

/**
 * Outside help, finds the first card in slot order that reports a release at the point, counts a
 * move and plays that card's sound; a release away from every card does nothing.
 */
private void releaseSymbol(float meX, float meY) {
	if(showHelp == false) {
		int ti = -1;
		for(int i = 0; i < totalCards; i++) {
			if (isInBoundsNotNull(cards, i) && cards[i].unClicked(
					meX, meY))  {
				ti = i;
				moves++;
				break;
			}
		}

		if(cards == null || 
				ti == -1 ||
				isInBoundsNotNull(cards, ti) == false) { // not inside any rectangle
			return;
		}

		MyMediaPlayer.playSoud(cards[ti].getSound());
	} 
}

/**
 * Passes a press to every card while no help message is shown and fewer than two cards were face
 * up when update last counted them.
 */
private void goingDown(float meX, float meY) {
	if( (helpMessage1.isVisible() == false && helpMessage2.isVisible() == false) &&
			countFlipped < 2) {
		for(int i = 0; i < totalCards; i++) {
			if (isInBoundsNotNull(cards, i)) {
				cards[i].clicked(meX, meY);
			}
		}
	}
}

/**
 * Guard used before card access, since slots past totalCards, and every slot after releaseMemory,
 * are null.
 */
private boolean isInBoundsNotNull(MemoryCard[] cards, int i) {
	if (cards != null && i >= 0 && i < cards.length &&
			cards[i] != null) {
		return true;
	}
	return false;
}

/**
 * Only for decks 1001-1007. Sets the bar heights as createButtons does, and a board cell size for
 * three rows by six columns inside a side margin of an eighth of the width. On a 1280x720 screen:
 * cells 178 high and 160 wide.
 */
private void backgroundCreate() {
	if ((MenusControler.getCon() >= 1001) &&
			(MenusControler.getCon() <= 1007)) {		
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		rectHeight = scrHeight/8;
		adjustment = rectHeight/3f;
		finalTopRectHeight = (int)(rectHeight - adjustment);
		finalBottomRectHeight = (rectHeight + adjustment);
		// Create game board
		int countRows = 3;
		int countColumns = 6;
		topMargin = finalTopRectHeight;
		sideMargin = scrWidth/8;
		int usableHeight = SView.getScreenHeight()*3/4;
		int usableWidth = SView.getScreenWidth() - 2*sideMargin;
		scaledHeight = usableHeight/countRows - 2;
		scaledWidth = usableWidth/countColumns;
	}
}

/**
 * Copies the first arraySize chars into a string; the star files use 7, one digit character per
 * deck.
 */
private String arrayToStr(char[] chars, int arraySize) {
	String tempStr = "";
	for (int i = 0; i < arraySize; i++) {
		tempStr += chars[i];
	}			
	return tempStr;
}
/**
 * mPaint draws the moves counter, mPaintR the red box lines, mPaintH uses the help font, mPaintT
 * the titles and labels, and mPaintT2 the best-score values.
 */
private Paint mPaint;
private Paint mPaintR;
private Paint mPaintH;
private ImageButton help1;
private Paint mPaintT;
private Paint mPaintT2;

private Bitmap cardBack1;

private Bitmap cardBack2;

private Bitmap speakerImage1;

//symbols	
public static int[] images1 = {
	0, 0, 0,
	0, 0, 0,
	0, 0, 0};

/**
 * Source items for one deal. chooseGame replaces them with deck arrays from MemoryFactory, and the
 * first shuffle pass reorders their entries; being public static, they are shared by every
 * instance.
 */
public static int[] images2 = {
	0, 0, 0,
	0, 0, 0,
	0, 0, 0};

private int[] sounds1 = {
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0};

private int[] sounds2 = {
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0};

/**
 * Pair codes per card slot after dealing: x on one card and -x on its partner.
 */
private int[] codes = {
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0};

/**
 * Final per-slot image and sound ids that createCards hands to each card.
 */
private int[] displayImages = {
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0};

private int[] playSounds = {
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0,
	0, 0, 0, 0, 0, 0};

/**
 * Created in initialize; rnd1 also picks the random part of the cheer.
 */
Random rnd1;
Random rnd2;
/**
 * Board cell size from backgroundCreate; createCards and createButtons use locals of the same
 * names instead.
 */
int scaledWidth;
int scaledHeight;
/**
 * Help texts for colour code 1 and for any other colour code.
 */
private MyHelpMessage helpMessage1;
private MyHelpMessage helpMessage2;
private ImageButton shareBtn1;
/**
 * Current x of each star sprite while it slides in: copper in the centre, silver left and right,
 * gold left, centre and right.
 */
private int starCPos = 0;
private SpriteGen spriteStar1;
private int starS1pos = 0;
private int starS2pos = 0;
private int starG1pos = 0;
private int starG2pos = 0;
private int starG3pos = 0;
private SpriteGen spriteStarSilver1;
private SpriteGen spriteStarSilver2;
private SpriteGen spriteStarGold1;
private SpriteGen spriteStarGold2;
private SpriteGen spriteStarGold3;
/**
 * A quarter of the scaled star sheet width, used for centring.
 */
private int starWidth;
private int starHeight;

@Override
public void update() {
	helpMessage1.update();	
	helpMessage2.update();	
	// A mode change recolours the bars: blue for mode 1, green otherwise.
	if(memMode != MenusControler.getMemMode()) {
		memMode = MenusControler.getMemMode();
		if (MenusControler.getMemMode() == 1) {
			RectTopBottom.changeColorToBlue();
		} else {
			RectTopBottom.changeColorToGreen();
		}
	}
	// The title picture is scaled to a quarter of the width and a sixteenth of the height, centred
	// horizontally, and raised so three quarters of its height lie above titleYPos.
	if(memGame != MenusControler.getMemGame()) {
		memGame = MenusControler.getMemGame();
			if (MenusControler.getMemMode() == 1) {
				bitmapTitle = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, MemoryGameMenu.images1[MenusControler.getMemGame()], SView.getScreenWidth()/4, SView.getScreenHeight()/16, true);
			} else {
				bitmapTitle = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, MemoryGameMenu.images1[MenusControler.getMemGame()], SView.getScreenWidth()/4, SView.getScreenHeight()/16, true);
			}
			bitmapTitleX = scrWidth/2 - bitmapTitle.getWidth()/2;
			bitmapTitleY = titleYPos - bitmapTitle.getHeight()/2 - bitmapTitle.getHeight()/4;
	}
	if(testRobot == true) {
		 if(cards != null && cards.length > 0) {
			onTouchFAKE();
			if(isWin()) {
				initialize();
				return;
			} 
		}
	}

	// Pending down/up flags from onTouch are consumed here on the game loop, down before up within
	// one frame, under the lock that onTouch takes.
	synchronized (this) {
		if (menuIsDown == true) {
		    if (helpMessage1.isVisible() == true) {
		    	helpMessage1.onTouchDown(meX, meY);
		    } else 
		    if (helpMessage2.isVisible() == true) {
		    	helpMessage2.onTouchDown(meX, meY);
		    }
			if (showDifficulty == false) {
				goingDown(meX, meY);
			}
			buttonsDown(meX, meY);
			menuIsDown = false;
		} 
		// While a help message is visible, the release goes only to it; otherwise cards and
		// buttons get it.
		if (menuIsUp == true) {
		    if (helpMessage1.isVisible() == true) {
		    	helpMessage1.onTouchUp(meX, meY);
		    } else 
		    if (helpMessage2.isVisible() == true) {
		    	helpMessage2.onTouchUp(meX, meY);
		    } else {
				if (showDifficulty == false) {
					releaseSymbol(meX, meY);
				}
				buttonsUp(meX, meY);
		    }
			menuIsUp = false;
		}
	}
	
	if (showHelp == true && flashRectSide < scrWidth) {
		flashRectSide += scrHeight/5;
	}

	timeNow = System.currentTimeMillis();

	if (showDifficulty == false) {
		// Builds the moves label from the string resource plus the count; its text size follows
		// the bar title paint.
		StringBuilder b = new StringBuilder();
		if(b != null) {
			b.append("");
		}
		movesStr = "";
		if(b != null) {
			b.append(moves);
			movesStr = sView.getString(R.string.moveLbl) + b.toString();
		}
		mPaint.setTextSize(RectTopBottom.getTitlePaint().getTextSize());

		updateCount++;
		if(updateCount <=5) {
			starttime = timeNow;
		}		

		totalsec = (timeNow - starttime)/1000;

		// Seconds to wait before the one-time face-down turn: none in mode 2, otherwise 2, 4 or 6
		// for 12, 18 or 24 cards.
		float waitTime = 0f;
		if(MenusControler.getMemMode() == 2) {
			waitTime = 0f;
		} else
		if(totalCards == 12) {
			waitTime = 2f;
		} else
		if(totalCards == 18) {
			waitTime = 4f;
		} else
		if(totalCards == 24) {
			waitTime = 6f;
		}
		if (totalsec >= waitTime && runOnce == true) {
			// Turns every card down once and sums their codes. A deal from shuffleImagesAndSounds
			// sums to 0 because each x has its -x partner; any other sum plays the try-again
			// sound.
			int totalMustBeZero = 0;
			for (int i=0; i < totalCards; i++) {
				if (isInBoundsNotNull(cards, i)) {
					cards[i].setFlipped(false);
					totalMustBeZero += cards[i].getCode();
				}
			}
			if (totalMustBeZero != 0){						
				if(SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.TRY_AGAIN);
				}
			}
			runOnce = false;
		}

		// Recounts face-up, still-drawn cards each frame in slot order; the first gives card1code
		// and the second card2code.
		countFlipped = 0;
		for (int i=0; i < totalCards; i++) {
			if (isInBoundsNotNull(cards, i) && 
					cards[i].getFlipped() && 
					cards[i].isDrawable()) {
				countFlipped += 1;
				if (countFlipped == 1) { //First card flipped
					card1code = cards[i].getCode();
				} else if (countFlipped == 2){		// second card flipp
					card2code = cards[i].getCode();
				}
			}
		}

		if (countFlipped == 2 && gateOpen) {
			starttime2 = timeNow;
			gateOpen = false;
		}
		thirdsec2 = (timeNow - starttime2)/300;

		// Judges a pair 300 ms after the second card turned. Partners match when one code is the
		// negation of the other, for example 5 and -5, and matched cards are marked revealed.
		if (countFlipped == 2 && thirdsec2 >= 1) {
			countFlipped = 0;
			gateOpen = true;
			if (card1code == -card2code) { 	
				correctPair = true;

				for (int i=0; i < totalCards; i++) {
					if(isInBoundsNotNull(cards, i) &&
							card1code == cards[i].getCode() 
							|| card2code == cards[i].getCode()) {
						cards[i].setReveal(true);
					}
				}
			} else {
				correctPair = false;
			}

			// On a match, each face-up drawn card is removed from play and counted in pairs, so
			// the second removal of the last pair triggers the win. On a mismatch the face-up
			// cards are turned back down.
			for (int i=0; i < totalCards; i++) {
				if(correctPair == true &&
						isInBoundsNotNull(cards, i)) {
					if (cards[i].getFlipped() && 
							cards[i].isDrawable()) {
						cards[i].setDrawable(false);
						if (count % 2 == 0) {
							pairs++;
							if(isWin()) {
								finish = true;
								for (int j=0; j < totalCards; j++) {
									cards[j].setReveal(false);
								}
								// Star thresholds scale with the card count. For 12 cards, at most
								// 20 moves gives 3 stars, 26 gives 2 and 38 gives 1; for 24 cards
								// the limits are 38, 50 and 74.
								if (moves <= totalCards*1.5 +2) {
									starLevel = 3;
								} else
								if (moves <= totalCards*2 + 2) {
									starLevel = 2;
								} else
								if (moves <= totalCards*3 + 2) {
									starLevel = 1;
								} else {
									starLevel = 0;
								}

								// The move score rewards fewer moves and is clamped at 0. For 12
								// cards in 20 moves it is (120 + (60 - 20) * 10) * 2 = 1040, and
								// it reaches 0 at totalCards*6 moves.
								moveScore = (totalCards*10 + (totalCards*5 - moves)*10)*2;
								if (moveScore < 0)
									moveScore = 0;
								starBonus = starLevel*100;
								// Elapsed ms since starttime is split into seconds and
								// milliseconds, so 45067 gives 45 and 67. The time bonus is
								// totalCards*100 minus one point per 100 ms: 12 cards in 45067 ms
								// earn 1200 - 450 = 750, and nothing after 120 s.
								totalTime = (timeNow - starttime);
								timeInt = (int)totalTime/1000;
								timeDec = (int)(totalTime - timeInt*1000); 
								timeBonus = (int)(totalCards*100 - totalTime/100);
								if (timeBonus < 0) {
									timeBonus = 0;
								}
								// The record slot follows the card count: 12 cards slot 1, 18 slot
								// 2, 24 slot 3. Fewer moves and higher totals replace the records,
								// and the whole file is rewritten on every win.
								int difficultySlot = 0; 
								if(totalCards == 18) {
									difficultySlot = 1;
								} else if (totalCards == 24) {
									difficultySlot = 2;
								}
								int totalScore = moveScore + timeBonus + starBonus;
								if(difficultySlot == 0) {
									if(moves < bestMov1) {
										bestMov1 = moves;
									}
									if(totalScore > bestScore1) {
										bestScore1 = totalScore;
									}
								}
								if(difficultySlot == 1) {
									if(moves < bestMov2) {
										bestMov2 = moves;
									}
									if(totalScore > bestScore2) {
										bestScore2 = totalScore;
									}
								}
								if(difficultySlot == 2) {
									if(moves < bestMov3) {
										bestMov3 = moves;
									}
									if(totalScore > bestScore3) {
										bestScore3 = totalScore;
									}
								}
								writeBestToFile();

								// starMemory holds one digit character per deck. The new level is
								// stored, and the 7-character string written to memorystar (or
								// memorystar2 in mode 2), only when it beats the saved digit.
								int val = 0;
								if (MenusControler.getMemMode() != 2) {
									val = (int) MenusControler.starMemory[MenusControler.getCon() - 1001];
								} else {
									val = (int) MenusControler.starMemory2[MenusControler.getCon() - 1001];
								}
								if((MenusControler.getCon() >= 1001) && (MenusControler.getCon() <= 1007)
										&& ((val - '0') < starLevel)) {
									if (MenusControler.getMemMode() != 2) {
										MenusControler.starMemory[MenusControler.getCon()-1001] = (char)(starLevel+'0');
										FileManipulation.writeInFile(sView, "memorystar",arrayToStr(MenusControler.starMemory,7));
									} else {
										MenusControler.starMemory2[MenusControler.getCon()-1001] = (char)(starLevel+'0');
										FileManipulation.writeInFile(sView, "memorystar2",arrayToStr(MenusControler.starMemory2,7));
									}
								}
								// Since initialize sets cheer to 20, the result is 20-22 for 0
								// stars and 30-33, 40-43 or 50-53 for 1 to 3 stars, all inside the
								// allowed bands; the reset to 20 covers any other value.
								if (starLevel == 0) {
									cheer +=  starLevel*10 + rnd1.nextInt(3);
								} else {
									cheer +=  starLevel*10 + rnd1.nextInt(4);									
								}
								if ((cheer < 20) || 
										((cheer > 23) && (cheer < 30)) ||
										((cheer > 33) && (cheer < 40)) ||
										((cheer > 43) && (cheer < 50)) ||
										(cheer > 53)) {
									cheer = 20;
								}
								Cheers.setCheer(cheer);	
								// Raises the controller's interstitial flag, starts its timer and
								// bumps its show count, then plays the chosen cheer.
								MenusControler.setShowInterstitialNow(true);
								MenusControler.setMillTimeStart(System.currentTimeMillis(), 2000);
								MenusControler.setShowCount(MenusControler.getShowCount() + 1);

								// WE'VE GOT A WINNER!!!
								MyMediaPlayer.playSoud(Cheers.cheerArray[Cheers.getCheer()]);
							} else {
								if(SView.getSView().isSoundFXon()) {
									MenusControler.mSoundManager.playSound0(MenusControler.CORRECT);
								}
							} 
						}
					} 
				} else {
					if(isInBoundsNotNull(cards, i)) {
						if (cards[i].getFlipped() && 
								cards[i].isDrawable()) {
							cards[i].setFlipped(false);
						}
					}
				}
			}
			correctPair = false;
		}
		// After a win, the sprites of the earned colour slide right each frame until they reach
		// their spots around the centre: copper at the centre, silver a tenth of the width either
		// side, gold a fifth either side plus the centre. Speeds are width/40, /50 or /60 per
		// frame. With a 1280 screen and 100-pixel stars the centre spot is 590, silver 462 and
		// 718, gold 334 and 846.
		if (finish) {
			scrWidth = SView.getScreenWidth();
			scrHeight = SView.getScreenHeight();
			if (spriteStar1 != null) {
				if(starCPos >= scrWidth/2 - starWidth/2) {
					starCPos = scrWidth/2 - starWidth/2;
				} else 
				if(starLevel == 1) {
					starCPos += scrWidth/50;
					spriteStar1.setX(starCPos);
				}
			}
			if (spriteStarSilver1 != null && spriteStarSilver2 != null) {
				if(starS2pos >= scrWidth/2 - starWidth/2 + scrWidth/5/2) {
					starS2pos = scrWidth/2 - starWidth/2 + scrWidth/5/2;
				} else 
				if(starLevel == 2) {
					starS2pos += scrWidth/50;
					spriteStarSilver2.setX(starS2pos);
				}

				if(starS1pos >= scrWidth/2 - starWidth/2 - scrWidth/5/2) {
					starS1pos = scrWidth/2 - starWidth/2 - scrWidth/5/2;
				} else 
				if(starLevel == 2) {
					starS1pos += scrWidth/60;
					spriteStarSilver1.setX(starS1pos);
				}
			}
			if (spriteStarGold1 != null && spriteStarGold2 != null && spriteStarGold3 != null) {
				if(starG3pos >= scrWidth/2 - starWidth/2 + scrWidth/5) {
					starG3pos = scrWidth/2 - starWidth/2 + scrWidth/5;
				} else 
				if(starLevel == 3) {
					starG3pos += scrWidth/40;
					spriteStarGold3.setX(starG3pos);
				}

				if(starG2pos >= scrWidth/2 - starWidth/2 ) {
					starG2pos = scrWidth/2 - starWidth/2;
				} else 
				if(starLevel == 3) {
					starG2pos += scrWidth/50;
					spriteStarGold2.setX(starG2pos);
				}
				if(starG1pos >= scrWidth/2 - starWidth/2 - scrWidth/5) {
					starG1pos = scrWidth/2 - starWidth/2 - scrWidth/5;
				} else 
				if(starLevel == 3) {
					starG1pos += scrWidth/60;
					spriteStarGold1.setX(starG1pos);
				}
			}

			// Frames advance through updateAfterTime only for the earned colour.
			if (spriteStar1 != null && starLevel == 1) 
				spriteStar1.updateAfterTime(87);
			if (spriteStarSilver1 != null && starLevel == 2) {
				spriteStarSilver1.updateAfterTime(87);
				spriteStarSilver2.updateAfterTime(87);
			}
			if (spriteStarGold1 != null && starLevel == 3) {
				spriteStarGold1.updateAfterTime(87);
				spriteStarGold2.updateAfterTime(87);
				spriteStarGold3.updateAfterTime(87);
			}
		}
	} else  {
		if(MenusControler.getCon() == 1001)
			gameType = SView.getSView().getString(R.string.gameType1);
		else if(MenusControler.getCon() == 1002)
			gameType = SView.getSView().getString(R.string.gameType2);
		else if(MenusControler.getCon() == 1003)
			gameType = SView.getSView().getString(R.string.gameType3);
		else if(MenusControler.getCon() == 1004)
			gameType = SView.getSView().getString(R.string.gameType4);
		else if(MenusControler.getCon() == 1005)
			gameType = SView.getSView().getString(R.string.gameType5);
		else if(MenusControler.getCon() == 1006)
			gameType = SView.getSView().getString(R.string.gameType6);
		else if(MenusControler.getCon() == 1007)
			gameType = SView.getSView().getString(R.string.gameType7);
	}
	// Runs after everything else, so the frame that took the difficulty release finishes on the
	// choice screen and the next frame starts on a freshly dealt board.
	if(hideDifficulty == true) {
		hideDifficulty = false;
		showDifficulty = false;
		initialize();
	}
}

/**
 * pairs counts removed cards, one per card, so equality with totalCards means the board is empty.
 */
private boolean isWin() {
	return pairs == totalCards;
}

	@Override
public void onDraw(Canvas canvas) {
	Background.onDraw(canvas);
	RectTopBottom.onDraw(canvas, false);
	
	mPaint.setColor(MOVESCOLOR);
	// The moves counter sits just right of the back button, at 115% of its width, on the title
	// baseline, and only during play.
	if(showDifficulty == false && movesStr != null) {
		canvas.drawText(movesStr, RectTopBottom.getBackButtonX() + RectTopBottom.getBackButtonW()*115/100,
				RectTopBottom.getTitleY(),  mPaint);
	}
	
	drawButtons(canvas);

	if (showDifficulty == false) {

		// Cards are drawn only for decks 1001-1007 and once their back bitmaps exist.
		if (cardBack1 != null && cardBack2 != null &&
				(MenusControler.getCon() >= 1001) &&
				(MenusControler.getCon() <= 1007)) {
			for(int i = 0; i < totalCards; i++) {
				if (isInBoundsNotNull(cards, i) &&
						canvas != null) {
					cards[i].onDraw(canvas);
				}
			}
		}
	} else {
		help1.onDraw(canvas);
	    if (hideDifficulty == false) {
	    	if (easy != null)
	    		easy.onDraw(canvas);
	    	if (normal != null)
	    		normal.onDraw(canvas);
	    	if (hard != null)
	    		hard.onDraw(canvas);
	    	// The left box sits a twentieth of the width from the left edge and the right box
	    	// mirrors it; with 1280 pixels they span 64-320 and 960-1216.
	    	int ls = scrWidth/20;
	    	drawBestBoxes(canvas, ls, gameType, SView.getSView().getString(R.string.leastMoves), bestMov1, bestMov2, bestMov3, 1);
	    	ls = scrWidth - xRight - scrWidth/20;
	    	drawBestBoxes(canvas, ls, gameType, SView.getSView().getString(R.string.highScores), bestScore1, bestScore2, bestScore3, 2);
	    }
	}
			
	if(finish) {
		if (spriteStar1 != null && starLevel == 1) 
			spriteStar1.onDraw(canvas);
		if (spriteStarSilver1 != null && spriteStarSilver2 != null && starLevel == 2) {
			spriteStarSilver1.onDraw(canvas);
			spriteStarSilver2.onDraw(canvas);
		}
		if (spriteStarGold1 != null && spriteStarGold2 != null && spriteStarGold3 != null && starLevel == 3) {
			spriteStarGold1.onDraw(canvas);
			spriteStarGold2.onDraw(canvas);
			spriteStarGold3.onDraw(canvas);
		}
		
		if(homeButton != null) {
		}

		// Result boxes use a margin of a twenty-sixth of the width. The left one shows level, card
		// count, time and moves; the right one shows the score parts and their sum.
		int ls = scrWidth/26;
		// Falls back to this literal text for any card count other than 12, 18 or 24.
		String level = "easy";
		if (totalCards == 12)
			level = SView.getSView().getString(R.string.gameLevel1);
		else
		if (totalCards == 18)
			level = SView.getSView().getString(R.string.gameLevel2);
		else
		if (totalCards == 24)
			level = SView.getSView().getString(R.string.gameLevel3);
		drawLeftMsgBox(canvas, " ", SView.getSView().getString(R.string.scoreBoard1),
				SView.getSView().getString(R.string.scoreBoard2),
				SView.getSView().getString(R.string.scoreBoard3), SView.getSView().getString(R.string.scoreBoard4), 
				ls,
				level,
				"" + totalCards,
				timeInt + "," + timeDec, "" + moves);
		// With 1280 pixels the result boxes span 49-475 and 805-1231.
		ls = scrWidth - xRight2 - scrWidth/26;
		drawLeftMsgBox(canvas, " ", SView.getSView().getString(R.string.scoreBoard5),
				SView.getSView().getString(R.string.scoreBoard6),
				SView.getSView().getString(R.string.scoreBoard7), SView.getSView().getString(R.string.scoreBoard8), 
				ls,
				"" + moveScore,													 
				"" + timeBonus, "" + starBonus, "" + (moveScore + timeBonus + starBonus));
	}

	// Arrows and home are hidden only while both help messages are visible.
	if(helpMessage1.isVisible() == false || helpMessage2.isVisible() == false) {
		drawHomeButton(canvas);
	}

	helpMessage1.onDraw(canvas);
	helpMessage2.onDraw(canvas);
}

/**
 * Builds the two help texts from string resources, each with an empty line after its first line.
 */
private void initHelpMessages() {
	ArrayList<String> helpMessage1List = 
			new ArrayList<String>();

	helpMessage1List.add(SView.getSView().getString(R.string.HelpLine1Memory1Eng));
	helpMessage1List.add("");
	helpMessage1List.add(SView.getSView().getString(R.string.HelpLine2Memory1Eng));
	helpMessage1List.add(SView.getSView().getString(R.string.HelpLine3Memory1Eng));
	helpMessage1List.add(SView.getSView().getString(R.string.HelpLine4Memory1Eng));	
	helpMessage1List.add(SView.getSView().getString(R.string.HelpLine5Memory1Eng));	
	helpMessage1List.add(SView.getSView().getString(R.string.HelpLine6Memory1Eng));	
	helpMessage1List.add(SView.getSView().getString(R.string.HelpLine7Memory1Eng));	
	helpMessage1List.add(SView.getSView().getString(R.string.HelpLine8Memory1Eng));	
	helpMessage1List.add(SView.getSView().getString(R.string.HelpLine9Memory1Eng));	
	helpMessage1List.add(SView.getSView().getString(R.string.HelpLine10Memory1Eng));	
	helpMessage1List.add(SView.getSView().getString(R.string.HelpLine11Memory1Eng));	
	helpMessage1 = 
			new MyHelpMessage(sView, helpMessage1List);

	ArrayList<String> helpMessage2List = 
			new ArrayList<String>();

	helpMessage2List.add(SView.getSView().getString(R.string.HelpLine1Memory2Eng));	
	helpMessage2List.add("");
	helpMessage2List.add(SView.getSView().getString(R.string.HelpLine2Memory2Eng));
	helpMessage2List.add(SView.getSView().getString(R.string.HelpLine3Memory2Eng));
	helpMessage2List.add(SView.getSView().getString(R.string.HelpLine4Memory2Eng));	
	helpMessage2List.add(SView.getSView().getString(R.string.HelpLine5Memory2Eng));	
	helpMessage2List.add(SView.getSView().getString(R.string.HelpLine6Memory2Eng));	
	helpMessage2List.add(SView.getSView().getString(R.string.HelpLine7Memory2Eng));	
	helpMessage2List.add(SView.getSView().getString(R.string.HelpLine8Memory2Eng));	
	helpMessage2List.add(SView.getSView().getString(R.string.HelpLine9Memory2Eng));	
	helpMessage2List.add(SView.getSView().getString(R.string.HelpLine10Memory2Eng));	
	helpMessage2List.add(SView.getSView().getString(R.string.HelpLine11Memory2Eng));	
	helpMessage2 = 
			new MyHelpMessage(sView, helpMessage2List);
	}

	/**
	 * At either end of the chain, the home button takes the missing arrow's place. homeVisible
	 * tells buttonsDown and buttonsUp that it is there.
	 */
	private void drawHomeButton(Canvas canvas) {
		//Character section
		if(MenusControler.getMemMode() == 1) {
			if(MenusControler.getCon() == 1001) {
				//Move only to next character
				homeVisible = true;
				homeButton.setX(prevButton.getX());
				homeButton.setY(prevButton.getY());
				homeButton.onDraw(canvas);
				if (nextButton != null)
					nextButton.onDraw(canvas);
			} else {
				homeVisible = false;
				if (prevButton != null)
					prevButton.onDraw(canvas);
				if (nextButton != null)
					nextButton.onDraw(canvas);
			}
		} 
		// Modes other than 1 and 2 draw nothing here and leave homeVisible as it was.
		if(MenusControler.getMemMode() == 2) {
			if(MenusControler.getCon() == 1007) {
				//Move only to previous character
				homeVisible = true;
				homeButton.setX(nextButton.getX());
				homeButton.setY(nextButton.getY());
				homeButton.onDraw(canvas);
				if (prevButton != null)
					prevButton.onDraw(canvas);
			} else {
				homeVisible = false;
				if (prevButton != null)
					prevButton.onDraw(canvas);
				if (nextButton != null)
					nextButton.onDraw(canvas);
			}
		}
	}

	/**
	 * Draws one records box: a red outline with dividers at yMiddle1 and yMiddle2 (six segments,
	 * 24 floats), the title, the deck picture, and three right-aligned values in yellow, orange
	 * and red. For side 1 a value of 999 is shown as a dash; for side 2 a value of 0 is.
	 */
	private void drawBestBoxes(Canvas canvas, int ls, String gameType, String title, int val1, int val2, int val3, int side) {
		mPaintR.setStrokeWidth(3);
		int sw = scrWidth/100;
		canvas.drawLines(new float[] {
				xLeft + ls, yTop, xLeft + ls, yBot,  xLeft + ls,	yTop, xRight + ls,	yTop,
				xRight + ls,	yTop,	xRight + ls,	yBot,	xLeft + ls,	yBot,
				xRight + ls,	yBot,
				xLeft + ls,	yMiddle1,  xRight + ls,	yMiddle1,
				xLeft + ls,	yMiddle2,  xRight + ls,	yMiddle2
		}, 0, 24, mPaintR);

		int ft = finalTopRectHeight;
		canvas.drawText(title, xLeft + ls + ft/10,
				titleYPos, mPaintT); 
		mPaintH.setTextSize(textSize*3/2);
		String text2 = "" + val1;
		String text3 = "" + val2;
		String text4 = "" + val3;
		if(side == 1) {
			if(val1 == 999) {
				text2 = "-";
			}
			if(val2 == 999) {
				text3 = "-";
			}
			if(val3 == 999) {
				text4 = "-";
			}
		} else
		if(side == 2) {
			if(val1 == 0) {
				text2 = "-";
			}
			if(val2 == 0) {
				text3 = "-";
			}
			if(val3 == 0) {
				text4 = "-";
			}
		}
		mPaintT2.measureText(gameType);
		float textWidth2 = mPaintT2.measureText(text2);
		float textWidth3 = mPaintT2.measureText(text3);
		float textWidth4 = mPaintT2.measureText(text4);

		// Both calls draw the title picture at the same spot.
		if(bitmapTitle != null) {
			canvas.drawBitmap(bitmapTitle, bitmapTitleX, bitmapTitleY, null);
		}
		mPaintT2.setColor(TEXTYELLOW);
		// Values are right-aligned sw (a hundredth of the width) inside the right edge, on
		// baselines ft/3 below usablearea/2 - ft, + ft and + ft*3. With ft 60 and usablearea 540
		// these are 230, 350 and 470, one inside each row.
		canvas.drawText(text2, xRight + ls - textWidth2 - sw, usablearea/2 - ft + ft/3, mPaintT2);
		mPaintT2.setColor(TEXTORANGE);
		canvas.drawText(text3, xRight + ls - textWidth3 - sw, usablearea/2  + ft + ft/3, mPaintT2);
		mPaintT2.setColor(LINEREDCOLOR);
		canvas.drawText(text4, xRight + ls - textWidth4 - sw, usablearea/2  + ft*3 + ft/3, mPaintT2);
	}
	
	/**
	 * Draws one result box: an outline plus one divider at yMiddle3 (five segments, 20 floats), a
	 * title line, four labels on the left and four right-aligned values, the last in red. With ft
	 * 60 and usablearea 540 the rows sit at 412, 450, 487 and 555, so the divider at 510 sets the
	 * last row apart.
	 */
	private void drawLeftMsgBox(Canvas canvas, String textt1, String textt2, String textt3, String textt4, String textt5, 
			int ls, String textv2, String textv3, String textv4, String textv5) {
		mPaintR.setStrokeWidth(3);
		int sw = scrWidth/100;
		int ft = finalTopRectHeight;
		canvas.drawLines(new float[] {
				xLeft2 + ls, yTop2, xLeft2 + ls, yBot2,  xLeft2 + ls,	yTop2, xRight2 + ls,	yTop2,
				xRight2 + ls,	yTop2,	xRight2 + ls,	yBot2,	xLeft2 + ls,	yBot2,
				xRight2 + ls,	yBot2,
				xLeft2 + ls,	yMiddle3,  xRight2 + ls,	yMiddle3
		}, 0, 20, mPaintR);

		mPaintT.setColor(TEXTYELLOW);
		// Sets labels to the full textSize, larger than the 85 percent initializeLines gave this
		// paint; the size persists until initializeLines runs again.
		mPaintT.setTextSize(textSize);
		float textWidth2 = mPaintT.measureText(textv2);
		float textWidth3 = mPaintT.measureText(textv3);
		float textWidth4 = mPaintT.measureText(textv4);
		float textWidth5 = mPaintT.measureText(textv5);
		canvas.drawText(textt1, xLeft2 + ls + sw, TitleYPos2, mPaintT);
		canvas.drawText(textt2, xLeft2 + ls + sw, usablearea/2 + ft/2*5 + ft*3/8 - ft/2, mPaintT);
		canvas.drawText(textt3, xLeft2 + ls + sw, usablearea/2 + ft/2*6 + ft*4/8 - ft/2, mPaintT);
		canvas.drawText(textt4, xLeft2 + ls + sw, usablearea/2 + ft/2*7 + ft*5/8 - ft/2, mPaintT);
		canvas.drawText(textt5, xLeft2 + ls + sw, usablearea/2 + ft/2*8 + ft*6/8, mPaintT);

		canvas.drawText(textv2, xRight2 + ls - textWidth2 - sw, usablearea/2 + ft/2*5 + ft*3/8 - ft/2, mPaintT);
		canvas.drawText(textv3, xRight2 + ls - textWidth3 - sw, usablearea/2 + ft/2*6 + ft*4/8 - ft/2, mPaintT);
		canvas.drawText(textv4, xRight2 + ls - textWidth4 - sw, usablearea/2 + ft/2*7 + ft*5/8 - ft/2, mPaintT);
		mPaintT.setColor(LINEREDCOLOR);
		canvas.drawText(textv5, xRight2 + ls - textWidth5 - sw, usablearea/2 + ft/2*8 + ft*6/8, mPaintT);
	}

	/**
	 * Draws the share button a twelfth of its width further left, then restores x, so its stored
	 * position is unchanged.
	 */
	private void drawButtons(Canvas canvas) {
		if (shareBtn1 != null) {
			int temp = shareBtn1.getX();

			shareBtn1.setX(temp - shareBtn1.getWidth()/12);
			shareBtn1.onDraw(canvas);
			shareBtn1.setX(temp);
		} else {
			shareBtn1.onDraw(canvas);
		}
	}

	/**
	 * Back closes a visible help message first. During play it returns to the difficulty screen
	 * through initAll, which also reloads the records. On the difficulty screen it returns to the
	 * memory game menu in mode 1 with colour code 1.
	 */
	public void onBackPressed() {
		if (helpMessage1.isVisible()) {
			helpMessage1.setVisible(false);
		} else if (helpMessage2.isVisible()) {
			helpMessage2.setVisible(false);
		} else 
		if (showDifficulty == false) {
			showDifficulty = true;
			Background.setBlankOpacity(false);
			initAll();
		} else {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.menu1title2));
			if (showHelp == true) {
				showHelp = false;
			}
			MenusControler.setMemMode(1);
			MenusControler.setColorCode(1);
			MenusControler.callMiddle(MenusControler.conMemoryGameMenu);
		}
	}

@Override
public void resetAll() {
}
/**
 * Releases cards, bitmaps, buttons, sprites and help messages, and drops the arrays and paints.
 * update and onDraw use helpMessage1, mPaint and other fields without null checks, so after this
 * the object must not be updated or drawn.
 */
public void releaseMemory() {
		for(int i = 0; i < totalCards; i++) {
			if (isInBoundsNotNull(cards, i)) {
				cards[i].releaseMemory();
				cards[i] = null;
			}      		
		}
		if (cardBack1 != null) {
			cardBack1.recycle();
			cardBack1 = null;
		}
		if (cardBack2 != null) {
			cardBack2.recycle();
			cardBack2 = null;
		}
		if (speakerImage1 != null) {
			speakerImage1.recycle();
			speakerImage1 = null;
		}
		if (shareBtn1 != null) {
			shareBtn1.releaseMemory();
			shareBtn1 = null;
		}
		if (help1 != null) {
			help1.releaseMemory();
			help1 = null;
		}
		if (easy != null) {
			easy.releaseMemory();
			easy = null;
		}
		if (normal != null) {
			normal.releaseMemory();
			normal = null;
		}
		if (hard != null) {
			hard.releaseMemory();
			hard = null;
		}
		if (spriteStar1 != null) {
			spriteStar1.releaseMemory();
			spriteStar1 = null;
		}
		if (spriteStarSilver1 != null) {
			spriteStarSilver1.releaseMemory();
			spriteStarSilver1 = null;
		}
		if (spriteStarSilver2 != null) {
			spriteStarSilver2.releaseMemory();
			spriteStarSilver2 = null;
		}

		if (spriteStarGold1 != null) {
			spriteStarGold1.releaseMemory();
			spriteStarGold1 = null;
		}
		if (spriteStarGold2 != null) {
			spriteStarGold2.releaseMemory();
			spriteStarGold2 = null;
		}
		if (spriteStarGold3 != null) {
			spriteStarGold3.releaseMemory();
			spriteStarGold3 = null;
		}
		if (help1 != null) {
			help1.releaseMemory();
			help1 = null;
		}
		if (helpMessage1 != null) {
			helpMessage1.releaseMemory();
			helpMessage1 = null;
		}
		if (helpMessage2 != null) {
			helpMessage2.releaseMemory();
			helpMessage2 = null;
		}
		images1 = null;
		images2 = null;
		sounds1 = null;
		sounds2 = null;
		codes = null;
		displayImages = null;
		playSounds = null;
		mPaint = null;
		mPaintR = null;
		mPaintH = null;
		rnd1 = null;
		rnd2 = null;
		if (prevButton != null) {
			prevButton.releaseMemory();
			prevButton = null;
		}
		if (nextButton != null) {
			nextButton.releaseMemory();
			nextButton = null;
		}
		if (homeButton != null) {
			homeButton.releaseMemory();
			homeButton = null;
		}
	}

	/**
	 * IMenu hook; frees the same resources as releaseMemory.
	 */
	@Override
	public void freeMemory() {
		releaseMemory();
	}
}
