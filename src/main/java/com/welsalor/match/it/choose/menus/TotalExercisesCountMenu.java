package com.welsalor.match.it.choose.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.files.FileLocked;
import com.welsalor.match.it.files.FileStars;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.Size;
import com.welsalor.match.it.tools.StringButtonStarsBigButt;
import com.welsalor.match.it.tools.TextManip;

/**
 * Exercise list of the counting mode (CountMenu.totalExercisesV). The static position is shared
 * with the game and reward screens: column1/row1 is the CountMenu button (column 1 counting, 2
 * blue and 3 green maths; row 1 to 4 is +, -, x, /), column2/row2 the exercise in this list, five
 * rows per column, three columns when column1 is 3 and two otherwise. scrView is row1 - 1 and
 * scrView2 is column1 - 1.
 */
public class TotalExercisesCountMenu
{
	private static int column1=1, row1=1, column2=1, row2=1;
	private static int scrView=0, scrView2=0;

	private static final int[] mathGames={R.string.CountAddition2, R.string.CountSubtraction3,
		R.string.CountMultiplication4, R.string.CountDivision5};
	private static final int[] titles={R.string.CountMenuTitle1, R.string.CountMenuTitle2,
		R.string.CountMenuTitle3};

	private SView sView;
	private CountMenu countMenu;
	private Grid grid=new Grid();

	public TotalExercisesCountMenu(SView sView, CountMenu countMenu)
	{
		this.sView=sView;
		this.countMenu=countMenu;
	}

	/**
	 * The stars are fixed when a button is built, so the buttons are built here, once on entering
	 * the list.
	 */
	public void updateNumberOfStars(SView sView)
	{
		grid.build(sView, FileStars.fileCount, column1, row1, column1==3 ? 3 : 2, scrView2==2);
	}

	public void updateLocks(SView sView)
	{
		grid.updateLocks(sView, FileLocked.fileCount, column1, row1);
	}

	public void changeGameTitle()
	{
		int game=column1==1 ? R.string.CountSimpleCount1 : mathGames[scrView];
		RectTopBottom.setTitle(sView.getString(titles[column1-1]), sView.getString(game));
	}

	public void update()
	{
		int i=grid.update(sView);
		if(i>=0)
		{
			column2=i/5+1;
			row2=i%5+1;
			run();
		}
	}

	public void onDraw(Canvas canvas)
	{
		grid.onDraw(canvas);
	}

	public void onTouch(View v, MotionEvent me)
	{
		grid.onTouch(me);
	}

	/**
	 * Starts the exercise at the current position. Exercise k (1 to 10, or 15) plays 5 rounds in
	 * list column 1, 10 in column 2 and 15 in column 3 (CountRewardMenu lays its answers out in
	 * columns of five); counting asks for 1..5+k animals (at most 15, sounds exist up to 20),
	 * + and - use numbers 1..5(k+1), and x and / factors 1..5+k (at most 20 x 20). Every column
	 * after the first runs with the countdown. Uses no bitmap, so it also works after releaseMemory(), from
	 * the game and reward screens.
	 */
	public void run()
	{
		int k=(column2-1)*5+row2;
		int timesToPlay=5*column2;
		boolean countDown=column2>=2;
		countMenu.initResetRewardMenu();
		if(scrView2==0)
		{
			countMenu.runCount(timesToPlay, 1, 5+k, countDown);
		}
		else if(scrView==0)
		{
			countMenu.runPlus(timesToPlay, 1, 5*(k+1), countDown);
		}
		else if(scrView==1)
		{
			countMenu.runMinus(timesToPlay, 1, 5*(k+1), countDown);
		}
		else if(scrView==2)
		{
			countMenu.runMultiplication(timesToPlay, 1, 5+k, countDown);
		}
		else
		{
			countMenu.runDivision(timesToPlay, 1, 5+k, countDown);
		}
	}

	public void onBackPressed()
	{
		RectTopBottom.setTitle(sView.getString(R.string.menu1title3));
		RectTopBottom.changeColorToBlue();
		if(sView.isSoundFXon())
		{
			MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
		}
		CountMenu.setScrView(CountMenu.menuV);
	}

	public void releaseMemory()
	{
		grid.release();
	}

	public static int getColumn1() { return column1; }
	public static void setColumn1(int column1) { TotalExercisesCountMenu.column1=column1; }
	public static int getRow1() { return row1; }
	public static void setRow1(int row1) { TotalExercisesCountMenu.row1=row1; }
	public static int getColumn2() { return column2; }
	public static void setColumn2(int column2) { TotalExercisesCountMenu.column2=column2; }
	public static int getRow2() { return row2; }
	public static void setRow2(int row2) { TotalExercisesCountMenu.row2=row2; }
	public static void setScrView(int scrView) { TotalExercisesCountMenu.scrView=scrView; }
	public static int getScrView2() { return scrView2; }
	public static void setScrView2(int scrView2) { TotalExercisesCountMenu.scrView2=scrView2; }

