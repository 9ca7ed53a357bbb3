/*
 * Builds an underwater scene of eighteen fish, two for each of nine sprite pairs, and twelve
 * bubble layers from scaled drawables, then steps and paints them once per frame. onTouch only
 * records the touch point and a pending-press flag. The next update consumes that press by testing
 * it against every fish, and then advances all fish and bubbles. onDraw paints every fish first
 * and every bubble layer after, so bubbles appear on top of fish.
 */
package com.welsalor.match.it.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.R;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.BitmapSizes;

import java.util.ArrayList;

public class BackUnderwater 
{
	/**
	 * Holds nine sprite pairs with two fish each, eighteen in all; update and onDraw visit them in
	 * insertion order.
	 */
	private ArrayList<Fish> fishList;
	private ArrayList<Bubbles> bubblesList;
	/**
	 * Coordinates of the latest touch event of any action, including moves, read by update only
	 * while a press is pending.
	 */
	private float meX;
	private float meY;
	/**
	 * Set by an ACTION_DOWN in onTouch and cleared by update, so each press is tested against the
	 * fish at most once.
	 */
	private boolean touchDown;
	private boolean bubblesNow;

	/**
	 * Resource id exposed through getDrawable; this class neither loads nor draws it.
	 */
	private static int drawble = R.drawable.back_underwater;
	
