package com.welsalor.match.it.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.orientation.Leveler;
import com.welsalor.match.it.tools.BitmapSizes;

/**
 * The scene behind every screen: the underwater picture (or the blank one during a level), fish
 * and bubbles, and above the water line one of the two upwater pictures. The view scrolls down to
 * show the upwater picture and back up to the underwater one. All layers are 110% of the screen
 * width and pan sideways with the tilt from Leveler.
 */
public class Background
{
	// Alpha of fish and bubbles over the blank backdrop.
	private static final int BLANK_ALPHA = 80;
	// Loading effects end by themselves after this many ms.
	private static final long LOADING_EFFECTS_MS = 1000;

	private static Bitmap underwater;
	private static BackUnderwater backUnderwater;
	private static BackUnderwaterBlank backUnderwaterBlank;
	private static BackUpwater backUpwater;
	private static BackUpwater2 backUpwater2;
	private static Paint paintBack = new Paint();

	private static boolean blank;
	// 1 shows BackUpwater above the water line, 2 BackUpwater2.
	private static int upwater = 1;
	// Water line on the screen: 0 shows only the underwater scene.
	private static int offsetY, targetY;
	private static int panX;
	private static long loadingEffectsEnd;

	/**
	 * keepLayers false (start-up) builds every layer anew; true keeps the layers already built and
	 * builds only the missing ones.
	 */
	public static void initBackground(SView sView, int drawableRes, boolean keepLayers)
	{
		if (!keepLayers && underwater != null)
		{
			underwater.recycle();
			backUnderwaterBlank.releaseMemory();
			backUpwater.releaseMemory();
			backUpwater2.releaseMemory();
			underwater = null;
		}
		if (underwater == null)
		{
			int width = SView.getScreenWidth() * 110 / 100;
			underwater = BitmapSizes.scaleDownProportionalAndRelease(sView, drawableRes, width);
			backUnderwater = new BackUnderwater(sView);
			backUnderwaterBlank = new BackUnderwaterBlank(sView);
			backUpwater = new BackUpwater(sView, 0);
			backUpwater2 = new BackUpwater2(sView, 0);
		}
	}

	/**
	 * Moves fish and bubbles, ends the loading effects, scrolls towards the target water line and
	 * pans with the tilt.
	 */
	public static void update()
	{
		backUnderwater.update();

		if (loadingEffectsEnd != 0 && System.currentTimeMillis() > loadingEffectsEnd)
		{
			loadingEffectsEnd = 0;
			backUnderwater.setShowloadingEffects(false);
		}

		// Eases in: a sixth of the remaining distance per frame, at least one pixel.
		int diff = targetY - offsetY;
		if (diff != 0)
			offsetY += (Math.abs(diff) < 6) ? Integer.signum(diff) : diff / 6;

		// The 10% extra width is the pan range: centred when level, an edge at full tilt.
		int slack = SView.getScreenWidth() / 10;
		panX = -slack / 2 + (int) (Leveler.getTilt() * slack / 2);

		backUnderwaterBlank.setX(panX);
		backUnderwaterBlank.setY(offsetY);
		backUpwater.setX(panX);
		backUpwater.setY(offsetY - backUpwater.getHeight());
		backUpwater2.setX(panX);
		backUpwater2.setY(offsetY - backUpwater2.getHeight());
	}

	public static void onDraw(Canvas canvas)
	{
		if (offsetY > 0)
		{
			if (upwater == 1) backUpwater.onDraw(canvas);
			else backUpwater2.onDraw(canvas);
		}

		if (blank) backUnderwaterBlank.onDraw(canvas);
		else canvas.drawBitmap(underwater, panX, offsetY, null);

		// Fish and bubbles stay under the water line.
		canvas.save();
		canvas.translate(0, offsetY);
		backUnderwater.onDraw(canvas, paintBack);
		canvas.restore();
	}

	/**
	 * The event is shifted like the fish for the hit test, then restored for the screens.
	 */
	public static void onTouch(View v, MotionEvent me)
	{
		me.offsetLocation(0, -offsetY);
		backUnderwater.onTouch(v, me);
		me.offsetLocation(0, offsetY);
	}

	/**
	 * true shows the blank backdrop with dimmed fish and bubbles, for the game levels.
	 */
	public static void setBlankOpacity(boolean b)
	{
		blank = b;
		paintBack.setAlpha(b ? BLANK_ALPHA : 255);
	}

	/**
	 * Fast bubbles for a screen switch; they stop by themselves after LOADING_EFFECTS_MS.
	 */
	public static void setShowLoadingEffects(boolean b)
	{
		backUnderwater.setShowloadingEffects(b);
		loadingEffectsEnd = b ? System.currentTimeMillis() + LOADING_EFFECTS_MS : 0;
	}

	/**
	 * Scrolls back until only the underwater scene shows. Safe to call every frame.
	 */
	public static void goUnderWaterNow()
	{
		targetY = 0;
	}

	/**
	 * Scrolls down to show an upwater picture above the water line: 1 = BackUpwater,
	 * 2 = BackUpwater2. The water line stops at most halfway down the screen.
	 */
	public static void goUpWaterNow(int which)
	{
		upwater = which;
		int height = (which == 1) ? backUpwater.getHeight() : backUpwater2.getHeight();
		targetY = Math.min(height, SView.getScreenHeight() / 2);
	}
}
