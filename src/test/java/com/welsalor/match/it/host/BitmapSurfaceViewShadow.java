package com.welsalor.match.it.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part of a SurfaceView: a 1280x720 bitmap is the surface the game thread draws on,
 * created when the view is attached and destroyed when it is detached.
 */
@Implements(SurfaceView.class)
public class BitmapSurfaceViewShadow extends ShadowSurfaceView {
	public static final int W = 1280, H = 720;
	static final boolean NATIVE = "NATIVE".equals(System.getProperty("robolectric.graphicsMode"));

	public static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
		final Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		/** The last whole frame the game posted. */
		public final Bitmap shown = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);

		// Robolectric's LEGACY graphics can't draw a bitmap partly off another one, and read
		// back no pixels anyway: there the game draws on a canvas of its own.
		@Override public Canvas lockCanvas() { return NATIVE ? new Canvas(bitmap) : new Canvas(); }
		@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		@Override public void unlockCanvasAndPost(Canvas c) {
			if (NATIVE)
				synchronized (shown) {
					new Canvas(shown).drawBitmap(bitmap, 0, 0, null);
				}
		}
		@Override public Rect getSurfaceFrame() { return new Rect(0, 0, W, H); }
	}

	public final Holder holder = new Holder();

	@Implementation @Override protected SurfaceHolder getHolder() { return holder; }
	@Override public FakeSurfaceHolder getFakeSurfaceHolder() { return holder; }

	@Implementation @Override protected void onAttachedToWindow() {
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, W, H);
	}

	@Implementation protected void onDetachedFromWindow() {
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceDestroyed(holder);
	}
}
