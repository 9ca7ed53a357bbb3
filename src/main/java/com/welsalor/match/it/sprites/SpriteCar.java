/*
 * Drives a two-frame car across a strip just above the bottom bar, from left to right, hiding it
 * and returning it to the left once it passes the right edge. whreistheworm exposes the latest x
 * to other code.
 */
package com.welsalor.match.it.sprites;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.welsalor.match.it.game.MatchGameScreen;
import com.welsalor.match.it.main.SView;

@SuppressLint("DrawAllocation")
public class SpriteCar {

	private Bitmap bmp;
	private int x = 0;
	private int y;
	private boolean showCar;
	private int xSpeed;
	private int ySpeed;
	private int currentFrame;
	private int width;
	private int height;
	private static final int BMP_COLUMNS = 2;
	private static final int BMP_ROWS = 1;
	private int scrHeight;
	public int whreistheworm;

	int[] DIRECTION_TO_ANIMATION_MAP = { 
			0, // straight right
			3, // straight left
			2, // straight up
			1 // straight down
	};

	public SpriteCar(MatchGameScreen match, Bitmap bmp) {
		this.bmp = bmp;
		// Frame width and height must be set before initialize, which places the car using them.
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;

		initialize();
		
		// Moves one 120th of the screen width per update: a 1200 pixel screen gives 10 pixels.
		this.xSpeed = SView.getScreenWidth() / 120;
		this.ySpeed = 0;
		setShowCar(false);
		src = new Rect();
		dst = new Rect();

	}

	public void initialize() {

		currentFrame = 0;
		
		scrHeight = SView.getScreenHeight();
		// For a screen height of 800, the bar is 100 and the adjustment 33, so the car's top is at
		// 667 minus its frame height.
		int rectHeight = scrHeight / 8;
		int adjustment = rectHeight / 3;
		// The car sits on top of the bottom bar
		y = scrHeight - (rectHeight + adjustment) - height ; 
		
		x = -width;
	}

	public void update() {

		x += xSpeed;
		if (x > SView.getScreenWidth()) {
			setShowCar(false);
			// Resets to minus one frame width, the same start as initialize; the car stays hidden
			// until setShowCar(true).
			x = -bmp.getWidth() / BMP_COLUMNS;
		}

		whreistheworm = x;
		currentFrame = ++currentFrame % BMP_COLUMNS;

		if (isShowCar()) {
			int srcX = currentFrame * width;
			int srcY = getAnimationRow() * height;
			src.set(srcX, srcY, srcX + width, srcY + height);
			dst.set(x, y, x + width, y + height);
		}
	}

	Rect src;
	Rect dst;

	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
		if (isShowCar() && bmp != null) {
			canvas.drawBitmap(bmp, src, dst, null);
		}
	}

	private int getAnimationRow() {
		// A positive xSpeed with ySpeed 0 gives atan2 of pi/2, so 1 plus 2 is 3, and modulo one
		// row gives 0: always row 0.
		double dirDouble = (Math.atan2(xSpeed, ySpeed) / (Math.PI / 2) + 2);
		int direction = (int) Math.round(dirDouble) % BMP_ROWS;
		return DIRECTION_TO_ANIMATION_MAP[direction];
	}

	public void setX(int value) {
		this.x = value;
	}

	public void setShowCar(boolean showCar) {
		this.showCar = showCar;
	}

	public boolean isShowCar() {
		return showCar;
	}

	public void releaseMemory() {
		if (bmp != null) {
			bmp.recycle();
			bmp = null;
		}
	}

}
