package com.welsalor.match.it.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welsalor.match.it.main.SView;

import java.util.Random;

/**
 * A bubble cluster rising from the bottom edge. After leaving the top it waits a random time and
 * rises again at a random x. The bitmap is shared and never recycled here.
 */
public class Bubbles
{
	private static final Random random = new Random();
	// Longest pause between two rises, in ms.
	private static final int MAX_PAUSE = 30000;
	// During the loading effect the clusters rise this many times faster.
	private static final int LOADING_FACTOR = 3;

	private Bitmap bitmap;
	private int x, y;
	private int speed;
	private boolean loading;
	private long startTime;

	/**
	 * The first rise starts startDelay ms after creation.
	 */
	public Bubbles(Bitmap bitmap, int speed, int startDelay)
	{
		this.bitmap = bitmap;
		this.speed = speed;
		restart(startDelay);
	}

	/**
	 * Back below the bottom edge at a random x, centred anywhere across the screen.
	 */
	private void restart(long delay)
	{
		x = random.nextInt(SView.getScreenWidth()) - bitmap.getWidth() / 2;
		y = SView.getScreenHeight();
		startTime = System.currentTimeMillis() + delay;
	}

	public void update()
	{
		if (System.currentTimeMillis() < startTime) return;

		y -= loading ? speed * LOADING_FACTOR : speed;
		if (y + bitmap.getHeight() < 0)
			restart(loading ? 0 : random.nextInt(MAX_PAUSE));
	}

	/**
	 * While true every waiting cluster starts at once and all rise fast, for a screen switch.
	 */
	public void setShowloadingEffects(boolean b)
	{
		loading = b;
		if (b) startTime = Math.min(startTime, System.currentTimeMillis());
	}

	/**
	 * A waiting cluster sits below the bottom edge, so drawing it shows nothing.
	 */
	public void onDraw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(bitmap, x, y, paint);
	}
}
