package com.welsalor.match.it.game;

import android.graphics.Canvas;
import android.graphics.Color;

import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.sounds.MyMediaPlayer;
import com.welsalor.match.it.tools.TextManip;

public class Cheers {

	/**
	 * Shared by every Cheers instance and used as the index into cheerArray and cheerArrayS. After
	 * runCheers() it always lies in 20-23, 30-33, 40-43 or 50-53.
	 */
	private static int cheer;
	
	// Textflyed on match
	private TextFlyingCheers textFlyingCheers;

	public Cheers(SView sView) {
		
		loadTextFlying();
		// Load string and sounds for different Cheers when runCheers() is
		// called
		loadSounds();
		// Resets the shared index for all instances.
		cheer = 20;
	}

	public void loadTextFlying() {
		// Positions and sizes
		int yStart = SView.getScreenHeight() / 5 - SView.getScreenHeight() / 40;
		// Example for an 800 pixel tall screen: yStart = 160 - 20 = 140 and yEnd = 700 + 38 = 738.
		int yEnd = SView.getScreenHeight() * 7 / 8 + SView.getScreenHeight() / 21;
		int xStart = SView.getScreenWidth() / 2 - SView.getScreenWidth() / 30;
		int xEnd = SView.getScreenWidth() / 2;

		String textString = "test";
		int colorText = Color.WHITE;
		int colorShadow = Color.BLACK;
		int colorLetterHighlighted = Color.RED;
		float textSizeStart = TextManip.getTextSizeByDimensions(textString,
				SView.getScreenWidth() / 20, SView.getScreenHeight() / 10);
		
		float textSizeEnd = TextManip.getTextSizeByDimensions(textString,
				SView.getScreenWidth() / 3, SView.getScreenHeight() / 10);
		
		// Integer division: a 1080 pixel short side gives 3, and anything under 286 pixels gives
		// no shadow offset.
		int shadowPixelsFar = Math.min(SView.getScreenWidth(), SView.getScreenHeight()) / 286;
		long timeTillVanish = 6000;

		textFlyingCheers = new TextFlyingCheers(xStart, yStart, xEnd, yEnd, textString, colorText,
				colorShadow, colorLetterHighlighted, textSizeStart, textSizeEnd, shadowPixelsFar,
				timeTillVanish, 'V');

	}

	public static void loadSounds() {

		// If cheerArray[ 20 ] is not loaded then assume need reload all sounds
		if (cheerArray[20] != com.welsalor.match.it.R.raw.cheera1 || !cheerArrayS[20].contentEquals("That's Great!")) {

			cheerArray[20] = com.welsalor.match.it.R.raw.cheera1;
			cheerArrayS[20] = "That's Great!";

			cheerArray[21] = com.welsalor.match.it.R.raw.cheera2;
			cheerArrayS[21] = "That's Perfect!";

			cheerArray[22] = com.welsalor.match.it.R.raw.cheera3;
			cheerArrayS[22] = "That's Great!";

			cheerArray[23] = com.welsalor.match.it.R.raw.cheera4;
			cheerArrayS[23] = "That's Perfect!";
			// ------------------------------------------------------
			cheerArray[30] = com.welsalor.match.it.R.raw.cheerb1;
			cheerArrayS[30] = "That's Excellent!";

			cheerArray[31] = com.welsalor.match.it.R.raw.cheerb2;
			cheerArrayS[31] = "Awesome!";

			cheerArray[32] = com.welsalor.match.it.R.raw.cheerb3;
			cheerArrayS[32] = "Wonderful!";

			cheerArray[33] = com.welsalor.match.it.R.raw.cheerb4;
			cheerArrayS[33] = "Beautiful!";

			// ------------------------------------------------------
			cheerArray[40] = com.welsalor.match.it.R.raw.cheerc1;
			cheerArrayS[40] = "Astonishing!";

			cheerArray[41] = com.welsalor.match.it.R.raw.cheerc2;
			cheerArrayS[41] = "Magnificent!";

			cheerArray[42] = com.welsalor.match.it.R.raw.cheerc3;
			cheerArrayS[42] = "Marvelous!";

			cheerArray[43] = com.welsalor.match.it.R.raw.cheerc4;
			cheerArrayS[43] = "Unforgettable!";

			// ------------------------------------------------------
			cheerArray[50] = com.welsalor.match.it.R.raw.cheerd1;
			cheerArrayS[50] = "You are Unbelievable!";

			cheerArray[51] = com.welsalor.match.it.R.raw.cheerd2;
			cheerArrayS[51] = "You are Amazing!";

			cheerArray[52] = com.welsalor.match.it.R.raw.cheerd3;
			cheerArrayS[52] = "You are Fantastic!";

			cheerArray[53] = com.welsalor.match.it.R.raw.cheerd4;
			cheerArrayS[53] = "You are Impressive!";

		}
	}