	public BackUnderwater(SView sView)
	{
		this.fishList = new ArrayList<Fish>();
		
		// xL and xR lie one twenty-first of the screen width beyond the left and right edges; a
		// 1050 px screen gives xL = -50 and xR = 1100.
		int xL = - (SView.getScreenWidth()/21);
		int xR = SView.getScreenWidth() + (SView.getScreenWidth()/21);
		// The first species is scaled against a bound of width/21 and the other eight against
		// width/16, so it comes out smaller.
		Bitmap bitmFish1L = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish1_left, SView.getScreenWidth()/21);
		Bitmap bitmFish1R = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish1_right, SView.getScreenWidth()/21);
		// Each pair yields one fish placed past xR and one past xL, offset by the left sprite's
		// width; width/350 is integer division, giving 3 on a 1050 px screen and 0 below 350 px.
		fishList.add(new Fish(xR + bitmFish1L.getWidth(), bitmFish1L, bitmFish1R, SView.getScreenWidth()/350, 15000));
		fishList.add(new Fish(xL - bitmFish1L.getWidth(), bitmFish1L, bitmFish1R, SView.getScreenWidth()/350, 15000));
		
		Bitmap bitmFish2L = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish2_left, SView.getScreenWidth()/16);
		Bitmap bitmFish2R = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish2_right, SView.getScreenWidth()/16);
		fishList.add(new Fish(xR + bitmFish2L.getWidth(), bitmFish2L, bitmFish2R, SView.getScreenWidth()/350, 15000));
		fishList.add(new Fish(xL - bitmFish2L.getWidth(), bitmFish2L, bitmFish2R, SView.getScreenWidth()/350, 15000));
		
		Bitmap bitmFish3L = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish3_left, SView.getScreenWidth()/16);
		Bitmap bitmFish3R = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish3_right, SView.getScreenWidth()/16);
		fishList.add(new Fish(xR + bitmFish3L.getWidth(), bitmFish3L, bitmFish3R, SView.getScreenWidth()/350, 15000));
		fishList.add(new Fish(xL - bitmFish3L.getWidth(), bitmFish3L, bitmFish3R, SView.getScreenWidth()/350, 15000));
		
		Bitmap bitmFish4L = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish4_left, SView.getScreenWidth()/16);
		Bitmap bitmFish4R = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish4_right, SView.getScreenWidth()/16);
		fishList.add(new Fish(xR + bitmFish4L.getWidth(), bitmFish4L, bitmFish4R, SView.getScreenWidth()/350, 15000));
		fishList.add(new Fish(xL - bitmFish4L.getWidth(), bitmFish4L, bitmFish4R, SView.getScreenWidth()/350, 15000));		
		
		Bitmap bitmFish5L = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish5_left, SView.getScreenWidth()/16);
		Bitmap bitmFish5R = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish5_right, SView.getScreenWidth()/16);
		fishList.add(new Fish(xR + bitmFish5L.getWidth(), bitmFish5L, bitmFish5R, SView.getScreenWidth()/350, 15000));
		fishList.add(new Fish(xL - bitmFish5L.getWidth(), bitmFish5L, bitmFish5R, SView.getScreenWidth()/350, 15000));
		
		Bitmap bitmFish6L = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish6_left, SView.getScreenWidth()/16);
		Bitmap bitmFish6R = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish6_right, SView.getScreenWidth()/16);
		fishList.add(new Fish(xR + bitmFish6L.getWidth(), bitmFish6L, bitmFish6R, SView.getScreenWidth()/350, 15000));
		fishList.add(new Fish(xL - bitmFish6L.getWidth(), bitmFish6L, bitmFish6R, SView.getScreenWidth()/350, 15000));
		
		Bitmap bitmFish7L = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish7_left, SView.getScreenWidth()/16);
		Bitmap bitmFish7R = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish7_right, SView.getScreenWidth()/16);
		fishList.add(new Fish(xR + bitmFish7L.getWidth(), bitmFish7L, bitmFish7R, SView.getScreenWidth()/350, 15000));
		fishList.add(new Fish(xL - bitmFish7L.getWidth(), bitmFish7L, bitmFish7R, SView.getScreenWidth()/350, 15000));
		
		Bitmap bitmFish8L = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish8_left, SView.getScreenWidth()/16);
		Bitmap bitmFish8R = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish8_right, SView.getScreenWidth()/16);
		fishList.add(new Fish(xR + bitmFish8L.getWidth(), bitmFish8L, bitmFish8R, SView.getScreenWidth()/350, 15000));
		fishList.add(new Fish(xL - bitmFish8L.getWidth(), bitmFish8L, bitmFish8R, SView.getScreenWidth()/350, 15000));
		
		Bitmap bitmFish9L = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish9_left, SView.getScreenWidth()/16);
		Bitmap bitmFish9R = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.fish9_right, SView.getScreenWidth()/16);
		fishList.add(new Fish(xR + bitmFish9L.getWidth(), bitmFish9L, bitmFish9R, SView.getScreenWidth()/350, 15000));
		fishList.add(new Fish(xL - bitmFish9L.getWidth(), bitmFish9L, bitmFish9R, SView.getScreenWidth()/350, 15000));
		
		this.bubblesList = new ArrayList<Bubbles>();
		// Four bubble images are scaled to a third of the screen width, and each image object is
		// shared by three Bubbles entries.
		Bitmap bitmBubbles1 = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.bubbles1, SView.getScreenWidth()/3);
		Bitmap bitmBubbles2 = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.bubbles2, SView.getScreenWidth()/3);
		Bitmap bitmBubbles3 = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.bubbles3, SView.getScreenWidth()/3);
		Bitmap bitmBubbles4 = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.bubbles4, SView.getScreenWidth()/3);
		bubblesNow = true;
		
		// The three groups differ only in the second argument: width/70, /100 and /120 give 15, 10
		// and 8 on a 1050 px screen, since integer division truncates 8.75.
		bubblesList.add(new Bubbles(bitmBubbles1, SView.getScreenWidth()/70, 0));
		bubblesList.add(new Bubbles(bitmBubbles2, SView.getScreenWidth()/70, 0));
		bubblesList.add(new Bubbles(bitmBubbles3, SView.getScreenWidth()/70, 0));
		bubblesList.add(new Bubbles(bitmBubbles4, SView.getScreenWidth()/70, 0));
		bubblesList.add(new Bubbles(bitmBubbles1, SView.getScreenWidth()/100, 0));
		bubblesList.add(new Bubbles(bitmBubbles2, SView.getScreenWidth()/100, 0));
		bubblesList.add(new Bubbles(bitmBubbles3, SView.getScreenWidth()/100, 0));
		bubblesList.add(new Bubbles(bitmBubbles4, SView.getScreenWidth()/100, 0));
		bubblesList.add(new Bubbles(bitmBubbles1, SView.getScreenWidth()/120, 0));
		bubblesList.add(new Bubbles(bitmBubbles2, SView.getScreenWidth()/120, 0));
		bubblesList.add(new Bubbles(bitmBubbles3, SView.getScreenWidth()/120, 0));
		bubblesList.add(new Bubbles(bitmBubbles4, SView.getScreenWidth()/120, 0));
	}
	
	public void update()
	{
		// Every fish under the point is scared, not just the topmost, and the flag is cleared so a
		// held finger does not repeat the scare.
		if (touchDown)
		{			
			for (Fish f : fishList)
			{
				if (f.clicked(meX, meY)) 
				{
					f.scareFish();
				}
			}
			touchDown = false;
		}
		
		// Fish are stepped after the scare check, so a scared fish's new state applies in this
		// same frame.
		for (Fish f : fishList) f.update();
		for (Bubbles b : bubblesList) b.update();
		if (bubblesNow) bubblesNow = false;
	}
	
	public void onDraw(Canvas canvas, Paint paintBack) 
	{
		// Both layers share the caller's paint; bubbles are drawn last and so cover any fish they
		// overlap.
		for (Fish f : fishList) f.onDraw(canvas, paintBack);
		for (Bubbles b : bubblesList) b.onDraw(canvas, paintBack);
	}
	
	public static int getDrawable(){return drawble;}
	
	public void setShowloadingEffects(boolean b)
	{
		// Only bubble layers receive the flag; fish are unaffected.
		for (Bubbles b2 : bubblesList) b2.setShowloadingEffects(b);
	}
	
	public void onTouch(View v, MotionEvent me)
	{		
		// Coordinates are overwritten on every event, so a move arriving before the next update
		// shifts the point that is tested.
		meX = me.getX();
		meY = me.getY();
		
		if (MotionEvent.ACTION_DOWN == me.getAction()) touchDown = true;
		if (MotionEvent.ACTION_UP == me.getAction());
	}
	
	
	
}
