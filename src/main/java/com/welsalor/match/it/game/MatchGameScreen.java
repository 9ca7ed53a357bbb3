/*
 * Runs one round of a matching game where five items in a lower row, placed in shuffled columns,
 * must each be dragged onto the matching slot in a top row, while the screen tracks time, counts
 * mistakes and gives a star rating. onTouch only records the touch position and a down or up flag.
 * update() then handles them: goingDown and releaseSymbol drive the dragging, buttonsDown and
 * buttonsUp handle the buttons, and the rest of update() advances timers, flash transitions and
 * sprites before onDraw renders the frame. The current level is the shared MenusControler con
 * code: chooseMenu and the goToNext/goToPrevius chains turn it into a BSLTFactory list, and
 * markArrays records unlocks and stars in MenusControler arrays and writes them to files. The
 * constructor's order matters, because each step reads sizes, lists or positions set by the step
 * before it, and the static lists and initializing flag are shared with other classes through
 * static accessors.
 */
package com.welsalor.match.it.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.Background;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.choose.menus.MyHelpMessage;
import com.welsalor.match.it.files.FileManipulation;
import com.welsalor.match.it.fixed.BSLTFactory;
import com.welsalor.match.it.main.IMenu;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.sounds.MyMediaPlayer;
import com.welsalor.match.it.sprites.SpriteBubble;
import com.welsalor.match.it.sprites.SpriteCar;
import com.welsalor.match.it.sprites.SpriteGen;
import com.welsalor.match.it.sprites.TempSprite;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.BlahBlahButton;
import com.welsalor.match.it.tools.ImageButton;
import com.welsalor.match.it.tools.Size;
import com.welsalor.match.it.tools.TextManip;
import com.welsalor.match.it.tools.Volume;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The overridden onTouch, update, onDraw, resetAll and freeMemory are the IMenu calls this screen
 * answers; the other methods are private helpers or accessors for the sprites and fits that hold a
 * reference to it.
 */
public class MatchGameScreen implements IMenu {

	/**
	 * Last touch coordinates, written by onTouch on every event including moves, and read by
	 * update (to dispatch the touch) and by drawGame (to place the dragged item and the column
	 * highlight).
	 */
	private float meX;
	private float meY;
	/**
	 * One-shot flags passing a down or up event from onTouch to the next update(), which handles
	 * the event and clears the flag; a second event of the same kind before that update is merged
	 * into one.
	 */
	private boolean menuIsDown;
	private boolean menuIsUp = false;
	
	
	/**
	 * Static, so the paints, bitmaps, files and sounds reached through it belong to whichever
	 * screen was built last.
	 */
	private static SView sView;
	private SpriteCar carSprite;
	private SpriteBubble bubbleSprite;
	public final int ALLCORRECT = 1013;
	private Paint mPaint;
	private Paint mPaintR;
	private Paint mPaintC;
	private Paint mPaintH;
	/**
	 * Two help overlays with different texts; buttonsUp opens the first when the color code is 1
	 * and the second otherwise, and while either is visible it takes touch input before the game
	 * does.
	 */
	private MyHelpMessage THelpMessageM;
	private MyHelpMessage THelpMessageMLeft;
	/**
	 * Static lists of five draggable lower items and five top targets; index i in both stands for
	 * the letter 'a' + i, which is how a drop is judged correct.
	 */
	private static List<LowFit> lowfits;
	private static List<TopFit> topfits;
	/**
	 * Offsets added to every fit draw position; createLowTopFits sets both to zero.
	 */
	int corrW = 0;
	int corrH = 0;
	public float PosX0;
	public float PosY0;
	private ImageButton help1;
	private ImageButton shareBtn1;
	private ImageButton previousButton;
	private ImageButton reloadGameButton;
	private ImageButton nextButton;
	private ImageButton soundWarningButt;
	private BlahBlahButton soundWarningButtBlaBla;
	/**
	 * soundButtVisible shows the low-volume warning button and its bubble; soundButtVisibleOnce
	 * makes update raise that warning at most once per screen instance.
	 */
	private boolean soundButtVisible;
	private boolean soundButtVisibleOnce;
	private Bitmap speakerBmp;
	/**
	 * Counts correct drops in the current round; the fifth correct drop skips the CORRECT sound,
	 * leaving the finish to the cheer sound.
	 */
	private int correctCount;
	private final int TIMERCOLOR = 0xffff0000;
	private int scrWidth;
	private int scrHeight;
	private int timeX;
	private int timeY;
	private Bitmap checkmark;
	private final int FLASHRECTCOLORBLUE = 0xff0030ad;
	private final int FLASHRECTCOLORGREEN = 0xffa2f048;
	
	private final int RECTSELECTBLUE = Color.rgb(0, 162, 239);
	private final int RECTSELECTGREEN = Color.rgb(0,239,162);
	/**
	 * Incremented for each wrong drop made while an item was held; any mistake at all holds the
	 * star rating at zero.
	 */
	private int mistakes = 0;
	/**
	 * Star rating from 0 to 3, chosen once when every item is matched; it selects which star
	 * sprites slide in and which digit markArrays saves.
	 */
	private int starLevel = 0;
	public boolean showHelp = false;
	private int updateCount = 0;
	/**
	 * Two generators picking the pair of indices swapped at each step of shuffleLowfit.
	 */
	Random rnd1 ;
	Random rnd2;
	/**
	 * Static flag, true while goLeft or goRight swaps the level's lists; drawGame skips the lower
	 * row while it is set.
	 */
	private static boolean initializing;
	/**
	 * Whole seconds since starttime; update stops advancing it once every item is matched, so the
	 * rating uses the finishing time.
	 */
	private double sec = 0;
	private float rectLeft = 100;
	private float rectHeight = 100;
	/**
	 * A third of rectHeight: taken off the top bar height and added to the bottom bar height in
	 * MenuCreate.
	 */
	private float adjustment;
	private int finalTopRectHeight;
	private float finalBottomRectHeight;
	/**
	 * Left x of the column where each lower item is drawn, indexed by item; only indices 0 to 4
	 * are filled and shuffled.
	 */
	private int[] rndPos = { 0,0,0,0,0,0,0,0};
	float x3 = 0;
	boolean isItOk = false;
	long speed = 0;

	int topMargin;
	int sideMargin;
	
	private long starttime = 0;
	/**
	 * Y of the line dividing the two rows: drags start only below it, and drops count only above
	 * lowFitTop plus the top bar height.
	 */
	private int lowFitTop = 0;
	private int bmpWidth = 170;
	private int bmpHeight = 200;
	private Bitmap bmp1;
	/**
	 * onTheMove[i] is true while item i is being dragged; dead[i] becomes true once item i is
	 * matched, and all five dead ends the round.
	 */
	private boolean[] onTheMove;
	private boolean[] dead;
	/**
	 * Letter of the held item ('a' + index), or '$' when nothing is held; releaseSymbol compares
	 * it with the letter of the column it is dropped on.
	 */
	char holding = '$';
	/**
	 * Passed as the draw position for fits that are not being dragged; they stay at -1.
	 */
	private float x = -1;
	private float y = -1;
	private boolean ChangeOn = false;

	/**
	 * Demo hand animation: demoX/demoY is its position, demo is the launch countdown read from the
	 * "demo1" file, and demoCount counts completed sweeps.
	 */
	private Bitmap demoHand;
	int demoX;
	int demoY;
	int demo = 4;
	int demoCount = 0;
	private boolean runOnce1 = true;
	private boolean runOnce2 = false;
	private boolean runOnce4 = true;
	private boolean runOnce5 = true;
	private boolean runOnce6 = true;
	private boolean runOnce7 = true;
	private boolean runOnceDemo = true;
	/**
	 * Flash transition mode (0 none, 1 grow, 2 shrink, 3 column bars) and its current size, both
	 * advanced in update and drawn in drawGame.
	 */
	private int runOnceFlashRect = 0;
	private int flashRectSide = 0;
	int scaledWidth;
	int scaledHeight;
	private boolean showSpeaker = false;
	private TempSprite yesSprite;
	private TempSprite noSprite;
	private Bitmap wrongmark;
	/**
	 * first[i] lets drawGame draw a matched item at its top slot a single time after it is
	 * matched.
	 */
	private boolean[] first;
	/**
	 * Current x of each star sprite; update moves each rightward every frame until it reaches its
	 * slot near screen centre.
	 */
	private int starCPos = 0;
	private int starS1pos = 0;
	private int starS2pos = 0;
	private SpriteGen spriteStar1;
	private int starG1pos = 0;
	private int starG2pos = 0;
	private int starG3pos = 0;
	private SpriteGen spriteStarSilver1;
	private SpriteGen spriteStarSilver2;
	private SpriteGen spriteStarGold1;
	private SpriteGen spriteStarGold2;
	private SpriteGen spriteStarGold3;
	private int starHeight;
	private int starWidth;
	/**
	 * Set by buttonsUp when a navigation button is released and acted on, then cleared, later in
	 * the same update.
	 */
	private boolean goLeft;
	private boolean goReset;
	private boolean goRight;
	/**
	 * One lock char per level family; '0' makes goToNext refuse the next level, update reloads
	 * each from the MenusControler lock array, and markArrays sets it to '1' on completion.
	 */
	private char nextlock1 = '$';
	private char nextlock2 = '$';
	private char nextlock3 = '$';
	private char nextlock4 = '$';
	private char nextlock5 = '$';
	private char nextlock6 = '$';
	private char nextlock7 = '$';
	/**
	 * True while a flash transition runs; when the flash ends, update calls resetAll and clears
	 * it, and sprite and fit animation is paused meanwhile.
	 */
	private boolean reset = false;
	private TextFlying textFlying;
	private TextFlyingCheers textFlyingCheers;
	/**
	 * Elapsed time counted in 333 ms steps; drives when the next button shakes and when the share
	 * button wiggles.
	 */
	private long thirdSec = 0;
	private boolean shakenextButton;
	/**
	 * Last color code applied to the top and bottom bars, so drawGame recolors them only when the
	 * code changes.
	 */
	private int colorCode;
	long timeNow;
	String timeellapseStr;
	/**
	 * Time of the last demo-hand step, read by updateXYAfterTime.
	 */
	private long millTimeStart;
	
/////////////////////////////////////////////////////////////////////////////

	public MatchGameScreen(SView sv, MenusControler menusC) {
		// Assigned first, since every helper below reads resources, sizes or files through it.
		sView = sv;
		sView.TrackingEvent("Match", "Start");
		
		// Order matters: initialize makes the paints and empty lists, MenuCreate fixes layout
		// sizes and rndPos, and createLowTopFits needs all of these before filling the lists.
		initialize();
		MenuCreate();
		createButtons();
		createSprites();
		createLowTopFits();
		createStarSprites();
		chooseMenu();
	}

	/////////////////////////////////////////////////////////////////////////////

	
	////////////////////////////////////////
	private void checkAndFreeMem(Bitmap bmpTMP,Bitmap bmp) {
		// Bitmap.createScaledBitmap can return its source unchanged when no scaling is needed, so
		// the source is recycled only when it is a different object from the result still in use.
		if (bmpTMP != null && bmpTMP != bmp){
			bmpTMP.recycle();
		}
	}
	
//////////////////////////////////////////////////////////
	
	private void initialize() {
		// Paints are created only when missing, so repeated initialization reuses them, while
		// releaseMemory nulls them so they are rebuilt.
		if (mPaint == null)
			mPaint = TextManip.createPaintWithFont(sView);
		
		if (mPaintR == null){
			mPaintR = TextManip.createPaintWithFont(sView);
		}

		if (mPaintC == null){
			mPaintC =  TextManip.createPaintWithClockFont(sView);
		}
		
		if (mPaintH == null){
			mPaintH = TextManip.createPaintWithHelpFont(sView);
		}
		
	    Rect boxNum = new Rect();

		// Fresh empty lists; createLowTopFits fills each with five fits later in the constructor.
		lowfits = new ArrayList<>();
		topfits = new ArrayList<>();
		carSprite = null;
		bubbleSprite = null;
		noSprite = null;
		yesSprite = null;
		
		// Game text at 130% of the base size, with the clock font at twice the base size in red.
		mPaint.setTextSize(Size.getTextSize() * 130 / 100);
		mPaintC.setColor(TIMERCOLOR);
		
		mPaintC.setTextSize(Size.getTextSize() * 2);
		
		timeellapseStr = "";
		// Clock x sits just right of the back button with a gap of 15% of its width; for a button
		// at x 10 and width 100, timeX is 10 + 115 = 125.
		timeX = RectTopBottom.getBackButtonX() + RectTopBottom.getBackButtonW() * 115  / 100;
		// Baseline chosen to centre a digit's height vertically in the top bar.
		timeY = RectTopBottom.getHeightTopRect() / 2 + TextManip.getTextHeight("0", mPaintC)/ 2 ;

		rnd1 = new Random();
		rnd2 = new Random();
		mistakes = 0;
		starLevel = 0;
		// Cheer index starts at 20, the base of the range the round's rating adds to.
		Cheers.setCheer(20);
		
		correctCount = 0;
		showHelp = false;
		updateCount = 0;
		sec = 0;
		// Initial values only; drawGame sets rectLeft to 0 and rectHeight to bmpHeight on every
		// frame.
		rectLeft = SView.getScreenHeight() / 6;
		rectHeight = SView.getScreenHeight() / 6;
		x3 = 0;
		isItOk = false;
		speed = 0;
		starttime = 0;
		lowFitTop = 0;
		// Provisional sizes that MenuCreate replaces with the size of the decoded scaled bitmap.
		bmpWidth = SView.getScreenHeight() / 5;
		bmpHeight = SView.getScreenHeight() / 5;
		// One entry per column; five matches the five fits created in createLowTopFits.
		onTheMove = new boolean[] { false, false, false, false, false };
		dead = new boolean[] { false, false, false, false, false };
		holding = '$';
		x = -1;
		y = -1;
		ChangeOn = false;
		demo = 4;
		demoCount = 0;
		runOnce1 = true;
		runOnce2 = false;
		runOnce4 = true;
		runOnce5 = true;
		runOnce6 = true;
		runOnce7 = true;
		runOnceDemo = true;
		runOnceFlashRect = 0;
		flashRectSide = 0;
		first = new boolean[] { true, true, true, true, true };
		starCPos = 0;
		starS1pos = 0;
		starS2pos = 0;
		starG1pos = 0;
		starG2pos = 0;
		starG3pos = 0;
		nextlock1 = '$';
		nextlock2 = '$';
		nextlock3 = '$';
		nextlock4 = '$';
		nextlock5 = '$';
		nextlock6 = '$';
		nextlock7 = '$';
		reset = false;
		TopFit.resetCounter();
		LowFit.resetCounter();
		thirdSec = 0;
		
		// Path of the flying texts: end x is screen centre, because ex copies sx before sx is
		// shifted. On 1000x600 the start is (500 - 33, 100 - 15) = (467, 85) and the end is (500,
		// 525 + 28) = (500, 553).
		int sx = SView.getScreenWidth()  / 2;
		int sy = SView.getScreenHeight() / 6;
		int ex = sx;
		int ey = SView.getScreenHeight() * 7 / 8;
		ey += SView.getScreenHeight() / 21;
		
		sx -= SView.getScreenWidth() / 30;
		sy -=  SView.getScreenHeight() / 40;
		
		String t = "TEST";
		int c1 = 0xffffffff;
		int c2 = 0xff000000;
		int c3 = 0xffff0000;
		
		// Text sizes that fit "TEST" into w/20 by h/10 and into w/3 by h/10, with an outline
		// stroke of min(w, h)/286, which is 2 on a 600-pixel short side.
		float tH1 = TextManip.getTextSizeByDimensions(t, SView.getScreenWidth() / 20, SView.getScreenHeight() / 10);
		float tH2 = TextManip.getTextSizeByDimensions(t, SView.getScreenWidth()  / 3, SView.getScreenHeight() / 10);
		int stroke = Math.min(SView.getScreenWidth(), SView.getScreenHeight())/286;
		// Both flyers get a 5000 ms run and direction 'V'; they are drawn only after showNow
		// replaces their initial "TEST" text.
		long finishTime = 5000L;
		char dir = 'V';
		
		textFlying = new TextFlying(sx,sy, ex, ey, t, c1, c2, c3, tH1, tH2, stroke, finishTime, dir);
		textFlyingCheers = new TextFlyingCheers(sx,sy, ex, ey, t, c1, c2, c3, tH1, tH2, stroke, finishTime, dir);
		
		// Clears touch flags so a stale event does not fire on the first update.
		menuIsDown = false;
		menuIsUp = false;
		meX = 0;
		meY = 0;
	}
	/////////////////////////////////////////////////////////////////////////////
	
