/*
 * Draws a text label with an offset shadow, optionally with one letter in its own color, and
 * slides it horizontally toward the screen center until a timer runs out. Each resetAll overload
 * puts the label back at its start point with new text, restores or sets its colors and restarts
 * the timer. update is then called repeatedly to move the label or mark it vanished, and onDraw
 * paints it while it has not vanished. Move steps run on threads that lock this object, the same
 * lock that onDraw and the base resetAll hold.
 */
package com.welsalor.match.it.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.TextManip;

public class TextFlyingCheers {
	
	private int xStart, xNow, yStart, yNow, xEnd, yEnd;
	/**
	 * text1String, letterString and text2String are the parts before, at and after the highlighted
	 * letter. They are drawn only while letterWidth is above zero, which resetAll(String) clears
	 * and the letter overloads set.
	 */
	private String textString, text1String, text2String, letterString;
	private boolean timeToVanish;
	private int colorText, colorLetterHighlighted;
	/**
	 * This is the start of the vanish timer. It stays 0 until the first resetAll, so before that
	 * the timer counts as already expired.
	 */
	private long lastUpdateToVanish;
	private int textWidth, text1Width, letterWidth;
	private char direction;
	
	private Paint paintText;
	
	private Paint paintShadow;
	private int shadowPixelsFar;
	
	// the highlighted letter
	private Paint paintLetter;
	
	private float textSizeStart, textSizeWhileMovePixels;
	private long speedMovementPixels;
	private boolean stopMovingToCenter;
	
	private long timeTillVanish;
	
	public TextFlyingCheers(int xStart, int yStart, int xEnd, int yEnd, String textString, int colorText, int shadowColor, int colorLetterHighlighted, float textSizeStart, 
			float textSizeEnd, int shadowPixelsFar, long timeTillVanish, char direction){
		this.xStart = xStart;
		this.xNow = xStart;
		this.yStart = yStart;
		this.yNow = yStart;
		this.xEnd = xEnd;
		this.yEnd = yEnd;
		this.textString = textString;
		this.text1String = this.textString;
		this.colorText = colorText;
		this.colorLetterHighlighted = colorLetterHighlighted;
		this.textSizeStart = textSizeStart;
		this.shadowPixelsFar = shadowPixelsFar;
		this.timeTillVanish = timeTillVanish;
		this.direction = direction;
		
		
		paintText = TextManip.createPaintWithFontNoShadow(SView.getSViewContext());
		paintText.setColor(colorText);
		paintText.setTextSize(textSizeStart);
		
		paintShadow = TextManip.createPaintWithFont(SView.getSViewContext());
		paintShadow.setColor(shadowColor);
		paintShadow.setTextSize(textSizeStart);
		
		paintLetter = TextManip.createPaintWithFontNoShadow(SView.getSViewContext());
		paintLetter.setColor(colorLetterHighlighted);
		paintLetter.setTextSize(textSizeStart);
		
		middleLineAndMovementVariables();
		textWidth = TextManip.getTextWidth(textString, paintText);

	}

	
	/**
	 * The shadow copies are drawn first so the text lands on top of them. In split mode the pieces
	 * go left to right from xNow by measured widths: "GR" at xNow, then "E" after the width of
	 * "GR", then "AT" after both. A label whose text is exactly "test" is never drawn.
	 */
	public synchronized void onDraw(Canvas canvas){
		
		
		if (!timeToVanish && !textString.contentEquals("test")){
			
			if (letterWidth > 0){
				
				int extraWidth = getExtraWidth();
				
				canvas.drawText(text1String, xNow + shadowPixelsFar, yNow + shadowPixelsFar, paintShadow);
				canvas.drawText(letterString, xNow + text1Width + shadowPixelsFar, yNow + shadowPixelsFar, paintShadow);
				canvas.drawText(text2String, xNow + text1Width + letterWidth + extraWidth + shadowPixelsFar, yNow + shadowPixelsFar, paintShadow);
					
				canvas.drawText(text1String, xNow, yNow, paintText);
				canvas.drawText(letterString, xNow + text1Width, yNow, paintLetter);
				canvas.drawText(text2String, xNow + text1Width + letterWidth + extraWidth, yNow, paintText);
				
			}else{
				//shadow
				canvas.drawText(textString, xNow + shadowPixelsFar, yNow + shadowPixelsFar, paintShadow);
				// actual
				canvas.drawText(textString, xNow, yNow, paintText);
			}
		}
	}
	
	private int getExtraWidth(){
		
		int extraWidth = 0;
		
		return extraWidth;
	}
	
