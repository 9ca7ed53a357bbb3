package com.welsalor.match.it.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welsalor.match.it.R;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.BitmapSizes;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Loads one of two backdrop images depending on the current month and places it with its bottom
 * edge at underWaterY. Drawing, moving, releasing and the recycle check work as for a single fixed
 * bitmap.
 */
public class BackUpwater2 
{
	private Bitmap bitmap;
	private int x, y; 
	private static int drawble = R.drawable.back_mountain_new;
	
	private static int drawble2 = R.drawable.back_snowman64;
	
	public BackUpwater2(SView sView, int underWaterY)
	{
		// "MM" yields the two-digit month in the default time zone, so January parses as 1 from
		// "01"; if parsing fails, i stays 0 and the non-winter image is chosen.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
		Date date = new Date();
		
		int i = 0;
		try {
			i = Integer.parseInt(dateFormat.format(date));
		} catch (NumberFormatException e) { }
		
		// winter months (November to January) use the snowman background
		if ((i == 11) || (i == 12) || (i == 1))
		{
			bitmap = BitmapSizes.scaleDownProportionalAndRelease(sView, drawble2, SView.getScreenWidth() * 110 / 100);
		}
		else
		{
			bitmap = BitmapSizes.scaleDownProportionalAndRelease(sView, drawble, SView.getScreenWidth() * 110 / 100);
		}
		
		this.x = 0;
		// With underWaterY 600 and a 250 px tall bitmap, y is 350, so the image ends exactly at
		// underWaterY.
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
	
	/**
	 * Returns the non-winter image id whichever image the constructor loaded.
	 */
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
