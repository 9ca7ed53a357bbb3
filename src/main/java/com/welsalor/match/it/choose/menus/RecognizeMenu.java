/*
 * Runs the Recognize section's menu and routes drawing, updating, touches and back presses to
 * whichever screen the static scrView selects: the two-column button menu, the recognition game,
 * the reward menu or the exercise-count menu. Menu touches are only recorded in onTouch; update
 * then replays them through clickedDown and clickedUp. Releasing a menu button stores a column,
 * row and screen on TotalExercisesRecogniseMenu's static setters and switches to totalExercisesV.
 * The run methods, given a round count and a countdown flag, reset Evaluate and RecognizeScreen,
 * load one category and switch to the game screen. Left-column buttons store scrView2 1, which the
 * run methods turn into image mode; right-column buttons store 2, which gives word mode.
 */
package com.welsalor.match.it.choose.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.Background;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.files.FileLocked;
import com.welsalor.match.it.files.FileStars;
import com.welsalor.match.it.game.count.Evaluate;
import com.welsalor.match.it.game.recognize.RecognizeRewardMenu;
import com.welsalor.match.it.game.recognize.RecognizeScreen;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.ImageButton;
import com.welsalor.match.it.tools.Size;
import com.welsalor.match.it.tools.StringButtonStarsBigButt;
import com.welsalor.match.it.tools.TextManip;

import java.util.ArrayList;

public class RecognizeMenu {

	
	/**
	 * Sub-screens are built once in the constructor and reused each time scrView switches to them.
	 */
	private RecognizeRewardMenu menuReward;
	private RecognizeScreen recognise;
	private TotalExercisesRecogniseMenu totalExMenu;
	
	/**
	 * Screen ids compared against scrView; menuV, menuRewardV, recogniseV and totalExercisesV are
	 * 0, 1, 2 and 3, and setScrView relies on them being distinct.
	 */
	public static final int menuV = 0;
	public static final int recogniseV = 2;
	public static final int menuRewardV = 1;
	/**
	 * Last screen left that was neither the game nor the reward menu, kept by setScrView; starts
	 * at menuV.
	 */
	public static int parentV = 0;
	public static final int totalExercisesV = 3;
	
	/**
	 * Static so that the static setScrView can switch screens without an instance; every draw,
	 * update, touch and back call branches on it.
	 */
	private static int scrView = 0;
	/**
	 * Raised by setScrView on entering totalExercisesV; while true that screen is not drawn, and
	 * the next update refreshes its stars, locks and title, then clears it.
	 */
	private static boolean onceTotalExMenu = false;	
	/**
	 * Gates the extra centred test button, its title and its test-mode launch; false here, so none
	 * of them are created or used.
	 */
	private boolean test = false;
	
	/**
	 * Left column (imagebtn1 to imagebtn5) uses blue backgrounds and star column 1; right column
	 * (the b buttons) uses green backgrounds and star column 2.
	 */
	private StringButtonStarsBigButt imagebtn1zTest;
	private StringButtonStarsBigButt imagebtn1;
	private StringButtonStarsBigButt imagebtn2;
	private StringButtonStarsBigButt imagebtn3;
	private StringButtonStarsBigButt imagebtn4;
	private StringButtonStarsBigButt imagebtn5;
	private StringButtonStarsBigButt imagebtn1b;
	private StringButtonStarsBigButt imagebtn2b;
	private StringButtonStarsBigButt imagebtn3b;
	private StringButtonStarsBigButt imagebtn4b;
	private StringButtonStarsBigButt imagebtn5b;
	
	/**
	 * Latest touch position, written by onTouch on every event and read by clickedDown and
	 * clickedUp during update.
	 */
	private float meX;
	private float meY;
	/**
	 * Pending press and release flags set in onTouch and cleared in update once handled, so each
	 * touch acts on the menu once.
	 */
	private boolean menuIsDown;
	private boolean menuIsUp;
	private SView sView;
	/**
	 * Help overlay for the left column, opened by help1; helpMessage2 belongs to the right column
	 * and help2.
	 */
	private MyHelpMessage helpMessage1;
	private MyHelpMessage helpMessage2; 
	private int widthHelp;
	private int heightHelp;
	private ImageButton help1, help2;
	private int xTitleText0x; //Not in use because test is off.
	private int xTitleText0y;
	private int xTitleText1x;
	private int xTitleText1y;
	private int xTitleText2x;
	private int xTitleText2y;
	private Paint titleTextPaint;
	private String titleText0S;
	private String titleText1S;
	private String titleText2S;
	
	/**
	 * Shared score bar; passed to RecognizeScreen and reset on each release in the menu and before
	 * each game starts.
	 */
	private Evaluate evaluate;
	/**
	 * Lock icon drawn over the fifth button of each column while FileLocked reports the Recognize
	 * section locked for sharing.
	 */
	private Bitmap lock1;
	
