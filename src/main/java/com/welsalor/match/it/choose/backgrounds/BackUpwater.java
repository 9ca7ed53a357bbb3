/*
 * Holds one backdrop bitmap scaled against a bound of 110% of the screen width, placed so its
 * bottom edge sits at the given underWaterY. releaseMemory recycles and drops the bitmap.
 * isBitmapRecycled reports true after that, or if the bitmap was recycled elsewhere, so callers
 * can check it before drawing.
 */
package com.welsalor.match.it.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welsalor.match.it.R;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.BitmapSizes;

public class BackUpwater 
{
	private Bitmap bitmap;
	private int x, y; 
	private static int drawble = R.drawable.back_underwater_new;
	
	public BackUpwater(SView sView, int underWaterY)
	{
		bitmap = BitmapSizes.scaleDownProportionalAndRelease(sView, drawble, SView.getScreenWidth() * 110 / 100);
		
		this.x = 0;
		// Aligns the bottom edge with underWaterY: with underWaterY 600 and a 250 px tall bitmap,
		// y is 350.
		this.y = underWaterY - bitmap.getHeight();			
	}
		
	public void onDraw(Canvas canvas)
	{
		canvas.drawBitmap(bitmap, x, y, null);
	}
	
	public void releaseMemory()
	{
		if (bitmap != null)
		{
			bitmap.recycle();
			bitmap = null;
		}
	}
	
	public boolean isBitmapRecycled() {return bitmap == null || bitmap.isRecycled();}
	
	public static int getDrawable(){return drawble;}
	public int getY(){return this.y;}
	public int getHeight(){return bitmap.getHeight();}
	
	public void setX(int x)
	{
		this.x = x;
	}
	public void setY(int y)
	{
		this.y = y;
	}
}
