/*
 * Builds a menu screen with two sets of seven game buttons, a left set and a right set, each
 * showing star ratings, plus help buttons, help messages and lock icons, and starts the chosen
 * game through MenusControler. Construction takes a snapshot of the star counts, lays out both
 * sets with one side big and the other small, and counts menu openings in a "demo3" or "demo4"
 * file. onTouch only records coordinates and flags, and update() later acts on them. update() also
 * rebuilds the buttons with swapped sizes after a center tap on the small side, and unlocks games
 * whose ratings are high enough, saving the lock string to "memorylock". onDraw paints everything
 * and also turns on touch handling.
 */
package com.welsalor.match.it.choose.menus;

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
import com.welsalor.match.it.files.FileManipulation;
import com.welsalor.match.it.fixed.ChooseImagesFactory;
import com.welsalor.match.it.main.IMenu;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.ImageButton;
import com.welsalor.match.it.tools.Size;
import com.welsalor.match.it.tools.StringButtonStarsBigButt;
import com.welsalor.match.it.tools.TextManip;

import java.util.ArrayList;

public class MemoryGameMenu implements IMenu
{
	int textWidth;
	/**
	 * Set by onTouch after a center tap on the small side, and cleared by update() once
	 * initImageButtons has rebuilt both sets with their sizes swapped.
	 */
	private boolean initButtons;
	/**
	 * Static, so the side choice outlives this menu instance. leftBig() rewrites it on each
	 * qualifying down touch, and mainMenuCreate reads it to restore a small left set when the menu
	 * is built again.
	 */
	private static boolean leftBigVariable=true;
	/**
	 * Public and static, so other code sees whichever image table was assigned last. initialize()
	 * fills both with the play tables and mainMenuCreate then replaces them with the learn tables,
	 * so the nine-entry arrays here are only starting values.
	 */
	public static int[] images1=new int[9];
	public static int[] images2=new int[9];
	
	/**
	 * Square lock icon sizes set in mainMenuCreate: big is a twelfth of screen height and small a
	 * twenty-fourth. initImageButtons picks one depending on which set is bigger.
	 */
	private int lockHeightBig;
	private int lockWidthBig;
	private int lockHeightSmall;
	private int lockWidthSmall;
	/**
	 * Help button sizes, a sixth of the big or small button width. Width and height are both taken
	 * from the button width, so the help buttons are requested square.
	 */
	private int widthHelpBig;
	private int heightHelpBig;
	private int widthHelpSmall;
	private int heightHelpSmall;
	private int yesNoSize;
	
	private SView sView;
	
	private Paint titleTextPaint1;
	private String titleText1S;
	private int titleTextX1;
	private int titleTextY1;

	private Paint titleTextPaint2;
	private String titleText2S;
	private int titleTextX2;
	private int titleTextY2;
	
	private Bitmap button1Star;
	private Bitmap button2Star;
	private Bitmap button3Star;
	
	/**
	 * Lock icon drawn over locked buttons of the left set. initImageButtons replaces it and
	 * recycles the previous bitmap, and onDraw checks it for null before each use.
	 */
	private Bitmap lock1;
	
	private ImageButton help1;
	private ImageButton help2;
	
	private StringButtonStarsBigButt imagebtn1;
	private StringButtonStarsBigButt imagebtn2;
	private StringButtonStarsBigButt imagebtn3;
	private StringButtonStarsBigButt imagebtn4;
	private StringButtonStarsBigButt imagebtn5;
	private StringButtonStarsBigButt imagebtn6;
	private StringButtonStarsBigButt imagebtn7;
	
	private StringButtonStarsBigButt imagebtn1b;
	private StringButtonStarsBigButt imagebtn2b;
	private StringButtonStarsBigButt imagebtn3b;
	private StringButtonStarsBigButt imagebtn4b;
	private StringButtonStarsBigButt imagebtn5b;
	private StringButtonStarsBigButt imagebtn6b;
	private StringButtonStarsBigButt imagebtn7b;
	
	
	private MyHelpMessage helpMessage1;
	private MyHelpMessage helpMessage2;
	
	/**
	 * Per-instance star counts for the left set (starMemory) and the right set (starMemory2), one
	 * int per game. initStars fills them from MenusControler's digit arrays, and they are passed
	 * to each button's constructor.
	 */
	private int[] starMemory;
	private int starBotObjCapsVal;
	private int[] starMemory2;
	private int starBotShapesVal;
	private int starBotColorsVal;
	

	char starMemoryValChar;
	char starMemory2ValChar;
	
	/**
	 * Stays false until the first onDraw, so onTouch ignores touches that arrive before the
	 * buttons have been drawn once. Nothing here sets it back to false.
	 */
	private boolean releaseOnTouch;

	private int clearStarsAnsX=0; 
	private int clearStarsAnsY=0;
	private int lockButtonsAnsX=0; 
	private int lockButtonsAnsY=0;
	private boolean lockButtonsTrue=false;
	private boolean clearStarsTrue=false;
	/**
	 * Menu-open counter kept in the "demo3" or "demo4" file; 3 is the value written when the file
	 * does not exist yet.
	 */
	private int demo=3;
    /**
     * initialize() must run first because it calls initStars. mainMenuCreate's initImageButtons
     * reads starMemory and starMemory2, which would otherwise still be null.
     */
    public MemoryGameMenu(SView sView, MenusControler control)
    {
		this.sView=sView;
    	initialize(); 
    	mainMenuCreate();
    }
    
    /**
     * Sets memory mode 1, builds the title paints and strings, derives every button, help and lock
     * size from the screen size, then lays out both button sets with the left one big. Example on
     * a 1280x720 screen: big buttons are 1280/4+1280/32 = 360 by 720/9 = 80, small ones are 160+10
     * = 170 by 40, big help 60, small help 28, big lock 60 and small lock 30.
     */
    private void mainMenuCreate()
    {
		MenusControler.setMemMode(1);
		
		// Title paint 1 starts at 160% of the base text size and paint 2 at 90%. initImageButtons
		// later gives the larger of the two to the title over the big set.
		titleTextPaint1 = TextManip.createPaintWithFont(sView);
		titleTextPaint1.setColor(Color.RED);
		titleTextPaint1.setTextSize(Size.getTextSize()*160/100);
		
		titleText1S=SView.getSView().getString(R.string.MemoryMenuTitle1);
		
		titleTextPaint2 = TextManip.createPaintWithFont(sView);
		titleTextPaint2.setColor(Color.RED);
		titleTextPaint2.setTextSize(Size.getTextSize()*90/100);
		
		titleText2S=SView.getSView().getString(R.string.MemoryMenuTitle2);

		// Small buttons take half of the big button width and height, up to integer rounding:
		// W/8+W/128 against W/4+W/32, and H/18 against H/9.
		int buttonSizeLargeWidth=SView.getScreenWidth()/4+SView.getScreenWidth()/32;
		int buttonSizeLargeHeight=SView.getScreenHeight()/9;
		
		int buttonSizeSmallWidth=SView.getScreenWidth()/8+SView.getScreenWidth()/128;
		int buttonSizeSmallHeight=SView.getScreenHeight()/18;

		widthHelpBig=buttonSizeLargeWidth/6;
		heightHelpBig=buttonSizeLargeWidth/6;

		widthHelpSmall=buttonSizeSmallWidth/6;
		heightHelpSmall=buttonSizeSmallWidth/6;
		
		lockWidthBig=SView.getScreenHeight()/12;
		lockHeightBig=SView.getScreenHeight()/12;

		lockWidthSmall=SView.getScreenHeight()/24;
		lockHeightSmall=SView.getScreenHeight()/24;

		
		// First layout: the left set gets the big size and the right set the small one.
		initImageButtons(buttonSizeLargeWidth,buttonSizeLargeHeight,buttonSizeSmallWidth,buttonSizeSmallHeight);

		initHelpMessages();

		// Replaces the play tables that initialize() assigned just before.
		images1=ChooseImagesFactory.generateImagesLearn1();
		images2=ChooseImagesFactory.generateImagesLearn2();

		
		BitmapFactory.decodeResource(sView.getResources(), images1[0]);
		BitmapFactory.decodeResource(sView.getResources(), images2[0]);
		 

		// Memory mode was set to 1 at the start of this method, so the counter read here is the
		// one for that mode.
		updateDemoCounter();
		// leftBigVariable survives from an earlier instance. When the small set was on the left,
		// the buttons are rebuilt with the two sizes swapped so the new menu matches. Example:
		// after the first build the left buttons are 360x80 and the right 170x40, so this call
		// passes 170x40 for the left and 360x80 for the right.
		if( !leftBigVariable)
		{
			initImageButtons((imagebtn1b.getWidth()),imagebtn1b.getHeight(),(imagebtn1.getWidth()),imagebtn1.getHeight());
		}

    }
    
