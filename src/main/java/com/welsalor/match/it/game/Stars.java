/*
 * Shows a rating of zero to three stars for a score. calculateStars turns the percentage of
 * correct answers into a star level and arms a one-time cheer. Each later update slides that
 * level's star sprites in from the left toward fixed spots around the screen centre, advances
 * their frames, and starts the Cheers overlay once. onDraw paints only the current level's sprites
 * plus the overlay. init, which the constructor also calls, moves the stars off screen again and
 * resets the slide counters and the overlay.
 */
package com.welsalor.match.it.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.welsalor.match.it.R;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.sprites.SpriteGen;

public class Stars {
	
	//game
	private Cheers cheers;
	/**
	 * When false, the next update starts the cheers and sets this back to true, so each qualifying
	 * calculateStars call gives one cheer.
	 */
	private boolean onceCheers;

	//gfx
	private SpriteGen spriteStar1;	
	private SpriteGen spriteStarSilver1;
	private SpriteGen spriteStarSilver2;
	private SpriteGen spriteStarGold1;
	private SpriteGen spriteStarGold2;
	private SpriteGen spriteStarGold3;

	private int starLevel = 0; //0:nothing, 1:copper, 2:silver, 3:gold 
	/**
	 * Slide counters, one per sprite, which update advances from 0. A sprite's X follows its
	 * counter only from the first update step on; before that the sprite stays where init's setX
	 * put it.
	 */
	private int starCPos = 0;
	private int starS1pos = 0;
	private int starS2pos = 0;
	private int starG1pos = 0;
	private int starG2pos = 0;
	private int starG3pos = 0;

	private SView sView;
	private int scrWidth;
	private int scrHeight;
	/**
	 * Each createSpriteGenBitmap call overwrites both sizes, so after construction they hold the
	 * values from the last bitmap scaled, which is the gold one.
	 */
	private int starWidth;
	private int starHeight;
	
	public Stars(SView sViw, int starX, int starY) {
		sView = sViw;
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		createStarSprites(starX, starY);
		init();
	}

	private void createStarSprites(int starX, int starY) {
		// Each colour's bitmap is decoded once and shared by every sprite of that colour.
		Bitmap b1 = createSpriteGenBitmap(R.drawable.starcoppertrs);
		spriteStar1 =  createSpriteGen(b1, starX, starY);

		Bitmap b2 = createSpriteGenBitmap(R.drawable.starsilvertrs);
		spriteStarSilver1 =  createSpriteGen(b2, starX, starY);
		spriteStarSilver2 =  createSpriteGen(b2, starX, starY);
		
		Bitmap b3 = createSpriteGenBitmap(R.drawable.stargoldtrs);
		spriteStarGold1 =  createSpriteGen(b3, starX, starY);
		spriteStarGold2 =  createSpriteGen(b3, starX, starY);
		spriteStarGold3 =  createSpriteGen(b3, starX, starY);
	}
	/**
	 * The height is a sixth of the screen height, and the width keeps the image's aspect ratio.
	 * For example, a 600 px screen gives height 100, and a 500x100 strip then keeps width 500,
	 * which makes a frame width of 100.
	 */
	private Bitmap createSpriteGenBitmap(int resource) {
		Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(), resource);
		starHeight = scrHeight/6; 
		starWidth = ((starHeight*bmpTmp.getWidth())/bmpTmp.getHeight());
		// The caps are applied separately, after the width has been worked out from the uncapped
		// height.
		if(starWidth > 532) {starWidth = 532;}
		if(starHeight > 130) {starHeight = 130;}

