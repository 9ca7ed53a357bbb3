/*
 * Animates a text label that drifts toward the screen centre, grows or shrinks, and can move up or
 * down. It can draw one letter in its own colour. update checks the bounds and the vanish timer
 * and then starts a worker thread that moves and resizes the text. That thread and onDraw hold the
 * object's lock, so their updates to the paints and positions do not interleave. The text stays
 * hidden until a resetAll or showNow call starts the vanish timer, because the timer start of 0
 * counts as already expired. After timeTillVanish milliseconds on screen the text hides.
 */
package com.welsalor.match.it.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.TextManip;

public class TextFlying {

	private int xStart;
	private int xNow;
	private int xEnd;
	private int yStart;
	private int yNow;
	private int yEnd;
	private String textString;
	/**
	 * Only 'V' or 'B' enables vertical movement; the drift toward the centre runs for any value.
	 */
	private char direction;
	//for highlighting other text color when two text colors on same String	
	private String text1String, text2String, letterString;
	/**
	 * zeroWidth is the width of "0" with the letter paint, used as padding when the text before
	 * the highlighted letter contains a space.
	 */
	private int text1Width, zeroWidth;
	private int colorText;
	private int colorLetterHighlighted;	

	private long timeTillVanish;
	private long lastUpdateToVanish;
	private float textSizeStart, textSizeEnd;
	private Paint paintText, paintShadow, paintLetter;
	private int textWidth;

	/**
	 * vanishForEver is set once the text passes the bottom of the screen and is cleared only by
	 * resetAll. timeToVanish hides the text once the timer has expired while the text is on
	 * screen.
	 */
	private boolean vanishForEver;
	private boolean timeToVanish;

	/**
	 * Base step per worker pass, in pixels, derived from the screen size and timeTillVanish.
	 */
	private long speedMovementPixels;
	private float textSizeWhileMovePixels;
	private int letterWidth;
	/**
	 * Once set, horizontal drift stops until the next resetAll.
	 */
	private boolean stopMovingToCenter;

	public TextFlying(int fromX, int fromY, int toX, int toY, String text, int startingTextColor, int shadowColor, int lettColor, float textFromSize, float textToSize, int shadowPixelsFar, long timeBeforeVanish, char direction) {
		//flying and destination coordinates
		xStart = fromX; xNow = xStart;
		yStart = fromY; yNow = yStart;
		xEnd = toX; yEnd = toY;
		textString = text; text1String = text;
		//text color
		colorText = startingTextColor;
		colorLetterHighlighted = lettColor;
		textSizeStart = textFromSize; textSizeEnd = textToSize;
		timeTillVanish = timeBeforeVanish;
		this.direction = direction;
		paintText = TextManip.createPaintWithFontNoShadow(SView.getSViewContext());
		paintText.setColor(startingTextColor);
		paintText.setTextSize(textFromSize);

		paintShadow = TextManip.createPaintWithFont(SView.getSViewContext());
		paintShadow.setColor(shadowColor);
		paintShadow.setTextSize(textFromSize);

		paintLetter = TextManip.createPaintWithFontNoShadow(SView.getSViewContext());
		paintLetter.setColor(lettColor);
		paintLetter.setTextSize(textFromSize);

		middleLineAndMovementVariables();
		zeroWidth = TextManip.getTextWidth("0", paintLetter);

		textWidth = TextManip.getTextWidth(text, paintText);
	}

	public synchronized void onDraw(Canvas canvas) {
		if(!vanishForEver && !timeToVanish) {
			// When a letter is highlighted, the text is drawn in three pieces: the prefix, the
			// letter in its own paint, then the suffix placed after the letter's width. The fade
			// is set only on paintText, so the letter keeps its alpha.
			if(letterWidth > 0) {
				int extra = getExtraWidth();
				// Fades one alpha unit per 3 px moved down, so 300 px below the start draws at
				// 155, and 765 px or more at 0.
				paintText.setAlpha(Math.max(0, (int) (255.0-(yNow-yStart)/3.0)));
				canvas.drawText(text1String, xNow, yNow, paintText);
				canvas.drawText(letterString, xNow+text1Width, yNow, paintLetter);
				canvas.drawText(text2String, xNow+text1Width+letterWidth+extra, yNow, paintText);
			} else {
				paintText.setAlpha(Math.max(0, (int) (255.0-(yNow-yStart)/3.0)));
				canvas.drawText(textString, xNow, yNow, paintText);
			}
		}
	}


