/*
 * Draws three star bitmaps around a target point passed to each onDraw call, each shifted by its
 * own offset: star3 to the left, star1 to the right and star2 downward.
 */
package com.welsalor.match.it.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welsalor.match.it.main.SView;

public class Star {
	public SView sv;
	private Bitmap star1;
	private Bitmap star2;
	private Bitmap star3;
	private float targetX;
	private float targetY;
	private int xSpeed;
	public float x1;
	public float x2;
	public float x3;
	public float y;
	protected View handler;

	/**
	 * The x and y arguments are not used, and every offset starts at 0.
	 */
	public Star(SView sView, Bitmap b1, Bitmap b2, Bitmap b3, float x, float y) {
		this.sv = sView;
		star1 = b1;
		star2 = b2;
		star3 = b3;
		xSpeed = 1;
		x1 = 0;
		x2 = 0;
		x3 = 0;
	}

	/**
	 * Runs before onDraw stores the new target, so it compares against the previous call's meX and
	 * meY. An offset grows by 1 only while it exceeds its target (x1 and x2 against meX, x3
	 * against meY), so from 0 it moves only for a negative target.
	 */
	private void update() {
		if (x1 > targetX)
			x1 += xSpeed;
		if (x2 > targetX)
			x2 += xSpeed;
		if (x3 > targetY)
			x3 += xSpeed;
	}

	public void onDraw(Canvas canvas, float meX,float meY) {
		update();

		
		this.targetX = meX;
		this.targetY = meY;

		if (star3 != null)
			canvas.drawBitmap(star3, targetX - star3.getWidth() / 2 - x2, meY - star3.getHeight() / 2, null);
		if (star1 != null)
			canvas.drawBitmap(star1, targetX - star1.getWidth() / 2 + x1, meY - star1.getHeight() / 2, null);
		if (star2 != null)
			canvas.drawBitmap(star2, meX - star2.getWidth() / 2, targetY - star2.getHeight() / 2 + x3, null);
	}

	public void releaseMemory() {
		if (star1 != null) {
			star1.recycle();
			star1 = null;
		}
		if (star2 != null) {
			star2.recycle();
			star2 = null;
		}
		if (star3 != null) {
			star3.recycle();
			star3 = null;
		}
	}

}
