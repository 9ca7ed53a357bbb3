package com.welsalor.match.it.choose;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.Background;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.main.IMenu;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.ImageButton;

/**
 * Level menu of one match game, ShapesLChoose generalised to any number of level buttons: rows of
 * up to three, a shorter last row centred, and prev/next arrows to the neighbouring games in
 * MatchGameMenu's order (an arrow without a neighbour is not shown). Touch handlers only set
 * flags, and update acts on them on the next frame.
 */
public abstract class LevelChoose implements IMenu {
	private static final int COLUMNS = 3;

	private final int code;
	private final int firstLevel;
	private final int prevCode;
	private final int prevTitle;
	private final int nextCode;
	private final int nextTitle;

	private ImageButton[] buttons;
	private int[] buttonX;
	private int[] buttonY;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private Bitmap button1Star;
	private Bitmap button2Star;
	private Bitmap button3Star;
	private Bitmap lock1;
	private Bitmap bmp2scl;
	private Bitmap bmp2shdscl;
	private Bitmap bmp3scl;
	private Bitmap bmp3shdscl;
	private Bitmap bmp4scl;
	private Bitmap bmp4shdscl;

	private boolean menuIsDown;
	private boolean menuIsUp;
	private boolean menuIsLocked;
	private int buttonRun;									//1-based level to start, 0 none
	private boolean prevButtonIsUp;
	private boolean nextButtonIsUp;
	private int colorCode;
	private SView sView;

	/**
	 * @param code this chooser's code (11..17), stored as parent before a level starts
	 * @param firstLevel code of level 1, e.g. 1201; level k is firstLevel+k-1
	 * @param prevCode chooser left of this one, 0 for none; prevTitle its title string
	 * @param nextCode chooser right of this one, 0 for none; nextTitle its title string
	 * @param images1 level icons for ColorCode 1, images2 for ColorCode 2, one per level
	 */
	protected LevelChoose(SView sView, int code, int firstLevel, int prevCode, int prevTitle, int nextCode, int nextTitle, int[] images1, int[] images2) {
		this.sView = sView;
		this.code = code;
		this.firstLevel = firstLevel;
		this.prevCode = prevCode;
		this.prevTitle = prevTitle;
		this.nextCode = nextCode;
		this.nextTitle = nextTitle;
		levelMenuCreate(images1, images2);
	}

	/** True when level button k (2..n) is locked, i.e. the lock array holds '0' at slot k-1. */
	protected abstract boolean isLocked(int slot);

	/** The star array: the top one for ColorCode 1, else the bottom one. */
	protected abstract char[] getStars(boolean top);

	private void checkAndFreeMem(Bitmap bmpTmp, Bitmap bmp) {
		if(bmpTmp != null && bmpTmp != bmp) {
			bmpTmp.recycle();
		}
	}

	private Bitmap scaled(int res, int w, int h) {
		Bitmap tmp = BitmapFactory.decodeResource(sView.getResources(), res);
		Bitmap bmp = Bitmap.createScaledBitmap(tmp, w, h, true);
		checkAndFreeMem(tmp, bmp);
		return bmp;
	}

