package com.welsalor.match.it.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welsalor.match.it.main.SView;

/**
 * The tick or cross shown over a column after a tile is dropped. Once shown it hides itself after
 * SHOW_MS; nothing else hides it. x is the centre of the picture, y its top.
 */
public class TempSprite {
	private static final long SHOW_MS = 700;

	private Bitmap bmp;
	private float x;
	private float y;
	private boolean showSprite;
	private long shownAt;

	public TempSprite(SView sView, float x, float y, Bitmap bmp) {
		this.bmp = bmp;
		setXY(x, y);
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Showing it (again) restarts its time. */
	public void setShowSprite(boolean showSprite) {
		this.showSprite = showSprite;
		shownAt = System.currentTimeMillis();
	}

	public boolean isShowSprite() {
		return showSprite;
	}

	public void update() {
		if (showSprite && System.currentTimeMillis() - shownAt > SHOW_MS) {
			showSprite = false;
		}
	}

	public void onDraw(Canvas canvas) {
		if (showSprite && bmp != null && !bmp.isRecycled()) {
			canvas.drawBitmap(bmp, x - bmp.getWidth() / 2, y, null);
		}
	}

	/** The bitmap is MatchGameScreen's, which may have recycled it already. */
	public void releaseMemory() {
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}
		bmp = null;
	}
}