		Bitmap bmp = Bitmap.createScaledBitmap(bmpTmp, starWidth, starHeight, true);
		// width of one frame in the 5-frame strip
		starWidth = bmp.getWidth()/5;
		// createScaledBitmap may return its source unchanged, so the decoded bitmap is recycled
		// only when it is a different object.
		if(bmpTmp != null && bmpTmp != bmp) { bmpTmp.recycle(); }
		return bmp;
	}
	private SpriteGen createSpriteGen(Bitmap bmp, int starX, int starY) {
		return new SpriteGen(bmp, starX, starY, 4, 1);
	}

	public void init() {
		// Parks every sprite one and a half frame widths left of the screen; with a frame width of
		// 100 that is x = -150.
		setX(0-(starWidth*6/4));
		starLevel = 0;
		starCPos = 0;
		starS1pos = 0;
		starS2pos = 0;
		starG1pos = 0;
		starG2pos = 0;
		starG3pos = 0;
		// The overlay is created only on the first init; later calls just reset it.
		if(cheers == null) { cheers = new Cheers(sView); } else { cheers.resetAll();}
	}
	
	public void onDraw(Canvas canvas) {
		if(spriteStar1 != null && starLevel == 1) { spriteStar1.onDraw(canvas); }
		if(spriteStarSilver1 != null && spriteStarSilver2 != null && starLevel == 2) { spriteStarSilver1.onDraw(canvas); spriteStarSilver2.onDraw(canvas);}
		if(spriteStarGold1 != null && spriteStarGold2 != null && spriteStarGold3 != null && starLevel == 3) { spriteStarGold1.onDraw(canvas); spriteStarGold2.onDraw(canvas); spriteStarGold3.onDraw(canvas);}
		// The overlay is drawn at every level, including 0.
		cheers.onDraw(canvas);
	}

	/**
	 * The division is done in ints before it becomes a double, so 7 of 9 gives 700/9 = 77 and
	 * therefore level 1. A totalAnswers of 0 throws ArithmeticException.
	 */
	public int calculateStars(int totalAnswers, int totalCorrect) {
		//TODO check calculus, count questions, check accuracy
		double percentage = ((totalCorrect*100)/(totalAnswers));
		//perfect resource 100%
		if(percentage >= 100) {
			starLevel = 3;
			onceCheers = false;
		} else if(percentage >= 80) { //good resource	
			starLevel = 2;
			onceCheers = false;
		} else if(percentage >= 60) { //average resource	
			starLevel = 1;
			onceCheers = false;
		} else if(percentage >= 40) { //Poor resource	
			onceCheers = true;
		} else { // Very Poor resource	
			starLevel = 0;
			onceCheers = true;
		}
		return starLevel;
	}


	public void update() {
		// Each call moves the star right by a fixed fraction of the screen width until it reaches
		// its target. With width 1080 and frame width 100, the copper star steps 18 px toward 440.
		if(spriteStar1 != null && starLevel == 1) {
			if(starCPos > (scrWidth/2)-(starWidth)) {
				starCPos = (scrWidth/2)-(starWidth); 
			} else if(starCPos < (scrWidth/2)-(starWidth)) { spriteStar1.setX(starCPos+=scrWidth/60); }
		}
		if(spriteStarSilver1 != null && spriteStarSilver2 != null && starLevel == 2) {
			// The two silver stars stop a seventh of the screen width to either side of the
			// centred position, and each moves at its own speed.
			if(starS2pos >= (scrWidth/2)-(starWidth)+scrWidth/7) {starS2pos = (scrWidth/2)-(starWidth)+scrWidth/7; 
			} else if(starLevel == 2) { spriteStarSilver2.setX(starS2pos+=scrWidth/55); }
			if(starS1pos >= (scrWidth/2)-(starWidth)-scrWidth/7) {starS1pos = (scrWidth/2)-(starWidth)-scrWidth/7; 
			} else if(starLevel == 2) { spriteStarSilver1.setX(starS1pos+=scrWidth/65); }
		}
		if(spriteStarGold1 != null && spriteStarGold2 != null && spriteStarGold3 != null && starLevel == 3) {
			// The three gold stars move at different step sizes (width/45, /55 and /65), so they
			// arrive at different times.
			if(starG3pos >= (scrWidth/2)-(starWidth)+scrWidth/7) {starG3pos = (scrWidth/2)-(starWidth)+scrWidth/7; 
			} else if(starLevel == 3){ spriteStarGold3.setX(starG3pos+=scrWidth/45); }
			if(starG2pos >= (scrWidth/2)-(starWidth)) {starG2pos = (scrWidth/2)-(starWidth); 
			} else if(starLevel == 3) { spriteStarGold2.setX(starG2pos+=scrWidth/55); }
			if(starG1pos >= (scrWidth/2)-(starWidth)-scrWidth/7) {starG1pos = (scrWidth/2)-(starWidth)-scrWidth/7; 
			} else if(starLevel == 3) { spriteStarGold1.setX(starG1pos+=scrWidth/65); }
		}
		// The same delay value goes to every visible sprite's updateAfterTime.
		int delay = 87;
		if(spriteStar1 != null && starLevel == 1) { spriteStar1.updateAfterTime(delay); }
		if(spriteStarSilver1 != null && starLevel == 2) { spriteStarSilver1.updateAfterTime(delay); spriteStarSilver2.updateAfterTime(delay); }
		if(spriteStarGold1 != null && starLevel == 3) { spriteStarGold1.updateAfterTime(delay); spriteStarGold2.updateAfterTime(delay); spriteStarGold3.updateAfterTime(delay); }
		if(!onceCheers) {
			onceCheers = true;
			// The copper sprite gives the Y for every level, because setY puts all six sprites on
			// the same row. The cheers start a fifth of a star height below the bottom of the
			// stars.
			int ycheers = (int) ((spriteStar1.getY()+spriteStar1.getHeight())+spriteStar1.getHeight()/5);
			cheers.runCheers(starLevel, ycheers);
		}

		cheers.update();
	}

	public void freeMemory() {
		// Each sprite is nulled after release, so a repeated call skips what is already freed.
		if(spriteStar1 != null) { spriteStar1.releaseMemory(); spriteStar1 = null; }
		if(spriteStarSilver1 != null) { spriteStarSilver1.releaseMemory(); spriteStarSilver1 = null; }
		if(spriteStarSilver2 != null) { spriteStarSilver2.releaseMemory(); spriteStarSilver2 = null; }
		if(spriteStarGold1 != null) { spriteStarGold1.releaseMemory(); spriteStarGold1 = null; }
		if(spriteStarGold2 != null) { spriteStarGold2.releaseMemory(); spriteStarGold2 = null; }
		if(spriteStarGold3 != null) { spriteStarGold3.releaseMemory(); spriteStarGold3 = null; }
		if(cheers != null) { cheers.releaseMemory(); cheers = null; }
	}
	
	/**
	 * Keeps all six sprites on one row, so whichever level is shown sits at the same height.
	 */
	public void setY(int Y) {
		spriteStar1.setY(Y);
		spriteStarSilver1.setY(Y);
		spriteStarSilver2.setY(Y);
		spriteStarGold1.setY(Y);
		spriteStarGold2.setY(Y);
		spriteStarGold3.setY(Y);
	}
	public void setX(int X) {
		spriteStar1.setX(X);
		spriteStarSilver1.setX(X);
		spriteStarSilver2.setX(X);
		spriteStarGold1.setX(X);
		spriteStarGold2.setX(X);
		spriteStarGold3.setX(X);
	}

	/**
	 * All star bitmaps are scaled to the same height, so the copper sprite stands for every level.
	 */
	public int getHeight() {
		return spriteStar1.getHeight();    
	}
}
