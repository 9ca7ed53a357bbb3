/*
 * Builds and runs the app's first menu screen: four animated image buttons, each with a shadowed
 * caption above it, that switch to sub-menus through MenusControler. The constructor sets up
 * locks, restores the saved language and sound setting, measures the captions, then sizes and
 * places the button animation frames from the screen size. Touches are only recorded in onTouch as
 * coordinates plus down/up flags; update() advances the button animations and then replays those
 * flags, so all button handling runs on the update path and not in the touch callback. onDraw
 * shows a plain coloured screen while MenusControler reports fewer than four half-seconds, and
 * only after that draws the menu and starts accepting touches. Lock and star values are kept as
 * digit strings in named files through FileManipulation.
 */
package com.welsalor.match.it.choose.menus;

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
import com.welsalor.match.it.files.FileLocked;
import com.welsalor.match.it.files.FileManipulation;
import com.welsalor.match.it.files.FileSettings;
import com.welsalor.match.it.fixed.ChooseImagesFactory;
import com.welsalor.match.it.main.IMenu;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.ButtonSprite;
import com.welsalor.match.it.tools.ImageButton;
import com.welsalor.match.it.tools.Size;
import com.welsalor.match.it.tools.SpriteSheetFake;
import com.welsalor.match.it.tools.TextManip;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Menu shown by the view's menu controller; keeps per-frame touch state, caption metrics and the
 * four button sprites.
 */
public class MainMenu implements IMenu {

	/**
	 * Set to one eighth of the screen height in mainMenuCreate; the top margin is derived from it.
	 */
	private float rectHeight = 100;
	/**
	 * One third of rectHeight; subtracted from it to give finalTopRectHeight.
	 */
	private float adjustment;
	private float finalTopRectHeight;
	private ButtonSprite buttonSprite1, buttonSprite2;
	private ButtonSprite buttonSprite3, buttonSprite4;
	private Paint titlePaint, titleShadowPaint;
	private Bitmap almaLogo;
	int topMargin = 0;
	int sideMargin = 0;
	int scaledWidth;
	int scaledHeight;
	private SView sView;
	/**
	 * Starts at 3; mainMenuCreate replaces it with the number stored in "demo1", or writes 3 there
	 * when that file does not exist yet.
	 */
	private int demo = 3;
	/**
	 * Caption widths measured with titlePaint; onDraw uses them to centre each caption over its
	 * button and to size the shadow offset.
	 */
	private int titleMatchItWidth, titleMemoryGameWidth;
	private int titleMathCountWidth, titleRecogniseWidth;
	private int titleHeight, scrWidth, scrHeight;
	private int buttonWidth, buttonHeight;
	/**
	 * X positions of two side-by-side columns, placed just left and just right of the screen
	 * centre.
	 */
	int leftSideBtn1, leftSideBtn3;
	private Rect bounds;
	private Paint mPaintT;
	/**
	 * menuIsDown and menuIsUp are set by onTouch and cleared by update after handling;
	 * releaseOnTouch stays false until onDraw has passed the splash phase, so touches before that
	 * are dropped.
	 */
	private boolean menuIsDown, menuIsUp, releaseOnTouch;
	/**
	 * Coordinates of the most recent touch event of any action, shared by the down and up
	 * handlers.
	 */
	private float gmeX, gmeY;
	char starMemoryValChar;
	int textWidth;
	private ImageButton okbtn1;

	/**
	 * Recycles the source bitmap only when a distinct scaled copy replaced it; when no scaling
	 * happened both arguments are the same object, and recycling it would destroy the bitmap still
	 * in use.
	 */
	private void checkAndFreeMem(Bitmap bmpTmp, Bitmap bmp) {
		if (bmpTmp != null && bmpTmp != bmp) {
			bmpTmp.recycle();
		}
	}

	/**
	 * The order matters: locks are initialised first, then initialize() applies language, paints
	 * and sound, and only then does mainMenuCreate lay out the buttons.
	 */
	public MainMenu(SView sView, MenusControler con) {
		this.sView = sView;
		FileLocked.initLocks(sView);
		initialize();
		mainMenuCreate();
	}

