package com.welsalor.match.it.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;

/**
 * A w x h button drawn with its normal or pressed background. Mode 9 draws the icon iconRes1
 * centred over the background, mode 1 draws the picture iconRes1 when the colour code is 1 and
 * iconRes2 otherwise, and any other mode (2) draws the background only.
 */
public class ImageButton {

	private int x;
	private int y;
	private int width;
	private int height;
	private int mode;
	private Bitmap up;
	private Bitmap down;
	private Bitmap icon1;
	private Bitmap icon2;
	private boolean pressed;

	/**
	 * The backgrounds belong to the button from now on: releaseMemory recycles them. The third
	 * resource argument is not used.
	 */
	public ImageButton(SView sView, int x, int y, Bitmap up, Bitmap down, int iconRes1, int iconRes2, int unused,
			int w, int h, int mode) {
		this.x = x;
		this.y = y;
		this.up = up;
		this.down = down;
		this.width = w;
		this.height = h;
		this.mode = mode;
		if (mode == 9) {
			icon1 = decodeToFit(sView, iconRes1, w * 70 / 100, h * 70 / 100);
		} else if (mode == 1) {
			icon1 = decodeToFit(sView, iconRes1, w * 80 / 100, h * 80 / 100);
			icon2 = decodeToFit(sView, iconRes2, w * 80 / 100, h * 80 / 100);
		}
	}

	/** Decodes res and scales it, keeping its aspect, to fit in maxW x maxH; null for res 0. */
	private static Bitmap decodeToFit(SView sView, int res, int maxW, int maxH) {
		if (res == 0) {
			return null;
		}
		Bitmap bmp = BitmapFactory.decodeResource(sView.getResources(), res);
		float scale = Math.min((float) maxW / bmp.getWidth(), (float) maxH / bmp.getHeight());
		Bitmap scaled = Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (bmp.getWidth() * scale)),
				Math.max(1, (int) (bmp.getHeight() * scale)), true);
		if (scaled != bmp) {
			bmp.recycle();
		}
		return scaled;
	}

	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(pressed ? down : up, null, new Rect(x, y, x + width, y + height), null);
		Bitmap icon = icon1;
		if (mode == 1 && MenusControler.getColorCode() != 1) {
			icon = icon2;
		}
		if (icon != null) {
			canvas.drawBitmap(icon, x + (width - icon.getWidth()) / 2, y + (height - icon.getHeight()) / 2, null);
		}
	}

	/** Returns whether x, y is on the button and stores that as the press state. */
	public boolean clicked(float x, float y) {
		pressed = isInside(x, y);
		return pressed;
	}

	/** True when the button was pressed and x, y is still on it. Clears the press state. */
	public boolean unClicked(float x, float y) {
		boolean released = pressed && isInside(x, y);
		pressed = false;
		return released;
	}

	private boolean isInside(float px, float py) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}

	/** Recycles the backgrounds and the icons. */
	public void releaseMemory() {
		up.recycle();
		down.recycle();
		releaseMemoryInsideImageOnly();
	}

	/** Recycles only the icons decoded by this button; the backgrounds stay usable. */
	public void releaseMemoryInsideImageOnly() {
		if (icon1 != null) {
			icon1.recycle();
			icon1 = null;
		}
		if (icon2 != null) {
			icon2.recycle();
			icon2 = null;
		}
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
