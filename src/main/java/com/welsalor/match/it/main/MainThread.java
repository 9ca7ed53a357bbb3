package com.welsalor.match.it.main;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * The game loop. About 30 times a second it locks the holder's canvas, updates the controller and
 * lets it draw, then posts the canvas. While paused, or while there is no canvas (no surface yet),
 * it only waits. setRunning(false) ends it after the current frame.
 */
public class MainThread extends Thread {

	private static final long FRAME_TIME_MS = 33;

	private final SurfaceHolder surfaceHolder;
	private final IMenu controller;
	private volatile boolean running;
	private volatile boolean paused;

	public MainThread(SurfaceHolder surfaceHolder, IMenu controller) {
		super("MainThread");
		this.surfaceHolder = surfaceHolder;
		this.controller = controller;
	}

	@Override
	public void run() {
		while (running) {
			long frameStart = System.currentTimeMillis();
			if (!paused) {
				Canvas canvas = surfaceHolder.lockCanvas();
				if (canvas != null) {
					try {
						controller.update();
						SView.setLastUpdateTimeInMS(System.currentTimeMillis());
						controller.onDraw(canvas);
					} finally {
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
			}
			long wait = FRAME_TIME_MS - (System.currentTimeMillis() - frameStart);
			if (wait > 0) {
				try {
					sleep(wait);
				} catch (InterruptedException e) {
					running = false;
				}
			}
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	/** Stops updating and drawing; the thread keeps going until setRunning(false). */
	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}
}