    /**
     * Reads an integer into demo from "demo3" in memory mode 1, or from "demo4" in other modes.
     * For "demo3" the value is written back one lower on each call, so a file holding "3" is left
     * holding "2". A missing file is created with the current demo value, 3 after initialize(). A
     * null read or non-numeric text counts as 0, and in mode 1 that then writes "-1".
     */
    private void updateDemoCounter()
    {
    	String tempStr;
		
    	if(MenusControler.getMemMode()==1)
    	{
			if(FileManipulation.fileExists(sView,"demo3"))
			{
		    	tempStr=FileManipulation.readFromFile(sView,"demo3");
		    	// Default for a null read; the catch below uses the same value.
		    	demo=0;
		    	if(tempStr!=null)
		    	{
		    		try
		    		{
		    			demo=Integer.parseInt(tempStr);
		    		}
		    		catch( java.lang.NumberFormatException nfe)
		    		{
		    			demo=0;
		    		}
		    	}
		    	
		    	// Writes demo-1 to decrement the stored count; demo itself keeps the value that
		    	// was read.
		    	tempStr=String.valueOf(demo-1);
		    	FileManipulation.writeInFile(sView,"demo3",tempStr);
			}
			else
			{
				tempStr=String.valueOf(demo);
				FileManipulation.writeInFile(sView,"demo3",tempStr);
			}
    	}
    	else
    	{
			// In this branch an existing "demo4" value is read into demo but not written back, so
			// repeated openings leave it unchanged.
			if(FileManipulation.fileExists(sView,"demo4"))
			{
		    	tempStr=FileManipulation.readFromFile(sView,"demo4");
		    	demo=0;
		    	if(tempStr!=null)
		    	{
		    		try
		    		{
		    			demo=Integer.parseInt(tempStr);
		    		}
		    		catch( java.lang.NumberFormatException nfe)
		    		{
		    			demo=0;
		    		}
		    	}
			}
			else
			{
				tempStr=String.valueOf(demo);
				FileManipulation.writeInFile(sView,"demo4",tempStr);
			}
    	}
    	
    }
    /**
     * Builds two help messages of twelve lines each: the first string, an empty line that leaves a
     * gap after it, then ten more strings. helpMessage1 belongs to the left set and helpMessage2
     * to the right. mainMenuUp shows them, and each takes every touch while it is visible.
     */
    private void initHelpMessages()
    {
		ArrayList<String> helpMessage1List = new ArrayList<String>();
		helpMessage1List.add(sView.getString(R.string.HelpLine1Memory1Eng));
		helpMessage1List.add("");
		helpMessage1List.add(sView.getString(R.string.HelpLine2Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine3Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine4Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine5Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine6Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine7Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine8Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine9Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine10Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine11Memory1Eng));

		helpMessage1=new MyHelpMessage(sView, helpMessage1List);

		ArrayList<String> helpMessage2List = new ArrayList<String>();
		helpMessage2List.add(sView.getString(R.string.HelpLine1Memory2Eng));
		helpMessage2List.add("");
		helpMessage2List.add(sView.getString(R.string.HelpLine2Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine3Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine4Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine5Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine6Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine7Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine8Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine9Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine10Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine11Memory2Eng));

		helpMessage2=new MyHelpMessage(sView, helpMessage2List);
    }
    
	private boolean menuIsDown;  
	private boolean menuIsUp;
    /**
     * Resets the flags, the answer areas and the demo default, sets the bar color, assigns the
     * play image tables and takes the star snapshot that mainMenuCreate depends on.
     */
    private void initialize()
    {
		RectTopBottom.changeColorToBlue();
    	
    	images1=ChooseImagesFactory.generateImagesPlay1();
    	images2=ChooseImagesFactory.generateImagesPlay2();
    	
    	clearStarsAnsX=0;
    	clearStarsAnsY=0;
    	lockButtonsAnsX=0;
    	lockButtonsAnsY=0;
    	lockButtonsTrue=false;
    	clearStarsTrue=false;
    	demo=3;
    	
    	menuIsDown=false;
    	menuIsUp=false;
    	gmeX=0;
    	gmeY=0;
    	
    	
    	// No size swap is pending when the menu opens.
    	initButtons=false;
    	
    	// Star counts are read only here, so a rating earned later appears only in a newly built
    	// menu.
    	initStars();
    }
    
    /**
     * Takes a per-instance snapshot of seven entries. Star changes made later in MenusControler
     * show only after a new menu is built. The sources are char arrays of digits; each entry holds
     * the star count, so '2' becomes 2.
     */
    private void initStars()
    {
    	starMemory=new int [7];
    	starMemory[0]=MenusControler.starMemory[0]-'0';
    	starMemory[1]=MenusControler.starMemory[1]-'0';
    	starMemory[2]=MenusControler.starMemory[2]-'0';
    	starMemory[3]=MenusControler.starMemory[3]-'0';
    	starMemory[4]=MenusControler.starMemory[4]-'0';
    	starMemory[5]=MenusControler.starMemory[5]-'0';
    	starMemory[6]=MenusControler.starMemory[6]-'0';
    	
    	starMemory2=new int [7];
    	starMemory2[0]=MenusControler.starMemory2[0]-'0';
    	starMemory2[1]=MenusControler.starMemory2[1]-'0';
    	starMemory2[2]=MenusControler.starMemory2[2]-'0';
    	starMemory2[3]=MenusControler.starMemory2[3]-'0';
    	starMemory2[4]=MenusControler.starMemory2[4]-'0';
    	starMemory2[5]=MenusControler.starMemory2[5]-'0';
    	starMemory2[6]=MenusControler.starMemory2[6]-'0';
    }

    /**
     * Last recorded touch position. onTouch writes it on down and up, and update() reads it and
     * passes it to mainMenuDown or mainMenuUp.
     */
    private float gmeX;
    private float gmeY;
    