	/**
	 * Restores language and sound settings and prepares the caption paints and their measurements.
	 */
	private void initialize() {

		// Sets up the shared top and bottom bars with a fixed colour; the button layout later
		// reads their edges.
		RectTopBottom.initRectTopBottom(sView, 0xFF0030AD);
		Background.setBlankOpacity(false);

		// A stored entry with one element sets only the language with an empty country, two or
		// more use the first two elements, and a null or empty result falls back to the device
		// locale.
		String[] tab = FileSettings.getLanguageFromFile(sView.getSView());

		if (tab != null && tab.length > 0) {
			if (tab.length == 1) {
				SView.changeLanguage(tab[0], "");
			} else if (tab.length > 1) {
				SView.changeLanguage(tab[0], tab[1]);
			}
		} else {
			Locale current = SView.getSView().getResources().getConfiguration().locale;
			SView.changeLanguage(current.getLanguage(), current.getCountry());
		}

		// The font paint is created only once and reused if this method runs again.
		if (mPaintT == null) {
			mPaintT = TextManip.createPaintWithFont(sView);
		}
		bounds = new Rect();

		// Restates the field start values, so the method always leaves the same state no matter
		// what ran before.
		rectHeight = 100;
		topMargin = 0;
		sideMargin = 0;
		demo = 3;
		menuIsDown = false;
		menuIsUp = false;
		gmeX = 0;
		gmeY = 0;
		
		titlePaint = TextManip.createPaintWithFont(sView);
		titlePaint.setColor(Color.YELLOW);
		// Captions are 110% of the shared text size, e.g. a base size of 40 gives 44.
		titlePaint.setTextSize((Size.getTextSize() * 110f) / 100f);
		// Integer arithmetic: a glyph height of 30 gives 30 * 60 / 100 = 18, the distance a
		// caption baseline sits above its button's top edge.
		titleHeight = TextManip.getTextHeight("0", titlePaint) * 60 / 100;

		// Widths are measured from the current language's strings, which is why
		// recalculateTitlePostionts repeats this after a language change.
		titleMatchItWidth = TextManip.getTextWidth(SView.getSView().getString(R.string.menu1title1), titlePaint);
		titleMemoryGameWidth = TextManip.getTextWidth(
				SView.getSView().getString(R.string.menu1title2), titlePaint);
		titleMathCountWidth = TextManip.getTextWidth(SView.getSView().getString(R.string.menu1title3), titlePaint);
		titleRecogniseWidth = TextManip.getTextWidth(
				SView.getSView().getString(R.string.menu1title4), titlePaint);
		
		// The shadow paint uses the same size as the caption so the black copy lines up with the
		// yellow text.
		titleShadowPaint = TextManip.createPaintWithFont(sView);
		titleShadowPaint.setColor(Color.BLACK);
		titleShadowPaint.setTextSize(titlePaint.getTextSize());

		// Resets the frame counter that onDraw uses to time the language-change re-measuring.
		sView.setDrawCount(0);
		String rv = FileSettings.getsoundFXFormFile(sView);

		// With no stored sound setting, sound is switched on and "true" is written, so later
		// launches take the else branch and apply the stored value.
		if (rv == null) {
			sView.setSoundFXon(true);
			FileSettings.setsoundFXtoFile(sView, "true");
		} else {
			SView.changeSoundFX(rv);
		}
	}

	@Override
	public void onTouch(View v, MotionEvent me) {
		// Only records the event; actions other than down and up still overwrite the coordinates,
		// so update works with the latest position.
		if (releaseOnTouch) {
			gmeX = me.getX();
			gmeY = me.getY();

			if (me.getAction() == MotionEvent.ACTION_DOWN) {
				menuIsDown = true;
			}
			if (MotionEvent.ACTION_UP == me.getAction()) {
				menuIsUp = true;
			}
		}
	}

	@Override
	public void update() {
		// Sprites advance their animation before touches are processed, once per frame.
		buttonSprite1.update();
		buttonSprite2.update();
		buttonSprite3.update();
		buttonSprite4.update();
		// If a down and an up both arrive between two frames, the down is handled first, and both
		// use the coordinates of the last event.
		if (menuIsDown) {
			mainMenuDown(gmeX, gmeY);
			menuIsDown = false;
		}
		if (menuIsUp) {
			mainMenuUp(gmeX, gmeY);
			menuIsUp = false;
		}
	}

	/**
	 * Has no body, so a reset leaves this menu's fields as they are.
	 */
	@Override
	public void resetAll() {
	}
	
	// Copies up to arraySize characters into a 7-slot array padded with '0'.
	private char[] StrToArray(String tempStr, int arraySize) {
		char[] tempArray = { '0', '0', '0', '0', '0', '0', '0' };

		for (int i = 0; i < arraySize; i++) {
			if (tempStr.length() > i) {
				tempArray[i] = tempStr.charAt(i);
			}
		}
		return tempArray;
	}

