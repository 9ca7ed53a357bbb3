/*
 * Animates a four-frame bubble that rises from the bottom edge at a random speed until it passes
 * the top of the screen. The owner calls setShowBubble(true) to show it, calls update or
 * updateAfterTime each tick to move it and refresh the source and destination rectangles, and
 * calls onDraw to paint the current frame.
 */
package com.welsalor.match.it.sprites;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.welsalor.match.it.game.MatchGameScreen;
import com.welsalor.match.it.main.SView;

import java.util.Random;

@SuppressLint("DrawAllocation")
public class SpriteBubble {

	private Bitmap bmp;
	private int x;
	private int y;
	private boolean showBubble;
	private int xSpeed = 15;
	private int ySpeed = 20;
	private int currentFrame = 0;
	private int width;
	private int height;
	private final int BMP_COLUMNS = 4;
	private final int BMP_ROWS = 1;    

	int[] DIRECTION_TO_ANIMATION_MAP = { 
			0, // straight right
			3, // straight left
			2, // straight up
			1 // straight down
	};

	public SpriteBubble(MatchGameScreen matchItScreen, Bitmap bmp) {

		x = 0;
		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		xSpeed = 0;
		rnd1 = new Random();
		// Vertical speed is 20 to 29 pixels per update; rnd1 must exist before initialize uses it.
		int r = rnd1.nextInt(10) + 20;
		initialize(0);
		this.ySpeed = r;
		millTimePassed = System.currentTimeMillis();
		currentFrame = 0;
		src = new Rect();
		dst =  new Rect();
		setShowBubble(false);
	}

	Random rnd1;

	/**
	 * The offset is unused. x falls in the middle half of the screen: with width 800, nextInt(400)
	 * plus 200 gives 200 to 599, and y starts at the bottom edge.
	 */
	public void initialize(int offset) {
		int r = rnd1.nextInt(SView.getScreenWidth()/2 );
		y = SView.getScreenHeight();
		x = r + SView.getScreenWidth()/4;
	}

	public void update() {

		y -= ySpeed;
		// With xSpeed 0, only setX can push x off the left; hiding also moves x to the right edge.
		if (x < -bmp.getWidth() || y > SView.getScreenHeight()) {
			setShowBubble(false);
			x = SView.getScreenWidth();
		} 
		// The bubble hides once it is fully above the top; otherwise the frame cycles 0 to 3.
		if (y < -height) {
			setShowBubble(false);
		} else {
			currentFrame = ++currentFrame % BMP_COLUMNS;
		}

		if (isShowBubble()) {
			int srcX = currentFrame * width;
			int srcY = getAnimationRow() * height;
			src.set(srcX, srcY, srcX + width, srcY + height);
			dst.set(x, y, x + width, y + height);
		}

	}
	
	private long  millTimePassed;
	
	public void updateAfterTime(int milliSeconds) {
		
	    y -= ySpeed;
		if (x < -bmp.getWidth() || y > SView.getScreenHeight()) {
			setShowBubble(false);
			x = SView.getScreenWidth();
		} 
		if (y < -height) {
			setShowBubble(false);
		} else {
			// y still moves on every call, but the frame and dst change only after milliSeconds
			// elapse, so the drawn bubble moves in steps.
			if ((System.currentTimeMillis() - millTimePassed) > milliSeconds) {
				currentFrame = ++currentFrame % BMP_COLUMNS;
				millTimePassed = System.currentTimeMillis();
			} else {
				return;
			}
			if (isShowBubble()) {
				int srcX = currentFrame * width;
				int srcY = getAnimationRow() * height;
				src.set(srcX, srcY, srcX + width, srcY + height);
				dst.set(x, y, x + width, y + height);
			}
		}
	}

	Rect src;
	Rect dst;
	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
		if (isShowBubble()  && bmp != null) {
			canvas.drawBitmap(bmp, src, dst, null);
		} 
	}
	
	
	private int getAnimationRow() {
		// xSpeed 0 and ySpeed 25 give atan2 of 0, so 0 plus 2 rounds to 2, and modulo one row
		// gives index 0; with one row the result is always row 0.
		double dirDouble = (Math.atan2(xSpeed, ySpeed) / (Math.PI / 2) + 2);
		int direction = (int) Math.round(dirDouble) % BMP_ROWS;
		return DIRECTION_TO_ANIMATION_MAP[direction];
	}

	 public void setX(int value) {
	 this.x = value;
	 } 
	 
	
	  public void setShowBubble(boolean showBubble) { this.showBubble =
	  showBubble; }
	 

	public boolean isShowBubble() {
		return showBubble;
	}

	/**
	 * After this, update must not run, since it reads the bitmap's width.
	 */
	public void releaseMemory() {
		if (bmp != null) {
			bmp.recycle();
			bmp = null;
		}
	}
}