	@Override
	public void onTouch(View v, MotionEvent me) 
	{
		// Touches are dropped until onDraw has run once (see releaseOnTouch). The actual handling
		// happens later in update(), so this method only changes state.
		if( releaseOnTouch)
		{
			if (me.getAction() == MotionEvent.ACTION_DOWN)
			{

				// Stored before the swap check, so a swapping tap still records its position,
				// although no down flag is raised for it.
				gmeX=me.getX();
				gmeY=me.getY();
	
				// A touch in the center on the small side swaps the big and small button sets
				if(leftBig())
				{
					// leftBig() also refreshes the static leftBigVariable. The second set is
					// always laid out to the right of the first, starting at imagebtn1b.getX(), so
					// when the left set is big, a touch right of that edge lands on the small
					// side.
					if( me.getX()>(imagebtn1b.getX()) )
					{
						if(RectTopBottom.clickedInCenter(me.getX(),me.getY()))
						{
							// The return skips menuIsDown, so a swapping tap never reaches
							// mainMenuDown; update() does the rebuild on its next pass.
							initButtons=true;
							return;
						}
						
					}
				}
				else
				{
					// When the left set is small, a touch left of the second set's edge is on the
					// small side.
					if( me.getX()<(imagebtn1b.getX()) )
					{
						if(RectTopBottom.clickedInCenter(me.getX(),me.getY()))
						{
							initButtons=true;
							return;
						}
					}
				}
				
				
				// update() consumes and clears this flag, then calls mainMenuDown with gmeX and
				// gmeY.
				menuIsDown=true; 
				
				//Touch on the lock answer area
				if( (me.getX()>=0)&&(me.getX()<lockButtonsAnsX+yesNoSize)&&(me.getY()>=lockButtonsAnsY)&&(me.getY()<lockButtonsAnsY+yesNoSize) )
				{
					// Flips on each qualifying down touch, so two touches restore the previous
					// value. The hit area spans x from 0 to lockButtonsAnsX+yesNoSize, and y over
					// yesNoSize starting at lockButtonsAnsY.
					lockButtonsTrue=!lockButtonsTrue;
				}
				
				//Touch on the clear stars answer area
				if( (me.getX()>=0)&&(me.getX()<clearStarsAnsX+yesNoSize)&&(me.getY()>=clearStarsAnsY)&&(me.getY()<clearStarsAnsY+yesNoSize) )
				{
					// Same toggle rule as the lock answer, using the clear-stars position.
					clearStarsTrue=!clearStarsTrue;
				}
				
			}
			//check for UP
			if (MotionEvent.ACTION_UP == me.getAction())
			{
				// If a down and an up both arrive before update() runs, these coordinates
				// overwrite the down position, so mainMenuDown then also sees the up point.
				gmeX=me.getX();
				gmeY=me.getY();
				
				// An up touch is not checked for the center swap, so the up of a swapping tap is
				// still handled by mainMenuUp.
				menuIsUp=true;			
			}
		}
	}
	
    
    /**
     * Builds the left set from the first two sizes and the right set from the last two, then
     * releases the previous buttons, help buttons and lock bitmap. The new objects are assigned
     * before the old ones are released, so the fields never point at released bitmaps. The set
     * with the larger width gets the larger text, title, help and lock sizes; when the widths are
     * equal, the right set counts as big.
     */
    private void initImageButtons(int leftWidth,int leftHeight,int rightWidth,int rightHeight)
    {
    	// The bar color follows the big set: blue when the left set is bigger, green otherwise.
    	if( leftWidth>rightWidth)
    	{
    		RectTopBottom.changeColorToBlue();
    	}
    	else
    	{
    		RectTopBottom.changeColorToGreen();
    	}

    	// The old references are kept so they can be released at the end, after the fields point
    	// at the new objects.
    	ImageButton help1Temp=help1; 
    	ImageButton help2Temp=help2; 
    	
    	Bitmap lock1Temp=lock1; 
    	
		StringButtonStarsBigButt imagebtn1Temp=imagebtn1;
		StringButtonStarsBigButt imagebtn2Temp=imagebtn2;
		StringButtonStarsBigButt imagebtn3Temp=imagebtn3;
		StringButtonStarsBigButt imagebtn4Temp=imagebtn4;
		StringButtonStarsBigButt imagebtn5Temp=imagebtn5;
		StringButtonStarsBigButt imagebtn6Temp=imagebtn6;
		StringButtonStarsBigButt imagebtn7Temp=imagebtn7;
    	
		StringButtonStarsBigButt imagebtn1bTemp=imagebtn1b;
		StringButtonStarsBigButt imagebtn2bTemp=imagebtn2b;
		StringButtonStarsBigButt imagebtn3bTemp=imagebtn3b;
		StringButtonStarsBigButt imagebtn4bTemp=imagebtn4b;
		StringButtonStarsBigButt imagebtn5bTemp=imagebtn5b;
		StringButtonStarsBigButt imagebtn6bTemp=imagebtn6b;
		StringButtonStarsBigButt imagebtn7bTemp=imagebtn7b;

    	
        // Normal and pressed backgrounds for each side, scaled to the given size without keeping
        // the aspect ratio. The rest of the layout reads the real size back from these bitmaps.
        Bitmap bitmLeft = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1,leftWidth,leftHeight,true);

