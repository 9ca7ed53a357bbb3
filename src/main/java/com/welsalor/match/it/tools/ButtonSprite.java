package com.welsalor.match.it.tools;

import android.graphics.Canvas;

import com.welsalor.match.it.main.SView;

/**
 * A button drawn as a looping animation. A press inside the current frame's rectangle is
 * remembered, and the release counts only when the same button was pressed.
 */
public class ButtonSprite {

	private SpriteSheetFake sprite;
	private boolean pressed;

	public ButtonSprite(SView sView, SpriteSheetFake sprite) {
		this.sprite = sprite;
	}

	/** Advances the animation and starts it over once the last frame has been shown. */
	public void update() {
		sprite.update();
		if (sprite.isFinished()) {
			sprite.reset();
		}
	}

	public void onDraw(Canvas canvas) {
		sprite.onDraw(canvas);
	}

	/** Returns whether x, y is on the button, and stores that as the press state. */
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

	private boolean isInside(float x, float y) {
		return x >= getX() && x <= getX() + getWidth()
				&& y >= getY() && y <= getY() + sprite.getHeightOfOneBitmap();
	}

	public int getX() {
		return sprite.getX();
	}

	public int getY() {
		return sprite.getY();
	}

	public int getWidth() {
		return sprite.getWidthOfOneBitmap();
	}

	/** Recycles the frames; safe to call again. */
	public void releaseMemory() {
		sprite.releaseMemory();
	}
}
