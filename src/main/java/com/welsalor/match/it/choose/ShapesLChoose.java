/*
 * Runs the shape-level selection menu: three level buttons in a row, with locks and star ratings
 * drawn over them, plus previous and next arrows in the bottom corners. Construction scales every
 * bitmap once, to sizes derived from the screen. Touches only set flags; update consumes those
 * flags, plays sounds, shows the locked alert and switches screens through MenusControler. onDraw
 * reads lock, colour and star state from MenusControler on every frame, so changes appear without
 * a rebuild. After releaseMemory, nothing here rebuilds the bitmaps, so only the background and
 * bars still draw.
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
import com.welsalor.match.it.fixed.ChooseImagesFactory;
import com.welsalor.match.it.main.IMenu;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.ImageButton;

public class ShapesLChoose implements IMenu {
	private Bitmap button1Star;
	private Bitmap button2Star;
	private Bitmap button3Star;
	private ImageButton imagebtn1;
	private ImageButton imagebtn2;
	private ImageButton imagebtn3;
	private Bitmap lock1;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private Bitmap bmp2scl;
	private Bitmap bmp2shdscl;
	private Bitmap bmp3scl;
	private Bitmap bmp3shdscl;
	
	private Bitmap bmp4scl;
	private Bitmap bmp4shdscl;
	
	/**
	 * Pending-action flags are set by touch handling and cleared by update once acted on, which
	 * keeps sounds, dialogs and screen changes out of the touch path.
	 */
	private boolean menuIsDown;
	private boolean menuIsUp;
	private boolean menuIsLocked;
	private boolean menuButton1Run;
	private boolean menuButton2Run;
	private boolean menuButton3Run;
	private boolean prevButtonIsUp;
	private boolean nextButtonIsUp;
	
	private int columnWidth; 							//Column width
	private int columnHeight; 						//Column height
	/**
	 * Offsets that centre a button inside its column when the column is wider than the button;
	 * zero otherwise.
	 */
	int corrW = 0;									//Width correction
	int corrH = 0;								//Height correction
	private int scrWidth;
	private int scrHeight;
	private int topMargin;
	private int sideMargin;
	private float rectHeight; 															//RectTop and RectBottom shared height
	private float adjustment;	
	private float finalBottomRectHeight;
	
	/**
	 * Placeholders replaced in shapesLMenuCreate by ChooseImagesFactory; only indexes 0 to 2 of
	 * each are passed to the buttons.
	 */
	private int[] images1={
			0,0,0,      //0,1,2
			0,0,            //3,4
			0,0,0           //5,6,7
	};
	
	private int[] images2={
			0,0,0,
			0,0,
			0,0,0
	};
	
	/**
	 * Last colour code applied to the bars; it starts at 0, so the first draw with a nonzero code
	 * applies a colour.
	 */
	private int colorCode;
	private Paint mPaint;
	private SView sView;
	public ShapesLChoose(SView sView, MenusControler menusControler) { 
		this.sView = sView;
		shapesLMenuCreate();
	}
	/**
	 * Recycles a decoded source once it has been scaled. createScaledBitmap can return the source
	 * itself when no resizing is needed, and recycling it then would destroy the bitmap just
	 * stored, hence the identity check.
	 */
	private void checkAndFreeMem(Bitmap bmpTmp, Bitmap bmp) {
		if(bmpTmp != null && bmpTmp != bmp) {
			bmpTmp.recycle();
		}
	}
	private void shapesLMenuCreate() {
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		// scrHeight/8 is integer division before the cast, so the fraction is dropped: a height of
		// 1080 gives 135.0, adjustment 45.0 and finalBottomRectHeight 180.0.
		rectHeight = (float) (scrHeight/8);
		adjustment = rectHeight/3;
		finalBottomRectHeight = rectHeight + adjustment;
		int countColumns = 3;
		sideMargin = SView.getScreenWidth()/8;
		// Six of eight eighths are usable, one margin on each side; with width 1920, sideMargin is
		// 240, usableWidth 1440, and each column is 480 wide and tall.
		int usableWidth = sideMargin*6;
		//got width divided by 3
		columnHeight = usableWidth/countColumns;
		columnWidth = usableWidth/countColumns;
		
		int scaledBottomWidth = (int) finalBottomRectHeight;
		Bitmap bmp2 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.goleftuptrs);
		Bitmap bmp2shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.goleftdowntrs);
		
		bmp2scl = Bitmap.createScaledBitmap(bmp2, scaledBottomWidth, scaledBottomWidth, true);
		bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadow, scaledBottomWidth, scaledBottomWidth, true);
		// Arrows are squares of side finalBottomRectHeight pinned to the bottom edge: prev at x =
		// 1, next flush with the right edge (1920 - 180 = 1740 in the example).
		prevButton = new ImageButton(sView, 1, scrHeight-scaledBottomWidth, bmp2scl, bmp2shdscl, 0,0,0, scaledBottomWidth, scaledBottomWidth, 2);
		checkAndFreeMem(bmp2,bmp2scl);
		checkAndFreeMem(bmp2shadow,bmp2shdscl);

		Bitmap bmp3 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightuptrs);
		Bitmap bmp3shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightdowntrs);
		bmp3scl = Bitmap.createScaledBitmap(bmp3, scaledBottomWidth, scaledBottomWidth, true);
		bmp3shdscl = Bitmap.createScaledBitmap(bmp3shadow, scaledBottomWidth, scaledBottomWidth, true);
		nextButton = new ImageButton(sView, scrWidth-scaledBottomWidth, scrHeight-scaledBottomWidth, bmp3scl, bmp3shdscl, 0,0,0, scaledBottomWidth, scaledBottomWidth, 2);
		checkAndFreeMem(bmp3,bmp3scl);
		checkAndFreeMem(bmp3shadow,bmp3shdscl);
		
		Bitmap bmp4 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluetrs);
		Bitmap bmp4shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluepressedtrs);
		
		int buttonWidth = (int) (finalBottomRectHeight * 150/100);
		int buttonHeight = (int) (finalBottomRectHeight * 150/100);
		// All three start at 1.5 times finalBottomRectHeight (180 * 150 / 100 = 270), and the
		// checks below can only set the size to that same value, so the button side always equals
		// maxBtnSide; the column comparison matters only for corrW and corrH.
		int maxBtnSide = (int) (finalBottomRectHeight * 150/100);
		
		if(columnWidth>maxBtnSide){ buttonWidth = maxBtnSide; }
		if(columnHeight>maxBtnSide){ buttonHeight = maxBtnSide; }
		bmp4scl = Bitmap.createScaledBitmap(bmp4, buttonWidth, buttonHeight, true);
		bmp4shdscl = Bitmap.createScaledBitmap(bmp4shadow, buttonWidth, buttonHeight, true);
		// With column 480 and button 270, corrW = (480 - 270) / 2 = 105, so the buttons start at x
		// = 345, 825 and 1305.
		corrW = 0; if(columnWidth>maxBtnSide){corrW = (columnWidth-maxBtnSide)/2;} corrH = 0; if(columnHeight>maxBtnSide){corrH = (columnHeight-maxBtnSide)/2;}
		// Centres the button vertically, then lifts it by adjustment: 540 - 135 - 45 = 360 for a
		// height of 1080.
		topMargin = (int) ((SView.getScreenHeight()/2) - (buttonHeight/2) - adjustment);

		images1=ChooseImagesFactory.generateImagesShape1();
		images2=ChooseImagesFactory.generateImagesShape2();
		
		// Columns start at sideMargin plus a multiple of columnWidth (<<1 is twice it). Buttons
		// sit 4 px below topMargin, where the lock and star overlays are drawn.
		imagebtn1 = new ImageButton(sView, sideMargin+corrW, topMargin+4, bmp4scl, bmp4shdscl, images1[0], images2[0], 0, buttonWidth, buttonHeight, 1);
		imagebtn2 = new ImageButton(sView, sideMargin+corrW+columnWidth, topMargin+4, bmp4scl, bmp4shdscl, images1[1], images2[1], 0, buttonWidth, buttonHeight, 1);
		imagebtn3 = new ImageButton(sView, sideMargin+corrW+(columnWidth<<1), topMargin+4, bmp4scl, bmp4shdscl, images1[2], images2[2], 0, buttonWidth, buttonHeight, 1);
		checkAndFreeMem(bmp4,bmp4scl);
		checkAndFreeMem(bmp4shadow,bmp4shdscl);
		
		Bitmap lock1Tmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.locktrs);
		// Lock and star overlays are scaled to the button size so they cover a button exactly when
		// drawn at its x.
		lock1= Bitmap.createScaledBitmap(lock1Tmp, buttonWidth, buttonHeight, true);
		checkAndFreeMem(lock1Tmp,lock1);

		Bitmap button1StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button1startrs);
		button1Star= Bitmap.createScaledBitmap(button1StarTmp, buttonWidth, buttonHeight, true);
		checkAndFreeMem(button1StarTmp,button1Star);

		Bitmap button2StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button2startrs);
		button2Star= Bitmap.createScaledBitmap(button2StarTmp, buttonWidth, buttonHeight, true);
		checkAndFreeMem(button2StarTmp,button2Star);
		
		Bitmap button3StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button3startrs);
		button3Star= Bitmap.createScaledBitmap(button3StarTmp, buttonWidth, buttonHeight, true);
		checkAndFreeMem(button3StarTmp,button3Star);
		
		// Clears every pending flag so a freshly built menu starts with no queued action.
		menuIsDown = false;
		menuIsUp = false;
		menuIsLocked = false;
		menuButton3Run = false;
		menuButton2Run = false;
		menuButton1Run = false;
		prevButtonIsUp = false;
		nextButtonIsUp = false;
	}
	/**
	 * The dialog is posted with runOnUiThread so it is built on the UI thread, while the locked
	 * sound starts straight away on the calling thread.
	 */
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
	/**
	 * Hit-tests in a fixed order and stops at the first match; every hit only requests the
	 * button-down sound, and touches outside all regions are ignored.
	 */
	private void shapesLMenuDown(float meX, float meY) {
		if(RectTopBottom.clicked(meX, meY)){
			menuIsDown = true;
		}
		else if(prevButton.clicked(meX, meY)) {
			menuIsDown = true;
		}
		else if(nextButton.clicked(meX, meY)) {
			menuIsDown = true;
		}
		else if(imagebtn1.clicked(meX, meY)) {
			menuIsDown = true;
		}
		else if(imagebtn2.clicked(meX, meY)) {
			menuIsDown = true;
		}
		else if(imagebtn3.clicked(meX, meY)) {
			menuIsDown = true;
		}
	}
	/**
	 * The bar check runs apart from the chain, so a release on the bars and on a button both lead
	 * to menuIsUp. The current screen is recorded as the parent on every release, before any
	 * navigation is decided.
	 */
	private void shapesLMenuUp(float meX, float meY) {
		if(RectTopBottom.unClicked(meX, meY)){
			menuIsUp = true;
		}
		MenusControler.setConParent(MenusControler.getCon());
		if(prevButton != null && prevButton.unClicked(meX, meY)) {
			prevButtonIsUp = true;
			menuIsUp = true;
		}
		else if(nextButton != null && nextButton.unClicked(meX, meY)) {
			nextButtonIsUp = true;
			menuIsUp = true;
		}
		else if(imagebtn1 != null && imagebtn1.unClicked(meX, meY)) {
				menuButton1Run = true;
				menuIsUp = true;
		}
		else if(imagebtn2 != null && imagebtn2.unClicked(meX, meY)) {
			if(MenusControler.getLockShapesChar(1) == false) {
				menuIsUp = true;
				menuButton2Run = true;
			}
			else {
					menuIsLocked = true;
			}
		}
		else if(imagebtn3 != null && imagebtn3.unClicked(meX, meY)) {
			if(MenusControler.getLockShapesChar(2) == false) {
				menuIsUp = true;
				menuButton3Run = true;
			}
			else {
					menuIsLocked = true;
			}
		}
	}
	/**
	 * Each setter sets Background's blank opacity, then passes its level's code (1601 to 1603) to
	 * MenusControler.callMiddle.
	 */
	public void setToShape1(){
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(1601);
	}
	public void setToShape2(){
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(1602);
	}
	public void setToShape3(){
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(1603);
	}
	@Override
	public void onTouch(View v, MotionEvent me){
		// Moves, cancels and pointer events fall through unhandled; only a press and a release
		// reach the menu handlers.
		if(me.getAction() == MotionEvent.ACTION_DOWN) {
			shapesLMenuDown(me.getX(), me.getY());
		}
		// Down and up are compared against the full action value.
		if(MotionEvent.ACTION_UP == me.getAction()) {
			shapesLMenuUp(me.getX(), me.getY());
		}
	}
	@Override
	public void update(){
		// Handles at most one flag per call, in priority down, locked, up. If a press and a
		// release both arrive before one update, the down sound plays now and the release is acted
		// on at the next update.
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
			// Arrows set the title to the neighbouring menu's name before switching: prev goes to
			// the letters menu, next to the colours menu. Colour code 1 picks the first title
			// prefix; any other code picks the second.
			if(prevButtonIsUp) {
				prevButtonIsUp = false;
				if(MenusControler.getColorCode()==1){
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1)+":", SView.getSView().getString(R.string.ButtonLetters5));
				}
				else{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2)+":", SView.getSView().getString(R.string.ButtonLetters5));
				}
				MenusControler.callMiddle(MenusControler.conLettersChoose);
			}
			else if(nextButtonIsUp) {
				nextButtonIsUp = false;
				if(MenusControler.getColorCode()==1){
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1)+":", SView.getSView().getString(R.string.ButtonColors7));
				}
				else{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2)+":", SView.getSView().getString(R.string.ButtonColors7));
				}
				MenusControler.callMiddle(MenusControler.conColorsChoose);
			}
			// Shape flags are tested after the arrow flags but never fire together with them,
			// since a single release sets at most one of them.
			if(menuButton1Run) {
				setToShape1();
				menuButton1Run = false;
			}
			else if(menuButton2Run) {
				setToShape2();
				menuButton2Run = false;
			}
			else if(menuButton3Run) {
				setToShape3();
				menuButton3Run = false;
			}
		}
	}
	@Override
	public void onDraw(Canvas canvas){
		Background.onDraw(canvas);
		RectTopBottom.onDraw(canvas, true);
		// Code 2 tints the bars green and any other code blue; the comparison avoids re-tinting on
		// every frame.
		if(colorCode != MenusControler.getColorCode()) {
			colorCode = MenusControler.getColorCode();
			if(MenusControler.getColorCode()==2){
				RectTopBottom.changeColorToGreen();
			}
			else{
				RectTopBottom.changeColorToBlue();
			}
		}
		if(imagebtn1 != null){ imagebtn1.onDraw(canvas);}
		if(imagebtn2 != null){ imagebtn2.onDraw(canvas);}
		if(imagebtn3 != null){ imagebtn3.onDraw(canvas);}
		// Locks cover columns two and three, the only levels that can be locked, at the same x as
		// their buttons.
		if(MenusControler.getLockShapesChar(1) == true && lock1 != null) {
			canvas.drawBitmap(lock1, sideMargin+corrW+columnWidth, topMargin, null);
		}
		if(MenusControler.getLockShapesChar(2) == true && lock1 != null) {
			canvas.drawBitmap(lock1, sideMargin+corrW+(columnWidth<<1), topMargin, null);
		}
		// '1' silver, '2' gold, '3' diamond star per button
		if(MenusControler.getColorCode()==1){
			if(MenusControler.starTopShapes[0]=='1'){
					if(button1Star != null) canvas.drawBitmap(button1Star, sideMargin+corrW, topMargin, null);
			}
			else if(MenusControler.starTopShapes[0]=='2'){
					if(button2Star != null) canvas.drawBitmap(button2Star, sideMargin+corrW, topMargin, null);
			}
			else if(MenusControler.starTopShapes[0]=='3'){
					if(button3Star != null) canvas.drawBitmap(button3Star, sideMargin+corrW, topMargin, null);
			}
			if(MenusControler.starTopShapes[1]=='1'){
					if(button1Star != null) canvas.drawBitmap(button1Star, sideMargin+corrW+columnWidth, topMargin, null);
			}
			else if(MenusControler.starTopShapes[1]=='2'){
					if(button2Star != null) canvas.drawBitmap(button2Star, sideMargin+corrW+columnWidth, topMargin, null);
			}
			else if(MenusControler.starTopShapes[1]=='3'){
					if(button3Star != null) canvas.drawBitmap(button3Star, sideMargin+corrW+columnWidth, topMargin, null);
			}
			if(MenusControler.starTopShapes[2]=='1'){
					if(button1Star!= null) canvas.drawBitmap(button1Star, sideMargin+corrW+(columnWidth<<1), topMargin, null);
			}
			else if(MenusControler.starTopShapes[2]=='2'){
					if(button2Star != null) canvas.drawBitmap(button2Star, sideMargin+corrW+(columnWidth<<1), topMargin, null);
			}
			else if(MenusControler.starTopShapes[2]=='3'){
					if(button3Star != null) canvas.drawBitmap(button3Star, sideMargin+corrW+(columnWidth<<1), topMargin, null);
			}
		}
		else{
			if(MenusControler.starBotShapes[0]=='1'){
					if(button1Star != null) canvas.drawBitmap(button1Star, sideMargin+corrW, topMargin, null);
			}
			else if(MenusControler.starBotShapes[0]=='2'){
					if(button2Star != null) canvas.drawBitmap(button2Star, sideMargin+corrW, topMargin, null);
			}
			else if(MenusControler.starBotShapes[0]=='3'){
					if(button3Star != null) canvas.drawBitmap(button3Star, sideMargin+corrW, topMargin, null);
			}
			if(MenusControler.starBotShapes[1]=='1'){
					if(button1Star != null) canvas.drawBitmap(button1Star, sideMargin+corrW+columnWidth, topMargin, null);
			}
			else if(MenusControler.starBotShapes[1]=='2'){
					if(button2Star != null) canvas.drawBitmap(button2Star, sideMargin+corrW+columnWidth, topMargin, null);
			}
			else if(MenusControler.starBotShapes[1]=='3'){
					if(button3Star != null) canvas.drawBitmap(button3Star, sideMargin+corrW+columnWidth, topMargin, null);
			}
			if(MenusControler.starBotShapes[2]=='1'){
					if(button1Star != null) canvas.drawBitmap(button1Star, sideMargin+corrW+(columnWidth<<1), topMargin, null);
			}
			else if(MenusControler.starBotShapes[2]=='2'){
					if(button2Star != null) canvas.drawBitmap(button2Star, sideMargin+corrW+(columnWidth<<1), topMargin, null);
			}
			else if(MenusControler.starBotShapes[2]=='3'){
					if(button3Star != null) canvas.drawBitmap(button3Star, sideMargin+corrW+(columnWidth<<1), topMargin, null);
			}
		}
		// Arrows are drawn last so they stay on top of anything overlapping the bottom corners.
		if(prevButton != null) {
			prevButton.onDraw(canvas);
		}
		if(nextButton != null) {
			nextButton.onDraw(canvas);
		}
	}
	@Override
	public void resetAll() {

	}
	/**
	 * Recycles each bitmap and releases each button, nulling every field so that onDraw's null
	 * checks skip them and a second call does nothing. Buttons are released before the scaled
	 * bitmaps passed into them are recycled.
	 */
	public void releaseMemory() {
		if(lock1 != null) {
			lock1.recycle();
			lock1 = null;
		}
		if(button1Star != null) {
			button1Star.recycle();
			button1Star = null;
		}
		if(button2Star != null) {
			button2Star.recycle();
			button2Star = null;
		}		
		if(button3Star != null) {
			button3Star.recycle();
			button3Star = null;
		}
		if(imagebtn1 != null) {
			imagebtn1.releaseMemory();
			imagebtn1 = null;
		}	
		if(imagebtn2 != null) {
			imagebtn2.releaseMemory();
			imagebtn2 = null;
		}
		if(imagebtn3 != null) {
			imagebtn3.releaseMemory();
			imagebtn3 = null;
		}	
		if(prevButton != null) {
			prevButton.releaseMemory();
			prevButton = null;
		}
		if(nextButton != null) {
			nextButton.releaseMemory();
			nextButton = null;
		}
		if(bmp2scl != null) {
			bmp2scl.recycle();
			bmp2scl = null;
		}
		if(bmp2shdscl != null) {
			bmp2shdscl.recycle();
			bmp2shdscl = null;
		}
		if(bmp3scl != null) {
			bmp3scl.recycle();
			bmp3scl = null;
		}
		if(bmp3shdscl != null) {
			bmp3shdscl.recycle();
			bmp3shdscl = null;
		}
		if(bmp4scl != null) {
			bmp4scl.recycle();
			bmp4scl = null;
		}
		if(bmp4shdscl != null) {
			bmp4shdscl.recycle();
			bmp4shdscl = null;
		}
		if(mPaint != null) {
			mPaint = null;
		}
	}
	@Override
	public void freeMemory() {
		releaseMemory();
	}
}
