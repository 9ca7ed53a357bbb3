package com.welsalor.match.it.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.sounds.MyMediaPlayer;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.TextManip;

public class LowFit {

	// Game
	public char id;
	private int index;

	// Sound
	private boolean playSoundB = false;

	// Graphics
	private Bitmap bmp, speakerBmp;
	private float x, y;

	private BSTL bstl;

	// Text shown to player -------------------------
	/** The text string value for this card. */
	private String textString;
	private boolean showText;

	private Paint paintText, paintShadow, paintLetter;
	private int shadowPixelsFar;
	private float textSizeStart;
	private String text1String, text2String, letterString;
	private int text1Width, letterWidth, textWidth;
	private float xText, yText;

	// Number of cards positioned by generateBmp()
	private static int counter = 0;

	/**
	 * Creates card Object with given values.
	 * 
	 * @param x
	 *            The x position by which to draw Card's bitmap.
	 * @param y
	 *            The y position by which to draw Card's bitmap.
	 * @param bmp
	 *            The bitmap for this to display.
	 * @param bstl
	 *            Contains most Card properties.
	 */
	public LowFit(int index, MatchGameScreen match, SView sView, Bitmap bmp, Bitmap speakerBmp, float x, float y, char theId,
			int bmpWidth, int soundExt, int openSound, BSTL bstl) {

		this.index = index;
		this.bmp = bmp;
		this.speakerBmp = speakerBmp;
		this.id = theId;
		this.bstl = bstl;

		this.x = x;
		this.y = y;

		// Set text stuff that draws
		this.textString = "TEST";
		// Set text size
		this.textSizeStart = TextManip.getTextSizeByDimensions(this.textString, SView.getScreenWidth() / 20,
				SView.getScreenHeight() / 10);
		this.shadowPixelsFar = 2;

		int colorText = Color.WHITE;
		int colorShadow = Color.BLACK;
		int colorLetterHighlighted = Color.RED;

		// Set text color
		paintText = TextManip.createPaintWithFontNoShadow(SView.getSViewContext());
		paintText.setColor(colorText);
		paintText.setTextSize(textSizeStart);

		paintShadow = TextManip.createPaintWithFont(SView.getSViewContext());
		paintShadow.setColor(colorShadow);
		paintShadow.setTextSize(textSizeStart);

		paintLetter = TextManip.createPaintWithFont(SView.getSViewContext());
		paintLetter.setColor(colorLetterHighlighted);
		paintLetter.setTextSize(textSizeStart);

		// Set text strings for printing
		initText(this.textString);
	}

	/** Get number of Cards positioned so far. */
	public static int getCounter() {
		return counter;
	}

	/**
	 * Call Every Cycle of drawing
	 * */
	public void update() {
		// Sound is deferred to the next update() so it starts within the drawing cycle. The flag
		// is cleared first, so one request plays once.
		if (playSoundB) { // To get sound to play with cards flying
			playSoundNow();
		}
	}

	private void playSoundNow() {
		playSoundB = false;
		MyMediaPlayer.playSoud(this.bstl.getSound());
	}