	private int getExtraWidth() {
		return 0;
	}

	public void update() {
		if(!vanishForEver) {
			// Passing the bottom edge ends the animation for good, and no further thread is
			// started.
			if(yNow > SView.getScreenHeight()) {
				vanishForEver = true;
			}
			// Keeps updates within half a screen beyond either edge, unless yNow is still on the
			// start side of yStart.
			if(( yNow <= yStart || yNow <= (SView.getScreenHeight()+SView.getScreenHeight()/2)) &&  
					(yNow >= yStart || yNow >= -SView.getScreenHeight()/2)) {
				// The text hides only when the timer has expired while it is still on screen.
				// Off-screen text, or text whose timer is still running, keeps moving.
				if(!isXOutOfScreen() && !isYOutOfScreen() && isTimeToVanish()) {
					if(isTimeToVanish() && !timeToVanish) {
						timeToVanish = true;
						resetToDefaultColors();
					}
				} else { 
					timeToVanish = false;
					// A new thread is started on every qualifying update. The lock makes the steps
					// run one at a time, so each one applies a full move and resize.
					Thread t1 = new Thread() { 
						@Override
						public void run() { synchronized (TextFlying.this) {
							int ySign = 1;
							// The text moves up when its end lies above its start.
							if(yStart > yEnd) { ySign = -1; }
							if(direction == 'V' || direction == 'B') {
								// Y Movement
								if(yNow < SView.getScreenHeight()/4) {
									yNow+=((speedMovementPixels*ySign)/4);
								}  else if(yNow < SView.getScreenHeight()/3) {
									yNow+=((speedMovementPixels*ySign)/3);
								}  else if(yNow < SView.getScreenHeight()/2) {
									yNow+=((speedMovementPixels*ySign)/2);
								} else if(yNow < SView.getScreenHeight()) { yNow+=(speedMovementPixels*ySign); }
							}
							moveToCenter();
							//Size
							if(textSizeStart < textSizeEnd) {
								paintText.setTextSize(paintText.getTextSize()+textSizeWhileMovePixels); 
								paintShadow.setTextSize(paintText.getTextSize()); 
								paintLetter.setTextSize(paintText.getTextSize());
							} else {
								paintText.setTextSize(paintText.getTextSize()-textSizeWhileMovePixels); 
								paintShadow.setTextSize(paintText.getTextSize()); 
								paintLetter.setTextSize(paintText.getTextSize());
							}
							if(letterWidth > 0) {
								letterWidth = TextManip.getTextWidth(letterString, paintLetter);
								zeroWidth = TextManip.getTextWidth("0", paintLetter);
								// A prefix with a space gets extra room of zeroWidth/2 +
								// zeroWidth/6, about two thirds of a "0", before the highlighted
								// letter.
								if(text1String.contains(" ")) {
									text1Width = TextManip.getTextWidth(text1String, paintText)+zeroWidth/2+zeroWidth/6;
								} else {
									text1Width = TextManip.getTextWidth(text1String, paintText);
								}
							}
							textWidth = TextManip.getTextWidth(textString, paintText);
						}}
					};
					t1.start();									
				}
			}
		}
	}