	/**
	 * Builds the sub-screens first, then help text, then buttons, and opens on the menu screen.
	 */
	public RecognizeMenu(SView sView){
		this.sView = sView;
		// Sets the top and bottom bars to blue before any layout reads their sizes.
		RectTopBottom.changeColorToBlue();
		
		// y1 and y2 bound the band between the top and bottom bars; the reward menu and the game
		// screen both get this band.
		int y1 = RectTopBottom.getHeightTopRect();
		int y2 = SView.getScreenHeight() - RectTopBottom.getHeightBottomRect(); 
		// Order matters: totalExMenu must exist before the reward menu and the game screen receive
		// it, and evaluate before the game screen.
		totalExMenu = new TotalExercisesRecogniseMenu(sView, this);
		evaluate = new Evaluate(sView, 10);
		menuReward = new RecognizeRewardMenu(sView, y1, y2, totalExMenu);		
		recognise = new RecognizeScreen(sView, menuReward, y1, y2, evaluate, 100 , totalExMenu);

		
		initHelpMessages();
			
		initStars();			
		
		initButtons(sView);
		
		// Assigned directly rather than through setScrView, so parentV and onceTotalExMenu are not
		// touched here.
		scrView = menuV;
	}
	
	private void initHelpMessages(){
		ArrayList<String> helpMessage1List = new ArrayList<String>();
		helpMessage1List.add(sView.getString(R.string.HelpLine1Recognise1Eng));
		helpMessage1List.add("");
		helpMessage1List.add(sView.getString(R.string.HelpLine2Recognise1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine3Recognise1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine4Recognise1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine5Recognise1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine6Recognise1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine7Recognise1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine8Recognise1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine9Recognise1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine10Recognise1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine11Recognise1Eng));
		helpMessage1 = new MyHelpMessage(sView, helpMessage1List);	
		
		
		// Same layout as the first list but from the second set of resources, for the right
		// column's help button.
		ArrayList<String> helpMessage2List = new ArrayList<String>();
		helpMessage2List.add(sView.getString(R.string.HelpLine1Recognise2Eng));
		helpMessage2List.add("");
		helpMessage2List.add(sView.getString(R.string.HelpLine2Recognise2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine3Recognise2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine4Recognise2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine5Recognise2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine6Recognise2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine7Recognise2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine8Recognise2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine9Recognise2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine10Recognise2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine11Recognise2Eng));
		helpMessage2 = new MyHelpMessage(sView, helpMessage2List);
	}

	
	private void initStars() {
	}