        Bitmap bitmapLeftShadow = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlong1,leftWidth,leftHeight,true);

        Bitmap bitmRight = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenlong1,rightWidth,rightHeight,true);

        Bitmap bitmRightShadow = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenpressedlong1,rightWidth,rightHeight,true);

        // Left set columns: the first starts at a 25th of screen width, and the second one button
        // width plus an eighth further on. Example with W=1280 and 360-wide buttons: x1a = 51 and
        // x1b = 51+360+45 = 456.
        int x1a=SView.getScreenWidth()/25;
        int x1b=x1a+bitmLeft.getWidth()+bitmLeft.getWidth()/8;

        // Centers a column of four buttons with quarter-height gaps inside the center area under
        // the top bar. Example with 80-high buttons: 4*80+20*3 = 380, so y1 sits 190 above the
        // middle of the center area, and button n (0 to 3) starts at y1 + n*80 + n*20.
        int y1=RectTopBottom.getTopRectY2()+RectTopBottom.getHeightCenter()/2-(bitmLeft.getHeight()*4+bitmLeft.getHeight()/4*3)/2;
        
		// Star icons are square, with a side equal to the left button height; multiplying by 100
		// and dividing by 100 leaves that value unchanged.
		Bitmap button1Star= BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button1startrs,leftHeight*100/100,leftHeight*100/100,true);
		Bitmap button2Star= BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button2startrs,leftHeight*100/100,leftHeight*100/100,true);
		Bitmap button3Star= BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button3startrs,leftHeight*100/100,leftHeight*100/100,true);

        Paint numberPaint=TextManip.createPaintWithFont(sView);
        numberPaint.setColor(Color.RED);
                
        Paint labelPaint=TextManip.createPaintWithFont(sView);
        labelPaint.setColor(Color.YELLOW);
        
        int realWidthTextImage,realHeightTextImage;

        // The big set gets text at 30/24 of the base size and label images a 26th of screen width,
        // and the small set gets half of each. Example with base size 24 and W=1280: 30 and 49 for
        // the big set, 15 and 24 for the small one.
        if( leftWidth>rightWidth)
        {
        	numberPaint.setTextSize(Size.getTextSize()*30/24);
        	labelPaint.setTextSize(Size.getTextSize()*30/24);
        	realWidthTextImage=SView.getScreenWidth()/26;
        	realHeightTextImage=SView.getScreenWidth()/26;
        }
        else
        {
        	numberPaint.setTextSize(Size.getTextSize()*30/24/2);
        	labelPaint.setTextSize(Size.getTextSize()*30/24/2);
        	realWidthTextImage=SView.getScreenWidth()/26/2;
        	realHeightTextImage=SView.getScreenWidth()/26/2;
        }
        
        // Buttons 1 to 4 form the first column and 5 to 7 the second, reusing the same row
        // offsets. Each button takes its label, label image and star count from starMemory at its
        // number minus one. All seven share one pair of background bitmaps and one set of star
        // bitmaps.
        imagebtn1=new StringButtonStarsBigButt(sView,x1a,y1
        		,bitmLeft,bitmapLeftShadow
        		,"1.",numberPaint
        		,SView.getSView().getString(R.string.ButtonNumbers1)
        		,labelPaint,R.drawable.lg_numbers
        		,realWidthTextImage,realHeightTextImage
            	,button1Star
            	,button2Star
            	,button3Star,starMemory[0]);
        
        imagebtn2=new StringButtonStarsBigButt(sView,x1a,y1+1*(bitmLeft.getHeight())+bitmLeft.getHeight()/4
        		,bitmLeft,bitmapLeftShadow,"2.",numberPaint
        		,SView.getSView().getString(R.string.ButtonCaps2)
        		,labelPaint,R.drawable.lg_uppercase
        		,realWidthTextImage,realHeightTextImage
            	,button1Star
            	,button2Star
            	,button3Star,starMemory[1]);

        imagebtn3=new StringButtonStarsBigButt(sView,x1a,y1+2*(bitmLeft.getHeight())+bitmLeft.getHeight()/4*2
        		,bitmLeft,bitmapLeftShadow,"3.",numberPaint
        		,SView.getSView().getString(R.string.ButtonLowecase3)
        		,labelPaint,R.drawable.lg_lowercase
        		,realWidthTextImage,realHeightTextImage
            	,button1Star
            	,button2Star
            	,button3Star,starMemory[2]);

        imagebtn4=new StringButtonStarsBigButt(sView,x1a,y1+3*(bitmLeft.getHeight())+bitmLeft.getHeight()/4*3
        		,bitmLeft,bitmapLeftShadow,"4.",numberPaint
        		,SView.getSView().getString(R.string.ButtonAnimals4)
        		,labelPaint,R.drawable.lg_animals
        		,realWidthTextImage,realHeightTextImage
            	,button1Star
            	,button2Star
            	,button3Star,starMemory[3]);
        
        imagebtn5=new StringButtonStarsBigButt(sView,x1b,y1
        		,bitmLeft,bitmapLeftShadow,"5.",numberPaint
        		,SView.getSView().getString(R.string.ButtonLetters5)
        		,labelPaint,R.drawable.lg_letters
        		,realWidthTextImage,realHeightTextImage
            	,button1Star
            	,button2Star
            	,button3Star,starMemory[4]);
        
        imagebtn6=new StringButtonStarsBigButt(sView,x1b,y1+1*(bitmLeft.getHeight())+bitmLeft.getHeight()/4*1
        		,bitmLeft,bitmapLeftShadow,"6.",numberPaint
        		,SView.getSView().getString(R.string.ButtonShapes6)
        		,labelPaint,R.drawable.lg_shapes
        		,realWidthTextImage,realHeightTextImage
            	,button1Star
            	,button2Star
            	,button3Star,starMemory[5]);
        
        imagebtn7=new StringButtonStarsBigButt(sView,x1b,y1+2*(bitmLeft.getHeight())+bitmLeft.getHeight()/4*2
        		,bitmLeft,bitmapLeftShadow,"7.",numberPaint
        		,SView.getSView().getString(R.string.ButtonColors7)
        		,labelPaint,R.drawable.lg_colors
        		,realWidthTextImage,realHeightTextImage
            	,button1Star
            	,button2Star
            	,button3Star,starMemory[6]);
        
        // The right set starts after the left set's second column plus a quarter of a right button
        // width. Example: 360+456+42 = 858 with a 170-wide right button, and its second column
        // starts at 858+170+21 = 1049.
        int x2a=bitmLeft.getWidth()+x1b+bitmRight.getWidth()/4;
        int x2b=x2a+bitmRight.getWidth()+bitmRight.getWidth()/8;

        // Same centering as y1, using the right button height.
        int y2=RectTopBottom.getTopRectY2()+RectTopBottom.getHeightCenter()/2-(bitmRight.getHeight()*4+bitmRight.getHeight()/4*3)/2;

		// Reassigns the local variables, so the right set gets star icons at its own height while
		// the left buttons keep the ones already passed to them.
		button1Star= BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button1startrs,rightHeight*100/100,rightHeight*100/100,true);
		button2Star= BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button2startrs,rightHeight*100/100,rightHeight*100/100,true);
		button3Star= BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button3startrs,rightHeight*100/100,rightHeight*100/100,true);

        Paint numberPaintB=TextManip.createPaintWithFont(sView);
        numberPaintB.setColor(Color.RED);
                
        Paint labelPaintB=TextManip.createPaintWithFont(sView);
        labelPaintB.setColor(Color.YELLOW);
        int realWidthTextImageb,realHeightTextImageb;
        // Mirrors the left set's choice: the right set gets the full text sizes only when it is
        // the big one.
        if( leftWidth>rightWidth)
        {
        	numberPaintB.setTextSize(Size.getTextSize()*30/24/2);
        	labelPaintB.setTextSize(Size.getTextSize()*30/24/2);
        	realWidthTextImageb=SView.getScreenWidth()/26/2;
        	realHeightTextImageb=SView.getScreenWidth()/26/2;
        }
        else
        {
        	numberPaintB.setTextSize(Size.getTextSize()*30/24);
        	labelPaintB.setTextSize(Size.getTextSize()*30/24);
        	realWidthTextImageb=SView.getScreenWidth()/26;
        	realHeightTextImageb=SView.getScreenWidth()/26;
        }
                                    
        imagebtn1b=new StringButtonStarsBigButt(sView,x2a,y2
        		,bitmRight,bitmRightShadow,"1.",numberPaintB
        		,SView.getSView().getString(R.string.ButtonNumbers1),
        		labelPaintB,R.drawable.lg_numbers
        		,realWidthTextImageb,realHeightTextImageb
            	,button1Star
            	,button2Star
            	,button3Star,starMemory2[0]);
        
        imagebtn2b=new StringButtonStarsBigButt(sView,x2a,y2+1*(bitmRight.getHeight())+bitmRight.getHeight()/4*1
        		,bitmRight,bitmRightShadow,"2.",numberPaintB
        		,SView.getSView().getString(R.string.ButtonCaps2)
        		,labelPaintB,R.drawable.lg_uppercase
        		,realWidthTextImageb,realHeightTextImageb
            	,button1Star
            	,button2Star
            	,button3Star,starMemory2[1]);

        imagebtn3b=new StringButtonStarsBigButt(sView,x2a,y2+2*(bitmRight.getHeight())+bitmRight.getHeight()/4*2
        		,bitmRight,bitmRightShadow,"3.",numberPaintB
        		,SView.getSView().getString(R.string.ButtonLowecase3)
        		,labelPaintB,R.drawable.lg_lowercase
        		,realWidthTextImageb,realHeightTextImageb
            	,button1Star
            	,button2Star
            	,button3Star,starMemory2[2]);

        imagebtn4b=new StringButtonStarsBigButt(sView,x2a,y2+3*(bitmRight.getHeight())+bitmRight.getHeight()/4*3
        		,bitmRight, bitmRightShadow,"4."
        		,numberPaintB,SView.getSView().getString(R.string.ButtonAnimals4)
        		,labelPaintB,R.drawable.lg_animals
        		,realWidthTextImageb,realHeightTextImageb
            	,button1Star
            	,button2Star
            	,button3Star,starMemory2[3]);
        
        imagebtn5b=new StringButtonStarsBigButt(sView,x2b,y2
        		,bitmRight, bitmRightShadow,"5."
        		,numberPaintB,SView.getSView().getString(R.string.ButtonLetters5)
        		,labelPaintB,R.drawable.lg_letters
        		,realWidthTextImageb,realHeightTextImageb
            	,button1Star
            	,button2Star
            	,button3Star,starMemory2[4]);
        
        imagebtn6b=new StringButtonStarsBigButt(sView,x2b,y2+1*(bitmRight.getHeight())+bitmRight.getHeight()/4*1
        		,bitmRight, bitmRightShadow,"6."
        		,numberPaintB,SView.getSView().getString(R.string.ButtonShapes6)
        		,labelPaintB,R.drawable.lg_shapes
        		,realWidthTextImageb,realHeightTextImageb
            	,button1Star
            	,button2Star
            	,button3Star,starMemory2[5]);
        
        imagebtn7b=new StringButtonStarsBigButt(sView,x2b,y2+2*(bitmRight.getHeight())+bitmRight.getHeight()/4*2
        		,bitmRight, bitmRightShadow,"7."
        		,numberPaintB,SView.getSView().getString(R.string.ButtonColors7)
        		,labelPaintB,R.drawable.lg_colors
        		,realWidthTextImageb,realHeightTextImageb
            	,button1Star
            	,button2Star
            	,button3Star,starMemory2[6]);
                
        // The two title sizes are swapped so that the title over the big set uses the larger one.
        // The sizes start at 160% and 90% of the base size, so when the right set becomes big,
        // title 2 takes the 160% size and title 1 the 90% size.
        float textSize1=titleTextPaint1.getTextSize();
        float textSize2=titleTextPaint2.getTextSize();
        if( leftWidth>rightWidth)
        {
        	titleTextPaint1.setTextSize(Math.max(textSize1,textSize2));
        	titleTextPaint2.setTextSize(Math.min(textSize1,textSize2));
        }
        else
        {
        	titleTextPaint1.setTextSize(Math.min(textSize1,textSize2));
        	titleTextPaint2.setTextSize(Math.max(textSize1,textSize2));
        }
        
        int titleText1Width,titleText1Height;
        int titleText2Width,titleText2Height;
        
        titleText1Width=TextManip.getTextWidth(titleText1S, titleTextPaint1);
        titleText1Height=TextManip.getTextHeight(titleText1S, titleTextPaint1);
        
        titleText2Width=TextManip.getTextWidth(titleText2S, titleTextPaint2);
        titleText2Height=TextManip.getTextHeight(titleText2S, titleTextPaint2);

        // Centers each title over its set, from the left edge of button 1 to the right edge of
        // button 5, and places its baseline half a text height above button 1. Example: a span
        // from 51 to 816 is 765 wide, so a 200-wide title starts at 51+382-100 = 333.
        titleTextX1=Math.abs((imagebtn5.getX()+imagebtn5.getWidth())-imagebtn1.getX())/2-titleText1Width/2+imagebtn1.getX();
        titleTextY1=imagebtn1.getY()-titleText1Height*50/100;
        
        titleTextX2=Math.abs((imagebtn5b.getX()+imagebtn5b.getWidth())-imagebtn1b.getX())/2-titleText2Width/2+imagebtn1b.getX();
        titleTextY2=imagebtn1b.getY()-titleText2Height*50/100;
                
        // Each help button's size follows the size of the set it sits above.
        int widthHelp1,heightHelp1;
        int widthHelp2,heightHelp2;
        if( leftWidth>rightWidth)
        {
        	widthHelp1=widthHelpBig;
        	heightHelp1=heightHelpBig;
        	
        	widthHelp2=widthHelpSmall;
        	heightHelp2=heightHelpSmall;
        }
        else
        {
        	widthHelp1=widthHelpSmall;
        	heightHelp1=heightHelpSmall;
        	
        	widthHelp2=widthHelpBig;
        	heightHelp2=heightHelpBig;
        }
        
        Bitmap helpBitmLeft = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1,widthHelp1,heightHelp1,true);
        Bitmap helpBitmLeft2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlong1,widthHelp1,heightHelp1,true);

        // Each help button sits above button 1 of its set, with a gap of an eleventh of its own
        // height.
        help1=new ImageButton(sView,imagebtn1.getX(),imagebtn1.getY()-helpBitmLeft.getHeight()-helpBitmLeft.getHeight()/11,helpBitmLeft, helpBitmLeft2, R.drawable.help1, 0,0, widthHelp1,heightHelp1, 9);
        
        Bitmap helpBitmRight = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenlong1,widthHelp2,heightHelp2,true);
        Bitmap helpBitmRight2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenpressedlong1,widthHelp2,heightHelp2,true);

        help2=new ImageButton(sView,imagebtn1b.getX(),imagebtn1b.getY()-helpBitmRight.getHeight()-helpBitmRight.getHeight()/11,helpBitmRight,helpBitmRight2, R.drawable.help1, 0,0, widthHelp2,heightHelp2, 9);

        // The lock icon size follows the left set only, because onDraw places the icon on left-set
        // buttons.
        int widthLock1,heightLock1;

        if( leftWidth>rightWidth)
        {
        	widthLock1=lockWidthBig;
        	heightLock1=lockHeightBig;
        }
        else
        {
        	widthLock1=lockWidthSmall;
        	heightLock1=lockHeightSmall;
        }
        
        
        lock1=BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.locktrs,widthLock1,heightLock1,true);

		// The old objects are released only now, after all their replacements exist.
		if( help1Temp!=null)
        {
        	help1Temp.releaseMemoryInsideImageOnly();
        }

		if( help2Temp!=null)
        {
        	help2Temp.releaseMemoryInsideImageOnly();
        }

		if( lock1Temp!=null)
        {
			lock1Temp.recycle();
        }

		if( imagebtn1Temp!=null)
        {
        	imagebtn1Temp.releaseMemory();
        }
		
		if( imagebtn2Temp!=null)
        {
        	imagebtn2Temp.releaseMemory();
        }
		
		if( imagebtn3Temp!=null)
        {
        	imagebtn3Temp.releaseMemory();
        }
		
		if( imagebtn4Temp!=null)
        {
        	imagebtn4Temp.releaseMemory();
        }
		
		if( imagebtn5Temp!=null)
        {
        	imagebtn5Temp.releaseMemory();
        }
		
		if( imagebtn6Temp!=null)
        {
        	imagebtn6Temp.releaseMemory();
        }
		
		if( imagebtn7Temp!=null)
        {
        	imagebtn7Temp.releaseMemory();
        }
		
		if( imagebtn1bTemp!=null)
        {
        	imagebtn1bTemp.releaseMemory();
        }
		
		if( imagebtn2bTemp!=null)
        {
        	imagebtn2bTemp.releaseMemory();
        }
		
		if( imagebtn3bTemp!=null)
        {
        	imagebtn3bTemp.releaseMemory();
        }
		
		if( imagebtn4bTemp!=null)
        {
        	imagebtn4bTemp.releaseMemory();
        }
		
		if( imagebtn5bTemp!=null)
        {
        	imagebtn5bTemp.releaseMemory();
        }
		
		if( imagebtn6bTemp!=null)
        {
        	imagebtn6bTemp.releaseMemory();
        }
		
		if( imagebtn7bTemp!=null)
        {
        	imagebtn7bTemp.releaseMemory();
        }
    }
    
    /**
     * Compares button 1 of each set, stores the result in the static leftBigVariable and returns
     * it. Both sets must already be built.
     */
    private boolean leftBig()
    {
    	leftBigVariable=imagebtn1.getWidth()>imagebtn1b.getWidth();
    	return leftBigVariable;
    }
    
    /**
     * Turns a per-game string of star digits into a 0-3 rating over the first starNum characters,
     * so starChars must hold at least starNum entries. Any '0' gives 0. A sum of exactly 3*starNum
     * gives 3, at least 2*starNum gives 2, and at least starNum gives 1. Example: "323" with
     * starNum 3 sums to 8, which is at least 6 but not 9, so it rates 2.
     */
    private int calcStars(char[] starChars,int starNum)
    {
    	int ansSum=0,countZeros=0;
    	for(int star=0;star<starNum;star++)
    	{
    		ansSum+=starChars[star]-'0';
    		if( starChars[star]=='0')
        	{
    			countZeros++;
        	}
    	}
    	// With starNum 0 the loop adds nothing and ansSum stays 0, so the result is 0. A sum above
    	// 3*starNum can only come from digits above '3', and it falls through to 2.
    	if( countZeros>0 || ansSum==0)
    	{
    		return 0;
    	}
    	else
    	{
    		if( ansSum==starNum*3)
    		{
    			return 3;
    		}
    		else
    		{
    			if( ansSum>=starNum*2)
    			{
    				return 2;
    			}
    			else
    			{
    				if( ansSum>=starNum*1)
    				{
    					return 1;
    				}
    				else
    				{
    					return 0;
    				}
    			}
    		}
    	}

    }
 
	/**
	 * Runs the frame's pending work in this order: help message animation, a pending size swap,
	 * the recorded down touch, the recorded up touch, then the unlock checks against
	 * MenusControler's star strings. The down is handled before the up, so a tap gets its down
	 * handling before its release.
	 */
	@Override
	public void update() 
	{
		Background.goUnderWaterNow();

		helpMessage1.update();
		helpMessage2.update();
		
		if( initButtons)
		{

			// Passes the right set's current size as the new left size, and the left set's size as
			// the new right size. Example: left 360x80 and right 170x40 become left 170x40 and
			// right 360x80.
			initImageButtons((imagebtn1b.getWidth()),imagebtn1b.getHeight(),(imagebtn1.getWidth()),imagebtn1.getHeight());
			initButtons=false;
		}
		
		if( menuIsDown)
		{
			mainMenuDown(gmeX,gmeY);
			menuIsDown=false; 
		}

		if( menuIsUp)
		{
			mainMenuUp(gmeX,gmeY);
			menuIsUp=false; 
		}
		
		//Unlocking the 5th game when needed
		starBotObjCapsVal=calcStars(MenusControler.starBotObjCaps,6);
		// calcStars gives 2 or 3 when every entry is non-zero and the sum reaches twice the count,
		// for example six games summing to at least 12. Unlocking changes entry 4 from '0' to '1'
		// and saves all seven characters to "memorylock". After that the check fails, so the file
		// is written only once.
		if( starBotObjCapsVal==2 || starBotObjCapsVal==3)
		{
			if( MenusControler.getLockMemory()[4]=='0' )
			{
				MenusControler.getLockMemory()[4]='1';
				FileManipulation.writeInFile(sView,"memorylock",arrayToStr(MenusControler.getLockMemory()));
			}
		}
		
		//Unlocking the Shapes game when needed
		starBotShapesVal=calcStars(MenusControler.starBotShapes,3);
		// Same rule for entry 5 over three games, so a sum of at least 6 with no zero unlocks it.
		if( starBotShapesVal==2 || starBotShapesVal==3)
		{
			if( MenusControler.getLockMemory()[5]=='0' )
			{
				MenusControler.getLockMemory()[5]='1';
				FileManipulation.writeInFile(sView,"memorylock",arrayToStr(MenusControler.getLockMemory()));
			}
		}
		
		//Unlocking the Colors game when needed
		starBotColorsVal=calcStars(MenusControler.starBotColors,3);
		// Same rule for entry 6, again over three games.
		if( starBotColorsVal==2 || starBotColorsVal==3)
		{
			if( MenusControler.getLockMemory()[6]=='0' )
			{
				MenusControler.getLockMemory()[6]='1';
				FileManipulation.writeInFile(sView,"memorylock",arrayToStr(MenusControler.getLockMemory()));
			}
		}
		
		//Unlock the 3rd and 4th games after sharing
		if( (MenusControler.getLockMemory()[2]=='0' || MenusControler.getLockMemory()[3]=='0' )&&FileManipulation.fileExists(sView,"sharefile")&&MenusControler.getHalfSeconds()-MenusControler.getRememberTime()>40)
		{
			// This needs both the "sharefile" marker and a getHalfSeconds() minus getRememberTime() gap
			// above 40. It clears both entries together even if only one was still '0'.
			MenusControler.getLockMemory()[2]='1';
			MenusControler.getLockMemory()[3]='1';
			FileManipulation.writeInFile(sView,"memorylock",arrayToStr(MenusControler.getLockMemory()));
		}

	}

	@Override
	public void resetAll()
	{
		
	}

	/**
	 * Copies the first seven characters of the string into a seven-entry array and fills missing
	 * positions with '0'. Example: "101" gives 1,0,1,0,0,0,0; characters past the seventh are
	 * dropped.
	 */
	private char[] StrToArray( String tempStr)
	{
		char[] tempArray=new char[]{'0','0','0','0','0','0','0'};
		for(int tem=0;tem<7;tem++)
		{
			if( tempStr.length()>tem)
			tempArray[tem]=tempStr.charAt(tem);
		}
		return tempArray;
	}
	
	/**
	 * Joins exactly the first seven characters, so the array must have at least seven entries.
	 * Example: 1,1,0,0,0,0,0 gives "1100000".
	 */
	private String arrayToStr( char[] lockArray)
	{
		String tempStr="";
		for(int tem=0;tem<7;tem++)
		{
			tempStr+=lockArray[tem];
		}
		return tempStr;
	}
	
    
    /**
     * Loads the lock string and the two star strings from "memorylock", "memorystar" and
     * "memorystar2" into MenusControler. When a file is missing, it is created from the current
     * in-memory array instead. Through StrToArray, stored strings of any length come back as seven
     * entries.
     */
    private void readFromFile()
    {

       	String tempStr;
		if(FileManipulation.fileExists( sView,"memorylock"))
		{
	    	tempStr=FileManipulation.readFromFile( sView,"memorylock");
	    	MenusControler.setLockMemory(StrToArray( tempStr));
		}
		else
		{
			tempStr=arrayToStr(MenusControler.getLockMemory());
			FileManipulation.writeInFile( sView,"memorylock",tempStr);
		}		 
		
		if(FileManipulation.fileExists( sView,"memorystar"))
		{
	    	tempStr=FileManipulation.readFromFile( sView,"memorystar");
	    	MenusControler.starMemory=StrToArray( tempStr);
		}
		else
		{
			tempStr=arrayToStr(MenusControler.starMemory);
			FileManipulation.writeInFile( sView,"memorystar",tempStr);
		}		

		if(FileManipulation.fileExists( sView,"memorystar2"))
		{
	    	tempStr=FileManipulation.readFromFile( sView,"memorystar2");
	    	MenusControler.starMemory2=StrToArray( tempStr);
		}
		else
		{
			tempStr=arrayToStr(MenusControler.starMemory2);
			FileManipulation.writeInFile( sView,"memorystar2",tempStr);
		}
    }
    
	/**
	 * Fills the screen with a mode-dependent color, then draws the background, bars, titles, both
	 * button sets, lock icons, help buttons and finally the help messages, so an open message
	 * covers everything else.
	 */
	@Override
	public void onDraw(Canvas canvas) 
	{
		if( MenusControler.getMemMode()==1)
		{
			canvas.drawARGB(255, 183, 255, 248);
		}
		else
		{
			canvas.drawARGB(255, 183, 238, 102);
		}

		Background.onDraw(canvas);
		
		// Touch handling starts only once this has run; see releaseOnTouch.
		releaseOnTouch=true;

		RectTopBottom.onDraw(canvas,true);



		canvas.drawText(titleText1S, titleTextX1, titleTextY1, titleTextPaint1);
		canvas.drawText(titleText2S, titleTextX2, titleTextY2, titleTextPaint2);
		

		imagebtn1.onDraw(canvas);
		imagebtn2.onDraw(canvas);
		imagebtn3.onDraw(canvas);
		imagebtn4.onDraw(canvas);
		imagebtn5.onDraw(canvas);
		imagebtn6.onDraw(canvas);
		imagebtn7.onDraw(canvas);
		
		imagebtn1b.onDraw(canvas);
		imagebtn2b.onDraw(canvas);
		imagebtn3b.onDraw(canvas);
		imagebtn4b.onDraw(canvas);
		imagebtn5b.onDraw(canvas);
		imagebtn6b.onDraw(canvas);
		imagebtn7b.onDraw(canvas);
		
		// Lock icons are drawn only outside mode 2, and only on left-set buttons 3 to 7, each when
		// its lock entry reports locked. Each icon is placed at the button's right edge and
		// shifted down by half its height, so it straddles the button's bottom edge.
		if( MenusControler.getMemMode()!=2)
		{
			if( MenusControler.getLockMemoryChar(2)&&lock1!=null)
			{
				canvas.drawBitmap(lock1, imagebtn3.getX()+imagebtn3.getWidth()-lock1.getWidth(),imagebtn3.getY()+imagebtn3.getHeight()-lock1.getHeight()/2, null);
			}
			if( MenusControler.getLockMemoryChar(3)&&lock1!=null)
			{
				canvas.drawBitmap(lock1, imagebtn4.getX()+imagebtn4.getWidth()-lock1.getWidth(),imagebtn4.getY()+imagebtn4.getHeight()-lock1.getHeight()/2, null);
			}
	
			if( MenusControler.getLockMemoryChar(4)&&lock1!=null)
			{
				canvas.drawBitmap(lock1, imagebtn5.getX()+imagebtn5.getWidth()-lock1.getWidth(),imagebtn5.getY()+imagebtn5.getHeight()-lock1.getHeight()/2, null);
			}
			if( MenusControler.getLockMemoryChar(5)&&lock1!=null)
			{
				canvas.drawBitmap(lock1, imagebtn6.getX()+imagebtn6.getWidth()-lock1.getWidth(),imagebtn6.getY()+imagebtn6.getHeight()-lock1.getHeight()/2, null);
			}
			if( MenusControler.getLockMemoryChar(6)&&lock1!=null)
			{
				canvas.drawBitmap(lock1, imagebtn7.getX()+imagebtn7.getWidth()-lock1.getWidth(),imagebtn7.getY()+imagebtn7.getHeight()-lock1.getHeight()/2, null);
			}
		}

		if(help1!=null)help1.onDraw(canvas);
		if(help2!=null)help2.onDraw(canvas);
		helpMessage1.onDraw(canvas);
		helpMessage2.onDraw(canvas);
	}
	
    /**
     * An open help message takes the touch alone, and the first message takes precedence.
     * Otherwise the else-if chain stops at the first control whose clicked() returns true, so at
     * most one down sound plays per touch, and only when sound effects are on.
     */
    private void mainMenuDown(float meX, float meY)
	{
		if( helpMessage1.isVisible())
		{
			helpMessage1.onTouchDown(meX, meY);
		}
		else
		{
			if( helpMessage2.isVisible())
			{
				helpMessage2.onTouchDown(meX, meY);
			}
			else
			{
				// The help buttons are tested before the bars and the game buttons, so where they
				// overlap, a help button wins.
				if( help1.clicked(meX, meY) )
			    {
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			    		
			    }
			    
				else if( help2.clicked(meX, meY) )
			    {
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			    		
			    }
		
				else if(RectTopBottom.clicked(meX, meY))
    			{
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
    			}
			    
			     
				else if(imagebtn1.clicked(meX, meY))
				{
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
			    else if(imagebtn2.clicked(meX, meY))
			    {
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			    }
			
			    else if(imagebtn3.clicked(meX, meY))
			    {
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			    }
			
			    else if(imagebtn4.clicked(meX, meY))
			    {
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			    }
			
			    else if(imagebtn5.clicked(meX, meY))
			    {
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			    }
			
			    else if(imagebtn6.clicked(meX, meY))
			    {
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			    }
			
			    else if(imagebtn7.clicked(meX, meY))
			    {
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			    }
			
			    else if(imagebtn1b.clicked(meX, meY))
			    {
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			    }
				else if(imagebtn2b.clicked(meX, meY))
				{
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
			    else if(imagebtn3b.clicked(meX, meY))
				{
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
				else if(imagebtn4b.clicked(meX, meY))
				{
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
				else if(imagebtn5b.clicked(meX, meY))
				{
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
				else if(imagebtn6b.clicked(meX, meY))
				{
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
				else if(imagebtn7b.clicked(meX, meY))
				{
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
			}
		}

	}

    /**
     * Release handling follows the same order as mainMenuDown. A release on a help button opens
     * its message and sets color code 1 or 2. A left-set button sets memory mode 1; games 3 to 7
     * first check their lock entry and, if locked, play the locked sound and ask for a share
     * (games 3 and 4) or for stars (games 5 to 7). An open game sets the title, records the
     * current screen as its parent, sets the game number and calls callMiddle with 1000 plus that
     * number.
     */
    private void mainMenuUp(float meX, float meY)
	{
		if( helpMessage1.isVisible())
		{
			helpMessage1.onTouchUp(meX, meY);
		}
		else
		{
			if( helpMessage2.isVisible())
			{
				helpMessage2.onTouchUp(meX, meY);
			}
			else
			{    
				if( help1.unClicked(meX, meY) )
			    {
			    	MenusControler.setColorCode(1);
			    		
					helpMessage1.setVisible(true);
				    helpMessage1.setFlashRectSide(0);
			    	if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			    }
			    else if( help2.unClicked(meX, meY) )	
			    {   
			    	MenusControler.setColorCode(2);
			    		
			    	helpMessage2.setVisible(true);
				    helpMessage2.setFlashRectSide(0);
			    	if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			    }
				else if(RectTopBottom.unClicked(meX, meY) )	
				{
					if( SView.getSView().isSoundFXon())
					{
						MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					}
				}
			    else if(imagebtn1.unClicked(meX, meY))
			    {   // start next menu/activity here
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1),SView.getSView().getString(R.string.ButtonNumbers1));
					MenusControler.setMemMode(1);
					MenusControler.setConParent(MenusControler.getCon());
					MenusControler.setMemGame(1);
			    	MenusControler.callMiddle(1001);
					MenusControler.setColorCode(1);
			    }
			    else if(imagebtn2.unClicked(meX, meY))
			    {   // start next menu/activity here
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1),SView.getSView().getString(R.string.ButtonCaps2));
					MenusControler.setMemMode(1);
					MenusControler.setConParent(MenusControler.getCon());
					MenusControler.setMemGame(2);
			    	MenusControler.callMiddle(1002);
					MenusControler.setColorCode(1);
			    }
			    else if(imagebtn3.unClicked(meX, meY))
			    {   // start next menu/activity here
			    	MenusControler.setMemMode(1);
			    	if(MenusControler.getLockMemoryChar(2)&&MenusControler.getMemMode()!=2)
			    	{
	        			if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
						// The share prompt is posted with runOnUiThread so that it runs on the
						// Android UI thread rather than on whatever thread calls update().
						sView.runOnUiThread(new Runnable() 
						{
						    public void run() 
						    {
						    	sView.askForShare();
						    }
						} );
					}
					else
					{
						RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1),SView.getSView().getString(R.string.ButtonLowecase3));
						MenusControler.setConParent(MenusControler.getCon());
						MenusControler.setMemGame(3);
						MenusControler.callMiddle(1003);
						MenusControler.setColorCode(1);
			    	}
			    }
			    else if(imagebtn4.unClicked(meX, meY))
			    {   // start next menu/activity here
			    	MenusControler.setMemMode(1);
			    	if(MenusControler.getLockMemoryChar(3)&&MenusControler.getMemMode()!=2)
			    	{
	        			if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
						sView.runOnUiThread(new Runnable() 
						{
						    public void run() 
						    {
						    	sView.askForShare();
						    }
						} );
					}
					else
					{
			    		RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1),SView.getSView().getString(R.string.ButtonAnimals4));
						MenusControler.setConParent(MenusControler.getCon());
			    		MenusControler.setMemGame(4);
			    		MenusControler.callMiddle(1004);
						MenusControler.setColorCode(1);
			    	}
			    }
			    else if(imagebtn5.unClicked(meX, meY))
			    {   // start next menu/activity here
			    	MenusControler.setMemMode(1);
			    	if(MenusControler.getLockMemoryChar(4)&&MenusControler.getMemMode()!=2)
			    	{
	        			if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
						sView.runOnUiThread(new Runnable() 
						{
							public void run() 
							{
						    	// Locked games 5 to 7 ask for stars instead of a share, passing
						    	// that game's type string.
						    	sView.askForStars(sView.getString(R.string.gameType5));
							}
						} );
					}
					else
					{
						RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1),SView.getSView().getString(R.string.ButtonLetters5));
						MenusControler.setConParent(MenusControler.getCon());
						MenusControler.setMemGame(5);
						MenusControler.callMiddle(1005);
						MenusControler.setColorCode(1);
			    	}
			    }
			    else if(imagebtn6.unClicked(meX, meY))
			    {   // start next menu/activity here
			    	MenusControler.setMemMode(1);
			    	if(MenusControler.getLockMemoryChar(5)&&MenusControler.getMemMode()!=2)
			    	{
	        			if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
						sView.runOnUiThread(new Runnable() 
						{
							public void run() 
							{
						    	sView.askForStars(sView.getString(R.string.gameType6));
							}
						} );
					}
					else
					{
						RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1),SView.getSView().getString(R.string.ButtonShapes6));
						MenusControler.setConParent(MenusControler.getCon());
						MenusControler.setMemGame(6);
						MenusControler.callMiddle(1006);
						MenusControler.setColorCode(1);
			    	}
			    }
			    else if(imagebtn7.unClicked(meX, meY))
			    {   // start next menu/activity here
			    	MenusControler.setMemMode(1);
			    	if(MenusControler.getLockMemoryChar(6)&&MenusControler.getMemMode()!=2)
			    	{
	        			if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
						sView.runOnUiThread(new Runnable() 
						{
							public void run() 
							{
						    	sView.askForStars(sView.getString(R.string.gameType7));
							}
						} );
					}
					else
					{
						RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1),SView.getSView().getString(R.string.ButtonColors7));
						MenusControler.setConParent(MenusControler.getCon());
						MenusControler.setMemGame(7);
						MenusControler.callMiddle(1007);
						MenusControler.setColorCode(1);
			    	}
			    }
			    else if(imagebtn1b.unClicked(meX, meY))
			    {   // start next menu/activity here
					// Right-set buttons set memory mode 2 and color code 2, skip the lock check,
					// and also play the up sound, which left-set launches do not.
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2),SView.getSView().getString(R.string.ButtonNumbers1));
			   		MenusControler.setMemMode(2);
			   		MenusControler.setConParent(MenusControler.getCon());
			    	MenusControler.setMemGame(1);
					MenusControler.callMiddle(1001);
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setColorCode(2);
			    }
			    else if(imagebtn2b.unClicked(meX, meY))
			    {   // start next menu/activity here
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2),SView.getSView().getString(R.string.ButtonCaps2));
			    	MenusControler.setMemMode(2);
			    	MenusControler.setConParent(MenusControler.getCon());
			    	MenusControler.setMemGame(2);
					MenusControler.callMiddle(1002);
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setColorCode(2);
			    }
			    else if(imagebtn3b.unClicked(meX, meY))
			    {   // start next menu/activity here
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2),SView.getSView().getString(R.string.ButtonLowecase3));
			    	MenusControler.setMemMode(2);
			    	MenusControler.setConParent(MenusControler.getCon());
			    	MenusControler.setMemGame(3);
					MenusControler.callMiddle(1003);
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setColorCode(2);
			    }
			    else if(imagebtn4b.unClicked(meX, meY))
				{   // start next menu/activity here
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2),SView.getSView().getString(R.string.ButtonAnimals4));
					MenusControler.setMemMode(2);
			    	MenusControler.setConParent(MenusControler.getCon());
			    	MenusControler.setMemGame(4);
					MenusControler.callMiddle(1004);
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setColorCode(2);
				}
			    else if(imagebtn5b.unClicked(meX, meY))
				{   // start next menu/activity here
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2),SView.getSView().getString(R.string.ButtonLetters5));
					MenusControler.setMemMode(2);
			    	MenusControler.setConParent(MenusControler.getCon());
			    	MenusControler.setMemGame(5);
			    	MenusControler.callMiddle(1005);
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setColorCode(2);
				}
			    else if(imagebtn6b.unClicked(meX, meY))
				{   // start next menu/activity here
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2),SView.getSView().getString(R.string.ButtonShapes6));
					MenusControler.setMemMode(2);
			    	MenusControler.setConParent(MenusControler.getCon());
			    	MenusControler.setMemGame(6);
					MenusControler.callMiddle(1006);
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setColorCode(2);
				}
			    else if(imagebtn7b.unClicked(meX, meY))
				{   // start next menu/activity here
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2),SView.getSView().getString(R.string.ButtonColors7));
					MenusControler.setMemMode(2);
			    	MenusControler.setConParent(MenusControler.getCon());
			    	MenusControler.setMemGame(7);
					MenusControler.callMiddle(1007);
					if( SView.getSView().isSoundFXon())MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
					MenusControler.setColorCode(2);
				}
			 }
		 }
	}


	/**
	 * Recycles or releases each bitmap, button and help object that is not null, then nulls its
	 * field, so a second call does nothing more.
	 */
	public void releaseMemory()
	{

		
		if( button1Star!=null)
		{
			button1Star.recycle();
			button1Star=null;
		}
		if( button2Star!=null)
		{
			button2Star.recycle();
			button2Star=null;
		}
		if( button3Star!=null)
		{
			button3Star.recycle();
			button3Star=null;
		}	
		
		if( lock1!=null)
		{
			lock1.recycle();
			lock1=null;
		}
		
		if( imagebtn1!=null)
		{
			imagebtn1.releaseMemory();
			imagebtn1=null;
		}	
		if( imagebtn2!=null)
		{
			imagebtn2.releaseMemory();
			imagebtn2=null;
		}	
		if( imagebtn3!=null)
		{
			imagebtn3.releaseMemory();
			imagebtn3=null;
		}	
		if( imagebtn4!=null)
		{
			imagebtn4.releaseMemory();
			imagebtn4=null;
		}	
		if( imagebtn5!=null)
		{
			imagebtn5.releaseMemory();
			imagebtn5=null;
		}	
		if( imagebtn6!=null)
		{
			imagebtn6.releaseMemory();
			imagebtn6=null;
		}	
		if( imagebtn7!=null)
		{
			imagebtn7.releaseMemory();
			imagebtn7=null;
		}	
		
		
		if( imagebtn1b!=null)
		{
			imagebtn1b.releaseMemory();
			imagebtn1b=null;
		}	
		if( imagebtn2b!=null)
		{
			imagebtn2b.releaseMemory();
			imagebtn2b=null;
		}	
		if( imagebtn3b!=null)
		{
			imagebtn3b.releaseMemory();
			imagebtn3b=null;
		}	
		if( imagebtn4b!=null)
		{
			imagebtn4b.releaseMemory();
			imagebtn4b=null;
		}	
		if( imagebtn5b!=null)
		{
			imagebtn5b.releaseMemory();
			imagebtn5b=null;
		}	
		if( imagebtn6b!=null)
		{
			imagebtn6b.releaseMemory();
			imagebtn6b=null;
		}	
		if( imagebtn7b!=null)
		{
			imagebtn7b.releaseMemory();
			imagebtn7b=null;
		}	
		
		
		if( help1!=null)
		{
			help1.releaseMemory();
			help1=null;
		}
		
		if( help2!=null)
		{
			help2.releaseMemory();
			help2=null;
		}
		
		if( helpMessage1!=null)
		{
			helpMessage1.releaseMemory();
			helpMessage1=null;
		}
		
		if( helpMessage2!=null)
		{
			helpMessage2.releaseMemory();
			helpMessage2=null;
		}
	}
	
	/**
	 * The interface's cleanup entry point, which delegates to releaseMemory.
	 */
	@Override
	public void freeMemory() 
	{
		releaseMemory();
	}

	/**
	 * Back closes an open help message if one reports handling it. Otherwise it returns to the
	 * main menu, resets the title to the app name and sets the bar color to blue.
	 */
	public void onBackPressed()
	{
		// The condition short-circuits: helpMessage2.onBackPressed() is called only when
		// helpMessage1's call returned false, and if either message is null after releaseMemory,
		// back goes straight to the main menu.
		if( helpMessage1==null || helpMessage2==null || (!helpMessage1.onBackPressed() && !helpMessage2.onBackPressed()))
		{
			MenusControler.callMiddle(MenusControler.conMainMenu);
			RectTopBottom.setTitle(SView.getSView().getString(R.string.app_name));
			RectTopBottom.changeColorToBlue();
		}
	}

}
