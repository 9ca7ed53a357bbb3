package com.welsalor.match.it.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * An animation made of separate bitmaps of the same size instead of one sheet. Each frame stays
 * for frameTimeMs; the animation stops on the last frame until reset.
 */
public class SpriteSheetFake {

	private ArrayList<Bitmap> frames;
	private int x;
	private int y;
	private long frameTimeMs;
	private int currentFrame;
	private long lastFrameTime;
	private boolean finished;

	public SpriteSheetFake(ArrayList<Bitmap> frames, int x, int y, long frameTimeMs) {
		this.frames = frames;
		this.x = x;
		this.y = y;
		this.frameTimeMs = frameTimeMs;
		reset();
	}

	public int getWidthOfOneBitmap() {
		return frames.get(0).getWidth();
	}

	public int getHeightOfOneBitmap() {
		return frames.get(0).getHeight();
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

	/** Moves to the next frame once frameTimeMs has passed since the current one appeared. */
	public void update() {
		long now = System.currentTimeMillis();
		if (finished || now - lastFrameTime < frameTimeMs) {
			return;
		}
		if (currentFrame < frames.size() - 1) {
			currentFrame++;
			lastFrameTime = now;
		} else {
			finished = true;
		}
	}

	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(frames.get(currentFrame), x, y, null);
	}

	/** Back to the first frame, which is shown for a full frame time. */
	public void reset() {
		currentFrame = 0;
		finished = false;
		lastFrameTime = System.currentTimeMillis();
	}

	/** True once the last frame has been shown for frameTimeMs. */
	public boolean isFinished() {
		return finished;
	}

	/** Recycles the frames. The list is kept, so a repeated call does nothing more. */
	public void releaseMemory() {
		for (Bitmap frame : frames) {
			frame.recycle();
		}
	}
}