	/**
	 * When yNow has moved past its start and is more than half a screen beyond an edge, nothing
	 * happens. While the timer runs, or the label is out of screen on either axis, it clears the
	 * vanish flag and starts one move step. Otherwise it marks the label vanished once and
	 * restores the default colors.
	 */
	public void update(){
		
		if (yNow > yStart && yNow > SView.getScreenHeight() + (SView.getScreenHeight() / 2) || yNow < yStart &&
				yNow < -SView.getScreenHeight() / 2){
			// far out of the screen, nothing to do
		}else if (!isTimeToVanish() || isXOutOfScreen() || isYOutOfScreen()){
			
			timeToVanish = false;
			
			// A new thread starts on each such call. It locks this object, so steps run one at a
			// time and never during onDraw or a locked resetAll.
			Thread t1 = new Thread(){
				
				@Override
				public void run(){ synchronized (TextFlyingCheers.this){
					
					if (yStart > yEnd){
					}
					
					if (xStart > xEnd){
					}
					
					if (direction != 'V' && direction == 'B'){
					}
					
					moveToCenter();
					
					if (letterWidth > 0){
						letterWidth = TextManip.getTextWidth(letterString, paintLetter);
						if (text1String.contains(" ")){
							text1Width = TextManip.getTextWidth(text1String, paintText);
						}else
							text1Width = TextManip.getTextWidth(text1String, paintText);
					}
					textWidth = TextManip.getTextWidth(textString, paintText);
					
				}}
				
			};
			
			t1.start();
		}else{
			
			if (isTimeToVanish() && !timeToVanish){
				timeToVanish = true;
				resetToDefaultColors();
			}
			
			
		}
	}
	
	/**
	 * A label starting left of the centered position steps right by 2 * speedMovementPixels, and
	 * any other steps left, until the text center reaches the screen center. Example: width 1080,
	 * textWidth 200, speed 26, xStart 0 gives xNow 0, 52 ... 468. There 468 + 100 is no longer
	 * below 540, so the move latches off, passing the center by up to one step.
	 */
	private void moveToCenter(){
		
		if (!stopMovingToCenter){
			
			if (xStart < SView.getScreenWidth() / 2 - textWidth / 2){
				if (xNow + textWidth / 2 < SView.getScreenWidth() / 2)
					xNow += speedMovementPixels * 2;
				else{
					stopMovingToCenter = true;
				}
					
			}else{
				
				if (xNow + textWidth / 2 > SView.getScreenWidth() / 2)
					xNow -= speedMovementPixels * 2;
				else{
					stopMovingToCenter = true;
				}
			}
		}
	}
	
	/**
	 * Returns the label to its start point and start size, turns split mode off and restarts the
	 * timer. The shadow color is left as it was.
	 */
	public synchronized void resetAll(String textString){
		
		resetToDefaultColors();
		
		stopMovingToCenter = false;
		
		xNow = xStart;
		yNow = yStart;
		
		paintText.setTextSize(textSizeStart);
		paintShadow.setTextSize(textSizeStart);
		
		textWidth = TextManip.getTextWidth(textString, paintText);
		
		// recompute the movement only when the text changed
		if (!textString.contentEquals(this.textString)){
			this.textString = textString;
			middleLineAndMovementVariables();
		}
		letterWidth = 0;
		lastUpdateToVanish = System.currentTimeMillis();
		
	}
	
	public void resetAll(String textString, int colorWord){
		
		resetAll(textString);
		
		paintText.setColor(colorWord);
		
		// for proper shadow color
		initShadow();
	}
	
	
	/**
	 * Splits the text around the first occurrence of letter, so "GREAT" with 'E' gives "GR", "E"
	 * and "AT". The letter must occur in textString; otherwise indexOf returns -1 and substring
	 * throws StringIndexOutOfBoundsException.
	 */
	public synchronized void resetAll(String textString, char letter){
		
		resetAll(textString);
		
		paintLetter.setTextSize(textSizeStart);
		
		int indexLett = textString.indexOf(letter);
		
		text1String = textString.substring(0, indexLett);
		
		text2String = textString.substring(indexLett + 1, textString.length());
		
		letterString = "" + letter;

		letterWidth = TextManip.getTextWidth(letterString, paintLetter);
		
		if (text1String.contains(" ")){
			text1Width = TextManip.getTextWidth(text1String, paintText);
		}else
			text1Width = TextManip.getTextWidth(text1String, paintText);
		// for proper shadow color
		initShadow();
		
		
	}
	
	
	public void resetAll(String textString, char letter, int letterColor){
		
		resetAll(textString, letter);

		paintLetter.setColor(letterColor);
		
		// for proper shadow color
		initShadow();
	}
	
	
	public void resetAll(String textString, int wordColor, char letter, int letterColor){
		
		resetAll(textString, letter);

		paintText.setColor(wordColor);
		paintLetter.setColor(letterColor);
		
		// for proper shadow color
		initShadow();
	}
	