	private void moveToCenter()
	{
		// The side is chosen from xStart, so text starting left of centre only moves right, and
		// text starting on the right only moves left.
		if(!stopMovingToCenter)
		{
			if(xStart < SView.getScreenWidth()/2)
			{
				if((xNow+textWidth/2) < SView.getScreenWidth()/2)
				{
		        	 // The step scales with distance from the centre. With width 1080 and speed
		        	 // 26, xNow = 100 is 440 away, under width/2, so it moves 39.
		        	 if(Math.abs(SView.getScreenWidth()/2-xNow) < SView.getScreenWidth()/4) {
		         		xNow+=((speedMovementPixels*3)/6);
		         	 } else if(Math.abs(SView.getScreenWidth()/2-xNow) < SView.getScreenWidth()/3) {
		         		xNow+=((speedMovementPixels*3)/4);
		        	 } else if(Math.abs(SView.getScreenWidth()/2-xNow) < SView.getScreenWidth()/2) {
		        		 xNow+=((speedMovementPixels*3)/2);
		        	 } else if(Math.abs(SView.getScreenWidth()/2-xNow) < SView.getScreenWidth()) {
		        		 xNow+=(speedMovementPixels*3);
		        	 }
				} else {
					// Drift stops once the text's midpoint reaches the centre, which keeps it from
					// oscillating around it.
					stopMovingToCenter = true;
				}
			} else {
				if((xNow+textWidth/2) > SView.getScreenWidth()/2)
				{
		        	 if(Math.abs(SView.getScreenWidth()/2-xNow) < SView.getScreenWidth()/4) {
		         		xNow-=((speedMovementPixels*3)/6);
			         	 } else if(Math.abs(SView.getScreenWidth()/2-xNow) < SView.getScreenWidth()/3) {
	         		xNow-=((speedMovementPixels*3)/4);
			         	 } else if(Math.abs(SView.getScreenWidth()/2-xNow) < SView.getScreenWidth()/2) {
		        		 xNow-=((speedMovementPixels*3)/2);
	        		 } else if(Math.abs(SView.getScreenWidth()/2-xNow) < SView.getScreenWidth()) {
	        			 xNow-=((speedMovementPixels*3)/1);
	        		 } 
	        	} else {
					stopMovingToCenter = true;
				}
			}
		}
	}

	/**
	 * Restarts the animation from the start point with the default colours and the starting size.
	 * It also clears the letter highlight, because letterWidth 0 selects the plain draw path.
	 */
	public synchronized void resetAll(String s){
		// Reset position
		resetToDefaultColors();
		stopMovingToCenter = false;
		vanishForEver = false;
		xNow = xStart;
		yNow = yStart;
		paintText.setTextSize(textSizeStart);
		paintShadow.setTextSize(textSizeStart);
		textWidth = TextManip.getTextWidth(s, paintText);
		// Speeds are recomputed only when the text has changed.
		if(!s.contentEquals(textString)) {
			textString = s;
			middleLineAndMovementVariables();
		}
		letterWidth = 0;
		// Restarts the vanish countdown; until this runs, the timer reads as already expired.
		lastUpdateToVanish = System.currentTimeMillis();
	}
	public void resetAll(String s, int wordColor){
		resetAll(s);
		//change color
		paintText.setColor(wordColor);
		//paintShadow
		initShadow();
	}

	/**
	 * Splits s at the first occurrence of the letter: "cat" with 'a' gives "c", "a" and "t". The
	 * letter must occur in s, or substring throws for index -1.
	 */
	public synchronized void resetAll(String s, char hihgtLight) {
		resetAll(s);
		// The base reset leaves the letter paint at its old size, so it is set back to the
		// starting size here.
		paintLetter.setTextSize(textSizeStart);
		int indexLett = s.indexOf(hihgtLight);
		text1String = s.substring(0, indexLett);
		text2String = s.substring(indexLett+1, s.length());
		letterString = hihgtLight+"";
		letterWidth = TextManip.getTextWidth(letterString, paintLetter);

		if(text1String.contains(" ")) {
			zeroWidth = TextManip.getTextWidth("0", paintLetter);
			text1Width = TextManip.getTextWidth(text1String, paintText)+zeroWidth/2+zeroWidth/6;
		} else {
			text1Width = TextManip.getTextWidth(text1String, paintText);
		}
		//paintShadow
		initShadow();
	}

	public void resetAll(String s, char letter, int lettColor) {		
		resetAll(s, letter);
		paintLetter.setColor(lettColor);
		//paintShadow
		initShadow();
	}
	
	public void resetAll(String s, int wordColor, char letter, int lettColor) {	
		resetAll(s, letter); 
		paintText.setColor(wordColor);
		paintLetter.setColor(lettColor);
		// paint Shadow
		initShadow();
	}
	
	public void resetAll(String s, int wordColor, char letter)
	{
		resetAll(s, letter); 
		paintText.setColor(wordColor);
		// paint Shadow
		initShadow();
	}