	public void onDraw(Canvas canvas) {

		// Draw text Appeared on match --------------------------------------- //
		textFlyingCheers.onDraw(canvas);

	}

	/** Call Every Cycle of drawing */
	public void update() {
		// Update any textflying stuff
		textFlyingCheers.update();

	}

	/**
	 * Starts the cheer word flying onto the screen and plays its sound once
	 * you match the card
	 * 
	 * @param starLevel
	 *            The level of the star
	 * @param ycheers
	 *            The height to start the word at on screen
	 */
	public void runCheers(int starLevel, int ycheers) {
		// Used to keep track of what to say when you match a card

		if (starLevel == 0) {
			// The value replaces the current cheer. The post-increment uses the old counter and then
			// advances it, and % 4 picks slot 0-3 within the level. Example: star level 1, counter 2
			// gives 20 + 10 + 2 = 32. A star level outside 0-3 leaves cheer unchanged.
			cheer = 20 + starLevel * 10 + MenusControler.nextCheera++ % 4;
		}
		if (starLevel == 1) {
			cheer = 20 + starLevel * 10 + MenusControler.nextCheerb++ % 4;
		}
		if (starLevel == 2) {
			cheer = 20 + starLevel * 10 + MenusControler.nextCheerc++ % 4;
		}
		if (starLevel == 3) {
			cheer = 20 + starLevel * 10 + MenusControler.nextCheerd++ % 4;
		}

		// if cheer is outside the loaded ranges: Force back to beginning
		if (cheer < 20 || (cheer > 23 && cheer < 30) || (cheer > 33 && cheer < 40)
				|| (cheer > 43 && cheer < 50) || (cheer > 53)) {
			// Any value outside a loaded range falls back to 20. This keeps the index below 60 and
			// on a non-null string.
			cheer = 20;
		}

		// set proper cheer on file
		setCheer(cheer);

		// Set cheer text
		textFlyingCheers.showNow(cheerArrayS[cheer]);

		// Start off screen to the left
		textFlyingCheers.setxStart(-textFlyingCheers.getTextWidth() - textFlyingCheers.getTextWidth()/2);
		// Starting at minus one and a half text widths keeps the whole word off screen. Example:
		// width 200 starts at -300.
		textFlyingCheers.setxNow(-textFlyingCheers.getTextWidth() - textFlyingCheers.getTextWidth()/2);
		
		textFlyingCheers.setyStart(ycheers);
		textFlyingCheers.setyNow(ycheers);
		
		MyMediaPlayer.playSoud(cheerArray[getCheer()]);
	}

	public void resetAll() {

		cheer = 20;

		hideTextFlying();
	}

	/** Don't display text flying on this level */
	public void hideTextFlying() {
		textFlyingCheers.hide();
	}

	public void releaseMemory() {

	}

	public static int getCheer() {
		return cheer;
	}

	public static void setCheer(int cheer) {
		Cheers.cheer = cheer;
	}

	// ======================================================================
	// Data For Cheers
	// Arrays of cheers to be spoken and text
	public static int cheerArray[] = new int[60]; // store separate cheers
	public static String cheerArrayS[] = new String[60]; // store Strings and
															// text for text
															// flying

}
