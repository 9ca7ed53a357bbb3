/*
 * Shows a loading animation while another screen is prepared, then hands control to a chosen
 * screen. The constructor scales five bitmaps into an animation and places it at the horizontal
 * centre, below the top bar. Each update advances that animation until finishLoading is called.
 * After that, the next update passes the stored redirect value to MenusControler.setCon. onDraw
 * paints the shared background, the top and bottom bars and the animation, and skips the animation
 * once freeMemory has released it.
 */
package com.welsalor.match.it.choose;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.Background;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.main.IMenu;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.sprites.SpriteGen;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.ButtonSprite;
import com.welsalor.match.it.tools.SpriteSheetFake;
import com.welsalor.match.it.tools.TextManip;

import java.util.ArrayList;

public class Middle implements IMenu {
    private SpriteGen sprite;
    private ButtonSprite spriteLoad;
    private Paint mPaint;
    private int scrHeight;
    private int scrWidth;
    private boolean finishLoading;
    private int redirect;
    public Middle(SView sView, MenusControler menusControler) {
        int xImages, yImages;
        xImages = 1; yImages = 8;
        scrHeight =  SView.getScreenHeight(); scrWidth = SView.getScreenWidth();
        Bitmap gauge;
        gauge = BitmapFactory.decodeResource(sView.getResources(), R.drawable.w1s);
        int bmpWidth = gauge.getWidth();
        sprite = new SpriteGen(gauge, scrWidth/2 - bmpWidth/2, scrHeight/2, xImages, yImages);
        if(mPaint == null) mPaint = TextManip.createPaintWithFont(sView);
        //////// Sprite LOAD FAKE START ////////
        int side = SView.getScreenHeight()/8;
        ArrayList<Bitmap> bitmapsB1 = new ArrayList<Bitmap>();
        bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.w1s,side, side, true));
        bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.w2s,side, side, true));
        bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.w3s,side, side, true));
        bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.w4s,side, side, true));
        bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.w5s,side, side, true));
        // Each frame is a square of side screenHeight/8. On a 1080 x 1920 screen, side is 240, so
        // x = 540 - 120 = 420 centres the frame, and its top sits 720 px below the bottom edge of
        // the top bar.
        int xDistance = SView.getScreenWidth()/2-side/2; int yDistance = SView.getScreenHeight()/2-side;
        SpriteSheetFake imageSprite = new SpriteSheetFake(bitmapsB1, xDistance, RectTopBottom.getTopRectY2() + yDistance, 100L);
        spriteLoad = new ButtonSprite(sView, imageSprite);
    }
    @Override
    public void onTouch(View v, MotionEvent me) {

    }

    @Override
    public void update() {
        // The redirect is applied on the update after finishLoading rather than inside it, so the
        // screen switch happens within the frame loop; until then only the animation advances.
        if(finishLoading){MenusControler.setCon(redirect);}else{spriteLoad.update();}

    }

    @Override
    public void onDraw(Canvas canvas) {
        Background.onDraw(canvas);
        RectTopBottom.onDraw(canvas, true);
        if( spriteLoad != null) spriteLoad.onDraw(canvas);
    }

    @Override
    public void resetAll() {
        finishLoading = false;
        // Only the loading flag and the gauge sprite are reset; the animation and the redirect
        // target keep their state.
        sprite.resetAll();
    }

    @Override
    public void freeMemory() {
        if(spriteLoad != null){
            spriteLoad.releaseMemory();
            spriteLoad = null;
        }
    }
    public void setUpdateLoadTime(int updateLoadTime) {
    }

    /**
     * Stores a target without ending the loading state; nothing switches until finishLoading sets
     * the flag.
     */
    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }

    public void finishLoading(int redirect){
        finishLoading = true;
        this.redirect = redirect;
    }
}
