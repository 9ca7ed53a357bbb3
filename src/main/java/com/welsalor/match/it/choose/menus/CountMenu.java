/*
 * Runs the counting section of the game as a small state machine: the static scrView picks one of
 * five views (the exercise menu, the counting screen, the arithmetic screen, the reward screen or
 * the exercise list), and onDraw, update, onTouch and onBackPressed all branch on it. setScrView
 * only clears per-view init flags, and the next update() sees a cleared flag, frees the objects of
 * the views being left and builds those of the new one, so only one view's bitmaps are held at a
 * time. Touches on the menu are stored by onTouch and acted on later in update(), while the other
 * views get the events directly. The run* methods load a new exercise into the game screens and
 * switch to them.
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
import com.welsalor.match.it.files.FileStars;
import com.welsalor.match.it.game.count.CountCountScreen;
import com.welsalor.match.it.game.count.CountMathScreen;
import com.welsalor.match.it.game.count.CountRewardMenu;
import com.welsalor.match.it.game.count.Evaluate;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.ImageButton;
import com.welsalor.match.it.tools.Size;
import com.welsalor.match.it.tools.StringButtonStarsBigButt;
import com.welsalor.match.it.tools.TextManip;

import java.util.ArrayList;

/**
 * The view index, its parent and the init flags are static, so every instance and every static
 * caller such as setScrView share one view state.
 */
public class CountMenu
{
	/**
	 * View ids compared against scrView; setScrView treats the two game views (1, 2) and the
	 * reward view (3) differently from the menu (0) and the exercise list (4).
	 */
	public static final int menuV=0;
	public static final int countCountV=1;
	public static final int countMathV=2;
	public static final int menuRewardV=3;
	public static final int totalExercisesV=4;
	/**
	 * Last view that was neither a game view nor the reward view, set by setScrView; for example 4
	 * → 1 → 3 leaves it at 4.
	 */
	public static int parentV=0;

	/**
	 * Current view id, one of the five constants above; changed only through setScrView after
	 * construction.
	 */
	private static int scrView;
	private SView sView;
	
	/**
	 * Left column buttons; the second one is built only when SView.isTesting() is true, so every
	 * use of it is behind the same check or a null check.
	 */
	private StringButtonStarsBigButt imagebtn1z, imagebtn2z;
	/**
	 * Middle column (blue) buttons, rows 1 to 4, each showing the stars stored for column 2 and
	 * its row.
	 */
	private StringButtonStarsBigButt imagebtn1, imagebtn2, imagebtn3, imagebtn4;
	/**
	 * Right column (green) buttons, rows 1 to 4, each showing the stars stored for column 3 and
	 * its row.
	 */
	private StringButtonStarsBigButt imagebtn1b, imagebtn2b, imagebtn3b, imagebtn4b;
	private MyHelpMessage helpMessage0, helpMessage1, helpMessage2;
	private ImageButton help0, help1, help2;
	private String titleText0S, titleText1S, titleText2S;
	private Paint titleTextPaint;
	/**
	 * Baseline positions of the three column titles, the text starting just right of each column's
	 * help button.
	 */
	private int xTitleText0x, xTitleText0y, xTitleText1x, xTitleText1y, xTitleText2x, xTitleText2y;
	/**
	 * Help button size, 60% of a menu button's height.
	 */
	private int widthHelp, heightHelp;

	private CountCountScreen countCount;
	private CountMathScreen countMath;
	private CountRewardMenu menuReward;
	private TotalExercisesCountMenu totalExMenu;
	private Evaluate evaluate;	

	/**
	 * Not the initMenu() method: this flag says the menu objects have been built for the current
	 * visit; setScrView clears it when the menu is entered and update() then rebuilds the menu.
	 */
	private static boolean initMenu=false;
	/**
	 * Says the game objects (evaluate, reward menu, both game screens) are in place for the
	 * current view; onDraw skips the game and reward views while it is false.
	 */
	private static boolean initGame=false;
	/**
	 * Says the exercise list was rebuilt for the current visit; onDraw skips that view while it is
	 * false.
	 */
	private static boolean initTotalExMenu=false;
	/**
	 * Pending touch flags set by onTouch and consumed once by update(), which clears each one
	 * after handling it.
	 */
	private boolean menuIsDown, menuIsUp;
	/**
	 * Coordinates of the last touch event, read by update() when it handles the pending flags.
	 */
	private float meX, meY;

	
	/**
	 * Builds the menu at once and starts on the menu view; as the static initMenu flag starts
	 * false, the first update() frees the game objects and builds the menu again.
	 */
	public CountMenu(SView sView)
	{
		super();
		this.sView=sView;
		
		this.initMenu();
		scrView=menuV;
	}
	
	/**
	 * Builds the exercise list before the game objects, since initGame() passes totalExMenu to the
	 * screens it creates; a null list would reach them otherwise.
	 */
	public void initAll()
	{
		RectTopBottom.changeColorToBlue();
		this.initTExMenu();
		this.initGame();
		this.initMenu();
		scrView=menuV;
	}
	
	public void initTExMenu()
	{
		totalExMenu=new TotalExercisesCountMenu(sView, this);
	}
	
	public void initMenu()
	{
		// Help messages and buttons are built together; initButtons() also resets evaluate when it
		// exists.
		this.initHelpMessages();
		this.initStars();
		this.initButtons(sView);
	}
	
	/**
	 * Creates a fresh set of game objects, replacing any earlier ones without freeing them.
	 */
	public void initGame()
	{
		// The play area lies between the two bars: y1 is the top bar height and y2 is the screen
		// height minus the bottom bar height.
		int y1=RectTopBottom.getHeightTopRect();
		int y2=SView.getScreenHeight()-RectTopBottom.getHeightBottomRect();
		
		evaluate=new Evaluate(sView, 10);
		// The reward menu is built before the two screens because both take it, together with this
		// evaluate and the current totalExMenu.
		menuReward=new CountRewardMenu(sView, y1, y2, totalExMenu);
		countMath=new CountMathScreen(sView, y1, y2, evaluate, menuReward, totalExMenu);
		countCount=new CountCountScreen(sView, y1, y2, evaluate, menuReward, totalExMenu);
	}
	