	/** Scales bitmap proportionally to maxImageSize, capped at 170x200, then divides the width by div2. */
	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter, int div2) {
		// Same ratio for width and height to keep proportions
		float ratio = Math.min(maxImageSize / realImage.getWidth(),
				maxImageSize / realImage.getHeight());
		int width = Math.round(realImage.getWidth() * ratio);
		int height = Math.round(realImage.getHeight() * ratio);

		// The caps are applied after scaling and separately per side, so they can change the
		// proportions. div2 must not be 0, and width / div2 must stay at least 1 for
		// createScaledBitmap.
		if (width > 170)
			width = 170;
		if (height > 200)
			height = 200;

		return Bitmap.createScaledBitmap(realImage, width / div2, height, filter);
	}

	public void onDraw(Canvas canvas, float meX, float meY, boolean changeOn, boolean showSpeaker, Paint myPaint ) {
		if (changeOn) {
			// Centers the bitmap on the touch point instead of using the stored position.
			this.x = meX - bmp.getWidth() / 2;
			this.y = meY - bmp.getHeight() / 2;
		}
		// Draw the speaker or the card image
		if (showSpeaker) {
			canvas.drawBitmap(speakerBmp, x, y, myPaint);
		} else {
			canvas.drawBitmap(bmp, x, y, myPaint);
		}

		if (showText) {
			drawText(canvas);
		}
	}

	private void drawText(Canvas canvas) {

		// Draw different based on if letter mode on
		if (letterWidth > 0) {
			int extraWidth = getExtraWidth();

			// Draw text Shadow = text1String
			canvas.drawText(text1String, xText + shadowPixelsFar, yText + shadowPixelsFar,
					paintShadow);
			// Draw text Shadow = text2String
			canvas.drawText(text2String, xText + text1Width + letterWidth + extraWidth + shadowPixelsFar,
					yText + shadowPixelsFar, paintShadow);

			// Draw text = text1String
			canvas.drawText(text1String, xText, yText, paintText);
			// Draw text = letterString
			canvas.drawText(letterString, xText + text1Width, yText, paintLetter);
			// Draw text = text2String
			canvas.drawText(text2String, xText + text1Width + letterWidth + extraWidth, yText, paintText);
			return;
		} else {

			// Draw normal way
			// Draw text Shadow
			canvas.drawText(textString, xText + shadowPixelsFar, yText + shadowPixelsFar, paintShadow);
			// Draw text
			canvas.drawText(textString, xText, yText, paintText);
			return;
		}
	}
	
	private int getExtraWidth() {
		
		return 0;
		
	}

	public void releaseMemory() {

		if (bmp != null) {
			// Nulling stops a second call from recycling twice. Drawing afterwards needs a new bmp
			// from generateBmp().
			bmp.recycle();
			bmp = null;
		}

		if (speakerBmp != null) {
			speakerBmp.recycle();
			speakerBmp = null;
		}

	}
	
	public Bitmap getBmp() {
		return bmp;
	}
	
	public void generateBmp() {
		// Size and position of  bmp
		int width = SView.getScreenWidth()/7;
		this.bmp = BitmapSizes.scaleDownProportionalAndRelease(SView.getSView(), this.bstl.getBitmap(), width );
		int buttonsInRow = 5;
		// Example: screen 1000 and bitmap 150 give (1000 - 750) / 10 = 25. Then x = 200 * counter
		// + 25, one slot per fifth of the screen.
		int spaceInBettween = (SView.getScreenWidth() - bmp.getWidth() * buttonsInRow) / 10;
		this.x = SView.getScreenWidth() / 5 * counter + spaceInBettween;
		// Leaves the card's bottom edge 20% of its height above getBottomRectY1(). Example: height
		// 100 puts y 120 above it.
		this.y = RectTopBottom.getBottomRectY1() - (bmp.getHeight() * 120) / 100;
		counter++;
	}

	/**
	 * Play the sound of this Card on the next update
	 */
	public void playSound( int nScalePer ) {
		playSoundB = true;
	}

	// ==========================================================================================
	// Place text

	private void initText(String textDisplay) {
		showText = false;
		this.paintText.setTextSize(textSizeStart);
		this.paintShadow.setTextSize(textSizeStart);
		this.textWidth = TextManip.getTextWidth(textDisplay, paintText);
		if (!textDisplay.contentEquals(this.textString)) {
			this.textString = textDisplay;
		}

		this.letterWidth = 0;

		this.paintLetter.setTextSize(this.textSizeStart);

		// -1 means default, which is white here. A letter color of -1 keeps the red set in the
		// constructor.
		if ( bstl.getTextColor()==-1 ) {
			this.paintText.setColor(Color.WHITE);
		} else {
			this.paintText.setColor(bstl.getTextColor());
		}
		if ( bstl.getLetterColor()!=-1) {
			this.paintLetter.setColor(bstl.getLetterColor());
		}
		// Must follow the color setup, since initShadow() reads the text paint's color.
		initShadow();
		xText = x + textWidth / 2;
		yText = y;
	}

	// Splits the text around the highlighted letter
	private void initText(String display, char letterName) {
		initText(display);
		// Precondition: letterName must occur in display, or indexOf returns -1 and substring
		// throws. Only the first occurrence is highlighted.
		int indexLett = display.indexOf(letterName);

		text1String = display.substring(0, indexLett);
		text2String = display.substring(indexLett + 1, display.length());
		letterString = "" + letterName;

		letterWidth = TextManip.getTextWidth(letterString, paintLetter);
		if (letterWidth > 0) {			
			letterWidth = TextManip.getTextWidth(letterString, paintLetter);
			TextManip.getTextWidth("0", paintLetter);
			text1Width = TextManip.getTextWidth(text1String, paintText);
			if ( text1String.contains(" ") ) {
				// Adds nothing while getExtraWidth() returns 0.
				text1Width += getExtraWidth()*2;
			}

		}

		// Position
		textWidth = TextManip.getTextWidth(display, paintText);
		xText = x - textWidth / 2;
		yText = y;
	}

	private void initShadow() {
		int red = Color.red(paintText.getColor());
		int green = Color.green(paintText.getColor());
		int blue = Color.blue(paintText.getColor());
		// Chooses a contrasting shadow. White text (255, 255, 255) gets black, and blue (0, 0,
		// 255) has green + blue = 255 < 350, so it gets white.
		if (red < 200 && green + blue < 350) {
			paintShadow.setColor(Color.WHITE);
		} else {
			paintShadow.setColor(Color.BLACK);
		}
	}

	public BSTL getBstl() {
		return bstl;
	}

	public void setBstl(BSTL bstl) {
		// bstl has to be assigned first, because generateBmp() reads its bitmap. Each call also
		// advances the shared counter.
		this.bstl = bstl;
		// Change bitmap
		generateBmp();
		
			// Update text
			if ( bstl.isLetterEmpty() ) {
				initText(this.bstl.getText());
			} else {
				initText(this.bstl.getText(),
						this.bstl.getLetter());
			}
		
	}

	public void showTextNow(boolean showText) {
		this.showText = showText;
		if (showText) {
			int columnWidth = SView.getScreenWidth()/5;
			int halfSpace = columnWidth / 2;
			// Centers the text on the card's column. Example: width 1000 gives columnWidth 200, so
			// index 2 gives 500 - textWidth / 2.
			this.xText = (columnWidth * index + halfSpace) - textWidth / 2 ;
			this.yText = SView.getScreenHeight()/6 - SView.getScreenHeight()/40 ;
		}
	}

	/** Hide the text. */
	public void resetAll() {
		showTextNow(false);
	}
	
	public static void resetCounter() {
		counter = 0;
	}
}
