/*
 * Plays a sprite sheet of xImages by yImages frames at a set position, advancing the column and
 * row indices together. update and updateAfterTime wrap around, updateAfterTime2 stops on the last
 * frame, and the done counters let callers ask whether a pass through the frames has completed.
 */
package com.welsalor.match.it.sprites;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

@SuppressLint("DrawAllocation")
public class SpriteGen {

	private Bitmap bitmap;
	/**
	 * Starting position that resetAll restores.
	 */
	private double backupX;
	private double x;
	private double backupY;
	private double y;
	private int xImages;
	private int yImages;
	private int width;
	private int height;
	private int currentFrameX;
	private int currentFrameY;
	/**
	 * Counts advances since construction or resetAll without wrapping; the isSprite...Once checks
	 * compare against it.
	 */
	private int doneY;
	private int doneX;

	public SpriteGen(Bitmap bitmap, double x, double y, int xImages, int yImages) {
		this.bitmap = bitmap;
		this.backupX = x;
		this.x = x;
		this.backupY = y;
		this.y = y;
		// A zero count becomes 1, which keeps the frame-size division and the modulo in update
		// from dividing by zero.
		if (xImages == 0) this.xImages = 1;
		else
		this.xImages = xImages;
		if (yImages == 0) this.yImages = 1;
		else
		this.yImages = yImages;

		// A 400 by 100 sheet with 4 by 1 images gives 100 by 100 frames.
		this.width = this.bitmap.getWidth() / this.xImages;
		this.height = this.bitmap.getHeight() / this.yImages;
		currentFrameX = 0;
		currentFrameY = 0;
		this.doneY = 0;
		this.doneX = 0;
		millTimePassed = System.currentTimeMillis();
	}

	private long millTimePassed;

	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
		// Column and row advance together, so a grid with both counts above 1 is walked
		// diagonally; with yImages 1 only the column moves.
		int srcX = currentFrameX * width;
		int srcY = currentFrameY * height;
		Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
		Rect dst = new Rect((int) x, (int) y, (int) (x + width), (int) (y + height));
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, src, dst, null);
		}
	}

	public void update() {
		if (currentFrameX > xImages) {
		}
		if (currentFrameY > yImages) {
		}
		currentFrameX = ++currentFrameX % xImages;
		currentFrameY = ++currentFrameY % yImages;

		doneX++;
		doneY++;
	}

	public void updateAfterTime2(int milliSeconds) {
		if (currentFrameX > xImages) {
		}
		if (currentFrameY > yImages) {
		}

		if ((System.currentTimeMillis() - millTimePassed) > milliSeconds) {
		} else {
			return;
		}

		// Advance once and stop on the last frame
		currentFrameX++;
		// With xImages 4, the column goes 0, 1, 2, 3, 3 and so on, while doneX keeps counting.
		if (currentFrameX >= xImages)
			currentFrameX = xImages - 1;
		currentFrameY++;
		if (currentFrameY >= yImages)
			currentFrameY = yImages - 1;

		millTimePassed = System.currentTimeMillis();

		doneX++;
		doneY++;
	}

	public void updateAfterTime(int milliSeconds) {
		if (currentFrameX > xImages) {
		}
		if (currentFrameY > yImages) {
		}

		// An advance happens only when strictly more than milliSeconds have passed since the last
		// one.
		if ((System.currentTimeMillis() - millTimePassed) > milliSeconds) {
		} else {
			return;
		}

		currentFrameX = ++currentFrameX % xImages;
		currentFrameY = ++currentFrameY % yImages;

		millTimePassed = System.currentTimeMillis();
		doneX++;
		doneY++;
	}

	public void resetAll() {
		this.x = backupX;
		this.y = backupY;
		currentFrameX = 0;
		currentFrameY = 0;
		this.doneY = 0;
		this.doneX = 0;
		millTimePassed = System.currentTimeMillis();
	}

	public void releaseMemory() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public int getWidth() {
		return this.bitmap.getWidth() / xImages;
	}

	public int getHeight() {
		return this.bitmap.getHeight() / yImages;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public boolean isSpriteXDoneOnce() {
		// True after xImages minus 1 advances, when the last frame has been reached from frame 0;
		// with xImages 4, at doneX 3.
		if (doneX >= xImages - 1)
			return true;
		return false;
	}

	public boolean isSpriteYDoneOnce() {
		if (doneY >= yImages - 1)
			return true;
		return false;
	}

	public boolean isSpriteYHalfDoneOnce() {
		// The threshold is a quarter of yImages by integer division: yImages 10 gives 2.
		if (doneY >= yImages / 4)
			return true;
		return false;
	}

	public boolean isSpriteYAlmostDoneOnce() {
		// yImages 16 gives 14; yImages 10 gives 70/8, which is 8.
		if (doneY >= yImages * 7 / 8)
			return true;
		return false;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

}