	public static void setArrayListTo(ArrayList<Integer> a1){

	}
	
	/**
	 * Color code 2 turns on speaker mode, which changes the star thresholds and how the top row is
	 * drawn. Each con code in the 11xx to 17xx families passes its last digits as the level number
	 * to setBSTLList, along with that family's two list builders and a trailing value. For
	 * example, 1204 gives setBSTLList(4, caps holes, caps, 2). A code with no branch leaves the
	 * lists untouched.
	 */
	private void chooseMenu(){
		if (MenusControler.getColorCode() == 2)
			setShowSpeaker(true);
		else
			setShowSpeaker(false);
		
		if (MenusControler.getCon() == 1101){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(1,BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);
		}
		else if (MenusControler.getCon() == 1102){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(2,BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);
		}
		else if (MenusControler.getCon() == 1103){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(3,BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);
		}
		else if (MenusControler.getCon() == 1104){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(4,BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);
		}
		else if (MenusControler.getCon() == 1105){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(5,BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);
		}else if (MenusControler.getCon() == 1201){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(1,BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),0);
		}
		else if (MenusControler.getCon() == 1202){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(2,BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),0);
		}
		else if (MenusControler.getCon() == 1203){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(3,BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),1);
		}
		else if (MenusControler.getCon() == 1204){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(4,BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),2);
		}
		else if (MenusControler.getCon() == 1205){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(5,BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),3);
		}
		else if (MenusControler.getCon() == 1206){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(6,BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),4);
		}else if (MenusControler.getCon() == 1301){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(1,BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),0);
		}
		else if (MenusControler.getCon() == 1302){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(2,BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),0);
		}
		else if (MenusControler.getCon() == 1303){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(3,BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),1);
		}
		else if (MenusControler.getCon() == 1304){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(4,BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),2);
		}
		else if (MenusControler.getCon() == 1305){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(5,BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),3);
		}
		else if (MenusControler.getCon() == 1306){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(6,BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),4);
		}else if (MenusControler.getCon() == 1401){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(1,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),0);
		}
		else if (MenusControler.getCon() == 1402){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(2,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),0);
		}
		else if (MenusControler.getCon() == 1403){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(3,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),1);
		}
		else if (MenusControler.getCon() == 1404){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(4,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),2);
		}
		else if (MenusControler.getCon() == 1405){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(5,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),3);
		}
		else if (MenusControler.getCon() == 1406){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(6,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),4);
		}
		else if (MenusControler.getCon() == 1501){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(1,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),0);
		}
		else if (MenusControler.getCon() == 1502){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(2,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),0);
		}
		else if (MenusControler.getCon() == 1503){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(3,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),1);
		}
		else if (MenusControler.getCon() == 1504){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(4,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),2);
		}
		else if (MenusControler.getCon() == 1505){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(5,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),3);
		}
		else if (MenusControler.getCon() == 1506){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(6,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),4);
		}else if (MenusControler.getCon() == 1601){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(1,BSLTFactory.AddAllShapesHoles(), BSLTFactory.AddAllShapes(),0);
		}
		else if (MenusControler.getCon() == 1602){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(2,BSLTFactory.AddAllShapesHoles(), BSLTFactory.AddAllShapes(),0);
		}
		else if (MenusControler.getCon() == 1603){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(3,BSLTFactory.AddAllShapesHoles(), BSLTFactory.AddAllShapes(),0);
		}else if (MenusControler.getCon() == 1701){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(1,BSLTFactory.AddAllColors(), BSLTFactory.AddAllColors(),0);
		}
		else if (MenusControler.getCon() == 1702){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(2,BSLTFactory.AddAllColors(), BSLTFactory.AddAllColors(),0);
		}
		else if (MenusControler.getCon() == 1703){
			Background.setBlankOpacity(true);
			BSLTFactory.setBSTLList(3,BSLTFactory.AddAllColors(), BSLTFactory.AddAllColors(),0);
		}
		
	}

	/**
	 * Recycles owned bitmaps, releases every sprite, button and fit, and nulls them, so update or
	 * drawGame must not run afterwards because they dereference the help messages and lists
	 * without checks.
	 */
	public void releaseMemory() {	
		TopFit.resetCounter();
		LowFit.resetCounter();
		
		if (bmp1 != null){
			bmp1.recycle();
			bmp1 = null;
		}
			
		if (speakerBmp != null){
			speakerBmp.recycle();
			speakerBmp = null;
		}
		
		if (demoHand != null){
			demoHand.recycle();
			demoHand = null;
		}
		
		if (checkmark != null){
			checkmark.recycle();
			checkmark = null;
		}
		
		if (wrongmark != null){
			wrongmark.recycle();
			wrongmark = null;
		}
		
		if (carSprite != null){
			carSprite.releaseMemory();
			carSprite = null;
		}
		if (bubbleSprite != null){
			bubbleSprite.releaseMemory();
			bubbleSprite = null;
		}
		if (noSprite != null){
			noSprite.releaseMemory();
			noSprite = null;
		}
		if (yesSprite != null){
			yesSprite.releaseMemory();
			yesSprite = null;
		}
		
		if (spriteStar1 != null){
			spriteStar1.releaseMemory();
			spriteStar1 = null;
		}
		if (spriteStarSilver1 != null){
			spriteStarSilver1.releaseMemory();
			spriteStarSilver1 = null;
		}
		if (spriteStarSilver2 != null){
			spriteStarSilver2.releaseMemory();
			spriteStarSilver2 = null;
		}
		if (spriteStarGold1 != null){
			spriteStarGold1.releaseMemory();
			spriteStarGold1 = null;
		}
		if (spriteStarGold2 != null){
			spriteStarGold2.releaseMemory();
			spriteStarGold2 = null;
		}
		if (spriteStarGold3 != null){
			spriteStarGold3.releaseMemory();
			spriteStarGold3 = null;
		}
		if (help1 != null){
			help1.releaseMemory();
			help1 = null;
		}
		if (THelpMessageM != null){
			THelpMessageM.releaseMemory();
			THelpMessageM = null;
		}
		if (THelpMessageMLeft != null){
			THelpMessageMLeft.releaseMemory();
			THelpMessageMLeft = null;
		}
		// Walks indices 4 down to 0, which requires both lists to hold five entries as
		// createLowTopFits leaves them; the static lists are then nulled, so getLowfits and
		// getTopfits return null.
		if (lowfits != null){			
			if (lowfits.get(4) != null){			
				lowfits.get(4).releaseMemory();
				lowfits.set(4,null);
			}
			if (lowfits.get(3) != null){			
				lowfits.get(3).releaseMemory();
				lowfits.set(3,null);
			}
			if (lowfits.get(2) != null){			
				lowfits.get(2).releaseMemory();
				lowfits.set(2,null);
			}
			if (lowfits.get(1) != null){			
				lowfits.get(1).releaseMemory();
				lowfits.set(1,null);
			}
			if (lowfits.get(0) != null){			
				lowfits.get(0).releaseMemory();
				lowfits.set(0,null);
			}
			lowfits = null;
		}
		if (topfits != null){
			if (topfits.get(4) != null){			
				topfits.get(4).releaseMemory();
				topfits.set(4,null);
			}
			if (topfits.get(3) != null){			
				topfits.get(3).releaseMemory();
				topfits.set(3,null);
			}
			if (topfits.get(2) != null){		
				topfits.get(2).releaseMemory();
				topfits.set(2,null);
			}
			if (topfits.get(1) != null){		
				topfits.get(1).releaseMemory();
				topfits.set(1,null);
			}
			if (topfits.get(0) != null){			
				topfits.get(0).releaseMemory();
				topfits.set(0,null);
			}
			topfits = null;
		}
				
		if (shareBtn1 != null){
			shareBtn1.releaseMemory();
			shareBtn1 = null;
		}	
		if (soundWarningButt != null){
			soundWarningButt.releaseMemory();
			soundWarningButt = null;
		}	
		
		if (soundWarningButtBlaBla != null){
			soundWarningButtBlaBla.releaseMemory();
			soundWarningButtBlaBla = null;
		}	

		
		if (help1 != null){
			help1.releaseMemory();
			help1 = null;
		}
			
		if (previousButton != null){
			previousButton.releaseMemory();
			previousButton = null;
		}
		if (reloadGameButton != null){
			reloadGameButton.releaseMemory();
			reloadGameButton = null;
		}
		if (nextButton != null){	
			nextButton.releaseMemory();		
			nextButton = null;		
		}
		// Paints are nulled here; initialize recreates any that are null.
		mPaint = null;
		mPaintR = null;
		mPaintC = null;
		mPaintH = null;
		help1 = null;
		shareBtn1 = null;
		previousButton = null;
		reloadGameButton = null;
		nextButton = null;
		rnd1 = null;
		rnd2 = null;
	}
	
	
	///////////////////////////////////////////////
	@Override
	public void freeMemory() {
		// The IMenu release hook; it has the same effect as releaseMemory.
		releaseMemory();
	}
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	private void MenuCreate() {
		// Starts the clock that paces the demo hand's steps.
		millTimeStart = System.currentTimeMillis();
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();

		// Speaker icon w/7 square; createLowFit hands it to every lower item.
		speakerBmp = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.bigspeakertrs, scrWidth / 7, scrWidth / 7, true);
		// Hand size keeps a 20:18 height-to-width ratio; for w = 1000 it is 200 by 222.
		int scaledWidth = scrWidth / 5;
		int scaledHeight =  ( scrWidth / 5 * 20)/18;
		
		// The bitmap is decoded only to learn its scaled size; bmpWidth and bmpHeight feed the
		// bmpWidth/14 offsets and the highlight height, and the pixels are freed right after.
		int tmp = SView.getScreenHeight() / 5;
		bmp1 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.ltrha,(tmp), tmp, true);
		bmpWidth = bmp1.getWidth();
		bmpHeight = bmp1.getHeight();
		if (bmp1 != null){
			bmp1.recycle();
			bmp1 = null;
		}
		demoHand = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.handtrs, scaledWidth, scaledHeight, true);
		// Hand starts at 2w/5 - w/10 = 3w/10 (300 for w = 1000) with its bottom on the screen's
		// bottom edge; update returns it here after each sweep.
		demoX = scrWidth  / 5 * 2 - scrWidth / 5 / 2;
		demoY = scrHeight - ( scrWidth / 5 * 20)/18;
		// Column left edges 0, w/5, 2w/5, 3w/5 and 4w/5 (0, 200, 400, 600, 800 for w = 1000)
		// before shuffleLowfit mixes them.
		for (int i = 0; i <= 4; i++){
			rndPos[i] = (scrWidth / 5) * i;
		}
		// Bar heights from h/8: on h = 600, rectHeight 75 and adjustment 25 give a top bar of 50
		// and a bottom bar of 100, and lowFitTop = 300 - 50 = 250.
		rectHeight = scrHeight / 8;
		adjustment = rectHeight / 3;
		finalTopRectHeight = (int) (rectHeight - adjustment);
		finalBottomRectHeight = rectHeight + adjustment;
		lowFitTop = scrHeight / 2 - finalTopRectHeight;

		// Share button x comes from a 7-column grid: on w = 1000, width 900 gives columns of 128,
		// the margin becomes 75, and with a 50-pixel button x = 768 + 75 - 50 = 793.
		int countColumns = 7;
		int sidemargin = SView.getScreenWidth() / 20;
		int width = SView.getScreenWidth() - sidemargin * 2;
		sidemargin = SView.getScreenWidth() * 3 / 40;
		int scaledWidthTmp = width / countColumns;

		
		// One pair of up and pressed bitmaps, sized to the top bar, is shared by the share, sound
		// and help buttons.
		Bitmap bmp2scl = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.buttonbluetrs,finalTopRectHeight,finalTopRectHeight, true);
		Bitmap bmp2shdscl = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.buttonbluepressedtrs,finalTopRectHeight, finalTopRectHeight, true);
	
		
		shareBtn1 = new ImageButton(sView, (scaledWidthTmp * 6 + sidemargin - bmp2scl.getWidth()),0, bmp2scl, bmp2shdscl,R.drawable.share1,0,0,finalTopRectHeight,finalTopRectHeight,9);
		// The sound warning button sits one and a half share-button widths right of the share
		// button's left edge, on the same row.
		soundWarningButt = new ImageButton(sView, (shareBtn1.getX() + shareBtn1.getWidth() + shareBtn1.getWidth()/2),shareBtn1.getY(), bmp2scl, bmp2shdscl,R.drawable.speakertrs,0,0,finalTopRectHeight,finalTopRectHeight,9);
	
		Bitmap bitmBlaBla = BitmapFactory.decodeResource(sView.getResources(), R.drawable.blabla);
		String noSoundString = (sView.getString(R.string.volumeUpMsg1));
		Paint noSoundPaint = TextManip.createPaintWithFont(sView);
		Paint noSoundPaint2 = TextManip.createPaintWithHelpFont(sView);
		noSoundPaint.setColor(0xff000000);
		noSoundPaint2.setColor(0xffff0000);
		noSoundPaint.setTextSize(Size.getTextSize());
		noSoundPaint2.setTextSize(Size.getTextSize());
		// The speech bubble is placed after it is built, because its width is needed: its right
		// edge meets the sound button's left edge, and its top sits at the button's bottom.
		soundWarningButtBlaBla = new BlahBlahButton(0, 0,noSoundString, noSoundPaint2, noSoundPaint, bitmBlaBla);
		soundWarningButtBlaBla.setX(soundWarningButt.getX() - soundWarningButtBlaBla.getWidth());
		soundWarningButtBlaBla.setY(soundWarningButt.getY() + soundWarningButt.getHeight());
		
		Bitmap bitmReloadGame = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.reloaduptrs,finalTopRectHeight, finalTopRectHeight, true);
		Bitmap bitmShadowReloadGame = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.reloaddowntrs,finalTopRectHeight, finalTopRectHeight, true);
		// Reload button starts half its own width after the width of "0:00" drawn in the clock
		// font, centred vertically in the top bar.
		reloadGameButton=  new ImageButton(sView, timeX + TextManip.getTextWidth("0:00", mPaintC) + bitmReloadGame.getWidth() / 2, RectTopBottom.getHeightTopRect() / 2  - bitmReloadGame.getHeight() / 2, bitmReloadGame, bitmShadowReloadGame,0,0,0,finalTopRectHeight,finalTopRectHeight,2);
		
		// Help button starts 130% of the reload button's width to the right of the reload button's
		// x.
		help1 = new ImageButton(sView, reloadGameButton.getX() + (reloadGameButton.getWidth() * 130 / 100) , 0, bmp2scl, bmp2shdscl,R.drawable.help1,0,0,finalTopRectHeight,finalTopRectHeight,9);
		
		// Shuffles the columns and resets round state; lowfits is still empty at this point, so
		// the LowFit loop inside resetAll does nothing.
		shuffleLowfit();
		resetAll();
		runOnce1 = true;
		
		// The "demo1" file counts down launches: the first launch writes 4 and keeps demo at 4,
		// and later launches read the count and write and keep it minus one (4 becomes 3). A value
		// that is missing or cannot be parsed becomes 0, then -1, so the hand no longer shows.
		if (FileManipulation.fileExists(sView,"demo1")){			
			String tempStr = FileManipulation.readFromFile(sView,"demo1");
			demo = 0;
			if (tempStr != null)
				try{
					demo = Integer.parseInt(tempStr);
				}catch (NumberFormatException nfe){
					demo = 0;
				}
			FileManipulation.writeInFile(sView,"demo1", String.valueOf(--demo));	
		}
		else{
			FileManipulation.writeInFile(sView,"demo1", String.valueOf(demo));	
		}
		initHelpMessages();
	}
	
	/**
	 * Joins the first six chars into the string saved to file, so an array must hold at least six
	 * entries, and longer arrays save only their first six.
	 */
	private String arrayToStr(char[] lockArray){
		String tempStr = "";
		for (int i = 0; i < 6; i++){
			tempStr = tempStr + lockArray[i]; 
		}
		return tempStr; 
	}
	
	/**
	 * Square navigation buttons as tall as the bottom bar in the two bottom corners; on 1000x600
	 * with a 100-pixel bar, previous is at (1, 500) and next at (900, 500).
	 */
	private void createButtons() {
		int scaledWidthTmp = (int) finalBottomRectHeight;
		Bitmap bmp2 = BitmapFactory.decodeResource(sView.getResources(),R.drawable.goleftuptrs);
		Bitmap bmp2shadow = BitmapFactory.decodeResource(sView.getResources(),R.drawable.goleftdowntrs);
		Bitmap bmp2scl = Bitmap.createScaledBitmap(bmp2,scaledWidthTmp, scaledWidthTmp,true);
		Bitmap bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadow, scaledWidthTmp,scaledWidthTmp, true);
		checkAndFreeMem(bmp2,bmp2scl);
		checkAndFreeMem(bmp2shadow,bmp2shdscl);
		previousButton = new ImageButton(sView, 1,(scrHeight - scaledWidthTmp), bmp2scl, bmp2shdscl,0,0,0,scaledWidthTmp,scaledWidthTmp,2);
		
		Bitmap bmp2c = BitmapFactory.decodeResource(sView.getResources(),R.drawable.gorightuptrs);
		Bitmap bmp2shadowc = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightdowntrs);
		 bmp2scl = Bitmap.createScaledBitmap(bmp2c, scaledWidthTmp, scaledWidthTmp, true);
		 bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadowc, scaledWidthTmp, scaledWidthTmp, true);
		checkAndFreeMem(bmp2c,bmp2scl);
		checkAndFreeMem(bmp2shadowc,bmp2shdscl);
		nextButton = new ImageButton(sView, scrWidth - scaledWidthTmp,(scrHeight - scaledWidthTmp), bmp2scl, bmp2shdscl,0,0,0,scaledWidthTmp,scaledWidthTmp,2);
	}

	/////////////////////////////////////////////////////////////////////
	public void createSprites() {		
		// Checkmark height follows w/4 and width follows h/4 times the image's aspect ratio,
		// capped at 1100 by 154; the y (w/10*20)/17 is 117 for w = 1000.
		carSprite = createCarSprite(R.drawable.cartrs);
		bubbleSprite = createBubbleSprite(R.drawable.bubblestrs);
		
		Bitmap checkmarkTMP = BitmapFactory.decodeResource(sView.getResources(),R.drawable.checkmarktrs1);
		int scaledWidth =  SView.getScreenHeight() / 4 * checkmarkTMP.getWidth() / checkmarkTMP.getHeight();
		int scaledHeight =  SView.getScreenWidth() / 4;
		
		if (scaledWidth > 1100)
			scaledWidth = 1100;
		
		if (scaledHeight > 154)
			scaledHeight = 154;
		
		checkmark = Bitmap.createScaledBitmap(checkmarkTMP, scaledWidth, scaledHeight, true);
		// Initial position only; releaseSymbol moves the checkmark to the matched column before
		// showing it.
		yesSprite = new TempSprite(sView, rectLeft + (scrWidth / 10) + (scrWidth / 5),(scrWidth / 10 * 20) / 17,checkmark);
	
		if (checkmarkTMP != null && checkmarkTMP != checkmark){
			checkmarkTMP.recycle();
		}
		
		
		
		// Wrong mark sized from h/3 by the image's aspect ratio, capped at 650 by 154;
		// releaseSymbol places it over the column of a wrong drop.
		Bitmap wrongmarkTMP = BitmapFactory.decodeResource(sView.getResources(),R.drawable.wrongmarktrs1);
		scaledWidth = SView.getScreenHeight() / 3 * wrongmarkTMP.getWidth() / wrongmarkTMP.getHeight();
		scaledHeight = SView.getScreenHeight() / 3;
		if (scaledWidth > 650)
			scaledWidth = 650;

		if (scaledHeight > 154)
			scaledHeight = 154;
		
		wrongmark = Bitmap.createScaledBitmap(wrongmarkTMP, scaledWidth, scaledHeight, true);
		noSprite = new TempSprite(sView, rectLeft + (scrWidth / 10),(scrWidth / 10  * 20) / 17,wrongmark);
		
		if (wrongmarkTMP != null && wrongmarkTMP != wrongmark){
			wrongmarkTMP.recycle();
		}

	}
	/////////////////////////////////////////////////////////////////////
	private SpriteCar createCarSprite(int resource) {
		// Car height h/5 and width by aspect ratio, each capped on its own. With h = 600 and a
		// 400x200 image, width is 120 * 400 / 200 = 240 and height is capped from 120 to 101, so
		// hitting a cap changes the proportions.
		Bitmap bmpTMP = BitmapFactory.decodeResource(sView.getResources(),resource);
		int scaledWidth =  SView.getScreenHeight() / 5 * bmpTMP.getWidth() / bmpTMP.getHeight();
		int scaledHeight =  SView.getScreenHeight() / 5;
		
		if (scaledWidth > 288)
			scaledWidth = 288;
		
		if (scaledHeight > 101)
			scaledHeight = 101;
		Bitmap bmp = Bitmap.createScaledBitmap(bmpTMP, scaledWidth, scaledHeight, true);
		
		if (bmpTMP != null && bmpTMP != bmp){
			bmpTMP.recycle();
		}
		
		return new SpriteCar(this, bmp);
	}
	
	/**
	 * Same sizing as the car, with caps of 890 wide and 166 high.
	 */
	private SpriteBubble createBubbleSprite(int resource) {
		Bitmap bmpTMP = BitmapFactory.decodeResource(sView.getResources(),resource);
		int scaledWidth =  SView.getScreenHeight()  / 5 *  bmpTMP.getWidth() / bmpTMP.getHeight();
		int scaledHeight =  SView.getScreenHeight()  / 5;
		
		if (scaledWidth > 890)
			scaledWidth = 890;
		
		if (scaledHeight > 166)
			scaledHeight = 166;
		
		Bitmap bmp = Bitmap.createScaledBitmap(bmpTMP, scaledWidth, scaledHeight, true);
		
		if (bmpTMP != null && bmpTMP != bmp){
			bmpTMP.recycle();
		}
		return new SpriteBubble(this, bmp);
	}
	
	
	/**
	 * Silver and gold star sprites each share one scaled bitmap among their two or three
	 * instances.
	 */
	private void createStarSprites() {		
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
	 * Scales a star image to h/3 high, capped at 130, with width by aspect ratio capped at 532; it
	 * then sets starWidth to a fifth of the scaled width. Each call overwrites starWidth and
	 * starHeight, so the gold call, made last, sets the values update uses to centre stars.
	 */
	private Bitmap createSpriteGenBitmap(int resource) {
		Bitmap bmpTMP = BitmapFactory.decodeResource(sView.getResources(), resource);
		starHeight = scrHeight / 3;
		starWidth = (starHeight * bmpTMP.getWidth())/bmpTMP.getHeight();

		if (starWidth > 532)
			starWidth = 532;

		if (starHeight > 130)
			starHeight = 130;

		Bitmap bmp = Bitmap.createScaledBitmap(bmpTMP,starWidth, starHeight, true);		

		starWidth = bmp.getWidth() / 5;

		if (bmpTMP != null && bmpTMP != bmp){
			bmpTMP.recycle();
		}
		return bmp;
	}
	
	/**
	 * Every star starts at x 0 and half screen height; update slides it right from there.
	 */
	private SpriteGen createSpriteGen(Bitmap bmp) {		
		return new SpriteGen(bmp, 0, scrHeight / 2, 4, 1);
	}
	
	/**
	 * Builds a target at (x, y) with a fixed default BSTL and no bitmap.
	 */
	private TopFit createTopFit(int resource, float x, float y) {
		BSTL bstl = new BSTL(R.drawable.clrred,R.raw.cs1a,"",'a');
		
		int width = SView.getScreenWidth() / 5;
		int height = (width * 200) / 170;
		Bitmap bmp = null;
		return new TopFit(this, sView, bmp, x, y,bstl);
	}
	
	/**
	 * Builds a draggable item with its index and letter, sharing the speaker bitmap and receiving
	 * the two sound values unchanged.
	 */
	private LowFit createLowFit(int resource, int index, float x, float y, char c,int number,int sound,int sound2) {
		BSTL bstl = new BSTL(R.drawable.clrred,R.raw.cs1a,"",'a');
		
		int width = SView.getScreenWidth() / 5;
		int height = (width * 200) / 170;
		Bitmap bmp = null;
		return new LowFit(index, this, sView, bmp, speakerBmp, x, y,c,number, sound, sound2,bstl);
	}

	////////////////////////////////////////////////////////////////////////////////////
		
	///////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onTouch(View v, MotionEvent event) {
		// Records the position on every action, so moves update meX and meY, which drawGame uses
		// to follow the finger even though moves raise no flag.
		meX = event.getX();
		meY = event.getY();
		
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			menuIsDown = true;
			break;
		case MotionEvent.ACTION_UP:
			menuIsUp = true;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_OUTSIDE:
			break;
		}
	}

	////////////////////////////////////////////////////////
	
	private boolean isSomethingMoving(){
		// True while any of the five items is being dragged.
		if (onTheMove[0] || onTheMove[1] || onTheMove[2] || onTheMove[3] || onTheMove[4])
			return true;
		else
			return false;
	}
	
	/**
	 * True once all five items are matched, which marks the round as complete.
	 */
	private boolean allDead(){
		if (dead[0] && dead[1] && dead[2] && dead[3] && dead[4])
			return true;
		else
			return false;
	}
	

	
	/**
	 * Acts on a release over a button: the help button opens the overlay chosen by color code, and
	 * the navigation buttons only set flags that update acts on.
	 */
	private void buttonsUp(float meX,float meY){

		if (help1 != null && help1.unClicked(meX, meY)){		
			if (MenusControler.getColorCode() == 1){
				THelpMessageM.setVisible(true);
				THelpMessageM.setFlashRectSide(0);
			}
			else{
				THelpMessageMLeft.setVisible(true);
				THelpMessageMLeft.setFlashRectSide(0);
			}
			long tempTime = System.currentTimeMillis();
			if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
		}
		// Passes the same release to whichever overlay is showing, the first one taking priority.
		if (THelpMessageM.isVisible()){
			THelpMessageM.onTouchUp(meX, meY);
		}
		else if (THelpMessageMLeft.isVisible()){
			THelpMessageMLeft.onTouchUp(meX, meY);
		}
		
		// The check fails only when both overlays are visible at once.
		if (!THelpMessageM.isVisible() || !THelpMessageMLeft.isVisible()){	
			if (previousButton != null && previousButton.unClicked(meX, meY)){
				goLeft = true;
				// Navigation sends both flying texts into their vanish phase so they do not carry
				// over to the next round.
				textFlyingCheers.set4secbackLastUpdateToVanish();
				textFlying.set4secbackLastUpdateToVanish();
			}
			if (reloadGameButton != null && reloadGameButton.unClicked(meX, meY)){
				goReset = true;
				textFlyingCheers.set4secbackLastUpdateToVanish();
				textFlying.set4secbackLastUpdateToVanish();
			}
			if (nextButton != null && nextButton.unClicked(meX, meY)){
				goRight = true;
				textFlyingCheers.set4secbackLastUpdateToVanish();
				textFlying.set4secbackLastUpdateToVanish();
			}
			// Share sets the controller flag, then opens the share flow with the link from string
			// resources.
			if (shareBtn1 != null && shareBtn1.unClicked(meX,meY)){
				MenusControler.shareButtonPressed = true;
				String url = (sView.getResources().getText(R.string.google_play_link)).toString();
				
				SView.callActivityShareURL(sView,url);
			}
			// Tapping either the warning button or its bubble applies the current volume through
			// Volume.setVolume and hides the warning.
			if (soundWarningButt != null && soundButtVisible && soundWarningButt.unClicked(meX, meY)){
				Volume.setVolume(sView, Volume.getCurrentVolume(sView));
				soundButtVisible = false;
			}
			if (soundWarningButtBlaBla != null && soundButtVisible && soundWarningButtBlaBla.unClicked(meX, meY)){
				Volume.setVolume(sView, Volume.getCurrentVolume(sView));
				soundButtVisible = false;
			}
			
		}
	}
	
	/**
	 * Each family helper acts only when con lies in its own family and moves it within that
	 * family, so one press steps back a single level.
	 */
	private void goToPreviusOne(){
		goToPreviusNumbers();
		
		goToPreviusShapes();
		
		goToPreviusColors();
		
		goToPreviusCapsObj();
		
		goToPreviusObjCaps();
		
		goToPreviusCaps();
		
		goToPreviusLower();
	}
	
	/**
	 * Steps con down by one within the 13xx family and loads the matching list, with the trailing
	 * value falling from 3 to 0 across the levels. From the first level it restores background
	 * opacity and goes back to the family's chooser.
	 */
	private void goToPreviusLower() {
		if (MenusControler.getCon() == 1306){
			if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			MenusControler.setCon(1305);
			BSLTFactory.setBSTLList(5, BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),3);			
		}
					else if (MenusControler.getCon() == 1305){
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
						MenusControler.setCon(1304);
						BSLTFactory.setBSTLList(4, BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),2);
					}
						else if (MenusControler.getCon() == 1304){
							if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
							MenusControler.setCon(1303);
							BSLTFactory.setBSTLList(3, BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),1);						
						}
							else if (MenusControler.getCon() == 1303){
								if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								MenusControler.setCon(1302);
								BSLTFactory.setBSTLList(2, BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),0);			
							}
								else if (MenusControler.getCon() == 1302){
									if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
									MenusControler.setCon(1301);
									BSLTFactory.setBSTLList(1, BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),0);		
								}
									else if (MenusControler.getCon() == 1301){
										if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
										Background.setBlankOpacity(false);
										MenusControler.callMiddle(MenusControler.conLowerLChoose);
	
									}
	}

	/**
	 * Same backward chain for the 12xx family, using the caps hole lists paired with caps.
	 */
	private void goToPreviusCaps() {
		if (MenusControler.getCon() == 1206){
			if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			MenusControler.setCon(1205);
			BSLTFactory.setBSTLList(5, BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),3);			
		}
					else if (MenusControler.getCon() == 1205){
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
						MenusControler.setCon(1204);
						BSLTFactory.setBSTLList(4, BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),2);
					}
						else if (MenusControler.getCon() == 1204){
							if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
							MenusControler.setCon(1203);
							BSLTFactory.setBSTLList(3, BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),1);						
						}
							else if (MenusControler.getCon() == 1203){
								if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								MenusControler.setCon(1202);
								BSLTFactory.setBSTLList(2, BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),0);			
							}
								else if (MenusControler.getCon() == 1202){
									if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
									MenusControler.setCon(1201);
									BSLTFactory.setBSTLList(1, BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),0);		
								}
									else if (MenusControler.getCon() == 1201){
										if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
										Background.setBlankOpacity(false);
										MenusControler.callMiddle(MenusControler.conCapsLChoose);
									}
	}

	/**
	 * Backward chain for the 15xx family, pairing animals with caps; the first level returns to
	 * conLettersChoose.
	 */
	private void goToPreviusObjCaps() {
		if (MenusControler.getCon() == 1506){
			if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			MenusControler.setCon(1505);
			BSLTFactory.setBSTLList(5,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),3);			
		}
					else if (MenusControler.getCon() == 1505){
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
						MenusControler.setCon(1504);
						BSLTFactory.setBSTLList(4,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),2);
					}
						else if (MenusControler.getCon() == 1504){
							if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
							MenusControler.setCon(1503);
							BSLTFactory.setBSTLList(3,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),1);						
						}
							else if (MenusControler.getCon() == 1503){
								if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								MenusControler.setCon(1502);
								BSLTFactory.setBSTLList(2,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),0);			
							}
								else if (MenusControler.getCon() == 1502){
									if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
									MenusControler.setCon(1501);
									BSLTFactory.setBSTLList(1,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),0);			
								}
									else if (MenusControler.getCon() == 1501){
										if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
										Background.setBlankOpacity(false);
										MenusControler.callMiddle(MenusControler.conLettersChoose);
									}
	}

	/**
	 * Backward chain for the 14xx family, pairing caps with animals; the first level returns to
	 * conAnimalsChoose.
	 */
	private void goToPreviusCapsObj() {
		if (MenusControler.getCon() == 1406){
			if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			MenusControler.setCon(1405);
			BSLTFactory.setBSTLList(5,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),3);			
		}
					else if (MenusControler.getCon() == 1405){
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
						MenusControler.setCon(1404);
						BSLTFactory.setBSTLList(4,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),2);
					}
						else if (MenusControler.getCon() == 1404){
							if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
							MenusControler.setCon(1403);
							BSLTFactory.setBSTLList(3,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),1);						
						}
							else if (MenusControler.getCon() == 1403){
								if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								MenusControler.setCon(1402);
								BSLTFactory.setBSTLList(2,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),0);			
							}
								else if (MenusControler.getCon() == 1402){
									if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
									MenusControler.setCon(1401);
									BSLTFactory.setBSTLList(1,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),0);			
								}
									else if (MenusControler.getCon() == 1401){
										if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
										Background.setBlankOpacity(false);
										MenusControler.callMiddle(MenusControler.conAnimalsChoose);
									}
	}

	/**
	 * Three-level backward chain for shapes; 1601 returns to the shapes chooser.
	 */
	private void goToPreviusShapes() {
		if (MenusControler.getCon() == 1603){
			if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			MenusControler.setCon(1602);
			BSLTFactory.setBSTLList(2, BSLTFactory.AddAllShapesHoles(), BSLTFactory.AddAllShapes(),0);			
		}
					else if (MenusControler.getCon() == 1602){
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
						MenusControler.setCon(1601);
						BSLTFactory.setBSTLList(1, BSLTFactory.AddAllShapesHoles(), BSLTFactory.AddAllShapes(),0);
					}
						else if (MenusControler.getCon() == 1601){
							if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
							Background.setBlankOpacity(false);
							MenusControler.callMiddle(MenusControler.conShapesLChoose);
						}
	}

	/**
	 * Three-level backward chain for colors, where both lists come from AddAllColors.
	 */
	private void goToPreviusColors() {
		if (MenusControler.getCon() == 1703){
			if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			MenusControler.setCon(1702);
			BSLTFactory.setBSTLList(2, BSLTFactory.AddAllColors(), BSLTFactory.AddAllColors(),0);			
		}
					else if (MenusControler.getCon() == 1702){
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
						MenusControler.setCon(1701);
						BSLTFactory.setBSTLList(1, BSLTFactory.AddAllColors(), BSLTFactory.AddAllColors(),0);
					}
						else if (MenusControler.getCon() == 1701){
							if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
							Background.setBlankOpacity(false);
							MenusControler.callMiddle(MenusControler.conColorsChoose);
						}
	}

	/**
	 * Backward chain for numbers, starting from 1106; 1101 calls the chooser before restoring
	 * opacity, the reverse of the other families' order.
	 */
	private void goToPreviusNumbers() {
		if (MenusControler.getCon() == 1106){
			if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			MenusControler.setCon(1105);
			BSLTFactory.setBSTLList(5, BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);			
		}
					else if (MenusControler.getCon() == 1105){
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
						MenusControler.setCon(1104);
						BSLTFactory.setBSTLList(4, BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);
					}
						else if (MenusControler.getCon() == 1104){
							if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
							MenusControler.setCon(1103);
							BSLTFactory.setBSTLList(3, BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);						
						}
							else if (MenusControler.getCon() == 1103){
								if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								MenusControler.setCon(1102);
								BSLTFactory.setBSTLList(2, BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);			
							}
								else if (MenusControler.getCon() == 1102){
									if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
									MenusControler.setCon(1101);
									BSLTFactory.setBSTLList(1, BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);			
								}
									else if (MenusControler.getCon() == 1101){
										if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
										MenusControler.callMiddle(MenusControler.conNumbersLChoose);
										Background.setBlankOpacity(false);

									}
	}
	
	/**
	 * Runs every family's forward step, only one of which matches con, and then tries to show an
	 * interstitial ad after every next press, even one refused by a lock.
	 */
	private void goToNextOne(){
		goToNextNumber();
		
		goToNextCaps();
		
		goToNextLower();
		
		goToNextCapsObj();
		
		goToNextObjCaps();
		
		goToNextShape();
		
		goToNextColor();
		
		showAd();
	}

	/**
	 * Moves forward only when nextlock1 is not '0', otherwise it shows the locked alert. The last
	 * level, 1105, returns to the chooser without a lock check.
	 */
	private void goToNextNumber() {
		if (MenusControler.getCon() == 1101){
			
			if (nextlock1 == '0'){
				alertLocked();
			}
			else{
				if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				MenusControler.setCon(1102);
				BSLTFactory.setBSTLList(2, BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);
			}
		}
			else if (MenusControler.getCon() == 1102){
				if (nextlock1 == '0'){
					alertLocked();
				}
				else{				
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setCon(1103);
					BSLTFactory.setBSTLList(3, BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);						
				}
			}
				else if (MenusControler.getCon() == 1103){
					if (nextlock1 == '0'){
						alertLocked();
					}
					else{
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
						MenusControler.setCon(1104);
						BSLTFactory.setBSTLList(4, BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);			
					}
				}
					else if (MenusControler.getCon() == 1104){
						if (nextlock1 == '0'){
							alertLocked();
						}
						else{
							if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
							MenusControler.setCon(1105);
							BSLTFactory.setBSTLList(5, BSLTFactory.addAllNumberHoles(), BSLTFactory.addAllNumbers(),0);			
						}
					}
						else if (MenusControler.getCon() == 1105){
								if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								Background.setBlankOpacity(false);
								MenusControler.callMiddle(MenusControler.conNumbersLChoose);
						}
	}
	
	/**
	 * Posts the dialog with runOnUiThread because Android dialogs must be shown from the UI
	 * thread; the locked sound plays right away on the calling thread.
	 */
	private void alertLocked() {
		SView.getSView().runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	            SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0),SView.getSView().getString(R.string.playThisOneToUnlockNext));
	        }
	    });
		if (SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);	  	
	}


	/**
	 * Forward chain for caps over six levels, with each step checking nextlock2; 1206 returns to
	 * the chooser.
	 */
	private void goToNextCaps() {
		if (MenusControler.getCon() == 1201){
			if (nextlock2 == '0'){
				alertLocked();
			}
			else{
				if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				MenusControler.setCon(1202);
				BSLTFactory.setBSTLList(2, BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),0);
			}
		}
			else if (MenusControler.getCon() == 1202){
				if (nextlock2 == '0'){
					alertLocked();
				}
				else{
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setCon(1203);
					BSLTFactory.setBSTLList(3, BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),1);						
				}
			}
				else if (MenusControler.getCon() == 1203){
					if (nextlock2 == '0'){
						alertLocked();
					}
					else{
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
						MenusControler.setCon(1204);
						BSLTFactory.setBSTLList(4, BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),2);			
					}
				}
					else if (MenusControler.getCon() == 1204){
						if (nextlock2 == '0'){
							alertLocked();
						}
						else{
							if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
							MenusControler.setCon(1205);
							BSLTFactory.setBSTLList(5, BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),3);			
						}
					}
						else if (MenusControler.getCon() == 1205){
							if (nextlock2 == '0'){
								alertLocked();
							}
							else{
								if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								MenusControler.setCon(1206);
								BSLTFactory.setBSTLList(6, BSLTFactory.addAllCapsHoles(), BSLTFactory.addAllCaps(),4);			
							}	
						}
							else if (MenusControler.getCon() == 1206){
									if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
									Background.setBlankOpacity(false);
									MenusControler.callMiddle(MenusControler.conCapsLChoose);
									

							}
	}
	
	/**
	 * Forward chain for lowercase, gated by nextlock3, with the trailing value rising from 0 to 4
	 * as in chooseMenu.
	 */
	private void goToNextLower() {
		if (MenusControler.getCon() == 1301){
			if (nextlock3 == '0'){
				alertLocked();
			}
			else{
				if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				MenusControler.setCon(1302);
				BSLTFactory.setBSTLList(2, BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),0);
			}
		}
			else if (MenusControler.getCon() == 1302){
				if (nextlock3 == '0'){
					alertLocked();
				}
				else{
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setCon(1303);
					BSLTFactory.setBSTLList(3, BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),1);						
				}
			}
				else if (MenusControler.getCon() == 1303){					
					if (nextlock3 == '0'){
						alertLocked();
					}
					else{
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
						MenusControler.setCon(1304);
						BSLTFactory.setBSTLList(4, BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),2);			
					}
				}
					else if (MenusControler.getCon() == 1304){
						
						if (nextlock3 == '0'){
							alertLocked();
						}
						else{
							if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
							MenusControler.setCon(1305);
							BSLTFactory.setBSTLList(5, BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),3);			
						}
					}
						else if (MenusControler.getCon() == 1305){					

							if (nextlock3 == '0'){
								alertLocked();
							}
							else{
								if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								MenusControler.setCon(1306);
								BSLTFactory.setBSTLList(6, BSLTFactory.AddAllLowercase(), BSLTFactory.addAllCaps(),4);		
							}
						}
							else if (MenusControler.getCon() == 1306){
								if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								Background.setBlankOpacity(false);
								MenusControler.callMiddle(MenusControler.conLowerLChoose);
							}
	}
	
	/**
	 * Forward chain for the 15xx family, gated by nextlock4.
	 */
	private void goToNextObjCaps() {
		if (MenusControler.getCon() == 1501){
			if (nextlock4 == '0'){
				alertLocked();
			}
			else{
				if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				MenusControler.setCon(1502);
				BSLTFactory.setBSTLList(2,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),0);
			}
		}
			else if (MenusControler.getCon() == 1502){
				if (nextlock4 == '0'){
					alertLocked();
				}
				else{
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setCon(1503);
					BSLTFactory.setBSTLList(3,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),1);						
				}
			}
				else if (MenusControler.getCon() == 1503){
					if (nextlock4 == '0'){
						alertLocked();
					}
					else{
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
						MenusControler.setCon(1504);
						BSLTFactory.setBSTLList(4,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),2);			
					}
				}
					else if (MenusControler.getCon() == 1504){
						if (nextlock4 == '0'){
							alertLocked();
						}
						else{
							if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
							MenusControler.setCon(1505);
							BSLTFactory.setBSTLList(5,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),3);			
						}
					}
						else if (MenusControler.getCon() == 1505){
							if (nextlock4 == '0'){
								alertLocked();
							}
							else{
								if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								MenusControler.setCon(1506);
								BSLTFactory.setBSTLList(6,BSLTFactory.addAllAnimals(), BSLTFactory.addAllCaps(),4);			
							}	
						}
							else if (MenusControler.getCon() == 1506){
									if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
									Background.setBlankOpacity(false);
									MenusControler.callMiddle(MenusControler.conLettersChoose);
							}
	}
	
	/**
	 * Forward chain for the 14xx family, gated by nextlock5.
	 */
	private void goToNextCapsObj() {
		if (MenusControler.getCon() == 1401){
			if (nextlock5 == '0'){
				alertLocked();
			}
			else{
				if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				MenusControler.setCon(1402);
				BSLTFactory.setBSTLList(2,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),0);
			}
		}
			else if (MenusControler.getCon() == 1402){
				if (nextlock5 == '0'){
					alertLocked();
				}
				else{
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setCon(1403);
					BSLTFactory.setBSTLList(3,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),1);						
				}
			}
				else if (MenusControler.getCon() == 1403){
					if (nextlock5 == '0'){
						alertLocked();
					}
					else{
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
						MenusControler.setCon(1404);
						BSLTFactory.setBSTLList(4,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),2);			
					}
				}
					else if (MenusControler.getCon() == 1404){
						if (nextlock5 == '0'){
							alertLocked();
						}
						else{
							if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
							MenusControler.setCon(1405);
							BSLTFactory.setBSTLList(5,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),3);			
						}
					}
						else if (MenusControler.getCon() == 1405){
							if (nextlock5 == '0'){
								alertLocked();
							}
							else{
								if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								MenusControler.setCon(1406);
								BSLTFactory.setBSTLList(6,BSLTFactory.addAllCaps(), BSLTFactory.addAllAnimals(),4);			
							}	
						}
							else if (MenusControler.getCon() == 1406){
								if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
								Background.setBlankOpacity(false);
								MenusControler.callMiddle(MenusControler.conAnimalsChoose);

							}
	}
	
	/**
	 * Forward chain for shapes over three levels, gated by nextlock6; the last level leaves
	 * without a lock check.
	 */
	private void goToNextShape() {
		if (MenusControler.getCon() == 1601){
			if (nextlock6 == '0'){
				alertLocked();
			}
			else{
				if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				MenusControler.setCon(1602);
				BSLTFactory.setBSTLList(2, BSLTFactory.AddAllShapesHoles(), BSLTFactory.AddAllShapes(),0);
			}
		}
			else if (MenusControler.getCon() == 1602){
				if (nextlock6 == '0'){
					alertLocked();
				}
				else{
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setCon(1603);
					BSLTFactory.setBSTLList(3, BSLTFactory.AddAllShapesHoles(), BSLTFactory.AddAllShapes(),0);
				}
			}
				else if (MenusControler.getCon() == 1603){
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					Background.setBlankOpacity(false);
					MenusControler.callMiddle(MenusControler.conShapesLChoose);
				}
	}
	
	/**
	 * Forward chain for colors over three levels, gated by nextlock7.
	 */
	private void goToNextColor() {
		if (MenusControler.getCon() == 1701){
			if (nextlock7 == '0'){
				alertLocked();
			}
			else{
				if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				MenusControler.setCon(1702);
				BSLTFactory.setBSTLList(2, BSLTFactory.AddAllColors(), BSLTFactory.AddAllColors(),0);
			}
		}
			else if (MenusControler.getCon() == 1702){
				if (nextlock7 == '0'){
					alertLocked();
				}
				else{
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setCon(1703);
					BSLTFactory.setBSTLList(3, BSLTFactory.AddAllColors(), BSLTFactory.AddAllColors(),0);
				}
			}
				else if (MenusControler.getCon() == 1703){
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					Background.setBlankOpacity(false);
					MenusControler.callMiddle(MenusControler.conColorsChoose);
				}
	}

	/**
	 * Gives press feedback only, because the actions run on release in buttonsUp. A touch that
	 * hits the help button suppresses the checks for every other button.
	 */
	private void buttonsDown(float meX,float meY){
		
		if (!THelpMessageM.isVisible() || !THelpMessageMLeft.isVisible()){	
			if (THelpMessageM.isVisible()){
				THelpMessageM.onTouchDown(meX, meY);
			}
			
			else if (THelpMessageMLeft.isVisible()){
				THelpMessageMLeft.onTouchDown(meX, meY);
			}
			else if (help1.clicked(meX, meY)){		

			}

			if (!help1.clicked(meX, meY)){
				if (shareBtn1.clicked(meX, meY)){
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
				else if (soundButtVisible && soundWarningButt.clicked(meX, meY)){
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
				else if (soundButtVisible && soundWarningButtBlaBla.clicked(meX, meY)){
					soundWarningButtBlaBla.setClicked(true);
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
				
				else if (previousButton.clicked(meX, meY)){
					// Previous plays no press sound at the first level of each family, where
					// drawGame hides the button.
					if (MenusControler.getCon() != 1301 && MenusControler.getCon() != 1201 && MenusControler.getCon() != 1501 &&
					 MenusControler.getCon() != 1601 && MenusControler.getCon() != 1701 && MenusControler.getCon() != 1101 &&  MenusControler.getCon() != 1401)
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
				else if (reloadGameButton.clicked(meX, meY)){
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
				else if (nextButton.clicked(meX, meY)){
						if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
				
			}
		}
	}
	
	/**
	 * Starts a drag only for touches in the band between lowFitTop and the bottom bar; on 1000x600
	 * that is 250 < y < 500.
	 */
	private void goingDown(float meX,float meY){
		
		if (THelpMessageM.isVisible() && THelpMessageMLeft.isVisible()){
			return;
		}
		
		if (meY <= lowFitTop || meY >= scrHeight - finalBottomRectHeight ){
			return;
		}
		
		// Item i is drawn in the column starting at rndPos[i]. With rndPos[0] = 400 and x = 450,
		// item 0 is picked and holding becomes 'a' (97 + 0). The first live item under the finger
		// wins, and the car and bubble are hidden while it is dragged.
		for (int i = 0; i < dead.length; i++) {	
			if (rndPos[i] < meX && rndPos[i] + scrWidth / 5 > meX ) {
				if (rndPos[i] < meX && rndPos[i] + scrWidth / 5 > meX && !dead[i])	{
					onTheMove[i] = true;
					lowfits.get(i).playSound(i);
					carSprite.setShowCar(false);
					bubbleSprite.setShowBubble(false);	
					holding = (char) (i+97);		
					return;
				}			
			}			
		}	
	}
	
	
	/**
	 * Judges a release by column and row: the column is 5x/w cut to an int and clamped to 0 to 4.
	 * On w = 1000, x = 730 gives column 3, letter 'd'.
	 */
	private void releaseSymbol(float meX){
		
		int rectabcde = (int) (5 * meX / scrWidth);
		
		if (rectabcde >= 5){
			rectabcde = 4;
		}
				
		if (rectabcde < 0){
			rectabcde = 0;
		}
		
	
		int lowfitSize = lowfits.size();

		
		// Drops count only between the top bar and lowFitTop plus the top bar height, 50 < y < 300
		// on 1000x600; any other release just snaps the item back.
		if (meY > finalTopRectHeight && meY < lowFitTop + finalTopRectHeight ){
				
			// Outside speaker mode, the target under the drop plays its sound whether or not the
			// match is right.
			if (lowfitSize > 0 && !isShowSpeaker()){
				topfits.get(rectabcde).playSound();
			}
			 
			char letter = ' ';
			
			switch (rectabcde) {
				case (0):letter = 'a';break;
				case (1):letter = 'b';break;
				case (2):letter = 'c';break;
				case (3):letter = 'd';break;
				case (4):letter = 'e';break;
			}

			if (holding == letter){
				correctCount++;
				if (correctCount != 5 && SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.CORRECT);
				// tmpX is the column centre because drawGame sets rectLeft to 0; column 3 on w =
				// 1000 gives 100 + 600 = 700, where the flying text and checkmark appear.
				int tmpX = (int) (rectLeft + scrWidth / 10 + scrWidth / 5 * rectabcde);
				
				lowfits.get(rectabcde).showTextNow(true);
				textFlying.showNow(lowfits.get(rectabcde).getBstl());
				
				textFlying.setxStart(tmpX - textFlying.getTextWidth()/2);
				textFlying.setxNow(tmpX);
				dead[rectabcde] = true;
				holding = '$';
				
				carSprite.setShowCar(false);
				bubbleSprite.setShowBubble(true);
				bubbleSprite.initialize(1);		
				if (lowfitSize > 1 && yesSprite != null){
					yesSprite.setXY(tmpX, (scrWidth / 10 * 20) / 17);
					yesSprite.setShowSprite(true);
				}
			}
			else{
				// A wrong column counts as a mistake only when an item was actually being dragged,
				// so a plain tap in the top row costs nothing.
				if (isSomethingMoving()){
					carSprite.setShowCar(true);
					bubbleSprite.setShowBubble(false);
				if (noSprite != null)
					noSprite.setShowSprite(true);
				
					mistakes++;
				
				if (noSprite != null)
					noSprite.setXY(rectLeft + (scrWidth / 10) + (scrWidth / 5) * rectabcde, (scrWidth / 10 * 20) / 17);

				
					if (SView.getSView().isSoundFXon()) 
						MenusControler.mSoundManager.playSound0(MenusControler.TRY_AGAIN);
				}
			}
		}
		// Always clears the held item and all drag flags, so an unmatched item returns to its
		// lower column.
		holding = '$';
		
		for (int i = 0; i < onTheMove.length; i++)
			onTheMove[i] = false;	
	}
	
	
	/**
	 * Moves the demo hand by (speedX, speedY) at most once per time milliseconds, whatever the
	 * frame rate.
	 */
	public void updateXYAfterTime(int time, int speedX, int speedY) {

		if (System.currentTimeMillis() - millTimeStart > time) {
			millTimeStart = System.currentTimeMillis();
			demoX += speedX;
			demoY += speedY;
		}
	}

	/**
	 * On the UI thread, shows an interstitial when loadInterstitial reports success, then asks for
	 * another load.
	 */
	private void showAd(){
		sView.runOnUiThread(new Runnable(){
	    	@Override
	    	public void run(){
	    			if (sView.getInterstitialAds().loadInterstitial()){
	    				sView.getInterstitialAds().showInterstitial();
	    			}
	    			sView.getInterstitialAds().loadInterstitial();
		    }  
	    });          
	}
	
	@Override
	public void update() {
		// Both help overlays animate every frame, whether or not they are visible.
		THelpMessageM.update();
		THelpMessageMLeft.update();		
		
		// A visible overlay consumes the press. Otherwise, when con > 1007, it may start a drag,
		// then gives button press feedback and checks the top bar. The flag is cleared either way.
		if (menuIsDown){
			if (THelpMessageM.isVisible()){
				THelpMessageM.onTouchDown(meX, meY);
			}
			else if (THelpMessageMLeft.isVisible()){
				THelpMessageMLeft.onTouchDown(meX, meY);
			}
			else{
				if (MenusControler.getCon() > 1007){
					goingDown(meX,meY);
				}
				buttonsDown(meX,meY);
				if (RectTopBottom.clicked(meX, meY))
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			}
			menuIsDown = false;
		}	
		
		if (menuIsUp){
			if (THelpMessageM.isVisible()){
				THelpMessageM.onTouchUp(meX, meY);
			}
			else if (THelpMessageMLeft.isVisible()){
				THelpMessageMLeft.onTouchUp(meX, meY);
			}
			else {		
				if (RectTopBottom.unClicked(meX, meY))
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
	
				// The drop is judged before buttonsUp, so a release over a button also counts as a
				// drop in its column.
				if (MenusControler.getCon() > 1007){
					releaseSymbol(meX);
				}
				buttonsUp(meX,meY);

			}
			menuIsUp = false;
		}
	
		// At the first level of a family, previous only resets the counters. Otherwise a shrinking
		// flash (mode 2, starting at full width) covers the level change, with initializing set so
		// drawGame skips the lower row while the lists are swapped.
		if (goLeft){
			goLeft = false;			
			TopFit.resetCounter();
			LowFit.resetCounter();
			if (MenusControler.getCon() == 1301 || MenusControler.getCon() == 1201 || MenusControler.getCon() == 1501 ||
					 MenusControler.getCon() == 1601 || MenusControler.getCon() == 1701 || MenusControler.getCon() == 1101 || MenusControler.getCon() == 1401){
				
			}
			else{
				if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				setFlashRectSide(scrWidth);
				setRunOnceFlashRect(2);
				shuffleLowfit();
				reset = true;
				initializing = true;
				goToPreviusOne();
				initializing = false;
			}
		}
		
		// Unlike goLeft, there is no first-level check: the flash and shuffle run even when
		// goToNextOne refuses the step because of a lock.
		if (goRight){
			goRight = false;			
			TopFit.resetCounter();
			LowFit.resetCounter();
			if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			setFlashRectSide(scrWidth);
			setRunOnceFlashRect(2);
			shuffleLowfit();
			reset = true;
			initializing = true;
			goToNextOne();
			initializing = false;
		}
		
		// Reload keeps the level and runs the column-bar flash (mode 3), after which resetAll
		// restarts the round.
		if (goReset){
			goReset = false;			
			TopFit.resetCounter();
			LowFit.resetCounter();
			if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			setRunOnceFlashRect(3);
			shuffleLowfit();
			reset = true;
		}
		
		// While showHelp is set, flashRectSide grows by h/5 each frame until it reaches the screen
		// width.
		if (showHelp && flashRectSide < scrWidth){
			flashRectSide += scrHeight / 5;
		}
		
		// The hand sweeps up and to the right every 100 ms: on 1000x600 each step is +7 in x and
		// -(7 * 1000 / 600) = -11 in y. Once it passes above h/5 it restarts at the bottom, and
		// after two sweeps runOnceDemo turns off for this screen, which resetAll does not turn
		// back on.
		if (demoCount < 2){
			if (demo > 0 && runOnceDemo){
				if (demoY >= scrHeight / 5){
					updateXYAfterTime(100, (scrWidth / 128), -(scrWidth/128 * scrWidth / scrHeight));	
				}
				if (demoY < scrHeight / 5){
					demoX = scrWidth  / 5 * 2 - scrWidth / 5 / 2;
					demoY = scrHeight - ( scrWidth / 5 * 20)/18;
					demoCount++;
				}
			}
		}else{
			runOnceDemo = false;
		}
				
		// Runs once per round, when the last item is matched.
		if (allDead()){
				
			if (runOnce5){
				
				starLevel = 0;
				
				// Speaker mode allows 10, 20 and 60 seconds for 3, 2 and 1 stars, and the other
				// mode allows 8, 15 and 60. With no mistakes, 12 seconds outside speaker mode
				// gives 2 stars, and any mistake gives 0.
				if (isShowSpeaker()){
					if(sec < 10 && mistakes == 0) starLevel = 3;
					else if(sec < 20 && mistakes == 0) starLevel = 2;
					else if(sec < 60 && mistakes == 0) starLevel = 1;
				}
				else{
					if(sec < 8 && mistakes == 0) starLevel = 3;
					else if(sec < 15 && mistakes == 0) starLevel = 2;
					else if(sec < 60 && mistakes == 0) starLevel = 1;
				}
				
				// Cheer becomes 20 + 10 * starLevel plus a counter mod 4 that cycles separately
				// for each star level; for 2 stars with counter 5 the index is 20 + 20 + 1 = 41.
				if (starLevel ==0)
					Cheers.setCheer(Cheers.getCheer() + starLevel*10 + MenusControler.nextCheera++ % 4 );
				if (starLevel ==1)
					Cheers.setCheer(Cheers.getCheer() + starLevel*10 + MenusControler.nextCheerb++ % 4 );
				if (starLevel ==2)
					Cheers.setCheer(Cheers.getCheer() + starLevel*10 + MenusControler.nextCheerc++ % 4 );
				if (starLevel ==3)
					Cheers.setCheer(Cheers.getCheer() + starLevel*10 +  MenusControler.nextCheerd++ % 4 );
				
				// Valid cheer indices are 20 to 23, 30 to 33, 40 to 43 and 50 to 53; any other
				// value falls back to 20.
				if ( (Cheers.getCheer() < 20) || (Cheers.getCheer() >23 && Cheers.getCheer() < 30) || (Cheers.getCheer() > 33 && Cheers.getCheer() < 40) ||
					 (Cheers.getCheer() > 43 && Cheers.getCheer() < 50) ||(Cheers.getCheer() > 53) )
					Cheers.setCheer(20);	
				
				runOnce5 = false;
		    }
			
		// The copper star slides right by w/50 a frame until centred at w/2 - starWidth/2; with w
		// = 1000 and starWidth 60, it stops at 470.
		if (spriteStar1 != null && starLevel == 1){
			int posMax = (scrWidth  / 2) - starWidth / 2;
			if (starCPos >= posMax){
				starCPos = posMax;
			}
			else{
				starCPos += scrWidth / 50;
				spriteStar1.setX((double) starCPos);
			}
		}
		
		// The two silver stars stop half a column (w/10) either side of centre, and the left one
		// moves faster (w/40) than the right one (w/50).
		if (spriteStarSilver1 != null && spriteStarSilver2 != null  && starLevel == 2 ){
			int posMax2 = (scrWidth  / 2) - starWidth / 2 + scrWidth / 5 / 2;
			if (starS2pos >= posMax2){
				starS2pos = posMax2;
			}
			else if (starLevel == 2){
				starS2pos += scrWidth / 50;
				spriteStarSilver2.setX((double) starS2pos);
			}
			
			int posMax1 = (scrWidth  / 2) - starWidth / 2 - scrWidth / 5 / 2;
			if (starS1pos >= posMax1){
				starS1pos = posMax1;
			}
			else if (starLevel == 2){
				starS1pos += scrWidth / 40;
				spriteStarSilver1.setX((double) starS1pos);
			}
		}
			
		// The three gold stars stop at centre and one column (w/5) either side, each with its own
		// speed.
		if (spriteStarGold1 != null && spriteStarGold2 != null && spriteStarGold3 != null && starLevel == 3){
			int posMax3 = (scrWidth  / 2) - starWidth / 2 + (scrWidth / 5);
			if (starG3pos >= posMax3){
				starG3pos = posMax3;
			}
			else if (starLevel == 3){
				starG3pos += scrWidth / 40;
				spriteStarGold3.setX((double) starG3pos);
			}
			
			int posMax2 = (scrWidth  / 2) - starWidth / 2;
			if (starG2pos >= posMax2){
				starG2pos = posMax2;
			}
			else if (starLevel == 3){
				starG2pos += scrWidth / 50;
				spriteStarGold2.setX((double) starG2pos);
			}
						
			int posMax1 = (scrWidth  / 2) - starWidth / 2 - (scrWidth / 5);
			if (starG1pos >= posMax1){
				starG1pos = posMax1;
			}
			else if (starLevel == 3){
				starG1pos += scrWidth / 60;
				spriteStarGold1.setX((double) starG1pos);
			}
		}		
		
		// Star frames advance every 87 ms once the stars are showing.
		if (spriteStar1 != null && starLevel == 1)
			spriteStar1.updateAfterTime(87);
		
		if (spriteStarSilver1 != null && starLevel == 2){
			spriteStarSilver1.updateAfterTime(87);
			spriteStarSilver2.updateAfterTime(87);
		}
			
		if (spriteStarGold1 != null && starLevel == 3){
			spriteStarGold1.updateAfterTime(87);
			spriteStarGold2.updateAfterTime(87);
			spriteStarGold3.updateAfterTime(87);
		}
		
			
			
		// Saves unlock and stars only after the rating is fixed, and only once per round.
		if (!runOnce5 && runOnce6){			
			markArrays();
			runOnce6 = false;
		}
			
	}// Allcorrect

		// Runs once after markArrays: plays and shows the cheer, starts the text one and a half
		// widths off the left edge, and places it below the copper star, whose y is shared by
		// every star sprite.
		if (!runOnce6 && runOnce7){
			MyMediaPlayer.playSoud(Cheers.cheerArray[Cheers.getCheer()]);
			textFlyingCheers.showNow(Cheers.cheerArrayS[Cheers.getCheer()]);
			
			
			textFlyingCheers.setxStart(- textFlyingCheers.getTextWidth()-textFlyingCheers.getTextWidth()/2);
			textFlyingCheers.setxNow(-textFlyingCheers.getTextWidth()-textFlyingCheers.getTextWidth()/2);
			int ycheers =(int) spriteStar1.getY() + spriteStar1.getHeight() + ( spriteStar1.getHeight() / 4);			

			textFlyingCheers.setyStart(ycheers);
			textFlyingCheers.setyNow(ycheers);
			
			runOnce7 = false;

			// Marks an interstitial to be shown by the controller and counts it.
			MenusControler.setShowInterstitialNow(true);
			MenusControler.setMillTimeStart(System.currentTimeMillis(),2000);
			MenusControler.setShowCount(MenusControler.getShowCount() + 1);		
		}
		
		
		// Refreshes the family's lock char every frame. The index is con minus 100 times the
		// parent code, so con = parent*100 + 3 reads lock[3], the entry markArrays sets when that
		// level is finished.
		if (MenusControler.getConParent() == MenusControler.conNumbersLChoose){
			int index1 = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 - 1;
			if (index1 > 0 && index1 < 20){
				nextlock1 = MenusControler.getLockNumbers()[index1];
			}
		}
		else if (MenusControler.getConParent() == MenusControler.conCapsLChoose){
			int index2 = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 - 1;
			if (index2 >= 0 && index2 < 6){
				nextlock2 = MenusControler.getLockCaps()[index2];
			}
		}
		else if (MenusControler.getConParent() == MenusControler.conLowerLChoose){
			int index3 = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 - 1;
			if (index3 >= 0 && index3 < 6){
				nextlock3 = MenusControler.getLockLower()[index3];
			}
		}
		else if (MenusControler.getConParent() == MenusControler.conLettersChoose){
			int index4 = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 - 1;
			if (index4 >= 0 && index4 < 6){
				nextlock4 = MenusControler.getLockObjCaps()[index4];
			}
		}
		else if (MenusControler.getConParent() == MenusControler.conAnimalsChoose){
			int index5 = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 - 1;
			if (index5 >= 0 && index5 < 6){
				nextlock5 = MenusControler.getLockCapsObj()[index5];
			}
		}
		else if (MenusControler.getConParent() == MenusControler.conShapesLChoose){
			int index6 = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 - 1;
			if (index6 >= 0 && index6 < 3){
				nextlock6 = MenusControler.getLockShapes()[index6];
			}
		}
		else if (MenusControler.getConParent() == MenusControler.conColorsChoose){
			int index7 = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 - 1;
			if (index7 >= 0 && index7 < 3){
				nextlock7 = MenusControler.getLockColors()[index7];
			}
		}
		
		// Drives the transition and runs resetAll when it ends. Mode 1 grows by w/40 until it
		// passes w, and mode 2 shrinks from w by w/40, which takes 40 frames. Mode 3 grows by w/70
		// until it passes w/10 + 5: on w = 1000, steps of 14 stop at 112 after 8 frames.
		if (reset == true){
				if (getRunOnceFlashRect() != 0 && getRunOnceFlashRect() == 1){

					setFlashRectSide(getFlashRectSide() +  scrWidth / 40);

					if (getFlashRectSide() > scrWidth){
						setFlashRectSide(0);
						setRunOnceFlashRect(0);
						reset = false;

						resetAll();
					}
				}
				
				if (getRunOnceFlashRect() == 2){

					setFlashRectSide(getFlashRectSide() - scrWidth / 40);

					if (getFlashRectSide() <= 0){
						setFlashRectSide(0);
						setRunOnceFlashRect(0);
						reset = false;

						resetAll();
					}
				}
				
				if (getRunOnceFlashRect() == 3){

					setFlashRectSide(getFlashRectSide() +  scrWidth / 70);

					if (getFlashRectSide() > scrWidth / 10 + 5){
						setFlashRectSide(0);
						setRunOnceFlashRect(0);
						reset = false;

						resetAll();
					}
				}

			}else{
				
				// Sprites and fits animate only when no transition is running.
				if (yesSprite != null && yesSprite.isShowSprite())
					yesSprite.update();
				
				if (noSprite != null && noSprite.isShowSprite())
					noSprite.update();
				
				if (bubbleSprite != null && bubbleSprite.isShowBubble()){
					bubbleSprite.updateAfterTime(50);
				}
				
				if (carSprite != null && carSprite.isShowCar()){
					carSprite.update();
				}
				if (topfits != null && topfits.size() > 0){
					for (int i = topfits.size()-1; i >=0 ; i--) {
						 topfits.get(i).update();
					}
				}
				
				// With an empty item list, the bubble is set up once and then drawn once through
				// runOnce2.
				if (lowfits != null && lowfits.size() <= 0){
					if (runOnce1){
						bubbleSprite.initialize(0);
					}
					runOnce1 = false;
					runOnce2 = true;
				}
				
				for (LowFit lf : lowfits)			
					lf.update();
			}
		
		timeNow = System.currentTimeMillis();
				
		// The clock starts on the fifth update after resetAll zeroes updateCount.
		updateCount++;		
		if (updateCount == 5){
			starttime = timeNow;		
		}
		
		thirdSec = (timeNow - starttime) / 333;
		
		// sec freezes once the round is complete, keeping the finishing time for display and
		// rating.
		if (!allDead()){
			sec = (timeNow - starttime) / 1000;
		}
		
		// The next button shakes during every seventh third-second window once the round is
		// complete.
		if (allDead()){
			if (thirdSec % 7 == 0)
				shakenextButton = true;
			else
				shakenextButton = false;
		}
				
		timeellapseStr = "";
		
		// Examples: 7 gives " 0:07", 42 gives " 0:42", 65 gives "1:05", 95 gives "1:35", 150 gives
		// "2:30" and 180 or more gives " ". drawGame draws it only below 120.
		if( (int) sec < 10)
			timeellapseStr = " 0:0" + (int) sec ;
		else if ( (int) sec < 60)
			timeellapseStr = " 0:"+ (int) sec;
		else if ( (int) sec < 70)
			timeellapseStr = "1:0"+ ((int) sec % 10);
		else if ( (int) sec < 120)
			timeellapseStr = "1:"+ ((int) sec % 60);
		else if ( (int) sec < 180)
			timeellapseStr = "2:"+ ((int) sec % 60);
		else
			timeellapseStr = " ";
		
		textFlying.update();
		textFlyingCheers.update();		
		///////
		
		if (soundButtVisibleOnce == false){
			// Raises the low-volume warning once when the volume is below a third of its maximum.
			if (Volume.getCurrentVolume(sView) < Volume.getMaxVolume(sView) / 3){
				soundButtVisible = true;
				soundButtVisibleOnce = true;
			}
		}		
	}
	
	/**
	 * Thirteen swaps of random pairs among the first five column positions, sometimes swapping an
	 * entry with itself; the result is always a permutation of the five columns.
	 */
	private void shuffleLowfit(){
		int m;
		int n;
		int temp;
		
		for (int i = 0; i < 13; i++) {
			m = rnd1.nextInt(5);
			n = rnd2.nextInt(5);
			temp = rndPos[m];
			rndPos[m] = rndPos[n];
			rndPos[n] = temp;
		}
	}
	
	/**
	 * Saves a completed level. For the family named by the parent code, the level index is con
	 * minus parent*100, and numbers accept 1 to 19, letters 1 to 6, and shapes and colors 1 to 3,
	 * while anything else plays the try-again sound. lock[index] = '1' unlocks the next level. The
	 * star digit goes to the top or bottom array (by speaker mode) at index - 1, only when higher,
	 * and all three arrays are written to their files as six-char strings.
	 */
	private void markArrays(){
			
			if (MenusControler.getConParent() == MenusControler.conNumbersLChoose ){
				int index = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 - 1;
				if (index >= 1 && index < 20){
					MenusControler.getLockNumbers()[index] = '1';
					nextlock1 = '1';
					// starLevel + 48 is the char code of the digit '0' to '3', and chars compare
					// by code, so '2' replaces a stored '1' but not a stored '3'.
					int charLevel2 = starLevel + 48;
					if (!isShowSpeaker()){
						if (charLevel2 > MenusControler.starTopNumbers[index -1])
							MenusControler.starTopNumbers[index -1]  = (char) charLevel2;
					}
					else{
						if (charLevel2 > MenusControler.starBotNumbers[index -1])
							MenusControler.starBotNumbers[index -1]  = (char) charLevel2;
					}
					String tempStr = arrayToStr(MenusControler.getLockNumbers());
					FileManipulation.writeInFile(sView,"numlock",tempStr); 				
					tempStr = arrayToStr(MenusControler.starTopNumbers);		
					FileManipulation.writeInFile(sView,"numtopstar", tempStr);
					tempStr = arrayToStr(MenusControler.starBotNumbers);		
					FileManipulation.writeInFile(sView,"numbotstar", tempStr);	
				}else{
					if (SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.TRY_AGAIN);
				}
			}
			else if (MenusControler.getConParent() == MenusControler.conCapsLChoose ){
				int index = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 -1;
				if (index >= 1 && index <= 6){
					MenusControler.getLockCaps()[index] = '1';
					nextlock2 = '1';
					int charLevel2 = starLevel + 48;
					if (!isShowSpeaker()){
						if (charLevel2 > MenusControler.starTopCaps[index -1])
							MenusControler.starTopCaps[index -1]  = (char) charLevel2;
					}else{
						if (charLevel2 > MenusControler.starBotCaps[index -1])
							MenusControler.starBotCaps[index -1]  = (char) charLevel2;
					}
				  
					String tempStr = arrayToStr(MenusControler.getLockCaps());
					FileManipulation.writeInFile(sView,"capslock", tempStr); 
					tempStr = arrayToStr(MenusControler.starTopCaps);
					FileManipulation.writeInFile(sView,"capstopstar", tempStr);
					tempStr = arrayToStr(MenusControler.starBotCaps);
					FileManipulation.writeInFile(sView,"capsbotstar", tempStr);
				}else{
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.TRY_AGAIN);
				}
			}
			else if (MenusControler.getConParent() == MenusControler.conLowerLChoose ){
				int index = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 -1;
				if (index >= 1 && index <= 6){
					MenusControler.getLockLower()[index] = '1';

					nextlock3 = '1';
					// Each branch maps starLevel to its digit char, as in the numeric branches;
					// starLevel is always 0 to 3, so one of the branches runs.
					char charLevel = 0;
					if (starLevel == 0)
						charLevel = '0';
					else if (starLevel == 1)
						charLevel = '1';
					else if (starLevel == 2)
						charLevel = '2';
					else if (starLevel == 3)
						charLevel = '3';
					if (!isShowSpeaker()){
						if (charLevel > MenusControler.starTopLower[index -1])
							MenusControler.starTopLower[index -1]  = charLevel;
					}
					else{
						if (charLevel > MenusControler.starBotLower[index -1])
							MenusControler.starBotLower[index -1]  = charLevel;
					}
								
					String tempStr = arrayToStr(MenusControler.getLockLower());
					FileManipulation.writeInFile(sView,"lowerlock", tempStr); 
					tempStr = arrayToStr(MenusControler.starTopLower);
					FileManipulation.writeInFile(sView,"lowertopstar", tempStr);
					tempStr = arrayToStr(MenusControler.starBotLower);
					FileManipulation.writeInFile(sView,"lowerbotstar", tempStr);
				}else{
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.TRY_AGAIN);
				}
			}
			else if (MenusControler.getConParent() == MenusControler.conLettersChoose ){
				int index = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 -1;
				if (index >= 1 && index <= 6){
					MenusControler.getLockObjCaps()[index] = '1';
					nextlock4 = '1';
					char charLevel = 0;
					if (starLevel == 0)
						charLevel = '0';
					else if (starLevel == 1)
						charLevel = '1';
					else if (starLevel == 2)
						charLevel = '2';
					else if (starLevel == 3)
						charLevel = '3';
					if (!isShowSpeaker()){
						if (charLevel > MenusControler.starTopObjCaps[index -1])
							MenusControler.starTopObjCaps[index -1]  = charLevel;
					}
					else{
						if (charLevel > MenusControler.starBotObjCaps[index -1])
							MenusControler.starBotObjCaps[index -1]  = charLevel;
					}
				   
					String tempStr = arrayToStr(MenusControler.getLockObjCaps());
					FileManipulation.writeInFile(sView,"objcapslock", tempStr); 
					tempStr = arrayToStr(MenusControler.starTopObjCaps);
					FileManipulation.writeInFile(sView,"objcapstopstar", tempStr);
					tempStr = arrayToStr(MenusControler.starBotObjCaps);
					FileManipulation.writeInFile(sView,"objcapsbotstar", tempStr);
				}else{
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.TRY_AGAIN);
				}
			}
			else if (MenusControler.getConParent() == MenusControler.conAnimalsChoose ){
				int index = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 -1;
				if (index >= 1 && index <= 6){
					MenusControler.getLockCapsObj()[index] = '1';
					nextlock5 = '1';
					char charLevel = 0;
					if (starLevel == 0)
						charLevel = '0';
					else if (starLevel == 1)
						charLevel = '1';
					else if (starLevel == 2)
						charLevel = '2';
					else if (starLevel == 3)
						charLevel = '3';
					if (!isShowSpeaker()){
						if (charLevel > MenusControler.starTopCapsObj[index -1])
							MenusControler.starTopCapsObj[index -1]  = charLevel;
					}
					else{
						if (charLevel > MenusControler.starBotCapsObj[index -1])
							MenusControler.starBotCapsObj[index -1]  = charLevel;
					}
					
					String tempStr = arrayToStr(MenusControler.getLockCapsObj());
					FileManipulation.writeInFile(sView,"capsobjlock", tempStr); 
					tempStr = arrayToStr(MenusControler.starTopCapsObj);
					FileManipulation.writeInFile(sView,"capsobjtopstar", tempStr);
					tempStr = arrayToStr(MenusControler.starBotCapsObj);
					FileManipulation.writeInFile(sView,"capsobjbotstar", tempStr);
				}else{
					if (SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.TRY_AGAIN);
				}
			}
			else if (MenusControler.getConParent() == MenusControler.conShapesLChoose ){
				int index = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 -1;
				if (index >= 1 && index <= 3){
					MenusControler.getLockShapes()[index] = '1';
					nextlock6 = '1';
					int charLevel2 = starLevel + 48;
					if (!isShowSpeaker()){
						if (charLevel2 > MenusControler.starTopShapes[index -1])
							MenusControler.starTopShapes[index -1]  = (char) charLevel2;
					}
					else{
						if (charLevel2 > MenusControler.starBotShapes[index -1])
							MenusControler.starBotShapes[index -1]  = (char) charLevel2;
					}
					
					String tempStr = arrayToStr(MenusControler.getLockShapes());
					FileManipulation.writeInFile(sView,"shapelock", tempStr); 
					tempStr = arrayToStr(MenusControler.starTopShapes);
					FileManipulation.writeInFile(sView,"shapetopstar", tempStr);
					tempStr = arrayToStr(MenusControler.starBotShapes);
					FileManipulation.writeInFile(sView,"shapebotstar", tempStr);	         				
				}else{
					if (SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.TRY_AGAIN);
				}
			}
			else if (MenusControler.getConParent() == MenusControler.conColorsChoose ){
				int index = (MenusControler.getCon() + 1) - MenusControler.getConParent() * 100 -1;
				if (index >= 1 && index <= 3){
					MenusControler.getLockColors()[index] = '1';
					nextlock7 = '1';
					int charLevel2 = starLevel + 48;
					if (!isShowSpeaker()){
						if (charLevel2 > MenusControler.starTopColors[index -1])
							MenusControler.starTopColors[index -1]  = (char) charLevel2;
					}
					else{
						if (charLevel2 > MenusControler.starBotColors[index -1])
							MenusControler.starBotColors[index -1]  = (char) charLevel2;
					}
					
					String tempStr = arrayToStr(MenusControler.getLockColors());
					FileManipulation.writeInFile(sView,"colorlock", tempStr); 
					tempStr = arrayToStr(MenusControler.starTopColors);
					FileManipulation.writeInFile(sView,"colortopstar", tempStr);
					tempStr = arrayToStr(MenusControler.starBotColors);
					FileManipulation.writeInFile(sView,"colorbotstar", tempStr);	
				}else{
					if (SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.TRY_AGAIN);
				}
			}
	}
		
	/////////////////////////////////////////////
	private void createLowTopFits()	{	

		// Resource ids for the five items and five targets are read from the controller and passed
		// through unchanged.
		int a1 = MenusControler.getA1();
		int b1 = MenusControler.getB1();
		int c1 = MenusControler.getC1();
		int d1 = MenusControler.getD1();
		int e1 = MenusControler.getE1();
		int ah1 = MenusControler.getAh1();
		int bh1 = MenusControler.getBh1();
		int ch1 = MenusControler.getCh1();
		int dh1 = MenusControler.getDh1();
		int eh1 = MenusControler.getEh1();
		
		corrW = 0;
		int Tscaled = SView.getScreenWidth() / 5;
		corrH = 0;
		int TscaledY = (Tscaled * 20) / 18;
		
		
		// Targets sit in fixed columns at i*w/5 + bmpWidth/14, just below the top bar; on w = 1000
		// with bmpWidth 120, the first is at x 8, then 208, and so on.
		topfits.add(createTopFit(ah1, 0 + (bmpWidth / 14) + corrW, finalTopRectHeight + corrH));
		topfits.add(createTopFit(bh1, SView.getScreenWidth() / 5 + (bmpWidth / 14) + corrW, finalTopRectHeight + corrH));
		topfits.add(createTopFit(ch1, (SView.getScreenWidth() / 5 * 2) + (bmpWidth / 14) + corrW, finalTopRectHeight + corrH));
		topfits.add(createTopFit(dh1, (SView.getScreenWidth() / 5 * 3) + (bmpWidth / 14) + corrW, finalTopRectHeight + corrH));
		topfits.add(createTopFit(eh1, (SView.getScreenWidth() / 5 * 4) + (bmpWidth / 14) + corrW, finalTopRectHeight + corrH));
		
		// Items take their x from rndPos, so their columns follow the shuffle, and each gets its
		// index, letter 'a' to 'e', and two sound values.
		lowfits.add(createLowFit(a1, 0,(rndPos[0]) + (bmpWidth / 14) + corrW, lowFitTop + corrH,'a',1,0,0));
		lowfits.add(createLowFit(b1, 1,(rndPos[1]) + (bmpWidth / 14) + corrW, lowFitTop + corrH,'b',1,1,0));
		lowfits.add(createLowFit(c1, 2,(rndPos[2]) + (bmpWidth / 14) + corrW, lowFitTop + corrH,'c',1,3,0));
		lowfits.add(createLowFit(d1, 3,(rndPos[3]) + (bmpWidth / 14) + corrW, lowFitTop + corrH,'d',1,3,0));
		lowfits.add(createLowFit(e1, 4,(rndPos[4]) + (bmpWidth / 14) + corrW, lowFitTop + corrH,'e',1,4,0));		
	}


	@Override
	public void onDraw(Canvas canvas) {
		// The help overlays are drawn last so they cover the game.
		Background.onDraw(canvas);
		drawGame(canvas);	
		
		THelpMessageM.onDraw(canvas);
		THelpMessageMLeft.onDraw(canvas);
	}
	
	/////////////////////////////////////
	@Override
	public void resetAll() {
		// nextlocks become '0' here and are reloaded from the lock arrays on the next update.
		// updateCount = 0 restarts the clock five updates later, and Cheer returns to 20 for the
		// next rating.
		initAllTo(onTheMove, false);
		// Clears drag and match state and lets each matched item be drawn once more at its slot.
		initAllTo(dead, false);
		initAllTo(first, true);
		
		// Restoring every run-once flag lets the rating, saving and cheer steps run again on the
		// next completion.
		runOnce7 = true;
		runOnce6 = true;
		runOnce5 = true;
		runOnce4 = true;
		runOnce1 = true;
		runOnce2 = false;
		setRunOnceFlashRect(0);
		setFlashRectSide(0);
		mistakes = 0;
		starLevel = 0;
		Cheers.setCheer(20);
		correctCount = 0;
		nextlock7 = '0';
		nextlock6 = '0';
		nextlock5 = '0';
		nextlock4 = '0';
		nextlock3 = '0';
		nextlock2 = '0';
		nextlock1 = '0';
		ChangeOn = false;
		holding = '$';
		showHelp = false;
		
		// Star positions go back to zero so the stars slide in again next time.
		starCPos = 0;
		starS2pos = 0;
		starS1pos = 0;
		starG3pos = 0;
		starG2pos = 0;
		starG1pos = 0;
		
		if (bubbleSprite != null && bubbleSprite.isShowBubble()){
			bubbleSprite.initialize(0);
		}
		
		// Each item resets its own state; this loop runs over the static list, which must not be
		// null.
		for (LowFit lf : lowfits)			
			lf.resetAll();
		
		updateCount = 0;		
	}
	
	/////////////////////////////////////////////////
	private void initAllTo(boolean[] array,boolean value) {
		for (int i = 0; i < array.length; i++)
			array[i] = value;	
	}
	///////////////////////////////////////////////////
	private void initHelpMessages() {
       
        // Each overlay gets twelve lines: a title, a blank line and ten text lines from string
        // resources.
        ArrayList<String> helpMessage1 = new ArrayList<>();
        helpMessage1.add(sView.getString(R.string.HelpLine1MatchIt1Eng));
        helpMessage1.add("");
      
        helpMessage1.add(sView.getString(R.string.HelpLine2MatchIt1Eng));
        helpMessage1.add(sView.getString(R.string.HelpLine3MatchIt1Eng));
        helpMessage1.add(sView.getString(R.string.HelpLine4MatchIt1Eng));
        helpMessage1.add(sView.getString(R.string.HelpLine5MatchIt1Eng));
        helpMessage1.add(sView.getString(R.string.HelpLine6MatchIt1Eng)); 
        helpMessage1.add(sView.getString(R.string.HelpLine7MatchIt1Eng));
        helpMessage1.add(sView.getString(R.string.HelpLine8MatchIt1Eng));
        helpMessage1.add(sView.getString(R.string.HelpLine9MatchIt1Eng));
        helpMessage1.add(sView.getString(R.string.HelpLine10MatchIt1Eng));
        helpMessage1.add(sView.getString(R.string.HelpLine11MatchIt1Eng));
        
        THelpMessageM = new MyHelpMessage(sView, helpMessage1);

        ArrayList<String> helpMessage1Left = new ArrayList<String>();
        helpMessage1Left.add(sView.getString(R.string.HelpLine1MatchIt2Eng));
        helpMessage1Left.add("");
        helpMessage1Left.add(sView.getString(R.string.HelpLine2MatchIt2Eng));
        helpMessage1Left.add(sView.getString(R.string.HelpLine3MatchIt2Eng));
        helpMessage1Left.add(sView.getString(R.string.HelpLine4MatchIt2Eng));
        helpMessage1Left.add(sView.getString(R.string.HelpLine5MatchIt2Eng));
        helpMessage1Left.add(sView.getString(R.string.HelpLine6MatchIt2Eng)); 
        helpMessage1Left.add(sView.getString(R.string.HelpLine7MatchIt2Eng));
        helpMessage1Left.add(sView.getString(R.string.HelpLine8MatchIt2Eng));
        helpMessage1Left.add(sView.getString(R.string.HelpLine9MatchIt2Eng));
        helpMessage1Left.add(sView.getString(R.string.HelpLine10MatchIt2Eng));
        helpMessage1Left.add(sView.getString(R.string.HelpLine11MatchIt2Eng));
    
        THelpMessageMLeft = new MyHelpMessage(sView, helpMessage1Left);       
	}
	////////////////////////////////////////

	
	public void drawGame(Canvas c) {
		
		// In game mode the highlight is green in speaker mode and blue otherwise, at alpha 80 of
		// 255. rectLeft and rectHeight are reset every frame, and releaseSymbol uses rectLeft to
		// centre the checkmark.
		if (MenusControler.getCon() > 1007){
			if (isShowSpeaker())
				mPaint.setColor(RECTSELECTGREEN );
			else
				mPaint.setColor(RECTSELECTBLUE);
			
			mPaint.setAlpha(80);			
			rectLeft = 0;
			rectHeight = bmpHeight;
			
			// While dragging above the bottom of the top slots, the highlight snaps to the column
			// under the finger. On w = 1000 with a 50-pixel top bar the limit is 50 + 235 = 285,
			// and x = 730 gives a highlight from 600 to 800.
			if (isSomethingMoving())
				if (meY < finalTopRectHeight + ( (scrWidth / 5) * 20) / 17){					
					// snap the highlight to the column under the finger
					int tmp = (int) (5 * meX / scrWidth) * (scrWidth / 5);
					c.drawRect(tmp,finalTopRectHeight, tmp + (scrWidth / 5), finalTopRectHeight + ((scrWidth / 5) * 20) / 17, mPaint);					
				}	
			
			if (topfits != null && topfits.size() > 0){				
				for (int i = 0; i < dead.length; i++) {
					// Targets disappear once matched, except in speaker mode, where all of them
					// stay drawn.
					if (!dead[i] || isShowSpeaker())
						topfits.get(i).onDraw(c, x, y, false);	
				}			
		}
		}
		
		// Draws the bubble for a single frame after the item list was found empty.
		if (bubbleSprite != null && runOnce2)	{
			if (bubbleSprite.isShowBubble()){
				bubbleSprite.onDraw(c);
			}
			runOnce2 = false;
		}
		
		if (MenusControler.getCon() > 1007){
			if (!isSomethingMoving()){
				if (lowfits != null){
					int lowfitSize = lowfits.size();
					if (lowfitSize > 0){			
						// Lower items are drawn at rndPos[i] + bmpWidth/14 + w/10, and runOnce4
						// makes the first frame include matched items before it is cleared at the
						// last index.
						float lowfitTopTmp = lowFitTop + (bmpHeight / 14) + (scrWidth / 10 * 20) / 17;

						if (!initializing){
							for (int i = 0; i < dead.length; i++) {
								if (runOnce4 || !dead[i]){
									lowfits.get(i).onDraw(c, (rndPos[i]) + (bmpWidth / 14) + (scrWidth / 10) + corrW ,lowfitTopTmp + corrH ,true,isShowSpeaker(), null);
									if (i == (dead.length - 1))
										runOnce4 = false;
								}
							}
						}
						
						
						
						
						// A newly matched item is drawn once at its own column's top slot, at
						// i*w/5 + bmpWidth/14 + w/10.
						float lowfitTopTmp2 = finalTopRectHeight + (scrWidth / 10 * 20) / 17;
						float lowfitLeftTmp = (bmpWidth / 14) + (scrWidth / 10);
						
						for (int i = 0; i < dead.length; i++) {
							if (dead[i] && first[i]){
								first[i] = false;
								LowFit lf = lowfits.get(i);
								lf.onDraw(c, lowfitLeftTmp + (scrWidth / 5 * i) + corrW, lowfitTopTmp2 + corrH, true, false, null);
							}
						}
					}					
				}
				
			}
			if (!initializing){
				if (lowfits != null){
					int lowfitSize = lowfits.size();
					// Each frame, items are drawn at (x, y), and the held item is drawn again at
					// the finger. In speaker mode matched items are left out of the first draw.
					if (holding == 'a' || holding == 'b' || holding == 'c' || holding == 'd' || holding == 'e' || holding == '$' ){
						if ( lowfitSize > 0){
							for (int i = 0; i < dead.length; i++) {					
								if (!dead[i] || !isShowSpeaker())
									lowfits.get(i).onDraw(c, x, y, ChangeOn, isShowSpeaker(), null);	
								if (lowfits.get(i).id == holding){
									lowfits.get(i).onDraw(c, meX + corrW, meY + corrH, true, isShowSpeaker(), null);							
								}								
							}		
						}		
					} 
				}
			}
		}
			
		// Recolors the bars only when the controller's color code changes: 1 is blue and anything
		// else is green.
		if (colorCode != MenusControler.getColorCode()){
				colorCode = MenusControler.getColorCode();
				if (MenusControler.getColorCode() == 1)
					RectTopBottom.changeColorToBlue();
				else
					RectTopBottom.changeColorToGreen();
		}
		
		RectTopBottom.onDraw(c, false);
		
			
			// Right margin for the mistakes label, a fifteenth of the top bar height.
			int border = finalTopRectHeight / 15;
			
			if (sec < 120)
				c.drawText(timeellapseStr, timeX  , timeY, mPaintC);	
			
			// The mistakes label replaces the share button. With no mistakes, the share button is
			// drawn a twelfth of its width to the left during the third-second window where
			// thirdSec mod 53 is 22, about every 17.7 seconds.
			if (mistakes > 0) {
				String text = sView.getString(R.string.mistakesLbl);
				text = text + mistakes;
				int textWidth = TextManip.getTextWidth(text, mPaint);
				int textHeight = TextManip.getTextHeight(text, mPaint);
				c.drawText(text, scrWidth - textWidth * 120 /100 - border, RectTopBottom.getHeightTopRect() / 2 + textHeight / 2,mPaint);
			}
			else if (shareBtn1 != null){
				if (thirdSec % 53 == 22){
					int originalPos2 = shareBtn1.getX();
					shareBtn1.setX(originalPos2 - (shareBtn1.getWidth() /12));
					shareBtn1.onDraw(c);
					shareBtn1.setX(originalPos2);

				}
				else{
					shareBtn1.onDraw(c);
				}
			}
			
			if (nextButton != null){
				// A shaking frame draws next a quarter width to the left while getPressedTimes is
				// under 2, then puts it back and ends the shake. If the shake flag is set but the
				// round is not complete, next is not drawn that frame.
				if (shakenextButton){
							if (allDead()){
								int originalPos = nextButton.getX();
								if (MenusControler.getPressedTimes() < 2)
									nextButton.setX(originalPos - (nextButton.getWidth() /4));
								nextButton.onDraw(c);
								nextButton.setX(originalPos);
				
								shakenextButton = false;
							}
				}
				else{
					if (!THelpMessageM.isVisible() || !THelpMessageMLeft.isVisible()){ 
						nextButton.onDraw(c);
					}
				}
			}
		
			// Flying texts are drawn only after showNow has replaced their initial "TEST" text.
			if (!textFlying.getTextString().contentEquals("TEST") ){
				textFlying.onDraw(c);	
			}
		
			if (!textFlyingCheers.getTextString().contentEquals("TEST") ){
				textFlyingCheers.onDraw(c);	
			}
		
			if (yesSprite != null && yesSprite.isShowSprite() )
				yesSprite.onDraw(c);
		
			if (noSprite != null && noSprite.isShowSprite() )
				noSprite.onDraw(c);
			
			if (!THelpMessageM.isVisible() || !THelpMessageMLeft.isVisible()){
				// Previous is hidden at the first level of each family, matching the checks in
				// buttonsDown and update.
				if (previousButton != null && MenusControler.getCon() != 1301 && MenusControler.getCon() != 1201 && MenusControler.getCon() != 1501 &&
					MenusControler.getCon() != 1601 && MenusControler.getCon() != 1701 && MenusControler.getCon() != 1101 &&  MenusControler.getCon() != 1401)
							previousButton.onDraw(c);
			}
			
			if (reloadGameButton != null){
				reloadGameButton.onDraw(c);
			}

			if (help1 != null){
				help1.onDraw(c);
			}

			int flashRect = getRunOnceFlashRect();
			
			if (flashRect != 0){							
				
				if (isShowSpeaker())
					mPaint.setColor(FLASHRECTCOLORGREEN);
				else
					mPaint.setColor(FLASHRECTCOLORBLUE);
				
					mPaint.setAlpha(255);			
					float flashrecSize = getFlashRectSide();
			
					// Modes 1 and 2 draw a centred rectangle with the screen's proportions: side
					// 500 on 1000x600 gives 500 by 300. Mode 3 draws five bars centred at each
					// column's centre, 2 * side wide; side 50 on w = 1000 puts the first bar at 50
					// to 150.
					if (flashRect <= 2){
							c.drawRect(scrWidth / 2 - flashrecSize / 2, scrHeight / 2 - (getFlashRectSide() / 2 * scrHeight / scrWidth),
									scrWidth / 2 + getFlashRectSide() / 2, scrHeight / 2 + (getFlashRectSide() / 2) * scrHeight / scrWidth, mPaint);			
					}else{							
						c.drawRect(scrWidth / 5 - flashrecSize - scrWidth / 10, 0, scrWidth / 5 +  flashrecSize - scrWidth / 10, scrHeight, mPaint);
						c.drawRect(scrWidth / 5 * 2 - flashrecSize - scrWidth / 10, 0, scrWidth / 5 * 2 + flashrecSize - scrWidth / 10, scrHeight, mPaint);
						c.drawRect(scrWidth / 5 * 3 - flashrecSize - scrWidth / 10, 0, scrWidth / 5 * 3 + flashrecSize - scrWidth / 10, scrHeight, mPaint);
						c.drawRect(scrWidth / 5 * 4 - flashrecSize - scrWidth / 10, 0, scrWidth / 5 * 4 + flashrecSize - scrWidth / 10, scrHeight, mPaint);
						c.drawRect(scrWidth  - flashrecSize - scrWidth / 10, 0, scrWidth  + flashrecSize - scrWidth / 10, scrHeight, mPaint);
					}
			}

			// Only the stars for the earned level are drawn, and only once the round is complete.
			if (allDead()){
					if (spriteStar1 != null && starLevel == 1)
						spriteStar1.onDraw(c);
				
					if (spriteStarSilver1 != null && spriteStarSilver2 != null  && starLevel == 2){
						spriteStarSilver1.onDraw(c);
						spriteStarSilver2.onDraw(c);
					}
						
					if (spriteStarGold1 != null && spriteStarGold2 != null && spriteStarGold3 != null && starLevel == 3){
						spriteStarGold1.onDraw(c);
						spriteStarGold2.onDraw(c);
						spriteStarGold3.onDraw(c);
					}		
			}
			
			// A hidden bubble or car is reinitialized on every frame, so it restarts from its
			// initial state whenever it is shown.
			if (bubbleSprite != null ){
					if (bubbleSprite.isShowBubble()){
						bubbleSprite.onDraw(c);
					}
					else{
						bubbleSprite.initialize(1);
					}
			}

			if (carSprite != null ){
					if (carSprite.isShowCar()){
						carSprite.onDraw(c);
					}
					else{
						carSprite.initialize();
					}
			}		
			
			// The hand shows only while the launch countdown is positive and its two sweeps are
			// not yet finished.
			if (demoHand != null && demo > 0 && runOnceDemo)
			 	c.drawBitmap(demoHand, demoX, demoY, null);
			
			if (soundWarningButt != null && soundButtVisible){
				soundWarningButt.onDraw(c);
				soundWarningButtBlaBla.onDraw(c);
			}
	}

	/**
	 * Closes whichever help overlay is open, the first one first, and returns true when the back
	 * press was used for that.
	 */
	public boolean onBackPressedHelp() {		
		if (THelpMessageM.isVisible())
			THelpMessageM.setVisible(false);
		else if (THelpMessageMLeft.isVisible())
			THelpMessageMLeft.setVisible(false);
		else
			return false;
		
		return true;
	}

	
	public void setFlashRectSide(int flashRectSide) {
		this.flashRectSide = flashRectSide;
	}

	public int getFlashRectSide() {
		return flashRectSide;
	}

	public void setRunOnceFlashRect(int runOnceFlashRect) {
		this.runOnceFlashRect = runOnceFlashRect;
	}

	public int getRunOnceFlashRect() {
		return runOnceFlashRect;
	}


	public void setShowSpeaker(boolean showSpeaker) {
		this.showSpeaker = showSpeaker;
	}

	public boolean isShowSpeaker() {
		return showSpeaker;
	}


	/**
	 * Static access to the current lists for other classes; both are null after releaseMemory.
	 */
	public static List<LowFit> getLowfits() {
		return lowfits;
	}

	public static List<TopFit> getTopfits() {
		return topfits;
	}

	/**
	 * Static access to the initializing flag, which goLeft and goRight set around a level change.
	 */
	public static boolean isInitializing() {
		return initializing;
	}

	public  static void setInitializing(boolean initializing) {
		MatchGameScreen.initializing = initializing;
	}
}