	private void initHelpMessages()
	{
		// Each help text holds twelve lines: a heading, one empty line as a spacer, then ten body
		// lines.
		ArrayList<String> helpMessage0List=new ArrayList<String>();
		helpMessage0List.add(sView.getString(R.string.HelpLine1Count1Eng));
		helpMessage0List.add("");
		helpMessage0List.add(sView.getString(R.string.HelpLine2Count1Eng));
		helpMessage0List.add(sView.getString(R.string.HelpLine3Count1Eng));
		helpMessage0List.add(sView.getString(R.string.HelpLine4Count1Eng));
		helpMessage0List.add(sView.getString(R.string.HelpLine5Count1Eng));
		helpMessage0List.add(sView.getString(R.string.HelpLine6Count1Eng));
		helpMessage0List.add(sView.getString(R.string.HelpLine7Count1Eng));
		helpMessage0List.add(sView.getString(R.string.HelpLine8Count1Eng));
		helpMessage0List.add(sView.getString(R.string.HelpLine9Count1Eng));
		helpMessage0List.add(sView.getString(R.string.HelpLine10Count1Eng));
		helpMessage0List.add(sView.getString(R.string.HelpLine11Count1Eng));		
		helpMessage0=new MyHelpMessage(sView, helpMessage0List);
		
		ArrayList<String> helpMessage1List=new ArrayList<String>();
		helpMessage1List.add(sView.getString(R.string.HelpLine1Count2Eng));
		helpMessage1List.add("");
		helpMessage1List.add(sView.getString(R.string.HelpLine2Count2Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine3Count2Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine4Count2Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine5Count2Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine6Count2Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine7Count2Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine8Count2Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine9Count2Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine10Count2Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine11Count2Eng));
		helpMessage1=new MyHelpMessage(sView, helpMessage1List);
		
		ArrayList<String> helpMessage2List=new ArrayList<String>();
		helpMessage2List.add(sView.getString(R.string.HelpLine1Count3Eng));
		helpMessage2List.add("");
		helpMessage2List.add(sView.getString(R.string.HelpLine2Count3Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine3Count3Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine4Count3Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine5Count3Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine6Count3Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine7Count3Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine8Count3Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine9Count3Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine10Count3Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine11Count3Eng));
		helpMessage2=new MyHelpMessage(sView, helpMessage2List);
	}
	
	private void initStars()
	{
	}
	
	private void initButtons(SView sView)
	{	
		int scrW=SView.getScreenWidth();
		
		// Sizes come from the screen width W; for W=1000, xbtn1=50 and wbtn12=1000-100=900.
		int xbtn1=SView.getScreenWidth()/20;
		int wbtn12=SView.getScreenWidth()-xbtn1*2;
		int hbtn3=SView.getScreenWidth()*3/40;

		// For W=1000: drawing_width=(int)(900/1.9)=473, drawing_height=473*5/34=69,
		// drawing_width1=473*9/10=425.
		int drawing_width=(int)(wbtn12/1.9);
		int drawing_height=drawing_width*5/34;
		int drawing_width1=drawing_width*9/10;
		
		// Each menu button bitmap is drawing_width1*2/3 wide and drawing_height tall, 283 x 69 for
		// W=1000; blue images serve the left and middle columns, green the right one.
		Bitmap drawableBtn=BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.buttonbluelong1, drawing_width1*2/3, drawing_height, false);
		