	/**
	 * Joins the first arraySize characters, e.g. 1,0,1,0,0,0,0 with size 6 gives "101000"; the
	 * array must hold at least arraySize elements.
	 */
	private String arrayToStr(char[] lockArray, int arraySize) {

		String tempStr = "";
		for (int i = 0; i < arraySize; i++) {
			tempStr = tempStr + lockArray[i];
		}
		return tempStr;
	}

	// Loads the lock and star arrays from storage, writing the current values when a file is missing.
	private void readFromFile() {
		String tempStr, tempStr1;

		// Each block below follows the same pattern: an existing file is parsed into the
		// MenusControler value, otherwise the current in-memory value is written so the file
		// exists from then on.
		if (FileManipulation.fileExists(sView, "memorylock")) {
			tempStr = FileManipulation.readFromFile(sView, "memorylock");
			MenusControler.setLockMemory(StrToArray(tempStr, 7));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockMemory(), 7);
			FileManipulation.writeInFile(sView, "memorylock", tempStr1);
		}
		
		if (FileManipulation.fileExists(sView, "numlock")) {
			tempStr = FileManipulation.readFromFile(sView, "numlock");
			MenusControler.setLockNumbers(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockNumbers(), 6);
			FileManipulation.writeInFile(sView, "numlock", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "capslock")) {
			tempStr = FileManipulation.readFromFile(sView, "capslock");
			MenusControler.setLockCaps(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockCaps(), 6);
			FileManipulation.writeInFile(sView, "capslock", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "lowerlock")) {
			tempStr = FileManipulation.readFromFile(sView, "lowerlock");
			MenusControler.setLockLower(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockLower(), 6);
			FileManipulation.writeInFile(sView, "lowerlock", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "capsobjlock")) {
			tempStr = FileManipulation.readFromFile(sView, "capsobjlock");
			MenusControler.setLockCapsObj(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockCapsObj(), 6);
			FileManipulation.writeInFile(sView, "capsobjlock", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "objcapslock")) {
			tempStr = FileManipulation.readFromFile(sView, "objcapslock");
			MenusControler.setLockObjCaps(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockObjCaps(), 6);
			FileManipulation.writeInFile(sView, "objcapslock", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "shapelock")) {
			tempStr = FileManipulation.readFromFile(sView, "shapelock");
			MenusControler.setLockShapes(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockShapes(), 6);
			FileManipulation.writeInFile(sView, "shapelock", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "colorlock")) {
			tempStr = FileManipulation.readFromFile(sView, "colorlock");
			MenusControler.setLockColors(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockColors(), 6);
			FileManipulation.writeInFile(sView, "colorlock", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "numtopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "numtopstar");
			// Star arrays are assigned directly to the static fields, while the lock arrays above
			// go through setters.
			MenusControler.starTopNumbers = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopNumbers, 6);
			FileManipulation.writeInFile(sView, "numtopstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "capstopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "capstopstar");
			MenusControler.starTopCaps = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopCaps, 6);
			FileManipulation.writeInFile(sView, "capstopstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "lowertopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "lowertopstar");
			MenusControler.starTopLower = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopLower, 6);
			FileManipulation.writeInFile(sView, "lowertopstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "capsobjtopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "capsobjtopstar");
			MenusControler.starTopCapsObj = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopCapsObj, 6);
			FileManipulation.writeInFile(sView, "capsobjtopstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "objcapstopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "objcapstopstar");
			MenusControler.starTopObjCaps = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopObjCaps, 6);
			FileManipulation.writeInFile(sView, "objcapstopstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "shapetopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "shapetopstar");
			MenusControler.starTopShapes = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopShapes, 6);
			FileManipulation.writeInFile(sView, "shapetopstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "colortopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "colortopstar");
			MenusControler.starTopColors = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopColors, 6);
			FileManipulation.writeInFile(sView, "colortopstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "numbotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "numbotstar");
			MenusControler.starBotNumbers = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotNumbers, 6);
			FileManipulation.writeInFile(sView, "numbotstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "capsobjbotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "capsobjbotstar");
			MenusControler.starBotCapsObj = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotCapsObj, 6);
			FileManipulation.writeInFile(sView, "capsobjbotstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "objcapsbotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "objcapsbotstar");
			MenusControler.starBotObjCaps = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotObjCaps, 6);
			FileManipulation.writeInFile(sView, "objcapsbotstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "capsbotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "capsbotstar");
			MenusControler.starBotCaps = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotCaps, 6);
			FileManipulation.writeInFile(sView, "capsbotstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "lowerbotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "lowerbotstar");
			MenusControler.starBotLower = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotLower, 6);
			FileManipulation.writeInFile(sView, "lowerbotstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "shapebotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "shapebotstar");
			MenusControler.starBotShapes = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotShapes, 6);
			FileManipulation.writeInFile(sView, "shapebotstar", tempStr1);
		}

		if (FileManipulation.fileExists(sView, "colorbotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "colorbotstar");
			MenusControler.starBotColors = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotColors, 6);
			FileManipulation.writeInFile(sView, "colorbotstar", tempStr1);
		}
		
		if (FileManipulation.fileExists(sView, "memorystar")) {
			tempStr = FileManipulation.readFromFile(sView, "memorystar");
			// The two memory entries use all seven slots; the others use six.
			MenusControler.starMemory = StrToArray(tempStr, 7);
		} else {
			tempStr1 = arrayToStr(MenusControler.starMemory, 7);
			FileManipulation.writeInFile(sView, "memorystar", tempStr1);
		}
		
		if (FileManipulation.fileExists(sView, "memorystar2")) {
			tempStr = FileManipulation.readFromFile(sView, "memorystar2");
			MenusControler.starMemory2 = StrToArray(tempStr, 7);
		} else {
			tempStr1 = arrayToStr(MenusControler.starMemory2, 7);
			FileManipulation.writeInFile(sView, "memorystar2", tempStr1);
		}
	}

	/**
	 * Sizes and positions the four animated buttons from the screen size and loads their frames;
	 * also creates the version and demo files when they are missing.
	 */
	private void mainMenuCreate() {

		Bitmap bmp, bmp2, bmpshadow, bmp2shadow;
		Bitmap bmp3shdscl, bmp3scl, bmp2shdscl, bmp2scl, bmpscl, bmpshdscl;
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		// Integer division before the float store: a height of 800 gives 100, adjustment 33.3,
		// finalTopRectHeight 66.7 and topMargin 66.
		rectHeight = scrHeight/8 ;
		adjustment = rectHeight /3;
		finalTopRectHeight = rectHeight - adjustment;
		topMargin = (int)finalTopRectHeight;

		sideMargin = SView.getScreenWidth() / 20;
		// usableWidth is taken from the first side margin of width/20 before sideMargin is
		// reassigned to width*3/40; with width 480 that is 432, then the margin becomes 36.
		int usableWidth = SView.getScreenWidth() - sideMargin * 2;
		sideMargin = SView.getScreenWidth() * 3 / 40;

		// With usableWidth 432: scaledWidth = 227, scaledHeight = 227 * 5 / 34 = 33, and later 33
		// * 1.7 = 56.
		scaledWidth = (int)(usableWidth / 1.9);
		scaledHeight = scaledWidth * 5 /34;
		int scaledTopHeight = (int)(finalTopRectHeight);

		bmp2 = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.buttongreenlong1);
		bmp2shadow = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.buttongreenpressedlong1);
		scaledHeight = (int)(scaledHeight * 1.7);

		int scaledWidth2;
		// Images are only scaled down; an image no wider than the target is kept as is and its own
		// width drives the column positions.
		if (bmp2.getWidth() > scaledWidth) {
			bmp2scl = Bitmap.createScaledBitmap(bmp2, scaledWidth,
					scaledHeight, true);
			bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadow, scaledWidth,
					scaledHeight, true);
			scaledWidth2 = scaledWidth;
		} else {
			bmp2scl = bmp2;
			bmp2shdscl = bmp2shadow;
			scaledWidth2 = bmp2.getWidth();
		}

		buttonWidth = bmp2scl.getWidth();
		buttonHeight = bmp2scl.getHeight();

		ChooseImagesFactory.generateImagesLearnTest();
		// The gap around the centre is scaledWidth2/30 on each side; with width 480 and 227 that
		// gives 240 - 227 - 7 = 6 and 240 + 7 = 247.
		leftSideBtn1 = scrWidth / 2 - scaledWidth2 - scaledWidth2 / 30;
		leftSideBtn3 = scrWidth / 2 +  scaledWidth2 / 30;
		// Frees the unscaled originals when scaled copies were made.
		checkAndFreeMem(bmp2, bmp2scl);
		checkAndFreeMem(bmp2shadow, bmp2shdscl);

		bmp = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.buttonbluelong1);
		bmpshadow = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.buttonbluepressedlong1);

		if (bmp.getWidth() > scaledWidth) {
			bmpscl = Bitmap.createScaledBitmap(bmp, scaledWidth,
					scaledHeight, true);
			bmpshdscl = Bitmap.createScaledBitmap(bmpshadow, scaledWidth,
					scaledHeight, true);
		} else {
			bmpscl = bmp;
			bmpshdscl = bmpshadow;
		}

		// Frame size from screen height: 800 gives buttonHeight 160, buttonWidth 276, then height
		// 240 and width 240 * 45 / 26 = 415.
		buttonHeight = SView.getScreenHeight() * 15/ 75;
		buttonWidth = buttonHeight * 45 / 26;
		int height = buttonHeight * 150 /100;
		int width = height * 45 / 26;

		// ************************************** ButtonSprite1
		ArrayList<Bitmap> bitmapsB1 = new ArrayList<Bitmap>();
		// Seven frames in the order 1,2,3,4,3,2,1, so the animation runs forward and back and its
		// loop starts and ends on the same image.
		bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab1_1, width, height,  true));
		bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab1_2, width, height,  true));
		bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab1_3, width, height,  true));
		bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab1_4, width, height,  true));
		bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab1_3, width, height,  true));
		bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab1_2, width, height,  true));
		bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab1_1, width, height,  true));

		// Buttons 1 and 3 sit one seventh of the width from the left edge; 2 and 4 mirror them
		// from the right using the first sprite's frame width, which matches the others because
		// all frames are requested at the same size.
		int xDistance = SView.getScreenWidth() / 7;
		int yDistance = SView.getScreenHeight() / 15;

		int imagebtn1SpriteX = xDistance;
		// The top row sits yDistance below the top bar's lower edge.
		int imagebtn1SpriteY = RectTopBottom.getTopRectY2() +  yDistance ;

		SpriteSheetFake imagebtn1Sprite = new SpriteSheetFake(bitmapsB1, imagebtn1SpriteX,	imagebtn1SpriteY, 300);

		// scaledWidth and scaledHeight are reset to 120% and 130% of a frame's size, replacing the
		// earlier long-button values.
		scaledWidth = imagebtn1Sprite.getWidthOfOneBitmap() + imagebtn1Sprite.getWidthOfOneBitmap() * 2 /10;
		scaledHeight = imagebtn1Sprite.getHeightOfOneBitmap() + imagebtn1Sprite.getHeightOfOneBitmap() * 3 /10;

		Bitmap.createScaledBitmap(bmp2shdscl, scaledWidth,	scaledHeight, true);
		Bitmap.createScaledBitmap(bmp2scl, scaledWidth,scaledHeight,	true);

		buttonSprite1 = new ButtonSprite(sView, imagebtn1Sprite);

		// ************************************** ButtonSprite2
		ArrayList<Bitmap> bitmapsB2 = new ArrayList<Bitmap>();
		bitmapsB2.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab2_1, width, height,  true));
		bitmapsB2.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab2_2, width, height,  true));
		bitmapsB2.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab2_3, width, height,  true));
		bitmapsB2.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab2_4, width, height,  true));
		bitmapsB2.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab2_3, width, height,  true));
		bitmapsB2.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab2_2, width, height,  true));
		bitmapsB2.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab2_1, width, height,  true));

		int imagebtn2SpriteX = SView.getScreenWidth() - xDistance - imagebtn1Sprite.getWidthOfOneBitmap();
		int imagebtn2SpriteY = RectTopBottom.getTopRectY2() +  yDistance;

		SpriteSheetFake imagebtn2Sprite = new SpriteSheetFake(bitmapsB2, imagebtn2SpriteX, imagebtn2SpriteY, 500);
		buttonSprite2 = new ButtonSprite(sView, imagebtn2Sprite);
		
		// ************************************** ButtonSprite3
		ArrayList<Bitmap> bitmapsB3 = new ArrayList<Bitmap>();
		bitmapsB3.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab3_1, width, height,  true));
		bitmapsB3.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab3_2, width, height,  true));
		bitmapsB3.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab3_3, width, height,  true));
		bitmapsB3.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab3_4, width, height,  true));
		bitmapsB3.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab3_3, width, height,  true));
		bitmapsB3.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab3_2, width, height,  true));
		bitmapsB3.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab3_1, width, height,  true));

		int imagebtn3SpriteX = xDistance;
		// The bottom row sits yDistance plus 90% of a frame's height above the bottom bar's upper
		// edge.
		int imagebtn3SpriteY = RectTopBottom.getBottomRectY1() -  yDistance - imagebtn1Sprite.getHeightOfOneBitmap() * 90 / 100;

		SpriteSheetFake imagebtn3Sprite = new SpriteSheetFake(bitmapsB3, imagebtn3SpriteX, imagebtn3SpriteY, 300);
		buttonSprite3 = new ButtonSprite(sView, imagebtn3Sprite);

		// ************************************** ButtonSprite4
		
		ArrayList<Bitmap> bitmapsB4 = new ArrayList<Bitmap>();
		bitmapsB4.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab4_1, width, height,  true));
		bitmapsB4.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab4_2, width, height,  true));
		bitmapsB4.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab4_3, width, height,  true));
		bitmapsB4.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab4_4, width, height,  true));
		bitmapsB4.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab4_3, width, height,  true));
		bitmapsB4.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab4_2, width, height,  true));
		bitmapsB4.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button_ab4_1, width, height,  true));

		int imagebtn4SpriteX = SView.getScreenWidth() - xDistance - imagebtn1Sprite.getWidthOfOneBitmap();
		int imagebtn4SpriteY = RectTopBottom.getBottomRectY1() -  yDistance - imagebtn1Sprite.getHeightOfOneBitmap() * 90 /100;

		SpriteSheetFake imagebtn4Sprite = new SpriteSheetFake(bitmapsB4, imagebtn4SpriteX, imagebtn4SpriteY, 300);

		buttonSprite4 = new ButtonSprite(sView, imagebtn4Sprite);
		// Frees the blue originals when scaled copies replaced them.
		checkAndFreeMem(bmp, bmpscl);
		checkAndFreeMem(bmpshadow, bmpshdscl);

		/***** Title rectangle button**/
		bmp =BitmapFactory.decodeResource(sView.getResources(),	R.drawable.buttonbluelong1);
		bmpshadow = BitmapFactory.decodeResource(sView.getResources(),	R.drawable.buttonbluepressedlong1);
		
		// buttonWidth is set equal to the top height, so both title bitmaps are scaled to a square
		// of side scaledTopHeight.
		buttonWidth = scaledTopHeight;
		bmp3scl = Bitmap.createScaledBitmap(bmp, buttonWidth,scaledTopHeight, true);
		bmp3shdscl = Bitmap.createScaledBitmap(bmpshadow, buttonWidth, scaledTopHeight, true);

		checkAndFreeMem(bmp, bmp3scl);
		checkAndFreeMem(bmpshadow, bmp3shdscl);

		scaledWidth = scaledWidth * 9 / 10;

		// Written only when absent; an existing version file is left unchanged.
		if (!FileManipulation.fileExists(sView, "versionfile2")) {
			FileManipulation.writeInFile(sView, "versionfile2", "223");
		}

		String tempStr;

		// A stored value that is null or not a number yields 0; with no file the current value, 3
		// from initialize, is written.
		if (FileManipulation.fileExists(sView, "demo1")) {
			tempStr = FileManipulation.readFromFile(sView, "demo1");
			demo = 0;
			if (tempStr != null) {
				try {
					demo = Integer.parseInt(tempStr);
				} catch (NumberFormatException e) {
					demo = 0;
				}
			}
		} else {
			tempStr = String.valueOf(demo);
			FileManipulation.writeInFile(sView, "demo1", tempStr);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The shadow offset is a caption's width divided by this value, e.g. a 300-pixel caption
		// gets a shadow 5 pixels right and down.
		int push = 60;
		// Splash screen during the first seconds
		if (MenusControler.getHalfSeconds() < 4) {
			// Splash phase lasts while MenusControler counts fewer than four half-seconds; the
			// logo is drawn centred only when it is loaded.
			canvas.drawARGB(255, 23, 165, 240);
			if (almaLogo != null) {
				canvas.drawBitmap(almaLogo, SView.getScreenWidth() / 2
						- almaLogo.getWidth() / 2,
						SView.getScreenHeight() / 2 - almaLogo.getHeight() / 2,
						null);
			}
		} else {

			canvas.drawARGB(255, 183, 255, 248);
			Background.onDraw(canvas);
			// Setting this here means touches start to count only once the menu itself has been
			// drawn.
			releaseOnTouch = true;
			RectTopBottom.onDraw( canvas, true);

			// While the language-change flag is on, captions are re-measured and the app title
			// reset on every frame.
			if (sView.isLanguageChange()) {
				recalculateTitlePostionts();
				RectTopBottom.setTitle(SView.getSView().getString(R.string.app_name));
			}

			// Forces the title bar text back on unless the view is in testing mode.
			if (!RectTopBottom.getTitleVisible() && !sView.isTesting()) {
				RectTopBottom.setTitleVisible(true);
			}			
			// Each caption is centred over its sprite, x = spriteX + spriteWidth/2 - textWidth/2,
			// with its baseline titleHeight above the sprite top; the black copy is drawn first so
			// the yellow copy lands on top.
			canvas.drawText(SView.getSView().getString(R.string.menu1title1), buttonSprite1.getX()+ buttonSprite1.getWidth()/2 - titleMatchItWidth  / 2 + titleMatchItWidth / push, buttonSprite1.getY() - titleHeight + titleMatchItWidth / push, titleShadowPaint);
			canvas.drawText(SView.getSView().getString(R.string.menu1title1), buttonSprite1.getX()+ buttonSprite1.getWidth()/2 - titleMatchItWidth  / 2, buttonSprite1.getY() - titleHeight, titlePaint);
			canvas.drawText(SView.getSView().getString(R.string.menu1title2), buttonSprite2.getX()+ buttonSprite2.getWidth()/2 - titleMemoryGameWidth  / 2 + titleMemoryGameWidth / push, buttonSprite2.getY() - titleHeight + titleMemoryGameWidth / push, titleShadowPaint);
			canvas.drawText(SView.getSView().getString(R.string.menu1title2), buttonSprite2.getX()+ buttonSprite2.getWidth()/2 - titleMemoryGameWidth / 2, buttonSprite2.getY() - titleHeight, titlePaint);
			canvas.drawText(SView.getSView().getString(R.string.menu1title3), buttonSprite3.getX()+ buttonSprite3.getWidth()/2 - titleMathCountWidth / 2 + titleMathCountWidth / push, buttonSprite3.getY() - titleHeight + titleMathCountWidth / push, titleShadowPaint);
			canvas.drawText(SView.getSView().getString(R.string.menu1title3), buttonSprite3.getX()+ buttonSprite3.getWidth()/2 - titleMathCountWidth / 2, buttonSprite3.getY() - titleHeight, titlePaint);
			canvas.drawText(SView.getSView().getString(R.string.menu1title4), buttonSprite4.getX()+ buttonSprite4.getWidth()/2 - titleRecogniseWidth / 2 + titleRecogniseWidth / push, buttonSprite4.getY() - titleHeight + titleRecogniseWidth / push, titleShadowPaint);
			canvas.drawText(SView.getSView().getString(R.string.menu1title4), buttonSprite4.getX()+ buttonSprite4.getWidth()/2 - titleRecogniseWidth / 2, buttonSprite4.getY() - titleHeight, titlePaint);
			
			// Sprites are drawn after the captions, so a sprite covers any caption it overlaps.
			if (buttonSprite1 != null) {
				buttonSprite1.onDraw(canvas);
			}
						
			if (buttonSprite2 != null) {
				buttonSprite2.onDraw(canvas);
			}

			if (buttonSprite3 != null) {
				buttonSprite3.onDraw(canvas);
			}

			if (buttonSprite4 != null) {
				buttonSprite4.onDraw(canvas);
			}

			// Counts frames while the language-change flag is on; once the count passes 4000 the
			// flag and counter are cleared, which ends the per-frame re-measuring.
			if (sView.isLanguageChange()) {
				sView.setDrawCount(sView.getDrawCount() + 1);
			}
			if (sView.isLanguageChange() && sView.getDrawCount() > 4000) {
				sView.setLanguageChange(false);
				sView.setDrawCount(0);
			}
		}
	}

	/**
	 * Repeats initialize's measurements with the current language's strings and builds a new
	 * shadow paint at the new size.
	 */
	private void recalculateTitlePostionts() {
		titlePaint.setColor(Color.YELLOW);
		titlePaint.setTextSize((Size.getTextSize() * 110f) / 100f);
		titleHeight = TextManip.getTextHeight("0", titlePaint) * 60 / 100;

		titleMatchItWidth = TextManip.getTextWidth(
				SView.getSView().getString(R.string.menu1title1), titlePaint);
		titleMemoryGameWidth = TextManip.getTextWidth(
				SView.getSView().getString(R.string.menu1title2), titlePaint);
		titleMathCountWidth = TextManip.getTextWidth(
				SView.getSView().getString(R.string.menu1title3), titlePaint);
		titleRecogniseWidth = TextManip.getTextWidth(
				SView.getSView().getString(R.string.menu1title4), titlePaint);

		titleShadowPaint = TextManip.createPaintWithFont(sView);
		titleShadowPaint.setColor(Color.BLACK);
		titleShadowPaint.setTextSize(titlePaint.getTextSize());

	}
		
	/**
	 * Plays the press sound for at most one button, because the else-if chain stops at the first
	 * sprite that reports a hit; the bar check runs on its own and can play a sound as well.
	 */
	private void mainMenuDown(float meX, float meY) {

		if (buttonSprite1.clicked(gmeX, gmeY)) {
			if (SView.getSView().isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			}
		} else if (buttonSprite2.clicked(gmeX, gmeY)) {
			if (SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			}
		} else if (buttonSprite3.clicked(gmeX, gmeY)) {
			if (SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			}
		} else if (buttonSprite4.clicked(gmeX, gmeY)) {
			if (SView.getSView().isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			}
		}
					
		if (RectTopBottom.clicked(meX, meY)) {
			if (SView.getSView().isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			}			
		}		
	}

	/**
	 * For a released button it sets the background, plays the release sound when sound is on, sets
	 * colour code 1, records the current controller as the parent and switches to that button's
	 * sub-menu, then sets the bar title to the button's caption.
	 */
	private void mainMenuUp(float meX, float meY) {

		if (buttonSprite1.unClicked(gmeX, gmeY)) {
			Background.initBackground( sView, R.drawable.back_underwater , true);
			if (SView.getSView().isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			}
			RectTopBottom.setTitleVisible(true);
			MenusControler.setColorCode(1);
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conMatchItMenu);
			RectTopBottom.setTitle(SView.getSView().getString(R.string.menu1title1),"");
		} else if (buttonSprite2.unClicked(gmeX, gmeY)) {
			Background.initBackground( sView, R.drawable.back_underwater , true);
			if (SView.getSView().isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			}
			MenusControler.setColorCode(1);
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conMemoryGameMenu);
			RectTopBottom.setTitle(SView.getSView().getString(R.string.menu1title2),"");
		} else if (buttonSprite3.unClicked(gmeX, gmeY)) {
			Background.initBackground( sView, R.drawable.back_underwater , true);
			MenusControler.setConParent(MenusControler.getCon());
			// For this button the switch happens before the sound is played; the other three play
			// the sound first.
			MenusControler.callMiddle(MenusControler.conCountMenu);
			if (SView.getSView().isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			}
			MenusControler.setColorCode(1);			
			RectTopBottom.setTitle(SView.getSView().getString(R.string.menu1title3));

		} else if (buttonSprite4.unClicked(gmeX, gmeY)) {
			Background.initBackground( sView, R.drawable.back_underwater , true);
			if (SView.getSView().isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			}
			MenusControler.setColorCode(1);
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conRecogniseMenu);
			RectTopBottom.setTitle(SView.getSView().getString(R.string.menu1title4));
		}
		
		// Checked separately from the buttons, so a release over the bar is handled even when a
		// button also matched.
		if (RectTopBottom.unClicked(meX, meY)) {
			if (SView.getSView().isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			}
		}
					
	}
	
	/**
	 * Recycles and clears the logo and the OK button, and tells each sprite to free its bitmaps
	 * while keeping the sprite references.
	 */
	public void releaseMemory() {
		if (almaLogo != null) {
			almaLogo.recycle();
			almaLogo = null;
		}

		if (buttonSprite1 != null) {
			buttonSprite1.releaseMemory();
		}
		if (buttonSprite2 != null) {
			buttonSprite2.releaseMemory();
		}
		if (buttonSprite3 != null) {
			buttonSprite3.releaseMemory();
		}
		if (buttonSprite4 != null) {
			buttonSprite4.releaseMemory();
		}

		if (okbtn1 != null) {
			okbtn1.releaseMemory();
			okbtn1 = null;
		}

		// Only drops the references to the paint and rectangle; neither holds bitmap memory.
		if (mPaintT != null) {
			mPaintT = null;
		}
		if (bounds != null) {
			bounds = null;
		}
	}

	/**
	 * Interface hook for freeing resources; all the work is in releaseMemory.
	 */
	@Override
	public void freeMemory() {
		releaseMemory();

	}

}