	public void showNow(BSTL bstl) {
		// A colour of -1 selects the overload that keeps the default colour for that part. Empty
		// text leaves the current animation untouched.
		if(!bstl.getText().isEmpty() && !bstl.isLetterEmpty()) { //show text and letter
			if(bstl.getTextColor() != -1 && bstl.getLetterColor() != -1) {
				resetAll(bstl.getText(), bstl.getTextColor(), bstl.getLetter(), bstl.getLetterColor());
			} else if(bstl.getTextColor() != -1 && bstl.getLetterColor() == -1) { 
				resetAll(bstl.getText(), bstl.getTextColor(), bstl.getLetter());
			} else if(bstl.getTextColor() == -1 && bstl.getLetterColor() != -1) {
				resetAll(bstl.getText(), bstl.getLetter(), bstl.getLetterColor());
			} else if(bstl.getTextColor() == -1 && bstl.getLetterColor() == -1) {
				resetAll(bstl.getText(), bstl.getLetter());
			}
		} else if(!bstl.getText().isEmpty() && bstl.isLetterEmpty()) { //show text and no letter
			if(bstl.getTextColor() == -1) {
				resetAll(bstl.getText());	
			} else { 
				resetAll(bstl.getText(), bstl.getTextColor());
			}
		}
	}
	
	private void initShadow(){ 
		int r = Color.red(paintText.getColor());
		int g = Color.green(paintText.getColor());
		int b = Color.blue(paintText.getColor());
		// Dark text gets a white shadow and light text a black one. For example, red (255,0,0)
		// gets black, and navy (0,0,128) gets white because r < 200 and g+b = 128.
		if (r < 200 && g+b < 350) {
			paintShadow.setColor(0xFFFFFFFF);
		} else {
			paintShadow.setColor(0xFF000000);
		}
	}

	public void resetToDefaultColors() {
		paintText.setColor(colorText);
		paintLetter.setColor(colorLetterHighlighted);		
	}
	private void middleLineAndMovementVariables() {
		int maxScreen = Math.max(SView.getScreenHeight(), SView.getScreenWidth());
		// timeTillVanish is in milliseconds
		speedMovementPixels = maxScreen/((Math.max(1, (int) (timeTillVanish/1500))*36));
		// With a start size of 60 and 3000 ms: 3000/1000 = 3, 3*6 = 18, so the size changes by
		// about 3.33 per pass.
		textSizeWhileMovePixels = textSizeStart/(Math.max(1, (int) (timeTillVanish/1000))*6);
	}

	private boolean isTimeToVanish() {
		return System.currentTimeMillis() - lastUpdateToVanish > timeTillVanish;
	}
	
	public void set4secbackLastUpdateToVanish() {
		// Moves the timer start 4000 ms earlier, so the text hides 4 s sooner.
		lastUpdateToVanish = lastUpdateToVanish-4000;
	}

	private boolean isXOutOfScreen() {
		// Only the edge in the direction of travel counts, so text moving right is out only past
		// the right edge.
		if(xStart < xEnd) {
			if(xNow > SView.getScreenWidth()) {
				return true;
			} else {
				return false;
			}
		} else {
			if(xNow < 0) {	
				return true;
			} else {
				return false;
			}
		}
	}


	private boolean isYOutOfScreen() {
		if(yStart < yEnd) {
			if(yNow > SView.getScreenHeight()) {
				return true;
			} else {
				return false;
			}
		} else {
			if(yNow < 0) {	
				return true;
			} else {
				return false;
			}
		}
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

	public void setSpeedMovementPixels(long speedMovement) {
		speedMovementPixels = speedMovement;
	}
	public void setTextSizeWhileMovePixels(float textSizeWhile) {
		textSizeWhileMovePixels = textSizeWhile;
	}
	
	public void setxStart(int xStart) {
		this.xStart = xStart;
	}
	public void setxNow(int xNow) {
		this.xNow = xNow;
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

	/**
	 * Measured with the current paint size, which changes while the text animates.
	 */
	public int getTextWidth() {
		return TextManip.getTextWidth(textString, paintText);
	}
	public String getTextString() {
		return textString;
	}
}
