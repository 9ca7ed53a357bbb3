package com.welsalor.match.it.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.match.it.R;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.ImageButton;
import com.welsalor.match.it.tools.TextManip;

/**
 * The coloured bars at the top (H/12 high) and bottom (H/6 high) of every screen. The top bar
 * holds the title, the back button at its left end (the language button in its place on the main
 * menu, where the back button is hidden) and, in the menus, the share button at its right end.
 * The geometry getters work before initRectTopBottom, from the screen size alone.
 */
public class RectTopBottom
{
	private static final int BLUE = 0xFF0030AD;
	private static final int GREEN = 0xFF1E8C1E;
	private static final int RED = 0xFFC01010;

	private static Paint barPaint = new Paint();
	private static Paint titlePaint;
	private static ImageButton backButton, languageButton, shareButton;

	private static volatile String title = "";
	private static volatile boolean titleChanged = true;
	private static boolean titleVisible = true;
	private static int titleX, titleY;
	private static boolean backButtonVisible = true;
	private static boolean shareVisible;
	private static volatile boolean shareClickedInRecognise;

	static
	{
		barPaint.setColor(BLUE);
	}

	/**
	 * Sets the colour and the title to the app name; the buttons and the title paint are made once.
	 */
	public static void initRectTopBottom(SView sView, int color)
	{
		changeColor(color);
		setTitle(sView.getString(R.string.app_name));
		if (backButton != null) return;

		int side = getHeightTopRect();
		Bitmap backUp = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.goleftuptrs, side, side, true);
		Bitmap backDown = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.goleftdowntrs, side, side, true);
		Bitmap buttonUp = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluetrs, side, side, true);
		Bitmap buttonDown = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedtrs, side, side, true);
		backButton = new ImageButton(sView, getBackButtonX(), 0, backUp, backDown, 0, 0, 0, side, side, 2);
		languageButton = new ImageButton(sView, getBackButtonX(), 0, buttonUp, buttonDown, R.drawable.lg_letters, 0, 0, side, side, 9);
		shareButton = new ImageButton(sView, SView.getScreenWidth() - getBackButtonX() - side, 0, buttonUp, buttonDown, R.drawable.share1, 0, 0, side, side, 9);

		titlePaint = TextManip.createPaintWithFont(sView);
		titlePaint.setColor(Color.WHITE);
	}

	/**
	 * Lays out a new title: centred, and shrunk if it would reach the buttons at either end.
	 */
	public static void update()
	{
		if (!titleChanged) return;
		titleChanged = false;

		titlePaint.setTextSize(getHeightTopRect() * 60 / 100f);
		int maxWidth = SView.getScreenWidth() - 2 * (getBackButtonX() * 2 + getBackButtonW());
		int width = TextManip.getTextWidth(title, titlePaint);
		if (width > maxWidth)
		{
			titlePaint.setTextSize(titlePaint.getTextSize() * maxWidth / width);
			width = maxWidth;
		}
		titleX = (SView.getScreenWidth() - width) / 2;
		titleY = getHeightTopRect() / 2 + TextManip.getTextHeight("A", titlePaint) / 2;
	}

	/**
	 * withShare is true in the menus, which show the share button; game screens draw their own.
	 */
	public static void onDraw(Canvas canvas, boolean withShare)
	{
		shareVisible = withShare;
		canvas.drawRect(0, 0, SView.getScreenWidth(), getTopRectY2(), barPaint);
		canvas.drawRect(0, getBottomRectY1(), SView.getScreenWidth(), getBottomRectY2(), barPaint);

		if (backButtonVisible) backButton.onDraw(canvas);
		else languageButton.onDraw(canvas);
		if (withShare) shareButton.onDraw(canvas);

		if (titleVisible) canvas.drawText(title, titleX, titleY, titlePaint);
	}

	/**
	 * Press: true when a visible button of the bar is hit, so the caller plays its sound.
	 */
	public static boolean clicked(float x, float y)
	{
		if (backButtonVisible ? backButton.clicked(x, y) : languageButton.clicked(x, y)) return true;
		return shareVisible && shareButton.clicked(x, y);
	}

	/**
	 * Release: runs the action of the button hit and returns true. Back goes through SView like the
	 * back key; the dialogs and the share chooser are opened on the UI thread.
	 */
	public static boolean unClicked(float x, float y)
	{
		final SView sView = SView.getSView();
		if (backButtonVisible && backButton.unClicked(x, y))
		{
			SView.onBackPressedCustom();
			return true;
		}
		if (!backButtonVisible && languageButton.unClicked(x, y))
		{
			sView.runOnUiThread(new Runnable() {
				public void run() {
					sView.menuLanguage();
				}
			});
			return true;
		}
		if (shareVisible && shareButton.unClicked(x, y))
		{
			// SView.onStop unlocks the Recognise row once the share chooser has covered the game.
			if (MenusControler.getCon() == MenusControler.conRecogniseMenu)
				shareClickedInRecognise = true;
			sView.runOnUiThread(new Runnable() {
				public void run() {
					SView.callActivityShareURL(sView, sView.getString(R.string.google_play_link));
				}
			});
			return true;
		}
		return false;
	}

	/**
	 * true for a point in the band between the two bars.
	 */
	public static boolean clickedInCenter(float x, float y)
	{
		return y > getTopRectY2() && y < getBottomRectY1();
	}

	public static void setTitle(String main)
	{
		title = main;
		titleChanged = true;
	}

	/**
	 * Shown as "main sub", or main alone when sub is empty.
	 */
	public static void setTitle(String main, String sub)
	{
		setTitle(sub.isEmpty() ? main : main + " " + sub);
	}

	public static void setTitleVisible(boolean b) {titleVisible = b;}
	public static boolean getTitleVisible() {return titleVisible;}
	public static Paint getTitlePaint() {return titlePaint;}
	public static int getTitleY() {return titleY;}

	public static void changeColor(int color) {barPaint.setColor(color);}
	public static void changeColorToBlue() {changeColor(BLUE);}
	public static void changeColorToGreen() {changeColor(GREEN);}
	public static void changeColorToRed() {changeColor(RED);}

	public static void setBackButtonVisible(boolean b) {backButtonVisible = b;}
	public static int getBackButtonX() {return getHeightTopRect() / 4;}
	public static int getBackButtonW() {return getHeightTopRect();}

	/**
	 * H/8 less a third of it, e.g. 160 for a 1920 high screen; the bottom bar is H/8 plus a third.
	 */
	public static int getHeightTopRect()
	{
		int rectHeight = SView.getScreenHeight() / 8;
		return rectHeight - rectHeight / 3;
	}

	public static int getHeightBottomRect()
	{
		int rectHeight = SView.getScreenHeight() / 8;
		return rectHeight + rectHeight / 3;
	}

	public static int getTopRectY2() {return getHeightTopRect();}
	public static int getBottomRectY1() {return SView.getScreenHeight() - getHeightBottomRect();}
	public static int getBottomRectY2() {return SView.getScreenHeight();}
	public static int getHeightCenter() {return getBottomRectY1() - getTopRectY2();}

	public static boolean isShareClickedInRecognise() {return shareClickedInRecognise;}
	public static void setShareClickedInRecognise(boolean b) {shareClickedInRecognise = b;}
}
