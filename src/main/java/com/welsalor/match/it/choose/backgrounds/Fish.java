package com.welsalor.match.it.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welsalor.match.it.main.SView;

import java.util.Random;

/**
 * A fish that swims across the screen, waits outside and then comes back the other way at a new
 * height. The two bitmaps are shared with other fish and are never recycled here.
 */
public class Fish
{
	private static final Random random = new Random();
	// A scared fish swims this many times faster until it has left the screen.
	private static final int SCARED_FACTOR = 4;

	private Bitmap bitmapLeft, bitmapRight;
	private int x, y;
	private int speed;
	private int waitMs;
	private boolean goingLeft;
	private boolean scared;
	private long startTime;

	/**
	 * x lies outside the screen; a fish starting on the right swims left and the other way round.
	 * The first entry comes after a random part of waitMs, so the fish do not all arrive together.
	 */
	public Fish(int x, Bitmap left, Bitmap right, int speed, int waitMs)
	{
		this.x = x;
		this.bitmapLeft = left;
		this.bitmapRight = right;
		this.speed = speed;
		this.waitMs = waitMs;
		this.goingLeft = x > SView.getScreenWidth() / 2;
		waitOutside();
	}

	/**
	 * New random height between the two bars and a random wait of up to waitMs.
	 */
	private void waitOutside()
	{
		int h = SView.getScreenHeight();
		y = h / 12 + random.nextInt(h * 3 / 4 - bitmapLeft.getHeight());
		startTime = System.currentTimeMillis() + random.nextInt(waitMs);
		scared = false;
	}

	public void update()
	{
		if (System.currentTimeMillis() < startTime) return;

		int step = scared ? speed * SCARED_FACTOR : speed;
		x += goingLeft ? -step : step;

		// Once fully outside, the fish turns round and waits on that side.
		if ((goingLeft && x < -bitmapLeft.getWidth()) || (!goingLeft && x > SView.getScreenWidth()))
		{
			goingLeft = !goingLeft;
			waitOutside();
		}
	}

	/**
	 * A waiting fish is outside the screen, so an on-screen point never hits it.
	 */
	public boolean clicked(float meX, float meY)
	{
		return meX >= x && meX < x + bitmapLeft.getWidth() && meY >= y && meY < y + bitmapLeft.getHeight();
	}

	public void scareFish()
	{
		scared = true;
	}

	public void onDraw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(goingLeft ? bitmapLeft : bitmapRight, x, y, paint);
	}
}
