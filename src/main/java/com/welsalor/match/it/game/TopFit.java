/*
 * Holds one bitmap tile taken from a BSTL, draws it at its position and plays that BSTL's sound on
 * request. generateBmp sizes the tile and places it in the next of five slots in a row. The slot
 * comes from a static counter shared by all instances, so resetCounter must run before a new row
 * is laid out.
 */
package com.welsalor.match.it.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.sounds.MyMediaPlayer;
import com.welsalor.match.it.tools.BitmapSizes;

public class TopFit {
	
	private float x, y;
	private Bitmap bmp;
	private BSTL bstl;
	
	private static int counter = 0;
	/**
	 * Shared by all instances, this holds the y passed to the most recently constructed one.
	 */
	private static float standardY;
	
	public TopFit(MatchGameScreen match, SView sView, Bitmap bmp, float x, float y, BSTL bstl){
		this.x = x;
		this.y = y;
		standardY = y;
		this.bstl = bstl;
		
		this.bmp = bmp;
	}
	
	public void update(){
		
	}
	
	/**
	 * Fits the image into a square of maxImageSize while keeping its proportions: 400x300 into 100
	 * gives ratio 0.25 and 100x75. The 170 and 200 caps then apply to each side separately.
	 */
	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
		float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
		int width = Math.round(ratio * realImage.getWidth());
		int height = Math.round(ratio * realImage.getHeight());
		if (width > 170)
			width = 170;
		if (height>200)
			height = 200;

		return Bitmap.createScaledBitmap(realImage, width, height,
				filter);
	}
	
	public void onDraw(Canvas canvas, float meX, float meY, boolean changeOn){
		
		canvas.drawBitmap(bmp, this.x, this.y, null);
		
	}
	
	public void releaseMemory(){
		if (bmp != null){
            bmp.recycle();
            bmp = null;
        }
	}
	
	public void generateBmp(){
		int width = SView.getScreenWidth() / 8;
		
		
		bmp = BitmapSizes.scaleProportionalAndRelease(SView.getSView(), bstl.getBitmap(), width);
		int buttonsInRow = 5;
		
		int spaceInBettween = (SView.getScreenWidth() - bmp.getWidth() * buttonsInRow) / 10;
		this.x = (SView.getScreenWidth() / 5) * counter + spaceInBettween;
		this.y = RectTopBottom.getTopRectY2() + bmp.getHeight() * 20 / 100;
		
		counter++;
	}
	
	public void playSound(){
		MyMediaPlayer.playSoud(bstl.getSound());
	}

	public BSTL getBstl() {
		return bstl;
	}

	public void setBstl(BSTL bstl) {
		this.bstl = bstl;
		generateBmp();
	}
	
	public static void resetCounter(){
		counter = 0;
	}
	
	public static float getStandardY() {
		return standardY;
	}

}
