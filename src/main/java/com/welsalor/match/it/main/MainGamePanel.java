package com.welsalor.match.it.main;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the game draws on. Its MainThread runs the loop of the MenusControler. A Java thread
 * cannot be started twice, so start() makes a new MainThread once the old one has been stopped.
 */
public class MainGamePanel extends SurfaceView implements SurfaceHolder.Callback {

	private final MenusControler controller;
	private MainThread thread;

	public MainGamePanel(Context context, MenusControler controller) {
		super(context);
		this.controller = controller;
		getHolder().addCallback(this);
		setFocusable(true);
		thread = new MainThread(getHolder(), controller);
	}

	public MainThread getThread() {
		return thread;
	}

	/**
	 * Starts the loop unless it runs already. A loop that was told to stop is first waited for, so
	 * two loops never update the controller at once.
	 */
	public void start() {
		if (thread.isRunning()) {
			return;
		}
		if (thread.getState() != Thread.State.NEW) {
			waitForThread();
			thread = new MainThread(getHolder(), controller);
		}
		thread.setRunning(true);
		thread.start();
	}

	/** Called after the loop was told to stop: waits until its last frame is done. */
	public void onPause() {
		waitForThread();
	}

	/** The loop stopped by onPause starts again. */
	public void onResume() {
		start();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// No frame may be drawn on a surface that is gone.
		thread.setRunning(false);
		waitForThread();
	}

	private void waitForThread() {
		boolean retry = true;
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
				// try again
			}
		}
	}
}