	private void levelMenuCreate(int[] images1, int[] images2) {
		int scrWidth = SView.getScreenWidth();
		int scrHeight = SView.getScreenHeight();
		// Same bars as ShapesLChoose: top H/8, bottom H/8 plus a third.
		float rectHeight = (float) (scrHeight/8);
		float adjustment = rectHeight/3;
		float finalBottomRectHeight = rectHeight + adjustment;
		int sideMargin = scrWidth/8;
		int column = sideMargin*6/COLUMNS;

		int scaledBottomWidth = (int) finalBottomRectHeight;
		if(prevCode != 0) {
			bmp2scl = scaled(R.drawable.goleftuptrs, scaledBottomWidth, scaledBottomWidth);
			bmp2shdscl = scaled(R.drawable.goleftdowntrs, scaledBottomWidth, scaledBottomWidth);
			prevButton = new ImageButton(sView, 1, scrHeight-scaledBottomWidth, bmp2scl, bmp2shdscl, 0,0,0, scaledBottomWidth, scaledBottomWidth, 2);
		}
		if(nextCode != 0) {
			bmp3scl = scaled(R.drawable.gorightuptrs, scaledBottomWidth, scaledBottomWidth);
			bmp3shdscl = scaled(R.drawable.gorightdowntrs, scaledBottomWidth, scaledBottomWidth);
			nextButton = new ImageButton(sView, scrWidth-scaledBottomWidth, scrHeight-scaledBottomWidth, bmp3scl, bmp3shdscl, 0,0,0, scaledBottomWidth, scaledBottomWidth, 2);
		}

		// Square buttons, at most 150% of the bottom bar, centred in their column.
		int side = Math.min(column, (int) (finalBottomRectHeight * 150/100));
		int corrW = (column-side)/2;
		int count = images1.length;
		int rows = (count + COLUMNS - 1)/COLUMNS;
		int gap = side/10;
		// The block of rows is vertically centred and then lifted by adjustment, as in ShapesLChoose.
		int topMargin = (int) (scrHeight/2 - (rows*side + (rows-1)*gap)/2 - adjustment);

		bmp4scl = scaled(R.drawable.buttonbluetrs, side, side);
		bmp4shdscl = scaled(R.drawable.buttonbluepressedtrs, side, side);
		buttons = new ImageButton[count];
		buttonX = new int[count];
		buttonY = new int[count];
		for(int i = 0; i < count; i++) {
			int row = i/COLUMNS;
			int inRow = Math.min(COLUMNS, count - row*COLUMNS);
			// A shorter last row is shifted by half a column per missing button.
			buttonX[i] = sideMargin + corrW + (i%COLUMNS)*column + (COLUMNS-inRow)*column/2;
			buttonY[i] = topMargin + row*(side+gap);
			// Buttons sit 4 px below the overlays, as in ShapesLChoose.
			buttons[i] = new ImageButton(sView, buttonX[i], buttonY[i]+4, bmp4scl, bmp4shdscl, images1[i], images2[i], 0, side, side, 1);
		}

		lock1 = scaled(R.drawable.locktrs, side, side);
		button1Star = scaled(R.drawable.button1startrs, side, side);
		button2Star = scaled(R.drawable.button2startrs, side, side);
		button3Star = scaled(R.drawable.button3startrs, side, side);

		menuIsDown = false;
		menuIsUp = false;
		menuIsLocked = false;
		buttonRun = 0;
		prevButtonIsUp = false;
		nextButtonIsUp = false;
	}

