package com.welsalor.match.it.choose.menus;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.files.FileLocked;
import com.welsalor.match.it.files.FileStars;
import com.welsalor.match.it.game.recognize.RecognizeScreen;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;

/**
 * Exercise list of the recognise game (RecognizeMenu.totalExercisesV), laid out like the count
 * one. column1 is the RecognizeMenu column (1 blue: find the picture, 2 green: find the word),
 * row1 the game (animals, shapes, colours, numbers, all); column2/row2 is the exercise, two
 * columns of five. scrView is row1 - 1 and scrView2 is column1.
 */
public class TotalExercisesRecogniseMenu
{
	private static int column1=1, row1=1, column2=1, row2=1;
	private static int scrView=0, scrView2=1;

	private SView sView;
	private RecognizeMenu recognizeMenu;
	private TotalExercisesCountMenu.Grid grid=new TotalExercisesCountMenu.Grid();

	public TotalExercisesRecogniseMenu(SView sView, RecognizeMenu recognizeMenu)
	{
		this.sView=sView;
		this.recognizeMenu=recognizeMenu;
	}

	/**
	 * This list lives as long as RecognizeMenu, so the buttons are rebuilt here on every entry with
	 * the stars stored since.
	 */
	public void updateNumberOfStars(SView sView)
	{
		grid.build(sView, FileStars.fileRecognise, column1, row1, 2, scrView2==2);
	}

	public void updateLocks(SView sView)
	{
		grid.updateLocks(sView, FileLocked.fileRecognise, column1, row1);
	}

	public void changeGameTitle()
	{
		int[] games={R.string.Recognize1Animals, R.string.Recognize2Shapes, R.string.Recognize3Colors,
			R.string.Recognize4Numbers, column1==1 ? R.string.Recognize5AllImages : R.string.Recognize5AllWords};
		RectTopBottom.setTitle(sView.getString(column1==1 ? R.string.RecognizeTitle1 : R.string.RecognizeTitle2),
				sView.getString(games[scrView]));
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
	 * Starts the exercise at the current position: 5 * row2 rounds, as RecognizeRewardMenu lists
	 * the answers in full columns of five (up to 25); the first column speaks the question when it
	 * arrives, the second is silent (a tap on the question still speaks it) and runs with the
	 * countdown.
	 */
	public void run()
	{
		int totalTimesToPlay=5*row2;
		boolean countdown=column2==2;
		recognizeMenu.getMenuReward().initReset();
		RecognizeScreen.setSound(column2==1);
		if(scrView==0)
		{
			recognizeMenu.runAnimals(totalTimesToPlay, countdown);
		}
		else if(scrView==1)
		{
			recognizeMenu.runShapes(totalTimesToPlay, countdown);
		}
		else if(scrView==2)
		{
			recognizeMenu.runColors(totalTimesToPlay, countdown);
		}
		else if(scrView==3)
		{
			recognizeMenu.runNumbers(totalTimesToPlay, countdown);
		}
		else
		{
			recognizeMenu.runAllWords(totalTimesToPlay, countdown);
		}
	}

	public void onBackPressed()
	{
		RectTopBottom.setTitle(sView.getString(R.string.menu1title4));
		RectTopBottom.changeColorToBlue();
		if(sView.isSoundFXon())
		{
			MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
		}
		RecognizeMenu.setScrView(RecognizeMenu.menuV);
	}

	public void releaseMemory()
	{
		grid.release();
	}

	public static int getColumn1() { return column1; }
	public static void setColumn1(int column1) { TotalExercisesRecogniseMenu.column1=column1; }
	public static int getRow1() { return row1; }
	public static void setRow1(int row1) { TotalExercisesRecogniseMenu.row1=row1; }
	public static int getColumn2() { return column2; }
	public static void setColumn2(int column2) { TotalExercisesRecogniseMenu.column2=column2; }
	public static int getRow2() { return row2; }
	public static void setRow2(int row2) { TotalExercisesRecogniseMenu.row2=row2; }
	public static void setScrView(int scrView) { TotalExercisesRecogniseMenu.scrView=scrView; }
	public static int getScrView2() { return scrView2; }
	public static void setScrView2(int scrView2) { TotalExercisesRecogniseMenu.scrView2=scrView2; }
}
