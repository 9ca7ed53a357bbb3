/*
 * Holds one backdrop bitmap scaled against a bound of 110% of the screen width and draws it at (x,
 * y), which starts at the origin and can be moved with the setters. releaseMemory recycles the
 * bitmap and drops it, after which getHeight throws NullPointerException.
 */
package com.welsalor.match.it.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welsalor.match.it.R;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.BitmapSizes;

public class BackUnderwaterBlank 
{
	private Bitmap bitmap;
	private int x, y; 
	private static int drawble = R.drawable.back_underwater_blank;
	
	public BackUnderwaterBlank(SView sView)
	{
		// Multiplying before dividing keeps integer precision: a 1080 px screen gives 1080 * 110 /
		// 100 = 1188.
		bitmap = BitmapSizes.scaleDownProportionalAndRelease(sView, drawble, SView.getScreenWidth() * 110 / 100);
		
		this.x = 0;
		this.y = 0;			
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
