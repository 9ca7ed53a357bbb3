package com.welsalor.match.it.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.welsalor.match.it.main.SView;

/**
 * Memory card that can be clicked, flipped and drawn face up, face down or as
 * a speaker.
 */
public class MemoryCard {

	/** Draw mode; 2 shows the speaker image instead of the card image */
	private int mode = 0;
	
	
	/** Current position of card */
	private int x, y;
	/** Image used on back after the card was touched */
	private Bitmap cardBack1;
	/** Image used on back before the card was touched */
	private Bitmap cardBack2;
	/** Speaker image shown face up in mode 2 */
	private Bitmap speakerImage1;
	/** Size of card (rectangle around image) */
	private int width,height;
	/** Image on the face of the card */
	private Bitmap image1;
	/** If card is currently face up */
	private boolean flipped;
	/** If card is displayed or not */
	private boolean isDrawable;
	/** sound to be spoken upon a match */
	private int sound;
	/** To distinguish memory card with particular name (used if need) for better identification*/
	private int code;
	/** if user has clicked this card */
	private boolean clicked;
	/** If user has released a click on this card */ 
	private boolean touched;
	
	/** If the image is always drawn */
	private boolean reveal;
	

	public MemoryCard( SView sView, int x, int y, Bitmap cardBack1, Bitmap cardBack2,
						Bitmap speakerImage1, int image1, int width, int height, int sound, int code, int mode ) {
		// Runs before the fields are assigned. New cards therefore start face up (flipped),
		// drawable and untouched.
		initialize();
		this.x = x;
		this.y = y;
		this.cardBack1 = cardBack1;
		this.cardBack2 = cardBack2;
		this.speakerImage1 = speakerImage1;
		this.width = width;
		this.height = height;
		this.setSound( sound );
		this.setCode( code );
		this.mode = mode;

		// Load the bitmaps
		Bitmap Image1Tmp = BitmapFactory.decodeResource(sView.getResources(), image1 );
		// createScaledBitmap may return the source itself when no scaling is needed. The identity
		// check keeps that case from recycling image1.
		this.image1 = Bitmap.createScaledBitmap(Image1Tmp, width, height, true);
		if ( Image1Tmp != null && Image1Tmp != this.image1) {
			Image1Tmp.recycle();
		}
	}

	private void initialize() {
		flipped = true;
		isDrawable = true;
		touched = false;
		reveal = false;
	}

	public boolean clicked( float meX, float meY ) {
		if ( isDrawable() ) {
			// Both edges are inclusive, so the hit area is width + 1 by height + 1 pixels.
			if ( meX>= x && meX<= x+width && meY>= y && meY<= y+height) {
				clicked = true;
				return true;
			}
			clicked = false;
		}
		return false;
	}

	/**
	 * Only flips when the press began on this card and ends inside it. Releasing elsewhere still
	 * marks it touched, which switches the back image to cardBack1.
	 */
	public boolean unClicked( float meX, float meY ) {
		if ( isDrawable() ) {	
			if ( clicked ) {
				touched = true;
				clicked = false;
				if ( meX>= x && meX<= x+width && meY>= y && meY<= y+height) {
					setFlipped( !getFlipped() );
					clicked = false;
					return true;
				}
				clicked = false;
			}
		}
		return false;
	}	
	
	public void onDraw(Canvas canvas) {
		if ( isDrawable() ) {
			if ( getFlipped() ) {
				if ( mode == 2 ) {
					if ( speakerImage1 != null ) canvas.drawBitmap(speakerImage1, x, y, null);
				} else {
					if ( image1 != null ) canvas.drawBitmap(image1, x, y, null);
				}
			} else {
				if ( touched ) {
					if ( cardBack1 != null ) canvas.drawBitmap(cardBack1, x, y, null);
				} else {
					if ( cardBack2 != null ) canvas.drawBitmap(cardBack2, x, y, null);
				}
			}
		}
		// Always draw image if revealed
		if ( reveal ) {
			if ( image1 != null ) canvas.drawBitmap(image1, x, y, null);
		}
	} 

	/** Recycle current bitmaps */
	public void releaseMemory() {
		if ( cardBack1 != null ) {
			cardBack1.recycle();
			cardBack1 = null;
		}
		if ( cardBack2 != null ) {
			cardBack2.recycle();
			cardBack2 = null;
		}
		if ( image1 != null ) {
			image1.recycle();
			image1 = null;
		}
		if ( speakerImage1 != null )  {
			speakerImage1.recycle();
			speakerImage1 = null;
		}
	}

	public void setClicked(boolean b) {
		clicked = b;
		
	}
  
	public void setFlipped(boolean tfValue) {
		flipped = tfValue;
	}
	
	public boolean getFlipped() {
		return flipped;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setDrawable(boolean isDrawable) {
		this.isDrawable = isDrawable;
	}

	public boolean isDrawable() {
		return isDrawable;
	}

	/** 
	 * Sound to be spoke upon a match. 
	 * @return The sound to be played at specific time.
	 */
	public int getSound() {
		return sound;
	}

	/** 
	 * Sound to be spoke upon a match. 
	 * @param sound The sound to be played at specific time.
	 */
	public void setSound(int sound) {
		this.sound = sound;
	}

	public boolean isReveal() {
		return reveal;
	}

	public void setReveal(boolean reveal) {
		this.reveal = reveal;
	}
}