		Bitmap drawableBtnShadow=BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.buttonbluepressedlong1, drawing_width1*2/3, drawing_height, false);

		Bitmap drawableBtn2=BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.buttongreenlong1, drawing_width1*2/3, drawing_height, false);
		
		Bitmap drawableBtnShadow2=BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.buttongreenpressedlong1, drawing_width1*2/3, drawing_height, false);

		// star images are sized from the button height
		hbtn3=(int)(drawing_height*1.4);
		// The star images are hbtn3/2+hbtn3/4 square, 48+24=72 pixels for hbtn3=96; they are
		// shared by all buttons, which show one of them according to their star count.
		Bitmap starsB1=BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.button1startrs, hbtn3/2+hbtn3/4, hbtn3/2+hbtn3/4, true);
		
		Bitmap starsB2=BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.button2startrs, hbtn3/2+hbtn3/4, hbtn3/2+hbtn3/4, true);
		
		Bitmap starsB3=BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.button3startrs, hbtn3/2+hbtn3/4, hbtn3/2+hbtn3/4, true);

		BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.button1startrs, hbtn3/2, hbtn3/2, true);
		
		BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.button2startrs, hbtn3/2, hbtn3/2, true);
		
		BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.button3startrs, hbtn3/2, hbtn3/2, true);
		
		// buttText draws the red numbers "1." to "4." and labelV the yellow labels, both at 30/24
		// of the base text size.
		Paint buttText=TextManip.createPaintWithFont(sView);		
		buttText.setColor(Color.RED);
		buttText.setTextSize(Size.getTextSize()*30f/24f);		
		Paint labelV=TextManip.createPaintWithFont(sView);
		labelV.setColor(Color.YELLOW);
		labelV.setTextSize(Size.getTextSize()*30f/24f);
		
		int imageWidth=SView.getScreenWidth()/38;
		int imageHeight=SView.getScreenWidth()/38;
		
		int number1S;
		int number2S;
		int number3S;
		
		// Three columns: the left at W/25 from the left edge, the middle centred, the right W/25
		// from the right edge. For W=1000 and a 283 wide button: 40, 500-141=359 and
		// 1000-40-283=677.
		int x1z=scrW/25;
		int xbtn1z=SView.getScreenWidth()/2-drawableBtn.getWidth()/2;
		int xbtn1b=SView.getScreenWidth()-x1z-drawableBtn.getWidth();
		
		// Centres a stack of four buttons, separated by gaps of a quarter button height, in the
		// region between the bars. With h=69 the stack is 4*69+3*17=327 tall, so the first row
		// starts 163 above the centre.
		int ybtn1=RectTopBottom.getTopRectY2()+(RectTopBottom.getHeightCenter())/2-
		(drawableBtn.getHeight()*4+(drawableBtn.getHeight()/4)*3)/2;

		// Star count for column 1, row 1; the column and row match those passed to
		// TotalExercisesCountMenu when this button is released.
		number1S=FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 
				1, 1, 10);
		
		imagebtn1z=new StringButtonStarsBigButt(
				sView, x1z, ybtn1, 
				drawableBtn, drawableBtnShadow, "1.", buttText, 
				SView.getSView().getString(R.string.CountSimpleCount1), labelV, 0, 
				imageWidth, imageHeight, starsB1, starsB2, starsB3,
				number1S);
		
		// The test button sits in the second row of the left column and always shows 3 stars.
		if(SView.isTesting())
		{
			imagebtn2z=new StringButtonStarsBigButt(
				sView, x1z, ybtn1+drawableBtn2.getHeight()*1+(drawableBtn2.getHeight()/4)*1, 
				drawableBtn2, drawableBtnShadow2, "2.", buttText, 
				"Test Count", labelV, R.drawable.symbol_plus1, 
				imageWidth, imageHeight, starsB1, starsB2, starsB3,
				3);
		}
		
		// number1S is read again, now for column 2, row 1, after the left button has been built
		// with the earlier value.
		number1S=FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 
				2, 1, 10);
		
		number2S=FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 
				2, 2, 10);

		number3S=FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 
				2, 3, 10);
		
		int number4S=FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 
				2, 4, 10);

		// Row i (0 to 3) in a column is placed at ybtn1 + i*(h + h/4), where h is the button
		// bitmap height.
		imagebtn1=new StringButtonStarsBigButt(
				sView, xbtn1z, ybtn1, 
				drawableBtn, drawableBtnShadow, "1.", buttText, 
				SView.getSView().getString(R.string.CountAddition2), labelV, 
				R.drawable.symbol_plus1, 
				imageWidth, imageHeight, starsB1, starsB2, starsB3,
				number1S);

		imagebtn2=new StringButtonStarsBigButt(
				sView, xbtn1z, ybtn1+drawableBtn.getHeight()*1+(drawableBtn.getHeight()/4)*1, 
				drawableBtn, drawableBtnShadow, "2.", buttText, 
				SView.getSView().getString(R.string.CountSubtraction3), labelV, 
				R.drawable.symbol_minus, 
				imageWidth, imageHeight, starsB1, starsB2, starsB3,
				number2S);

		imagebtn3=new StringButtonStarsBigButt(
				sView, xbtn1z, ybtn1+drawableBtn.getHeight()*2+(drawableBtn.getHeight()/4)*2, 
				drawableBtn, drawableBtnShadow, "3.", buttText, 
				SView.getSView().getString(R.string.CountMultiplication4), labelV, 
				R.drawable.symbol_times, 
				imageWidth, imageHeight, starsB1, starsB2, starsB3,
				number3S);

		imagebtn4=new StringButtonStarsBigButt(
				sView, xbtn1z, ybtn1+drawableBtn.getHeight()*3+(drawableBtn.getHeight()/4)*3, 
				drawableBtn, drawableBtnShadow, "4.", buttText, 
				SView.getSView().getString(R.string.CountDivision5), labelV, 
				R.drawable.symbol_divide, 
				imageWidth, imageHeight, starsB1, starsB2, starsB3,
				number4S);		

		// The right column reads its stars inline from column 3, rows 1 to 4.
		imagebtn1b=new StringButtonStarsBigButt(
				sView, xbtn1b, ybtn1, 
				drawableBtn2, drawableBtnShadow2, "1.", buttText, 
				SView.getSView().getString(R.string.CountAddition2), labelV, 
				R.drawable.symbol_plus1, 
				imageWidth, imageHeight, starsB1, starsB2, starsB3,
				FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 
						3, 1, 10));
		
		imagebtn2b=new StringButtonStarsBigButt(
				sView, xbtn1b, ybtn1+drawableBtn2.getHeight()*1+(drawableBtn2.getHeight()/4)*1, 
				drawableBtn2, drawableBtnShadow2, "2.", buttText, 
				SView.getSView().getString(R.string.CountSubtraction3), labelV, 
				R.drawable.symbol_minus, 
				imageWidth, imageHeight, starsB1, starsB2, starsB3,
				FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 
						3, 2, 10));

		imagebtn3b=new StringButtonStarsBigButt(
				sView, xbtn1b, ybtn1+drawableBtn2.getHeight()*2+(drawableBtn2.getHeight()/4)*2, 
				drawableBtn2, drawableBtnShadow2, "3.", buttText, 
				SView.getSView().getString(R.string.CountMultiplication4), labelV, 
				R.drawable.symbol_times, 
				imageWidth, imageHeight, starsB1, starsB2, starsB3,
				FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 
    						3, 3, 10));

		imagebtn4b=new StringButtonStarsBigButt(
				sView, xbtn1b, ybtn1+drawableBtn2.getHeight()*3+(drawableBtn2.getHeight()/4)*3, 
				drawableBtn2, drawableBtnShadow2, "4.", buttText, 
				SView.getSView().getString(R.string.CountDivision5), labelV, 
				R.drawable.symbol_divide, 
				imageWidth, imageHeight, starsB1, starsB2, starsB3,
				FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 
    						3, 4, 10));		
		
		// Help buttons and their bitmaps are sized from imagebtn1's height, so the menu buttons
		// must be built first.
		widthHelp=imagebtn1.getHeight()*6/10;
		heightHelp=imagebtn1.getHeight()*6/10;
		
		Bitmap drawable=BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.buttonbluelong1,
					widthHelp, heightHelp, true);
		
		Bitmap drawableShadow=	BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.buttonbluepressedlong1,
					widthHelp, heightHelp, true);	
		
		// Each help button sits above the first button of its column, at one help height plus an
		// eleventh of it above that button's top, and uses the same x.
		help0=new ImageButton(sView, imagebtn1z.getX(), 
				imagebtn1z.getY()-drawable.getHeight()-drawable.getHeight()/11, drawable, drawableShadow,
					R.drawable.help1, 0, 0, 
						widthHelp, heightHelp, 9);
		
		help1=new ImageButton(sView, imagebtn1.getX(), 
				imagebtn1.getY()-drawable.getHeight()-drawable.getHeight()/11, drawable, drawableShadow,
					R.drawable.help1, 0, 0, 
						widthHelp, heightHelp, 9);

		Bitmap drawable1=BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.buttongreenlong1,
					widthHelp, heightHelp, true);
		
		Bitmap drawableShadow1=	BitmapSizes.scaleDownNotPropotionalAndRelease(
				sView, R.drawable.buttongreenpressedlong1,
					widthHelp, heightHelp, true);

		help2=new ImageButton(
				sView, imagebtn1b.getX(), 
				imagebtn1b.getY()-drawable1.getHeight()-drawable1.getHeight()/11, 
				drawable1, drawableShadow1,
					R.drawable.help1, 0, 0, 
						widthHelp, heightHelp, 9);
		
		titleTextPaint=TextManip.createPaintWithFont(sView);		
		titleTextPaint.setColor(Color.RED);
		titleTextPaint.setTextSize(Size.getTextSize()*2*70f/100f);
		
		titleText0S=SView.getSView().getString(R.string.CountMenuTitle1);	
		titleText1S=SView.getSView().getString(R.string.CountMenuTitle2);
		titleText2S=SView.getSView().getString(R.string.CountMenuTitle3);

		int hh1=TextManip.getTextHeight(titleText0S, titleTextPaint);
		int hh2=TextManip.getTextHeight(titleText1S, titleTextPaint);
		int hh3=TextManip.getTextHeight(titleText2S, titleTextPaint);
	
		// Titles start a sixth of a help width to the right of each help button; y is the first
		// button's top minus half the text height, used as the text baseline.
		xTitleText0x=Math.abs(help0.getX()+help0.getWidth())+widthHelp/6;
		xTitleText0y=imagebtn1z.getY()-hh1/2;
		
		xTitleText1x=Math.abs(help1.getX()+help1.getWidth())+widthHelp/6;
		xTitleText1y=imagebtn1.getY()-hh2/2;

		xTitleText2x=Math.abs(help2.getX()+help1.getWidth())+widthHelp/6;
		xTitleText2y=imagebtn1b.getY()-hh3/2;
		
		// Clears any touch stored before the rebuild so an old press or release is not acted on by
		// the new buttons.
		menuIsDown=false;
		menuIsUp=false;
		meX=0;
		meY=0;
		
		// evaluate is null after releaseMemoryGameOnly(), so the reset is skipped when the menu is
		// rebuilt after a game.
		if(evaluate!=null)
		{
			evaluate.reset();
		}
	}

	public void onDraw(Canvas canvas) 
	{// draw the display on screen every frame
		
		canvas.drawARGB(255, 80, 223, 255);
		Background.onDraw(canvas);
		RectTopBottom.onDraw(canvas, true);

		// Every screen draws only while its init flag is set. Between setScrView() and the next
		// update(), only the background and bars are drawn, and objects just released are never
		// touched.
		if(scrView==menuV && initMenu)
		{
			imagebtn1z.onDraw(canvas);
			
			if(SView.isTesting())
			{
				imagebtn2z.onDraw(canvas);
			}
			
			imagebtn1.onDraw(canvas);
			imagebtn2.onDraw(canvas);
			imagebtn3.onDraw(canvas);
			imagebtn4.onDraw(canvas);
			imagebtn1b.onDraw(canvas);
			imagebtn2b.onDraw(canvas);
			imagebtn3b.onDraw(canvas);
			imagebtn4b.onDraw(canvas);

			canvas.drawText(titleText0S, xTitleText0x, xTitleText0y, titleTextPaint);	
			canvas.drawText(titleText1S, xTitleText1x, xTitleText1y, titleTextPaint);	
			canvas.drawText(titleText2S, xTitleText2x, xTitleText2y, titleTextPaint);	
			
			help0.onDraw(canvas);
			help1.onDraw(canvas);
			help2.onDraw(canvas);
			
			// Help messages are drawn after everything else so that an open message covers the
			// buttons.
			helpMessage0.onDraw(canvas);
			helpMessage1.onDraw(canvas);
			helpMessage2.onDraw(canvas);
		}
		else
		if(scrView==CountMenu.countMathV && initGame)
		{
			// Game objects can be null after a release, so each draw is guarded even when the flag
			// is set.
			if(countMath!=null)
			{
				countMath.onDraw(canvas);
			}
			if(evaluate!=null)
			{
				evaluate.onDraw(canvas);
			}

		}
		else
		if(scrView==CountMenu.countCountV && initGame)
		{
			if(countCount!=null)
			{
				countCount.onDraw(canvas);
			}
			if(evaluate!=null)
			{
				evaluate.onDraw(canvas);
			}
		}
		else
		if(scrView==CountMenu.menuRewardV && initGame)
		{
			if(menuReward!=null)
			{
				menuReward.onDraw(canvas);
			}
		}
		else
		if(scrView==CountMenu.totalExercisesV && initTotalExMenu)
		{
			if(totalExMenu!=null)
			{
				totalExMenu.onDraw(canvas);
			}
		}
	}
	
    /**
     * Per-frame step: builds the objects of the current view on its first frame after setScrView,
     * then updates that view; for the menu it also handles the touch stored by onTouch.
     */
    public void update()
    {	
    	if(scrView==CountMenu.menuV)
    	{
    		
    		// Called on every menu frame, not only on entry.
    		Background.goUnderWaterNow();
    		
    		// First frame on the menu: frees the game objects and the exercise list, then rebuilds
    		// the menu objects.
    		if(!initMenu)
    		{
    			initMenu=true;
    			releaseMemoryGameOnly();
    			releaseMemoryTExerciesesMenuOnly();
    			
    			initMenu();    			    			
    		}

        	// All three messages are updated every frame, whether shown or hidden.
        	helpMessage0.update();
        	helpMessage1.update();
        	helpMessage2.update();
        	
        	// A press only plays the press sound (BUTTONDOWN). Screen changes happen on release.
        	if(menuIsDown)
        	{
        		// An open help message takes the touch, and the buttons under it are not tested;
        		// the messages are checked in order 0, 1, 2.
        		if(helpMessage0.isVisible())
        		{
        			helpMessage0.onTouchDown(meX, meY);
        		}
        		else
        		{
	        		if(helpMessage1.isVisible())
	        		{
	        			helpMessage1.onTouchDown(meX, meY);
	        		}
	        		else
	        		{
		        		// The else-if chain stops at the first button that reports clicked, so one
		        		// press plays the press sound at most once; the top and bottom bars are
		        		// tested last.
		        		if(helpMessage2.isVisible())
		        		{
		        			helpMessage2.onTouchDown(meX, meY);
		        		}
		        		else
		        		if(imagebtn1z.clicked(meX, meY))
		        		{
		        			if(SView.getSView().isSoundFXon())
		        				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		        		}
		        		else
		          		if(SView.isTesting() && imagebtn2z.clicked(meX, meY))
		          		{
		          			if(SView.getSView().isSoundFXon())
		          				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		          		}
		        		else
		          		if(imagebtn1.clicked(meX, meY))
		        		{
		        			if(SView.getSView().isSoundFXon())
		        				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		        		}
		        		else
		        		if(imagebtn2.clicked(meX, meY))
		        		{
		        			if(SView.getSView().isSoundFXon())
		        				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		        		}
		        		else
		        		if(imagebtn3.clicked(meX, meY))
		        		{
		        			if(SView.getSView().isSoundFXon())
		        				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		        		}
		        		else
		        		if(imagebtn4.clicked(meX, meY))
		        		{
		        			if(SView.getSView().isSoundFXon())
		        				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		        		}
		        		else
		        		if(imagebtn1b.clicked(meX, meY))
		        		{
		        			if(SView.getSView().isSoundFXon())
		        				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		        		}
		        		else
		        		if(imagebtn2b.clicked(meX, meY))
		        		{
		        			if(SView.getSView().isSoundFXon())
		        				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		        		}
		        		else
		        		if(imagebtn3b.clicked(meX, meY))
		        		{
		        			if(SView.getSView().isSoundFXon())
		        				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		        		}
		        		else
		        		if(imagebtn4b.clicked(meX, meY))
		        		{
		        			if(SView.getSView().isSoundFXon())
		        				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		        		}
		        		else
		          		if(help0.clicked(meX, meY))
		          		{
		          			if(SView.getSView().isSoundFXon())
		          				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		          		}
		          		else
		          		if(help1.clicked(meX, meY))
		          		{
		          			if(SView.getSView().isSoundFXon())
		          				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		          		}
		          		else
		          		if(help2.clicked(meX, meY))
		          		{
		          			if(SView.getSView().isSoundFXon())
		          				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		          		}
		          		else
		          		if(RectTopBottom.clicked(meX, meY))
		        		{
		          			if(SView.getSView().isSoundFXon())
		        				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
		        		}
	        		}
	        	}
	        	// Cleared after handling, so one ACTION_DOWN is handled in one frame only.
	        	menuIsDown=false;
        	}
        	else
        	if(menuIsUp)
        	{
        		// The release goes to the open help message if there is one, in the same order as
        		// the press.
        		if(helpMessage0.isVisible())
        		{
        			helpMessage0.onTouchUp(meX, meY);
        		}
        		else
        		{
	        		if(helpMessage1.isVisible())
	        		{
	        			helpMessage1.onTouchUp(meX, meY);
	        		}
	        		else
	        		{
		        		if(helpMessage2.isVisible())
		        		{
		        			helpMessage2.onTouchUp(meX, meY);
		        		}
		        		else
		        		{
		        			// From here the checks are separate ifs rather than an else-if chain,
		        			// so unClicked is called on every button for the same release.
		        			if(RectTopBottom.unClicked(meX, meY))
			          		{
			          			if(SView.getSView().isSoundFXon())
			          				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			          		}
		        			
		        			if(imagebtn1z.unClicked(meX, meY))
		        			{
		           				if(SView.getSView().isSoundFXon())
		           					{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
		        				
		   						// Left column: column 1, row 1, TotalExercisesCountMenu views 0
		   						// and 0, blue bars, then the exercise list.
		   						TotalExercisesCountMenu.setColumn1(1);
		    					TotalExercisesCountMenu.setRow1(1);
								TotalExercisesCountMenu.setScrView(0);
								TotalExercisesCountMenu.setScrView2(0);
		   						RectTopBottom.changeColorToBlue();
		   						CountMenu.setScrView(CountMenu.totalExercisesV);
		        			}
		          			if(SView.isTesting())
		          			{
			          			if(imagebtn2z.unClicked(meX, meY))
			          			{
			        				// Test run: builds the game objects here instead of through
			        				// the exercise list, then starts 100 counting rounds over the
			        				// range 1 to 20 with a countdown starting at 0 seconds.
			        				TotalExercisesCountMenu.setColumn1(1);
			    					TotalExercisesCountMenu.setRow1(2);
			    					
			    					int timesToPlay=100;
			    					
			    					// The objects built here are kept: setScrView(countCountV)
			    					// clears initGame, and the next update() then frees only the
			    					// menu and the list, not the game.
			    					initGame();
			    					// The evaluate bar is sized 0 here, whereas the run* methods
			    					// size it to the number of rounds.
			    					Evaluate.getEvaluateBar().setArraySize(0);
			    					if(evaluate!=null)
			    					{
			    						evaluate.reset();
			    					}
			    					CountCountScreen.test=false;
			    					
			    					// countCount was just rebuilt by initGame(), so the reset acts
			    					// on a new screen.
			    					countCount.reset();
			    					countCount.initCountRandomly(timesToPlay, 1, 20);
			    					CountMenu.setScrView(CountMenu.countCountV);
			    					countCount.getCountdown().setSecondsAtStart(0);
			    					countCount.setCountdown(true);
			    					countCount.startCountdown();
			    					if(SView.getSView().isSoundFXon()){MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			    					RectTopBottom.changeColorToRed();
			          			}
		          			}
			          		if(imagebtn1.unClicked(meX, meY))
			          		{
			           				if(SView.getSView().isSoundFXon())
			           					{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			        				
			   						// Middle column: column 2, row n, TotalExercisesCountMenu view
			   						// n-1, and scrView2 set to 1, which makes the run* methods
			   						// pass math=true.
			   						TotalExercisesCountMenu.setColumn1(2);
			    					TotalExercisesCountMenu.setRow1(1);
									TotalExercisesCountMenu.setScrView(0);
									TotalExercisesCountMenu.setScrView2(1);
			   						RectTopBottom.changeColorToBlue();
			   						CountMenu.setScrView(CountMenu.totalExercisesV);
			          		}
			          		if(imagebtn2.unClicked(meX, meY))
			          		{
			           				if(SView.getSView().isSoundFXon())
			           					{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			        				
			   						TotalExercisesCountMenu.setColumn1(2);
			    					TotalExercisesCountMenu.setRow1(2);
									TotalExercisesCountMenu.setScrView(1);
									TotalExercisesCountMenu.setScrView2(1);
			   						RectTopBottom.changeColorToBlue();
			   						CountMenu.setScrView(CountMenu.totalExercisesV);
			          		}
			          		if(imagebtn3.unClicked(meX, meY))
			          		{
			           				if(SView.getSView().isSoundFXon())
			           					{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			        				
			   						TotalExercisesCountMenu.setColumn1(2);
			    					TotalExercisesCountMenu.setRow1(3);
									TotalExercisesCountMenu.setScrView(2);
									TotalExercisesCountMenu.setScrView2(1);
			   						RectTopBottom.changeColorToBlue();
			   						CountMenu.setScrView(CountMenu.totalExercisesV);
			          		}
			          		if(imagebtn4.unClicked(meX, meY))
			          		{
			           				if(SView.getSView().isSoundFXon())
			           					{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			        				
			   						TotalExercisesCountMenu.setColumn1(2);
			    					TotalExercisesCountMenu.setRow1(4);
									TotalExercisesCountMenu.setScrView(3);
									TotalExercisesCountMenu.setScrView2(1);
			   						RectTopBottom.changeColorToBlue();
			   						CountMenu.setScrView(CountMenu.totalExercisesV);
			          		}
			          		if(imagebtn1b.unClicked(meX, meY))
			          		{
			           				if(SView.getSView().isSoundFXon())
			           					{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			        				
			   						// Right column: column 3, row n, view n-1, scrView2 set to 2
			   						// (so math=false in run*), green bars.
			   						TotalExercisesCountMenu.setColumn1(3);
			    					TotalExercisesCountMenu.setRow1(1);
									TotalExercisesCountMenu.setScrView(0);
									TotalExercisesCountMenu.setScrView2(2);
			   						RectTopBottom.changeColorToGreen();
			   						CountMenu.setScrView(CountMenu.totalExercisesV);
			          		}
			          		if(imagebtn2b.unClicked(meX, meY))
			          		{
			           				if(SView.getSView().isSoundFXon())
			           					{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			        				
			   						TotalExercisesCountMenu.setColumn1(3);
			    					TotalExercisesCountMenu.setRow1(2);
									TotalExercisesCountMenu.setScrView(1);
									TotalExercisesCountMenu.setScrView2(2);
			   						RectTopBottom.changeColorToGreen();
			   						CountMenu.setScrView(CountMenu.totalExercisesV);
			          		}
			          		if(imagebtn3b.unClicked(meX, meY))
			          		{
			           				if(SView.getSView().isSoundFXon())
			           					{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			        				
			   						TotalExercisesCountMenu.setColumn1(3);
			    					TotalExercisesCountMenu.setRow1(3);
									TotalExercisesCountMenu.setScrView(2);
									TotalExercisesCountMenu.setScrView2(2);
			   						RectTopBottom.changeColorToGreen();
			   						CountMenu.setScrView(CountMenu.totalExercisesV);
			          		}
			          		if(imagebtn4b.unClicked(meX, meY))
			          		{
			           				if(SView.getSView().isSoundFXon())
			           					{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			        				
			   						TotalExercisesCountMenu.setColumn1(3);
			    					TotalExercisesCountMenu.setRow1(4);
									TotalExercisesCountMenu.setScrView(3);
									TotalExercisesCountMenu.setScrView2(2);
			   						RectTopBottom.changeColorToGreen();
			   						CountMenu.setScrView(CountMenu.totalExercisesV);
			          		}
			          		if(help0.unClicked(meX, meY))
			          		{
			          			// Opens the left column's help text; help0 and help1 use colour
			          			// code 1, help2 uses colour code 2.
			          			MenusControler.setColorCode(1);
			          			helpMessage0.setVisible(true);
			          			helpMessage0.setFlashRectSide(0);
			          			if(SView.getSView().isSoundFXon())
			          				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			          		}
			          		if(help1.unClicked(meX, meY))
			          		{
			          			MenusControler.setColorCode(1);
			          			helpMessage1.setVisible(true);
			          			helpMessage1.setFlashRectSide(0);
			          			if(SView.getSView().isSoundFXon())
			          				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			          		}
			          		if(help2.unClicked(meX, meY))
			          		{
			          			MenusControler.setColorCode(2);
			          			helpMessage2.setVisible(true);
			          			helpMessage2.setFlashRectSide(0);
			          			if(SView.getSView().isSoundFXon())
			          				{MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
			          		}
		        		}		        		
	        		}    				
        		}
        		// Cleared after handling, so one release is handled in one frame only.
        		menuIsUp=false;
        	}
	    }
    	else
    	if(scrView==CountMenu.countMathV)
    	{
    		// First frame of the arithmetic view: frees the menu and the list but keeps the game
    		// objects, which must already exist from the exercise list or the test button, since
    		// countMath is used without a null check.
    		if(!initGame)
    		{
    			initGame=true;
    			releaseMemoryMenuOnly();
    			releaseMemoryTExerciesesMenuOnly();
    		}
    		countMath.update();
    		evaluate.update();
    	}
    	else
    	if(scrView==CountMenu.countCountV)
    	{
        	// Same entry step as the arithmetic view; countCount and evaluate must already exist.
        	if(!initGame)
        	{
        		initGame=true;
        		releaseMemoryMenuOnly();
    			releaseMemoryTExerciesesMenuOnly();
        	}

    		countCount.update();
    		evaluate.update();
    	}
    	else
    	if(scrView==CountMenu.menuRewardV)
    	{
        	// setScrView does not clear initGame when moving to the reward view, so after a game
        	// this block is usually skipped and the game objects stay in use.
        	if(!initGame)
        	{
        		initGame=true;
        		releaseMemoryMenuOnly();
    			releaseMemoryTExerciesesMenuOnly();
        	}
        	
    		menuReward.update();
    	}
    	else
    	if(scrView==CountMenu.totalExercisesV)
    	{
    		// First frame on the exercise list: frees the menu and the game objects, rebuilds the
    		// list and refreshes its stars, locks and title.
    		if(!initTotalExMenu)
    		{
    			Background.goUpWaterNow(1);
    			initTotalExMenu=true;
    			releaseMemoryMenuOnly();
    			releaseMemoryGameOnly();
    			initTExMenu();
    			totalExMenu.updateNumberOfStars(sView);
    			totalExMenu.updateLocks(sView);
    			totalExMenu.changeGameTitle();
    		}
    		// setScrView cleared initGame too, so fresh game objects are built after the list,
    		// with the list passed in to them.
    		if(!initGame)
        	{
        		initGame=true;
        		initGame();
        	}
    		if(totalExMenu!=null)
    		{
    			totalExMenu.update();
    		}
    	}
    }
    
    /**
     * Starts a counting exercise: sizes the evaluate bar to the number of rounds, resets the
     * screen, deals the rounds between startNumber and endNumber, switches to the counting view
     * and starts or disables the countdown.
     */
    public void runCount(int timesToPlay, int startNumber, 
    		int endNumber, boolean countDown)
    {	
		RectTopBottom.setTitleVisible(false);

		// Sized before the reset so the evaluation bar holds timesToPlay entries; a null evaluate
		// skips only the reset.
		Evaluate.getEvaluateBar().setArraySize(timesToPlay);
		if(evaluate!=null)
		{
			evaluate.reset();
		}
		CountCountScreen.test=false;
		
		// countCount is used without a null check, so game objects must exist, as they do after
		// the exercise list's first update().
		countCount.reset();
		countCount.initCountRandomly(timesToPlay, startNumber, endNumber);
		// Switching clears initGame, so the next update() frees the menu and list while keeping
		// this prepared screen.
		CountMenu.setScrView(CountMenu.countCountV);
		if(countDown)
		{
			countCount.setCountdown(true);
			countCount.startCountdown();
		}
		else
		{
			countCount.setCountdown(false);
		}
    }
    
    /**
     * Same steps as runCount on the arithmetic screen with addition.
     */
    public void runPlus(int timesToPlay, int startNumber, 
    		int endNumber, boolean countDown)
    {	
		RectTopBottom.setTitleVisible(false);
		
		boolean math=false;
		
		// math is true only when the middle column set scrView2 to 1; the left column's 0 and the
		// right column's 2 give false.
		if(TotalExercisesCountMenu.getScrView2()==1)
		{
			math=true;
		}

		Evaluate.getEvaluateBar().setArraySize(timesToPlay);
		if(evaluate!=null)
		{
			evaluate.reset();
		}
		CountMathScreen.test=false;
		
		countMath.reset();
		countMath.initPlusRandomly(math, timesToPlay, startNumber, endNumber);
		CountMenu.setScrView(CountMenu.countMathV);
		if(countDown)
		{
			countMath.setCountdown(true);
			countMath.startCountdown();
		}
		else
		{
			countMath.setCountdown(false);
		}
    }

    /**
     * Subtraction version of runPlus; same steps and same math rule.
     */
    public void runMinus(int timesToPlay, int startNumber, 
    		int endNumber, boolean countDown)
    {	
		RectTopBottom.setTitleVisible(false);
		
		boolean math=false;
		
		if(TotalExercisesCountMenu.getScrView2()==1)
		{
			math=true;
		}

		Evaluate.getEvaluateBar().setArraySize(timesToPlay);
		if(evaluate!=null)
		{
			evaluate.reset();
		}
		CountMathScreen.test=false;
		
		countMath.reset();
		countMath.initMinusRandomly(math, timesToPlay, startNumber, endNumber);
		CountMenu.setScrView(CountMenu.countMathV);
		if(countDown)
		{
			countMath.setCountdown(true);
			countMath.startCountdown();
		}
		else
		{
			countMath.setCountdown(false);
		}
    }

    /**
     * Multiplication version of runPlus; same steps and same math rule.
     */
    public void runMultiplication(int timesToPlay, int startNumber, 
    		int endNumber, boolean countDown)
    {	
		RectTopBottom.setTitleVisible(false);
		
		boolean math=false;
		
		if(TotalExercisesCountMenu.getScrView2()==1)
		{
			math=true;
		}

		Evaluate.getEvaluateBar().setArraySize(timesToPlay);
		if(evaluate!=null)
		{
			evaluate.reset();
		}
		CountMathScreen.test=false;
		
		countMath.reset();
		countMath.initMultiplicationRandomly(math, timesToPlay, startNumber, endNumber);
		CountMenu.setScrView(CountMenu.countMathV);
		if(countDown)
		{
			countMath.setCountdown(true);
			countMath.startCountdown();
		}
		else
		{
			countMath.setCountdown(false);
		}
    }
    
    /**
     * Division version of runPlus; same steps and same math rule.
     */
    public void runDivision(int timesToPlay, int startNumber, 
    		int endNumber, boolean countDown)
    {	
		RectTopBottom.setTitleVisible(false);
		
		boolean math=false;
		
		if(TotalExercisesCountMenu.getScrView2()==1)
		{
			math=true;
		}

		Evaluate.getEvaluateBar().setArraySize(timesToPlay);
		if(evaluate!=null)
		{
			evaluate.reset();
		}
		CountMathScreen.test=false;
		
		countMath.reset();
		countMath.initDivideRandomly(math, timesToPlay, startNumber, endNumber);
		CountMenu.setScrView(CountMenu.countMathV);
		if(countDown)
		{
			countMath.setCountdown(true);
			countMath.startCountdown();
		}
		else
		{
			countMath.setCountdown(false);
		}
    }
    
	/**
	 * Always records the coordinates; on the menu it only raises a flag for update() (a move event
	 * raises none), while other views get the event at once if their object exists.
	 */
	public void onTouch(View v, MotionEvent me) 
	{
		meX=me.getX();
		meY=me.getY();
		
		if(scrView==CountMenu.menuV)
		{
	        if(me.getAction() == MotionEvent.ACTION_DOWN) // touch
	        {	                		
	        	menuIsDown=true;
	        }	
	        else
	        if(me.getAction() == MotionEvent.ACTION_UP) // release
	        {	                		
	        	menuIsUp=true;
	        }
		}
		else
		if(scrView==CountMenu.countMathV)
		{
			if(countMath!=null)
			{
	    		countMath.onTouch(v, me);
			}
		}
		else
		if(scrView==CountMenu.countCountV)
		{
			if(countCount!=null)
			{
	    		countCount.onTouch(v, me);
			}
		}
		else
		if(scrView==CountMenu.menuRewardV)
		{
			if(menuReward!=null)
			{
	    		menuReward.onTouch(v, me);
			}
		}
		else
		if(scrView==CountMenu.totalExercisesV)
		{
			if(totalExMenu!=null)
			{
				totalExMenu.onTouch(v, me);
			}
		}
	}
	
	/**
	 * Frees the menu's buttons and help messages and nulls them, so repeated calls skip fields
	 * already cleared; buttons never built, such as the test one, are skipped too.
	 */
	public void releaseMemoryMenuOnly()
	{
		if(imagebtn1z!=null)
		{
			imagebtn1z.releaseMemory();
			imagebtn1z=null;
		}
		if(imagebtn2z!=null)
		{
			imagebtn2z.releaseMemory();
			imagebtn2z=null;
		}
		if(imagebtn1!=null)
		{
			imagebtn1.releaseMemory();
			imagebtn1=null;
		}
		if(imagebtn2!=null)
		{
			imagebtn2.releaseMemory();
			imagebtn2=null;
		}
		if(imagebtn3!=null)
		{
			imagebtn3.releaseMemory();
			imagebtn3=null;
		}
		if(imagebtn4!=null)
		{
			imagebtn4.releaseMemory();
			imagebtn4=null;
		}
		if(imagebtn1b!=null)
		{
			imagebtn1b.releaseMemory();
			imagebtn1b=null;
		}
		if(imagebtn2b!=null)
		{
			imagebtn2b.releaseMemory();
			imagebtn2b=null;
		}
		if(imagebtn3b!=null)
		{
			imagebtn3b.releaseMemory();
			imagebtn3b=null;
		}
		if(imagebtn4b!=null)
		{
			imagebtn4b.releaseMemory();
			imagebtn4b=null;
		}

		if(helpMessage0!=null)
		{
			helpMessage0.releaseMemory();
			helpMessage0=null;
		}
		if(helpMessage1!=null)
		{
            helpMessage1.releaseMemory();
            helpMessage1=null;
		}
		if(helpMessage2!=null)
		{
			helpMessage2.releaseMemory();
            helpMessage2=null;
		}
		if(help0!=null)
		{
			help0.releaseMemory();
            help0=null;
		}
		if(help1!=null)
		{
            help1.releaseMemory();
    		help1=null;
		}
		if(help2!=null)
		{
    		help2.releaseMemory();
    		help2=null;
		}
	}
	
	/**
	 * Frees both game screens, evaluate and the reward menu; after this, getEvaluate and
	 * getMenuReward return null.
	 */
	public void releaseMemoryGameOnly()
	{
		if(countMath!=null)
		{
			countMath.freeMemory();
    		countMath=null;
		}
		if(countCount!=null)
		{
			countCount.freeMemory();
    		countCount=null;
		}
		if(evaluate!=null)
		{
			evaluate.releaseMemory();
			evaluate=null;
		}
		if(menuReward!=null)
		{
			menuReward.freeMemory();
			menuReward=null;
		}
	}

	public void releaseMemoryTExerciesesMenuOnly()
	{
		if(totalExMenu!=null)
		{
			totalExMenu.releaseMemory();
			totalExMenu=null;
		}
	}
	
	/**
	 * Frees all three groups; update() rebuilds only the current view's group on its next entry.
	 */
	public void releaseMemory()
	{
		this.releaseMemoryMenuOnly();
		this.releaseMemoryGameOnly();
		this.releaseMemoryTExerciesesMenuOnly();
	}
	
	/**
	 * Back goes first to an open help message; otherwise it is handled by the current view.
	 */
	public void onBackPressed()
	{
		// The messages are asked only while all three exist, which holds only on the menu; the ||
		// stops at the first one that takes the back press.
		if(!((helpMessage0!=null && helpMessage1!=null && helpMessage2!=null)
					&& 
		(helpMessage0.onBackPressed() || helpMessage1.
				onBackPressed() || 
		 helpMessage2.onBackPressed())))
		{
			// On the menu, back returns to the main menu, restores the app title and sets colour
			// code 2.
			if(scrView==CountMenu.menuV)
			{
	    		RectTopBottom.setTitle(SView.getSView().getString(R.string.app_name));				
				MenusControler.setConParent(MenusControler.getCon());
				MenusControler.callMiddle(MenusControler.conMainMenu);	
		    	if(SView.getSView().isSoundFXon())
		    	{
		    		MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
		    	}				
				MenusControler.setColorCode(2);
			}
			else
			if(scrView==CountMenu.countMathV)
			{
				// The game and reward screens are called without null checks, so they must have
				// been built for their view.
				countMath.onBackPressed();
			}
			else
			if(scrView==CountMenu.countCountV)
			{
				countCount.onBackPressed();
			}
			else
			if(scrView==CountMenu.menuRewardV)
			{
				menuReward.onBackPressed();
			}
			else
			if(scrView==CountMenu.totalExercisesV)
			{
				if(totalExMenu!=null)
				{
					totalExMenu.onBackPressed();
				}
			}
		}
	}
	
	/**
	 * Resets the reward menu only while it exists, that is while the game objects are held.
	 */
	public void initResetRewardMenu()
	{
		if(menuReward!=null)
		{
			menuReward.initReset();
		}
	}

	public Evaluate getEvaluate() {
		return evaluate;
	}

	public CountRewardMenu getMenuReward() {
		return menuReward;
	}

	public void setEvaluate(Evaluate evaluate) {
		this.evaluate = evaluate;
	}

	/**
	 * Sets the view and clears the flags that make update() rebuild on entry. Only a real change
	 * counts: moving to the same view clears nothing.
	 */
	public static void setScrView(int scrV) 
	{
		// Entering the list or a game view clears both the list and game flags; entering the
		// reward view clears nothing, so the game objects are kept for it.
		if(scrV==CountMenu.totalExercisesV && scrView!=CountMenu.totalExercisesV)
		{
			initTotalExMenu=false;	
			initGame=false;
		}
		if((scrV==CountMenu.countCountV && scrView!=CountMenu.countCountV)
				||
		   (scrV==CountMenu.countMathV && scrView!=CountMenu.countMathV))
		{
			initTotalExMenu=false;	
			initGame=false;
		}
		// Entering the menu makes update() rebuild it and free the other groups.
		if((scrV==menuV && scrView!=menuV))
		{
			initMenu=false;
		}
		
		// parentV is taken from the view being left, unless that view is a game view or the reward
		// view; for example list → counting → reward leaves parentV at 4.
		if(!(scrView==CountMenu.countCountV || 
				scrView==CountMenu.countMathV || scrView==CountMenu.menuRewardV))
		{
			parentV=scrView;
		}

		scrView = scrV;
	}
	
}//end of CountMenu class