	private void alertLocked2() {
		SView.getSView().runOnUiThread(new Runnable() {
		    public void run() {
				SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0), SView.getSView().getString(R.string.playPreviousOneToUnlockNext));
		    }
		});
		if(SView.getSView().isSoundFXon()){
			MenusControler.mSoundManager.playSound0(MenusControler.LOCKED);
		}
	}

	private void levelMenuDown(float meX, float meY) {
		if(RectTopBottom.clicked(meX, meY)
				|| (prevButton != null && prevButton.clicked(meX, meY))
				|| (nextButton != null && nextButton.clicked(meX, meY))) {
			menuIsDown = true;
			return;
		}
		for(int i = 0; i < buttons.length; i++) {
			if(buttons[i] != null && buttons[i].clicked(meX, meY)) {
				menuIsDown = true;
				return;
			}
		}
	}

	private void levelMenuUp(float meX, float meY) {
		if(RectTopBottom.unClicked(meX, meY)){
			menuIsUp = true;
		}
		if(prevButton != null && prevButton.unClicked(meX, meY)) {
			prevButtonIsUp = true;
			menuIsUp = true;
			return;
		}
		if(nextButton != null && nextButton.unClicked(meX, meY)) {
			nextButtonIsUp = true;
			menuIsUp = true;
			return;
		}
		for(int i = 0; i < buttons.length; i++) {
			if(buttons[i] != null && buttons[i].unClicked(meX, meY)) {
				// The first button has no lock check; button k checks lock slot k-1.
				if(i == 0 || !isLocked(i)) {
					menuIsUp = true;
					buttonRun = i+1;
				}
				else {
					menuIsLocked = true;
				}
				return;
			}
		}
	}

	/** Starts level k (1-based). MatchGameScreen picks its lock/star arrays by the parent code. */
	private void startLevel(int k) {
		MenusControler.setConParent(code);
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(firstLevel + k - 1);
	}

	private void goTo(int chooser, int title) {
		int menuTitle = MenusControler.getColorCode()==1 ? R.string.MatchItMenuTitle1 : R.string.MatchItMenuTitle2;
		RectTopBottom.setTitle(SView.getSView().getString(menuTitle)+":", SView.getSView().getString(title));
		MenusControler.callMiddle(chooser);
	}

	@Override
	public void onTouch(View v, MotionEvent me){
		if(me.getAction() == MotionEvent.ACTION_DOWN) {
			levelMenuDown(me.getX(), me.getY());
		}
		if(me.getAction() == MotionEvent.ACTION_UP) {
			levelMenuUp(me.getX(), me.getY());
		}
	}

	@Override
	public void update(){
		if(menuIsDown) {
			if(SView.getSView().isSoundFXon()){
				MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
			}
			menuIsDown = false;
		}
		else if(menuIsLocked) {
			alertLocked2();
			menuIsLocked = false;
		}
		else if(menuIsUp) {
			if(SView.getSView().isSoundFXon()){
				MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
			}
			menuIsUp = false;
			if(prevButtonIsUp) {
				prevButtonIsUp = false;
				goTo(prevCode, prevTitle);
			}
			else if(nextButtonIsUp) {
				nextButtonIsUp = false;
				goTo(nextCode, nextTitle);
			}
			else if(buttonRun != 0) {
				startLevel(buttonRun);
				buttonRun = 0;
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas){
		Background.onDraw(canvas);
		RectTopBottom.onDraw(canvas, true);
		if(colorCode != MenusControler.getColorCode()) {
			colorCode = MenusControler.getColorCode();
			if(colorCode==2){
				RectTopBottom.changeColorToGreen();
			}
			else{
				RectTopBottom.changeColorToBlue();
			}
		}
		char[] stars = getStars(MenusControler.getColorCode()==1);
		for(int i = 0; i < buttons.length; i++) {
			if(buttons[i] != null) {
				buttons[i].onDraw(canvas);
			}
			if(i > 0 && isLocked(i) && lock1 != null) {
				canvas.drawBitmap(lock1, buttonX[i], buttonY[i], null);
			}
			// '1' silver, '2' gold, '3' diamond star per button
			Bitmap star = null;
			if(stars[i]=='1'){
				star = button1Star;
			}
			else if(stars[i]=='2'){
				star = button2Star;
			}
			else if(stars[i]=='3'){
				star = button3Star;
			}
			if(star != null) {
				canvas.drawBitmap(star, buttonX[i], buttonY[i], null);
			}
		}
		if(prevButton != null) {
			prevButton.onDraw(canvas);
		}
		if(nextButton != null) {
			nextButton.onDraw(canvas);
		}
	}

	/**
	 * Nothing is reset here. Bitmaps and flags are built only in the constructor.
	 */
	@Override
	public void resetAll() {

	}

	private static void recycle(Bitmap bmp) {
		if(bmp != null) {
			bmp.recycle();
		}
	}

	/** Recycles every bitmap and drops the buttons; a second call does nothing. */
	public void releaseMemory() {
		recycle(lock1);
		recycle(button1Star);
		recycle(button2Star);
		recycle(button3Star);
		lock1 = button1Star = button2Star = button3Star = null;
		if(buttons != null) {
			// Entries are nulled, not the array, so a late touch finds no button.
			for(int i = 0; i < buttons.length; i++) {
				if(buttons[i] != null) {
					buttons[i].releaseMemory();
					buttons[i] = null;
				}
			}
		}
		if(prevButton != null) {
			prevButton.releaseMemory();
			prevButton = null;
		}
		if(nextButton != null) {
			nextButton.releaseMemory();
			nextButton = null;
		}
		recycle(bmp2scl);
		recycle(bmp2shdscl);
		recycle(bmp3scl);
		recycle(bmp3shdscl);
		recycle(bmp4scl);
		recycle(bmp4shdscl);
		bmp2scl = bmp2shdscl = bmp3scl = bmp3shdscl = bmp4scl = bmp4shdscl = null;
	}

	@Override
	public void freeMemory() {
		releaseMemory();
	}
}