	/**
	 * The exercise buttons of one list, also used by TotalExercisesRecogniseMenu: columns of five
	 * numbered buttons between the bars, each with its stars and, when locked, the lock picture.
	 * Exercise i (from 0) is column2 i/5+1, row2 i%5+1. As in the menus, onTouch only records the
	 * touch and update handles it.
	 */
	static class Grid
	{
		private StringButtonStarsBigButt[] buttons;
		private boolean[] locked;
		private Bitmap lock;
		private boolean isDown, isUp;
		private float meX, meY;

		/**
		 * Button height is a sixteenth of the width, at most an eighth of the centre, so five rows
		 * with half-height gaps (7 heights) fit; buttons are 4 heights wide and the columns are
		 * spread with equal gaps. Stars are sized as in the menus (1.4 x 3/4 of the height).
		 */
		void build(SView sView, String file, int column1, int row1, int columns, boolean green)
		{
			release();
			int w=SView.getScreenWidth();
			int h=Math.min(w/16, RectTopBottom.getHeightCenter()/8);
			int bw=h*4;
			int gapX=(w-bw*columns)/(columns+1);
			int y0=RectTopBottom.getTopRectY2()+(RectTopBottom.getHeightCenter()-h*7)/2;
			int s=h*105/100;

			Bitmap up=BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
					green ? R.drawable.buttongreenlong1 : R.drawable.buttonbluelong1, bw, h, false);
			Bitmap down=BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
					green ? R.drawable.buttongreenpressedlong1 : R.drawable.buttonbluepressedlong1, bw, h, false);
			Bitmap star1=BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button1startrs, s, s, true);
			Bitmap star2=BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button2startrs, s, s, true);
			Bitmap star3=BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button3startrs, s, s, true);
			lock=BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.locktrs, h, h, true);

			Paint numPaint=TextManip.createPaintWithFont(sView);
			numPaint.setColor(Color.RED);
			numPaint.setTextSize(Size.getTextSize()*30f/24f);
			Paint labelPaint=TextManip.createPaintWithFont(sView);
			labelPaint.setColor(Color.YELLOW);
			labelPaint.setTextSize(Size.getTextSize()*30f/24f);

			buttons=new StringButtonStarsBigButt[columns*5];
			locked=new boolean[buttons.length];
			for(int i=0; i<buttons.length; i++)
			{
				buttons[i]=new StringButtonStarsBigButt(sView, gapX+(i/5)*(bw+gapX), y0+(i%5)*(h+h/2),
						up, down, (i+1)+".", numPaint, "", labelPaint, 0, h/2, h/2, star1, star2, star3,
						FileStars.getNumberOfStarsSpecific(sView, file, column1, row1, i/5+1, i%5+1));
			}
			isDown=false;
			isUp=false;
		}

		void updateLocks(SView sView, String file, int column1, int row1)
		{
			for(int i=0; buttons!=null && i<buttons.length; i++)
			{
				locked[i]=FileLocked.isLocked(sView, file, column1, row1, i/5+1, i%5+1);
			}
		}

		void onDraw(Canvas canvas)
		{
			for(int i=0; buttons!=null && i<buttons.length; i++)
			{
				StringButtonStarsBigButt b=buttons[i];
				b.onDraw(canvas);
				if(locked[i])
				{
					canvas.drawBitmap(lock, b.getX()+b.getWidth()-lock.getWidth(),
							b.getY()+(b.getHeight()-lock.getHeight())/2, null);
				}
			}
		}

		void onTouch(MotionEvent me)
		{
			meX=me.getX();
			meY=me.getY();
			if(me.getAction()==MotionEvent.ACTION_DOWN)
			{
				isDown=true;
			}
			if(me.getAction()==MotionEvent.ACTION_UP)
			{
				isUp=true;
			}
		}

		/**
		 * Press plays the BUTTONDOWN sound, release BUTTONUP. Returns the index of the open exercise
		 * released on, or -1. A locked one plays the LOCKED sound and shows the alert on the UI thread
		 * instead, as the game screens' next button does.
		 */
		int update(final SView sView)
		{
			int chosen=-1;
			if(buttons==null)
			{
				return chosen;
			}
			boolean fx=sView.isSoundFXon();
			if(isDown)
			{
				isDown=false;
				for(StringButtonStarsBigButt b : buttons)
				{
					if(b.clicked(meX, meY))
					{
						if(fx) {MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);}
						break;
					}
				}
				if(RectTopBottom.clicked(meX, meY) && fx)
				{
					MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
				}
			}
			if(isUp)
			{
				isUp=false;
				if(RectTopBottom.unClicked(meX, meY) && fx)
				{
					MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
				}
				for(int i=0; i<buttons.length; i++)
				{
					if(buttons[i].unClicked(meX, meY))
					{
						if(locked[i])
						{
							if(fx) {MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);}
							sView.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									sView.alertOK(sView.getString(R.string.shareDispMsg0),
											sView.getString(R.string.playThisOneToUnlockNext));
								}
							});
						}
						else
						{
							if(fx) {MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);}
							chosen=i;
						}
					}
				}
			}
			return chosen;
		}

		void release()
		{
			for(int i=0; buttons!=null && i<buttons.length; i++)
			{
				buttons[i].releaseMemory();
			}
			buttons=null;
			if(lock!=null)
			{
				lock.recycle();
				lock=null;
			}
		}
	}
}
