/*
 * Holds an unused bitmap and color field and exposes update, touch, draw, back-press and
 * memory-release hooks, each of which currently has an empty body and changes no state.
 */
package com.welsalor.match.it.game.fillTheBlank;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.main.SView;

public class FillTheBlank {
    private Bitmap bitmap;

    private int color = 0;

    /**
     * The SView argument is accepted but not stored or used.
     */
    public FillTheBlank(SView s) {
        super();



    }

    public void update() {

    }

    public void onTouch(View v, MotionEvent m) {

    }

    public void onDraw(Canvas gamecanvas) {

    }

    public void onBackPressed() {

    }

    public void freeMemory() {

    }

}