	public void resetAll(String textString, int wordColor, char letter){
		
		resetAll(textString, letter);

		paintText.setColor(wordColor);
		
		// for proper shadow color
		initShadow();
	}
	
	public void showNow(String text){
		
		resetAll(text);
	}

	/**
	 * Only the text paint's color decides the shadow: red below 200 together with green plus blue
	 * below 350 gives white, anything else black. Pure blue (0, 0, 255) gets white and yellow
	 * (255, 255, 0) gets black.
	 */
	private void initShadow(){
		
		int textPaintRed = Color.red(paintText.getColor());
		int textPaintGreen = Color.green(paintText.getColor());
		int textPaintBlue = Color.blue(paintText.getColor());
		
		if (textPaintRed < 200 && textPaintGreen + textPaintBlue < 350)
			paintShadow.setColor(Color.WHITE);
		else
			paintShadow.setColor(Color.BLACK);
		
	}
	
	public void resetToDefaultColors(){
		
		paintText.setColor(colorText);
		paintLetter.setColor(colorLetterHighlighted);
		
	}
	
	private void middleLineAndMovementVariables(){
		
		// Long division. Example: larger side 1920, timeTillVanish 3000: 1920 / (2 * 36) = 26.
		// Below 1500 ms it divides as for 1500.
		speedMovementPixels = ((long)Math.max(SView.getScreenHeight(), SView.getScreenWidth()) / (Math.max(1, (int)(timeTillVanish / 1500)) * 36));
		// Float division. Example: size 60, 3000 ms: 60 / 18 = 3.33. Below 1000 ms it divides as
		// for 1000.
		textSizeWhileMovePixels = (textSizeStart / (Math.max(1, (int)(timeTillVanish / 1000)) * 6));
		
	}
	
	private boolean isTimeToVanish(){
		
		return System.currentTimeMillis() - lastUpdateToVanish > timeTillVanish;
	}
	
	/**
	 * Moves the timer start 6000 ms earlier, which shortens the time left before isTimeToVanish
	 * turns true by that amount.
	 */
	public void set4secbackLastUpdateToVanish(){
		lastUpdateToVanish -= 6000;
	}
	
	/**
	 * A label moving right (xStart < xEnd) counts as out once xNow passes the screen width. One
	 * moving left, or with equal ends, counts as out once xNow is below 0. isYOutOfScreen applies
	 * the same rule to y.
	 */
	private boolean isXOutOfScreen(){
		
		boolean outOfscreen = true;
		
		if (xStart < xEnd){
            if (xNow <= SView.getScreenWidth()){
                outOfscreen = false;
            }
		}else{
            if (xNow >= 0){
                outOfscreen = false;
            }
		}
		
		return outOfscreen;
	}
	
	private boolean isYOutOfScreen(){
		
		boolean outOfscreen = true;
		
		if (yStart < yEnd){
            if (yNow <= SView.getScreenHeight()){
                outOfscreen = false;
            }
		}else{
            if (yNow >= 0){
                outOfscreen = false;
            }
		}
		
		return outOfscreen;
	}
	
	public long getSpeedMovementPixels() {
		return speedMovementPixels;
	}

	public float getTextSizeWhileMovePixels() {
		return textSizeWhileMovePixels;
	}


	public int getxStart() {
		return xStart;
	}


	public int getxEnd() {
		return xEnd;
	}


	public int getyStart() {
		return yStart;
	}

	
	public int getyEnd() {
		return yEnd;
	}
	
	
	public void setTextSizeWhileMovePixels(float textSizeWhileMovePixels) {
		this.textSizeWhileMovePixels = textSizeWhileMovePixels;
	}

	public void setxStart(int xStart) {
		this.xStart = xStart;
	}

	public void setxNow(int xNow) {
		this.xNow = xNow;
	}
	
	public void setyNow(int yNow) {
		this.yNow = yNow;
	}

	public void setxEnd(int xEnd) {
		this.xEnd = xEnd;
	}

	public void setyStart(int yStart) {
		this.yStart = yStart;
	}

	public void setyEnd(int yEnd) {
		this.yEnd = yEnd;
	}


	public int getTextWidth(){
		
		return TextManip.getTextWidth(textString, paintText);
		
	}

	public String getTextString() {
		return textString;
	}

	/**
	 * Places the label half a screen width left of the visible area and leaves the timer and
	 * vanish state unchanged.
	 */
	public void hide(){
		
		xNow = -SView.getScreenWidth() / 2;
	}
}