	/**
	 * Lays out both button columns, the help buttons, the lock icon and the two column titles from
	 * the screen size, and reads each button's star count from FileStars. Worked at a 720-pixel
	 * width: xSeperation2 is 36, xSeperation1 is 648, widthB is first (int)(648/1.9) = 341,
	 * heightB is 341*5/34 = 50, then widthB becomes 306. The button backgrounds are scaled to 65
	 * percent of that width and 90 percent of that height, 198 by 45.
	 */
	private void initButtons(SView sView) {

		int screenWidth = SView.getScreenWidth();
		
		int xSeperation2 = SView.getScreenWidth()/20;//xSeperation2 5%
		int xSeperation1 = SView.getScreenWidth()-(2*xSeperation2);
		int ySeperation0 = SView.getScreenWidth()*3/40;//ySeperation0 7.5% 
		int widthB = (int) (xSeperation1/1.9);
		int heightB = widthB*5/34; //height is 0.147
		widthB = widthB*9/10;
		Bitmap bButtBlueBackB = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, widthB*65/100, heightB*90/100, false);
		Bitmap bButtBluePressedBackB = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlong1, widthB*65/100, heightB*90/100, false);
		Bitmap bButtGreenBackB = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenlong1, widthB*65/100, heightB*90/100, false);
		Bitmap bButtGreenPressedBackB = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenpressedlong1, widthB*65/100, heightB*90/100, false);		
		
		// Stars are 3/4 of 1.4 times the button height; at heightB 50, starScale is 70 and each
		// star bitmap is 35 + 17 = 52 pixels square.
		int starScale = (int) (heightB*1.4);
		Bitmap bButt1Star = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.button1startrs, starScale/2+starScale/4, starScale/2+starScale/4, true);
		Bitmap bButt2Star = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.button2startrs, starScale/2+starScale/4, starScale/2+starScale/4, true);
		Bitmap bButt3Star = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.button3startrs, starScale/2+starScale/4, starScale/2+starScale/4, true);	
		
		
		// One twenty-fifth of the width; 28 at 720.
		int widthUnit = screenWidth/25;
		
		
		// numPaint (red) draws the "1." to "5." labels and buttPaint (yellow) draws the category
		// names, both scaled by 30/24 of the shared text size.
		Paint numPaint = TextManip.createPaintWithFont(sView);
		numPaint.setColor(Color.RED);
		numPaint.setTextSize(30.0f*Size.getTextSize()/24.0f); 
		
		Paint buttPaint = TextManip.createPaintWithFont(sView);
		buttPaint.setColor(Color.YELLOW);
		buttPaint.setTextSize(30.0f*Size.getTextSize()/24.0f); 
				
		// Square size of the category icon on each button, 1/26 of the width (27 at 720).
		int imageRightWidth = SView.getScreenWidth()/26;
		int imageRightHeight = SView.getScreenWidth()/26;
		
		// xButtBlue sits 4/25 of the width from the left edge (720 gives 28*4 = 112). xButtRight
		// mirrors it from the right edge (720-112-198 = 410), so the two columns are symmetric.
		// xButtCentre centres a single button and is used only by the test button.
		int xButtBlue = widthUnit*4;
		int xButtCentre =SView.getScreenWidth()/2-bButtBlueBackB.getWidth()/2;
		int xButtRight = SView.getScreenWidth()-xButtBlue-bButtBlueBackB.getWidth();
		// Starts from the middle of the area under the top bar and subtracts half of four button
		// heights plus three quarters of one, then 1/30 of the screen height. With 45-pixel
		// backgrounds, (180 + 11*3)/2 = 106 pixels go above the middle before that final shift.
		int yButtBlue = RectTopBottom.getTopRectY2()+RectTopBottom.getHeightCenter()/2-(bButtBlueBackB.getHeight()*4+bButtBlueBackB.getHeight()/4*3)/2-(SView.getScreenHeight()/30);
		if(test){
			imagebtn1zTest = new StringButtonStarsBigButt(sView, xButtCentre, yButtBlue, bButtBlueBackB, bButtBluePressedBackB, "1.", numPaint,  "Test", buttPaint,
	    			R.drawable.symbol_plus1, imageRightWidth, imageRightHeight
					, bButt1Star, bButt2Star, bButt3Star, 3);	
		}	  
				
		// The last argument is the saved star count for column 1, row 1; each button passes its
		// own column and row in the same call.
		imagebtn1 = new StringButtonStarsBigButt(sView, xButtBlue, yButtBlue, bButtBlueBackB, bButtBluePressedBackB, "1.", numPaint,  SView.getSView().getString(R.string.Recognize1Animals), buttPaint,
	    			R.drawable.lg_animals, imageRightWidth, imageRightHeight
					, bButt1Star, bButt2Star, bButt3Star, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 1, 1, 10));		
		
		// Each row sits one background height plus one eighth of it below the previous; at 45
		// pixels that is 45 + 5 = 50 per row.
		imagebtn2 = new StringButtonStarsBigButt(sView, xButtBlue, yButtBlue+bButtBlueBackB.getHeight()*1+(bButtBlueBackB.getHeight()/8)*1, bButtBlueBackB, bButtBluePressedBackB, "2.", numPaint,  SView.getSView().getString(R.string.Recognize2Shapes), buttPaint,
	    			R.drawable.lg_shapes, imageRightWidth, imageRightHeight
					, bButt1Star, bButt2Star, bButt3Star, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 1, 2, 10));
				
		imagebtn3 = new StringButtonStarsBigButt(sView,xButtBlue, yButtBlue+bButtBlueBackB.getHeight()*2+(bButtBlueBackB.getHeight()/8)*2, bButtBlueBackB, bButtBluePressedBackB, "3.", numPaint,  SView.getSView().getString(R.string.Recognize3Colors), buttPaint,
			R.drawable.lg_colors, imageRightWidth, imageRightHeight, bButt1Star, bButt2Star, bButt3Star, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 1, 3, 10));		
		
		imagebtn4 = new StringButtonStarsBigButt(sView,xButtBlue, yButtBlue+bButtBlueBackB.getHeight()*3+(bButtBlueBackB.getHeight()/8)*3, bButtBlueBackB, bButtBluePressedBackB, "4.", numPaint,  SView.getSView().getString(R.string.Recognize4Numbers), buttPaint,
					R.drawable.lg_numbers, imageRightWidth, imageRightHeight
			, bButt1Star, bButt2Star, bButt3Star, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 1, 4, 10));		

		imagebtn5 = new StringButtonStarsBigButt(sView,xButtBlue, yButtBlue+bButtBlueBackB.getHeight()*4+(bButtBlueBackB.getHeight()/8)*4, bButtBlueBackB, bButtBluePressedBackB, "5.", numPaint,  SView.getSView().getString(R.string.Recognize5AllImages), buttPaint,
	    			R.drawable.lg_all_images, imageRightWidth, imageRightHeight
					, bButt1Star, bButt2Star, bButt3Star, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 1, 5, 10));		

		// The right column repeats the left's rows and labels with green backgrounds, x taken from
		// xButtRight and star column 2.
		imagebtn1b = new StringButtonStarsBigButt(sView,xButtRight, yButtBlue,  bButtGreenBackB, bButtGreenPressedBackB, "1.", numPaint,  SView.getSView().getString(R.string.Recognize1Animals), buttPaint,
	    			R.drawable.lg_animals, imageRightWidth, imageRightHeight
					, bButt1Star, bButt2Star, bButt3Star, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 2, 1, 10));		

		imagebtn2b = new StringButtonStarsBigButt(sView,xButtRight, yButtBlue+bButtGreenBackB.getHeight()*1+(bButtGreenBackB.getHeight()/8)*1,  bButtGreenBackB, bButtGreenPressedBackB, "2.", numPaint,  SView.getSView().getString(R.string.Recognize2Shapes), buttPaint,
	    			R.drawable.lg_shapes, imageRightWidth, imageRightHeight
					, bButt1Star, bButt2Star, bButt3Star, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 2, 2, 10));		
	
		imagebtn3b = new StringButtonStarsBigButt(sView,xButtRight, yButtBlue+bButtGreenBackB.getHeight()*2+(bButtGreenBackB.getHeight()/8)*2,  bButtGreenBackB, bButtGreenPressedBackB, "3.", numPaint,  SView.getSView().getString(R.string.Recognize3Colors), buttPaint,
	    			R.drawable.lg_colors, imageRightWidth, imageRightHeight
					, bButt1Star, bButt2Star, bButt3Star, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 2, 3, 10));		
	
		imagebtn4b = new StringButtonStarsBigButt(sView,xButtRight, yButtBlue+bButtGreenBackB.getHeight()*3+(bButtGreenBackB.getHeight()/8)*3,  bButtGreenBackB, bButtGreenPressedBackB, "4.", numPaint,  SView.getSView().getString(R.string.Recognize4Numbers), buttPaint,
					R.drawable.lg_numbers, imageRightWidth, imageRightHeight
	    			, bButt1Star, bButt2Star, bButt3Star, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 2, 4, 10));		
	
		// Uses the "all words" label where the left column's fifth button uses "all images",
		// matching the word mode that column launches.
		imagebtn5b = new StringButtonStarsBigButt(sView,xButtRight, yButtBlue+bButtGreenBackB.getHeight()*4+(bButtGreenBackB.getHeight()/8)*4,  bButtGreenBackB, bButtGreenPressedBackB, "5.", numPaint,  SView.getSView().getString(R.string.Recognize5AllWords), buttPaint,
	    			R.drawable.lg_all_images, imageRightWidth, imageRightHeight
					, bButt1Star, bButt2Star, bButt3Star, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 2, 5, 10));		
			
		//Help, Lock
		
		widthHelp = imagebtn1.getHeight()*6/10;
		// Help buttons are square at 60 percent of the first button's height and sit just above
		// each column's first button, left-aligned with it, with a gap of 1/11 of their own
		// height.
		heightHelp = imagebtn1.getHeight()*6/10;
		
		Bitmap helpBitmLeft = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, widthHelp, heightHelp, true);		
		Bitmap helpBitmLeft2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlong1, widthHelp, heightHelp, true);
	  	help1 = new ImageButton(sView,  imagebtn1.getX(), imagebtn1.getY()-helpBitmLeft.getHeight()-(helpBitmLeft.getHeight()/11), helpBitmLeft, helpBitmLeft2, R.drawable.help1, 0, 0, widthHelp, heightHelp, 9);
	  	
	  	Bitmap helpBitmRight = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenlong1, widthHelp, heightHelp, true);		
		Bitmap helpBitmRight2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenpressedlong1, widthHelp, heightHelp, true);			
	    help2 = new ImageButton(sView,  imagebtn1b.getX(), imagebtn1b.getY()-helpBitmRight.getHeight()-(helpBitmRight.getHeight()/11), helpBitmRight, helpBitmRight2, R.drawable.help1, 0, 0, widthHelp, heightHelp, 9);
	    
	    // The lock icon is a square 1/12 of the screen height.
	    int lockWidth = SView.getScreenHeight()/12;
		int lockHeight = SView.getScreenHeight()/12;
		lock1 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.locktrs, lockWidth, lockHeight, true);	
	    
	    titleTextPaint = TextManip.createPaintWithFont(sView);
	    titleTextPaint.setColor(Color.RED);
	    // Title paint is 80 percent of twice the shared text size.
	    titleTextPaint.setTextSize(2.0f*Size.getTextSize()*80.0f/100.0f);

	    titleText0S = "Test";
		titleText1S = SView.getSView().getString(R.string.RecognizeTitle1);
		titleText2S = SView.getSView().getString(R.string.RecognizeTitle2);
		
		
		int titleText0Width = TextManip.getTextWidth(titleText0S, titleTextPaint);
		int titleText0Height= TextManip.getTextHeight(titleText0S, titleTextPaint);
		
		int titleText1Width = TextManip.getTextWidth(titleText1S, titleTextPaint);
		int titleText1Height= TextManip.getTextHeight(titleText1S, titleTextPaint);
		
		int titleText2Width = TextManip.getTextWidth(titleText2S, titleTextPaint);
		int titleText2Height= TextManip.getTextHeight(titleText2S, titleTextPaint);
		
		
		if(test){
			xTitleText0x = Math.abs((imagebtn1zTest.getX() + imagebtn1zTest.getWidth())- imagebtn1zTest.getX())/2 - titleText0Width/2 + imagebtn1zTest.getX();
			xTitleText0y = imagebtn1zTest.getY() - titleText0Height/2;
		}
		
		// Centres the title over the column's first button: half the button width minus half the
		// text width, plus the button's x. A 198-wide button at x 112 with 100-pixel text gives 99
		// - 50 + 112 = 161; y is half a text height above the button's top.
		xTitleText1x = Math.abs((imagebtn1.getX() + imagebtn1.getWidth())- imagebtn1.getX())/2 - titleText1Width/2 + imagebtn1.getX();
		xTitleText1y = imagebtn1.getY() - titleText1Height/2;
		
		
		xTitleText2x = Math.abs((imagebtn1b.getX() + imagebtn1b.getWidth())- imagebtn1b.getX())/2 - titleText2Width/2 + imagebtn1b.getX();
		xTitleText2y = imagebtn1b.getY() - titleText2Height/2;
		
		//Booleans
		this.menuIsDown = false;
		this.menuIsUp = false;
		
		//Position
		this.meX = 0;
		this.meY = 0;
		
	    // Resets the score bar after layout so the menu starts with an empty bar.
	    evaluate.reset();
	}
	   
	
	/**
	 * Paints an opaque base colour, then the shared background and bars, then only the current
	 * screen; a frame must therefore be fully redrawn each call.
	 */
	public void onDraw(Canvas canvas) {
		canvas.drawARGB(255,80,223,255);
		Background.onDraw(canvas);
		RectTopBottom.onDraw(canvas, true);
		
		if(scrView == menuV){
			if(test) imagebtn1zTest.onDraw(canvas);
			imagebtn1.onDraw(canvas);
			imagebtn2.onDraw(canvas);
			imagebtn3.onDraw(canvas);
			imagebtn4.onDraw(canvas);
			imagebtn5.onDraw(canvas);
			
			// Drawn after the left column so the lock covers the fifth button's bottom-right
			// corner, hanging half its height below the button.
			if(FileLocked.isRecogniseLockedForShare(sView)) canvas.drawBitmap(lock1, (imagebtn5.getX()+imagebtn5.getWidth())-lock1.getWidth(), imagebtn5.getY()+imagebtn5.getHeight()-lock1.getHeight()/2, null);
			
			imagebtn1b.onDraw(canvas);
			imagebtn2b.onDraw(canvas);
			imagebtn3b.onDraw(canvas);
			imagebtn4b.onDraw(canvas);
			imagebtn5b.onDraw(canvas);
	   
			if(FileLocked.isRecogniseLockedForShare(sView)) canvas.drawBitmap(lock1, (imagebtn5b.getX()+imagebtn5b.getWidth())-lock1.getWidth(), imagebtn5b.getY()+imagebtn5b.getHeight()-lock1.getHeight()/2, null);

			if(test) canvas.drawText(titleText0S, xTitleText0x, xTitleText0y, titleTextPaint); 
			 
			canvas.drawText(titleText1S, xTitleText1x, xTitleText1y, titleTextPaint); 
			canvas.drawText(titleText2S, xTitleText2x, xTitleText2y, titleTextPaint); 
			
		 	// Help buttons and then help messages come last so an open help overlay covers the
		 	// whole menu.
		 	help1.onDraw(canvas);
			help2.onDraw(canvas);
			
		 	helpMessage1.onDraw(canvas);
			helpMessage2.onDraw(canvas);
			
		}else if(scrView == recogniseV){
			recognise.onDraw(canvas);
			// The score bar is drawn after the game screen so it stays on top.
			evaluate.onDraw(canvas);
		}
		else if (scrView == menuRewardV){
			menuReward.onDraw(canvas);
		}else if (scrView == totalExercisesV){
			// Skipped on the frames between setScrView and the next update, so the screen is first
			// drawn after its stars, locks and title are refreshed.
			if(!onceTotalExMenu) totalExMenu.onDraw(canvas);
		}
			
	}

	/**
	 * Advances the current screen; on the menu it also replays any touch recorded by onTouch, a
	 * press before a release when both arrive in one frame, and clears each flag once handled.
	 */
	public void update() {
		if(scrView == menuV){
			// Called on every menu update, so the background is in its underwater state whenever
			// the menu is shown.
			Background.goUnderWaterNow();
			helpMessage1.update();
			helpMessage2.update();
			
			if(menuIsDown){
				clickedDown(meX, meY);
			    menuIsDown = false;
			}
			if(menuIsUp){
				clickedUp(meX, meY);
				menuIsUp = false;
			}	
		}else if (scrView ==recogniseV){
			recognise.update();
			evaluate.update();
		}
		else if (scrView ==menuRewardV){
			menuReward.update();
		}else if(scrView ==totalExercisesV){
			// Runs once per entry into the exercise-count screen: sets the background, reloads
			// that menu's stars and locks from storage and updates its title, then clears the
			// flag.
			if(onceTotalExMenu){
				Background.goUpWaterNow(2);
				onceTotalExMenu = false;
				totalExMenu.updateNumberOfStars(sView);
				totalExMenu.updateLocks(sView);
				totalExMenu.changeGameTitle();
			}
			totalExMenu.update();
		}

	}
	
	
	/**
	 * Press handling: an open help message takes the touch; otherwise the first button hit in
	 * top-to-bottom, left-then-right order plays the press sound, and later buttons are not
	 * tested.
	 */
	private void clickedDown(float meX, float meY){
		 if(helpMessage1.isVisible()){
			 	helpMessage1.onTouchDown(meX, meY);
		 }else if(helpMessage2.isVisible()){
				helpMessage2.onTouchDown(meX, meY);
		 }else{ //If all help messages are invisible.
			// The test button is tested in its own if, so a hit on it does not stop the chain
			// below.
			if(test){
				if(imagebtn1zTest.clicked(meX,  meY)){
					if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
				}
			}
			if(imagebtn1.clicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
			}else if(imagebtn2.clicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
			}else if(imagebtn3.clicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
			}else if(imagebtn4.clicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
			}else if(imagebtn5.clicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
			}else if(imagebtn1b.clicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
			}else if(imagebtn2b.clicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
			}else if(imagebtn3b.clicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
			}else if(imagebtn4b.clicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
			}else if(imagebtn5b.clicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
			}else if(help1.clicked(meX, meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
			}else if(help2.clicked(meX, meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
			}
		}
		//Always check this
		if(RectTopBottom.clicked(meX, meY)){ 
			if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN); 
		}
	}
	
	
	/**
	 * Release handling: an open help message takes it; otherwise the score bar is reset, then the
	 * first released menu button stores column, row, screen index (row minus one) and mode on
	 * TotalExercisesRecogniseMenu, sets the bar colour and switches to totalExercisesV. Left
	 * buttons use column 1, mode 1 and blue; right buttons column 2, mode 2 and green. Example:
	 * releasing imagebtn3b stores column 2, row 3, screen 2, mode 2.
	 */
	private void clickedUp(float meX, float meY){	
		 if(helpMessage1.isVisible()){
				helpMessage1.onTouchUp(meX, meY);
		 }else if(helpMessage2.isVisible()){
				helpMessage2.onTouchUp(meX, meY);
		 }else{ //If all help messages are invisible.
			// Runs on every release outside help, whether or not a button was hit.
			evaluate.reset(); 
			
			if(imagebtn1.unClicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
				// Values are set before setScrView so the exercise-count screen finds them when
				// its next update refreshes stars, locks and title.
				TotalExercisesRecogniseMenu.setColumn1(1);
				TotalExercisesRecogniseMenu.setRow1(1);
				TotalExercisesRecogniseMenu.setScrView(0);
				
				TotalExercisesRecogniseMenu.setScrView2(1);
				RectTopBottom.changeColorToBlue();	
				setScrView(totalExercisesV);
			}else if(imagebtn2.unClicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
				TotalExercisesRecogniseMenu.setColumn1(1);
				TotalExercisesRecogniseMenu.setRow1(2);
				TotalExercisesRecogniseMenu.setScrView(1);
				
				TotalExercisesRecogniseMenu.setScrView2(1);
				RectTopBottom.changeColorToBlue();
				setScrView(totalExercisesV);
			}else if(imagebtn3.unClicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
				TotalExercisesRecogniseMenu.setColumn1(1);
				TotalExercisesRecogniseMenu.setRow1(3);
				TotalExercisesRecogniseMenu.setScrView(2);
				
				TotalExercisesRecogniseMenu.setScrView2(1);
				RectTopBottom.changeColorToBlue();
				setScrView(totalExercisesV);
			}else if(imagebtn4.unClicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
				TotalExercisesRecogniseMenu.setColumn1(1);
				TotalExercisesRecogniseMenu.setRow1(4);
				TotalExercisesRecogniseMenu.setScrView(3);
				
				TotalExercisesRecogniseMenu.setScrView2(1);
				RectTopBottom.changeColorToBlue();
				setScrView(totalExercisesV);
			}else if(imagebtn5.unClicked(meX,  meY)){
				// Button 5 in each column depends on the share lock. A locked press plays the LOCKED sound
				// and asks for a share instead of opening the exercises.
				if(FileLocked.isRecogniseLockedForShare(sView)){
					if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.LOCKED); 
					//lock open and ask for share
	    			 sView.runOnUiThread(new Runnable(){
	                  
	     				@Override
	     					public void run() {
	     						sView.askForShare2();
	     				}
	                  });
				}else{
					if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
					TotalExercisesRecogniseMenu.setColumn1(1);
					TotalExercisesRecogniseMenu.setRow1(5);
					TotalExercisesRecogniseMenu.setScrView(4);
					
					TotalExercisesRecogniseMenu.setScrView2(1);
					RectTopBottom.changeColorToBlue();
					setScrView(totalExercisesV);
				}
			}else if(imagebtn1b.unClicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
				TotalExercisesRecogniseMenu.setColumn1(2);
				TotalExercisesRecogniseMenu.setRow1(1);
				TotalExercisesRecogniseMenu.setScrView(0);
				
				TotalExercisesRecogniseMenu.setScrView2(2);
				RectTopBottom.changeColorToGreen();
				setScrView(totalExercisesV);
			}else if(imagebtn2b.unClicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
				TotalExercisesRecogniseMenu.setColumn1(2);
				TotalExercisesRecogniseMenu.setRow1(2);
				TotalExercisesRecogniseMenu.setScrView(1);
				
				TotalExercisesRecogniseMenu.setScrView2(2);
				RectTopBottom.changeColorToGreen();
				setScrView(totalExercisesV);
			}else if(imagebtn3b.unClicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
				TotalExercisesRecogniseMenu.setColumn1(2);
				TotalExercisesRecogniseMenu.setRow1(3);
				TotalExercisesRecogniseMenu.setScrView(2);
				
				TotalExercisesRecogniseMenu.setScrView2(2);
				RectTopBottom.changeColorToGreen();
				setScrView(totalExercisesV);
			}else if(imagebtn4b.unClicked(meX,  meY)){
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
				TotalExercisesRecogniseMenu.setColumn1(2);
				TotalExercisesRecogniseMenu.setRow1(4);
				TotalExercisesRecogniseMenu.setScrView(3);
				
				TotalExercisesRecogniseMenu.setScrView2(2);
				RectTopBottom.changeColorToGreen();
				setScrView(totalExercisesV);
			}else if(imagebtn5b.unClicked(meX,  meY)){
				if(FileLocked.isRecogniseLockedForShare(sView)){
					if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.LOCKED); 
					//lock open and ask for share
	    			 sView.runOnUiThread(new Runnable(){
	                  
	     				@Override
	     					public void run() {
	     						sView.askForShare2();
	     				}
	                  });
				}else{
					if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
					TotalExercisesRecogniseMenu.setColumn1(2);
					TotalExercisesRecogniseMenu.setRow1(5);
					TotalExercisesRecogniseMenu.setScrView(4);
			
					TotalExercisesRecogniseMenu.setScrView2(2);
					RectTopBottom.changeColorToGreen();
					setScrView(totalExercisesV);
				}
			}else if(test && imagebtn1zTest.unClicked(meX,  meY)){

				RecognizeScreen.test = true;
				recognise.reset();
				recognise.setRestartLevel(30); 
				Evaluate.getEvaluateBar().setArraySize(30);
				
				recognise.initRandom();
				setScrView(recogniseV);
			}
			
			// Help buttons are checked in a separate if after the button chain, so a release over
			// a help button is handled even when the chain also matched. Each sets the colour code
			// and shows its own message.
			if(help1.unClicked(meX, meY)){
				MenusControler.setColorCode(1); 
				
				helpMessage1.setVisible(true);
				helpMessage1.setFlashRectSide(0);
				
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
			}else if(help2.unClicked(meX, meY)){
				MenusControler.setColorCode(2); 
				helpMessage2.setVisible(true);
				helpMessage2.setFlashRectSide(0); 
			
				if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
			}
		 }
		 
		 //Always check this
		 
		 if(RectTopBottom.unClicked(meX, meY)){ 
			 if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
		 }
	}
	
	/**
	 * Starts an animals game: hides the bar title, takes image or word mode from
	 * TotalExercisesRecogniseMenu.getScrView2 (1 means images), sizes and resets the score bar,
	 * resets the game for totalTimesToPlay rounds, loads the category and switches to the game.
	 * The game is reset before its round count and content are set, so a later reset cannot clear
	 * them. Example: runAnimals(10, true) after a left-column press gives 10 rounds of images with
	 * a countdown.
	 */
	public void runAnimals(int totalTimesToPlay, boolean countdown){
		RectTopBottom.setTitleVisible(false);
		
		boolean images = false;
		if(TotalExercisesRecogniseMenu.getScrView2() == 1) images = true;
		
		// The score bar is sized before it is reset so the reset covers the new count of rounds.
		Evaluate.getEvaluateBar().setArraySize(totalTimesToPlay);
	    evaluate.reset();
		RecognizeScreen.test = false;
		recognise.reset();
		recognise.setRestartLevel(totalTimesToPlay); 
		
		if(images) recognise.initAnimals(RecognizeScreen.images);
		else recognise.initAnimals(RecognizeScreen.words);

		setScrView(recogniseV);
		
		// The countdown flag is always written, so a countdown from an earlier game does not carry
		// into one started without it.
		if(countdown){
			recognise.setCountdown(true);
			recognise.startCountdown();
		}
		else recognise.setCountdown(false);
	}
	
	/**
	 * Same sequence as runAnimals with the shapes content; after a right-column press scrView2 is
	 * 2, so words are loaded.
	 */
	public void runShapes(int totalTimesToPlay, boolean countdown){
		RectTopBottom.setTitleVisible(false);
		boolean images = false;
		if(TotalExercisesRecogniseMenu.getScrView2() == 1) images = true;
		
		Evaluate.getEvaluateBar().setArraySize(totalTimesToPlay);
		evaluate.reset();
		RecognizeScreen.test = false;
		recognise.reset();
		recognise.setRestartLevel(totalTimesToPlay); 
		if(images) recognise.initShapes(RecognizeScreen.images);
		else recognise.initShapes(RecognizeScreen.words);
		setScrView(recogniseV);
		
		if(countdown){
			recognise.setCountdown(true);
			recognise.startCountdown();
		}
		else recognise.setCountdown(false);
	}
	
	/**
	 * Same sequence as runAnimals with the colors content.
	 */
	public void runColors(int totalTimesToPlay, boolean countdown){
		RectTopBottom.setTitleVisible(false);
		boolean images = false;
		if(TotalExercisesRecogniseMenu.getScrView2() == 1) images = true;

		Evaluate.getEvaluateBar().setArraySize(totalTimesToPlay);
		evaluate.reset();
		RecognizeScreen.test = false;
		recognise.reset();
		recognise.setRestartLevel(totalTimesToPlay); 
		if(images) recognise.initColors(RecognizeScreen.images);
		else recognise.initColors(RecognizeScreen.words);
		setScrView(recogniseV);		
	
		if(countdown){
			recognise.setCountdown(true);
			recognise.startCountdown();
		}
		else recognise.setCountdown(false);
	}
	
	/**
	 * Same sequence as runAnimals with the numbers content.
	 */
	public void runNumbers(int totalTimesToPlay, boolean countdown){
		RectTopBottom.setTitleVisible(false);
		boolean images = false;
		if(TotalExercisesRecogniseMenu.getScrView2() == 1) images = true;

		Evaluate.getEvaluateBar().setArraySize(totalTimesToPlay);
		evaluate.reset();
		RecognizeScreen.test = false;
		recognise.reset();
		recognise.setRestartLevel(totalTimesToPlay); 
		if(images) recognise.initNumbers(RecognizeScreen.images);
		else recognise.initNumbers(RecognizeScreen.words);
		
		setScrView(recogniseV);
		
		if(countdown){
			recognise.setCountdown(true);
			recognise.startCountdown();
		}
		else recognise.setCountdown(false);
	}
	
	/**
	 * Same sequence as runAnimals with the content that mixes every category.
	 */
	public void runAllWords(int totalTimesToPlay, boolean countdown){
		RectTopBottom.setTitleVisible(false);
		boolean images= false;
			if(TotalExercisesRecogniseMenu.getScrView2() == 1) images = true;

		Evaluate.getEvaluateBar().setArraySize(totalTimesToPlay);
		evaluate.reset();
		RecognizeScreen.test = false;
		recognise.reset();
		recognise.setRestartLevel(totalTimesToPlay); 
			
		if(images) recognise.initAllWords(RecognizeScreen.images);
	    else recognise.initAllWords(RecognizeScreen.words);
			
		setScrView(recogniseV);

		if(countdown){
			recognise.setCountdown(true);
			recognise.startCountdown();
		}
		else recognise.setCountdown(false);
	}
	
	/**
	 * Stores the position for every event, then either records a press or release for the menu to
	 * handle in update, or passes the event directly to the current sub-screen.
	 */
	public void onTouch(View v, MotionEvent me){
		meX = me.getX();
		meY = me.getY();

		if(scrView == menuV){
			if(me.getAction() == MotionEvent.ACTION_DOWN) {
				menuIsDown = true;
			}			
			//Like this button is pressed only once.
			if(me.getAction() == MotionEvent.ACTION_UP) {
				menuIsUp = true;
			}	
		
		}else if (scrView ==recogniseV){
			recognise.onTouch(v, me);
		}
		else if (scrView ==menuRewardV){
			menuReward.onTouch(v, me);
		}
		else if (scrView ==totalExercisesV){
			totalExMenu.onTouch(v, me);
		}
	}

	/**
	 * Only on the menu screen: releases and nulls each menu button, the help buttons and both help
	 * messages, with null checks so a second call skips what is already gone.
	 */
	public void freeMemory(){
		
		
		if(scrView == menuV){
			
			if(test){
				if(imagebtn1zTest != null){
				imagebtn1zTest.releaseMemory();
				imagebtn1zTest = null;
				}
			}
			if(imagebtn1 != null){
			imagebtn1.releaseMemory();
			imagebtn1 = null;
			}
			
			if(imagebtn2 != null){
			imagebtn2.releaseMemory();
			imagebtn2 = null;
			}
			if(imagebtn3 != null){
			imagebtn3.releaseMemory();
			imagebtn3 = null;
			}
			if(imagebtn4 != null){
			imagebtn4.releaseMemory();
			imagebtn4 = null;
			}
			if(imagebtn5 != null){
			imagebtn5.releaseMemory();
			imagebtn5 = null;
			}
			
			if(imagebtn1b != null){
			imagebtn1b.releaseMemory();
			imagebtn1b = null;
			}
			if(imagebtn2b != null){
			imagebtn2b.releaseMemory();
			imagebtn2b = null;
			}
			if(imagebtn3b != null){
			imagebtn3b.releaseMemory();
			imagebtn3b = null;
			}
			if(imagebtn4b != null){
			imagebtn4b.releaseMemory();
			imagebtn4b = null;
			}
			if(imagebtn5b != null){
			imagebtn5b.releaseMemory();
			imagebtn5b = null;
			}
			
			if(help1 != null){
			help1.releaseMemory();
			help1 = null;
			}
			if(help2 != null){
			help2.releaseMemory();
			help2 = null;
			}
			
			if(helpMessage1 != null) {
			helpMessage1.releaseMemory();
		 	helpMessage1 = null;
			}
			
			if(helpMessage2 != null){ 
				helpMessage2.releaseMemory();
				helpMessage2 = null;
			}else if(scrView == recogniseV){
				recognise.freeMemory();	
			}else if (scrView ==menuRewardV){
				menuReward.freeMemory();
			}
			else if (scrView ==totalExercisesV){
				totalExMenu.releaseMemory();  
			}
		}
	}
	/**
	 * Use onBackPressed from here
	 */
	
	public void onBackPressed(){
		
		//If a help message is on screen, it handles back first.
		
		if(helpMessage1 != null && helpMessage2 != null && (helpMessage1.onBackPressed() || helpMessage2.onBackPressed())) return;
		
		// On the menu, back restores the app title, records the current controller as parent and
		// returns to the main menu with colour code 2; other screens handle back themselves.
		if(scrView == menuV){
			RectTopBottom.setTitle(SView.getSView().getString(R.string.app_name));
			MenusControler.setConParent(MenusControler.getCon()); //No menus above.
			MenusControler.callMiddle(MenusControler.conMainMenu);
			if(SView.getSView().isSoundFXon()) MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP); 
			MenusControler.setColorCode(2); 
		}else if (scrView ==recogniseV){
			
			
			recognise.onBackPressed();
			
			
		}
		else if (scrView ==menuRewardV){
			menuReward.onBackPressed();
		}else if (scrView ==totalExercisesV){		
			
			totalExMenu.onBackPressed();
		}
	}
	public Evaluate getEvaluate() {
		return evaluate;
	}

	public RecognizeRewardMenu getMenuReward() {
		return menuReward;
	}

	public void setEvaluate(Evaluate evaluate) {
		this.evaluate = evaluate;
	}

	/**
	 * Switches the shared screen id. The flag is raised only when entering totalExercisesV from a
	 * different screen, so re-selecting it does not refresh it again. parentV takes the screen
	 * being left unless that is the game or the reward menu. Example: menu to exercise-count sets
	 * parentV 0 and the flag; exercise-count to game sets parentV 3; game to reward keeps parentV
	 * 3.
	 */
	public static void setScrView(int scrView) {
		if(scrView == totalExercisesV && RecognizeMenu.scrView != totalExercisesV) onceTotalExMenu = true;
		if(RecognizeMenu.scrView != recogniseV && RecognizeMenu.scrView != menuRewardV) parentV = RecognizeMenu.scrView;
		RecognizeMenu.scrView = scrView;
	}
	
	
}
