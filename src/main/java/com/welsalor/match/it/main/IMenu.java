package com.welsalor.match.it.main;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * A screen of the game. MenusControler routes the loop's update and draw passes and the touches
 * to the object for the current screen. Back presses are not part of it.
 */
public interface IMenu {

	void onTouch(View v, MotionEvent me);

	void update();

	void onDraw(Canvas canvas);

	void resetAll();

	void freeMemory();
}
