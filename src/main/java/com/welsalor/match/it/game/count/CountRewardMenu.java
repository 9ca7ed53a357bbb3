/*
 * Shows the result screen after an exercise: answers passed to addAnswer are sorted, laid out in
 * columns of five, slid down from above the screen and then marked right or wrong one at a time,
 * each with a sound, before the stars animate. The first update after initReset lays out the
 * answers, works out whether the next exercise is open (60% correct unlocks it through FileLocked)
 * and saves the star count through FileStars. onTouch only records the touch point and down/up
 * flags, and update acts on them, so touch, drawing and logic talk through fields. The navigation
 * buttons read and change the static exercise position in TotalExercisesCountMenu, switch the
 * CountMenu screen, then call totalExMenu.run().
 */
package com.welsalor.match.it.game.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.Background;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.choose.menus.CountMenu;
import com.welsalor.match.it.choose.menus.TotalExercisesCountMenu;
import com.welsalor.match.it.files.FileLocked;
import com.welsalor.match.it.files.FileStars;
import com.welsalor.match.it.game.Stars;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.sounds.SFX;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.ImageButton;
import com.welsalor.match.it.tools.MyLog;
import com.welsalor.match.it.tools.Size;
import com.welsalor.match.it.tools.TextManip;

import java.util.ArrayList;
import java.util.Collections;

public class CountRewardMenu {
    private SView sView;
    private TotalExercisesCountMenu totalExMenu;
    private Paint paintText;
    private Stars stars;
    private Bitmap bitmWrong, bitmCorrect;
    /**
     * False means the answers still need laying out on the next update. onDraw and update also
     * force it false when the first answer has no bitmap.
     */
    private boolean showingNow;
    private float meX, meY;
    /**
     * Set by onTouch and cleared by update after one event is handled. Down is checked first, so
     * if both are set the release waits for the following update.
     */
    private boolean menuIsDown, menuIsUp;
    private ImageButton homeButton, nextButton, prevButton, restartButton;
    /**
     * Written by drawPrevNextButtons on every frame and read by update for hit tests, so they
     * reflect the last drawn frame.
     */
    private boolean homeVisible, nextVisible;
    /**
     * Makes the interstitial request happen only once per reset.
     */
    private boolean onceAdvert;
    private int textHeight;
    /**
     * timeStarted is 0 until the reveal timer starts. timeBetween is the gap in milliseconds
     * between marks, so with 300 the third answer gets its mark after more than 900 ms.
     */
    private long timeStarted, timeBetween=300;
    private int correctAnswers;
    /**
     * Set in onDraw when a mark first appears. update plays the sound and clears the flag.
     */
    private boolean playSoundWrong1, playSoundCorrect1;
    /**
     * Decides whether the next button or the restart button is drawn and hit-tested in the same
     * spot.
     */
    private boolean nextUnlocked;
    private boolean justEntered;

    /**
     * Pixels per update that hidden answers move down, computed once when the class loads. For
     * example, a screen 1200 high gives 100.
     */
    private static int speed = SView.getScreenHeight()/12;

    private ArrayList<Answer> answersList;

    /**
     * Top edge used as the base of the answer layout: answers start two text heights below it.
     */
    private int y1;

    /**
     * The order matters here because initReset calls stars.init() and answersList.clear(), so both
     * must exist before it runs. Stars start at 0,0, and their y is set once the answers are laid
     * out.
     */
    public CountRewardMenu(SView sView, int y1, int y2, TotalExercisesCountMenu totalExMenu)	{
        this.sView=sView;
        this.y1 = y1;
        this.totalExMenu = totalExMenu;
        RectTopBottom.changeColorToBlue();
        stars = new Stars(sView, 0, 0);
        answersList = new ArrayList<Answer>();
        paintText = TextManip.createPaintWithFontNoShadow(sView);

        initReset();
        createPrevNextButtons(sView);
    }

    private void createPrevNextButtons(SView sView) {

        // Square button side equal to a sixth of screen height plus a third of that. For example,
        // height 960 gives 120 + 40 = 160.
        int scaledBottomWidth = (SView.getScreenHeight()/8+SView.getScreenHeight()/8/3);

        Bitmap prevBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
                R.drawable.goleftuptrs, scaledBottomWidth, scaledBottomWidth, true);
        Bitmap prevBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
                R.drawable.goleftdowntrs, scaledBottomWidth, scaledBottomWidth, true);
        // Bottom-left corner, one pixel in from the edge.
        prevButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevBitm1.getHeight(),
                prevBitm1, prevBitm2, 0,
                0, 0, scaledBottomWidth, scaledBottomWidth, 2);

        Bitmap nextBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
                R.drawable.gorightuptrs, scaledBottomWidth, scaledBottomWidth, true);
        Bitmap nextBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
                R.drawable.gorightdowntrs, scaledBottomWidth, scaledBottomWidth, true);
        // Bottom-right corner. It uses prevBitm1's size, which matches because all button bitmaps
        // are scaled to the same side.
        nextButton = new ImageButton(sView, SView.getScreenWidth() - prevBitm1.getWidth(),
                SView.getScreenHeight() - prevBitm1.getHeight(),
                nextBitm1, nextBitm2, 0, 0, 0, scaledBottomWidth, scaledBottomWidth,
                2);

        Bitmap homeBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
                R.drawable.homeuptrs, scaledBottomWidth, scaledBottomWidth, true);
        Bitmap homeBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
                R.drawable.homedowntrs, scaledBottomWidth, scaledBottomWidth, true);
        // Same corner as prev. drawPrevNextButtons moves it onto prev's position again and draws
        // it only at the first exercise.
        homeButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevBitm1.getHeight(),
                homeBitm1, homeBitm2, 0,
                0, 0, scaledBottomWidth, scaledBottomWidth, 2);

        Bitmap restartBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
                R.drawable.reloaduptrs, scaledBottomWidth, scaledBottomWidth, true);
        Bitmap restartBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
                R.drawable.reloaddowntrs, scaledBottomWidth, scaledBottomWidth, true);
        // Same corner as next, and drawn instead of next while the next exercise is locked.
        restartButton = new ImageButton(sView, SView.getScreenWidth() - restartBitm2.getWidth(),
                SView.getScreenHeight() - restartBitm2.getHeight(),
                restartBitm1, restartBitm2, 0, 0, 0, scaledBottomWidth, scaledBottomWidth,
                2);
    }

    /**
     * Clears results so the next update lays out and scores again. nextUnlocked is not cleared
     * here because update recomputes it.
     */
    public void initReset() {
        correctAnswers=0;
        showingNow = false;
        stars.init();
        answersList.clear();

        onceAdvert=false;

        menuIsDown=false; menuIsUp=false;
    }

    public void onDraw(Canvas canvas) {
        canvas.drawARGB(255, 80, 223, 255);
        Background.onDraw(canvas);

        // A first answer with no bitmap means the list hasn't been laid out since it was filled,
        // so drawing is skipped until update lays it out.
        if(answersList==null || (answersList.size()!=0 && answersList.get(0)!=null && answersList.get(0).bitmap==null))
            showingNow=false;

        if(showingNow) {
            for(Answer a : answersList) {
                canvas.drawBitmap(a.bitmap, a.xBitmap, a.yBitmap, null);
                canvas.drawText(a.text, a.xText, a.yText, paintText);

                if(a.wonVisible) {
                    if(a.won) {
                        // soundPlayed makes each mark raise its sound flag only once, the first
                        // frame it is drawn.
                        if(!a.soundPlayed) {
                            a.soundPlayed=true;
                            playSoundCorrect1 = true;
                        }
                        // Mark sits left of the icon with a gap of 1/32 of its width. Its top is a
                        // third of its height above the icon's vertical middle.
                        canvas.drawBitmap(bitmCorrect, a.xBitmap-bitmCorrect.getWidth()
                                        - (bitmCorrect.getWidth() / 32),
                                a.yBitmap+a.bitmap.getHeight()/2-bitmCorrect.getHeight()/3, null);
                    } else {
                        if(!a.soundPlayed) {
                            a.soundPlayed=true;
                            playSoundWrong1 = true;
                        }
                        canvas.drawBitmap(bitmWrong, a.xBitmap-bitmWrong.getWidth()
                                        - (bitmWrong.getWidth() / 32),
                                a.yBitmap+a.bitmap.getHeight()/2-bitmWrong.getHeight()/3, null);
                    }
                }
            }

            stars.onDraw(canvas);
        }

        RectTopBottom.onDraw(canvas, true);
        drawPrevNextButtons(canvas);
    }

    private void drawPrevNextButtons(Canvas canvas) {
        // Column1 3 has three column2 groups and other values have two. The last exercise is
        // column2 3 row 5 or column2 2 row 5 respectively, where neither home nor next is drawn.
        if(TotalExercisesCountMenu.getColumn1() == 3) {
            // At the first exercise home takes prev's place, and homeVisible lets update treat
            // taps there as home.
            if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1) {
                homeVisible = true;
                nextVisible = true;
                homeButton.setX(prevButton.getX()); homeButton.setY(prevButton.getY()); homeButton.onDraw(canvas);
                if(nextUnlocked) {
                    if(nextButton != null)
                        nextButton.onDraw(canvas);
                } else {
                    if(restartButton != null)
                        restartButton.onDraw(canvas);
                }
            } else if(TotalExercisesCountMenu.getColumn2() == 3 && TotalExercisesCountMenu.getRow2() == 5){
                homeVisible = false;
                nextVisible = false;
                // Prev is drawn only when row2 is above 1, which matches the row2 checks in
                // update.
                if(prevButton != null && TotalExercisesCountMenu.getRow2() > 1)
                    prevButton.onDraw(canvas);
            } else {
                homeVisible = false;
                nextVisible = true;
                if(prevButton != null && TotalExercisesCountMenu.getRow2() > 1)
                    prevButton.onDraw(canvas);
                if(nextUnlocked) {
                    if(nextButton != null)
                        nextButton.onDraw(canvas);
                } else {
                    if(restartButton != null)
                        restartButton.onDraw(canvas);
                }
            }
        } else {
            if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1) {
                homeVisible = true;
                nextVisible = true;
                homeButton.setX(prevButton.getX()); homeButton.setY(prevButton.getY()); homeButton.onDraw(canvas);
                if(nextUnlocked) {
                    if(nextButton != null)
                        nextButton.onDraw(canvas);
                } else {
                    if(restartButton != null)
                        restartButton.onDraw(canvas);
                }
            } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5){
                homeVisible = false;
                nextVisible = false;
                if(prevButton != null && TotalExercisesCountMenu.getRow2() > 1)
                    prevButton.onDraw(canvas);
            } else {
                homeVisible = false;
                nextVisible = true;
                if(prevButton != null && TotalExercisesCountMenu.getRow2() > 1)
                    prevButton.onDraw(canvas);
                if(nextUnlocked) {
                    if(nextButton != null)
                        nextButton.onDraw(canvas);
                } else {
                    if(restartButton != null)
                        restartButton.onDraw(canvas);
                }
            }
        }
    }

    /**
     * Runs on the touch thread and only stores the event. update does the work on its next call.
     */
    public void onTouch(View v, MotionEvent me) {
        meX=me.getX(); meY=me.getY();

        if(me.getAction() == MotionEvent.ACTION_DOWN)
            menuIsDown = true;
        if(me.getAction() == MotionEvent.ACTION_UP)
            menuIsUp = true;
    }

    /**
     * Keeps the current position and only picks the screen: column1 1 opens the count view, and
     * any other value opens the math view.
     */
    private void restartClicked() {
        if(TotalExercisesCountMenu.getColumn1() == 3) {
            CountMenu.setScrView(CountMenu.countMathV);
        } else if(TotalExercisesCountMenu.getColumn1() == 1) {
            CountMenu.setScrView(CountMenu.countCountV);
        } else {
            CountMenu.setScrView(CountMenu.countMathV);
        }
        totalExMenu.run();
    }

    private void unlockNext() {
        MyLog.d("CountRewardMenu", "unlockNext:");

        // FileLocked works on the shared exercise position, so this moves the position to the next
        // exercise, unlocks it there and then restores it. After row 5 of column 1 the next
        // exercise is row 1 of column 2, and after column 2 row 5 row 1 of column 3 where column1
        // is 3. At the last exercise the position is left as it is.
        int backupColumn2 = TotalExercisesCountMenu.getColumn2();
        int backupRow2 = TotalExercisesCountMenu.getRow2();
        if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 5) {
            TotalExercisesCountMenu.setColumn2(2);
            TotalExercisesCountMenu.setRow2(1);
        } else if(TotalExercisesCountMenu.getColumn1() == 3 && TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
            TotalExercisesCountMenu.setColumn2(3);
            TotalExercisesCountMenu.setRow2(1);
        } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
            //Do nothing
        } else {
            TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() + 1);
        }
        // At column2 2 row 5 with column1 other than 3, no step is taken, so the current exercise
        // itself is unlocked.
        FileLocked.unlockSpecific(sView, FileLocked.fileCount,
                TotalExercisesCountMenu.getColumn1(), TotalExercisesCountMenu.getRow1(),
                TotalExercisesCountMenu.getColumn2(), TotalExercisesCountMenu.getRow2());
        TotalExercisesCountMenu.setColumn2(backupColumn2);
        TotalExercisesCountMenu.setRow2(backupRow2);
    }

    /**
     * Steps to the next position the same way unlockNext does, reads its lock state, and restores
     * the position. For example, column2 1 row 5 checks column2 2 row 1.
     */
    private boolean isNextLocked() {
        int backupColumn2 = TotalExercisesCountMenu.getColumn2();
        int backupRow2 = TotalExercisesCountMenu.getRow2();
        if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 5) {
            TotalExercisesCountMenu.setColumn2(2);
            TotalExercisesCountMenu.setRow2(1);
        } else if(TotalExercisesCountMenu.getColumn1() == 3 && TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
            TotalExercisesCountMenu.setColumn2(3);
            TotalExercisesCountMenu.setRow2(1);
        } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
            //Do nothing
        } else {
            TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() + 1);
        }
        boolean isLocked = FileLocked.isLocked(sView, FileLocked.fileCount,
                TotalExercisesCountMenu.getColumn1(), TotalExercisesCountMenu.getRow1(),
                TotalExercisesCountMenu.getColumn2(), TotalExercisesCountMenu.getRow2());
        TotalExercisesCountMenu.setColumn2(backupColumn2);
        TotalExercisesCountMenu.setRow2(backupRow2);
        return isLocked;
    }

    private void nextClicked() {
        if(TotalExercisesCountMenu.getColumn1() == 3) {
            // With column1 3 there are three groups of five rows. For example, column2 2 row 5
            // moves to column2 3 row 1, and column2 3 row 5 stays put.
            if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 5) {
                TotalExercisesCountMenu.setColumn2(2);
                TotalExercisesCountMenu.setRow2(1);
            } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
                TotalExercisesCountMenu.setColumn2(3);
                TotalExercisesCountMenu.setRow2(1);
            } else if(TotalExercisesCountMenu.getColumn2() == 3 && TotalExercisesCountMenu.getRow2() == 5) {
                //Do nothing
            } else {
                TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() + 1);
            }
            CountMenu.setScrView(CountMenu.countMathV);
        } else {
            // With other column1 values there are two groups, so column2 2 row 5 is the end and
            // nothing changes.
            if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 5) {
                TotalExercisesCountMenu.setColumn2(2);
                TotalExercisesCountMenu.setRow2(1);
            } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
                //Do nothing
            } else {
                TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() + 1);
            }
            if(TotalExercisesCountMenu.getColumn1() == 1) {
                CountMenu.setScrView(CountMenu.countCountV);
            } else {
                CountMenu.setScrView(CountMenu.countMathV);
            }
        }
        totalExMenu.run();
    }

    /**
     * Steps back one exercise, wrapping from row 1 of a group to row 5 of the previous one. For
     * example, column2 3 row 1 becomes column2 2 row 5. The column1 2 branch handles only two
     * groups.
     */
    private void previousClicked() {
        if(TotalExercisesCountMenu.getColumn1() == 2) {
            if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1) {
                //Do nothing. Already at the first exercise
            } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 1) {
                TotalExercisesCountMenu.setColumn2(1);
                TotalExercisesCountMenu.setRow2(5);
            } else {
                TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() - 1);
            }
            CountMenu.setScrView(CountMenu.countMathV);
        } else {
            if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1) {
                //Do nothing. Already at the first exercise
            } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 1) {
                TotalExercisesCountMenu.setColumn2(1);
                TotalExercisesCountMenu.setRow2(5);
            } else if(TotalExercisesCountMenu.getColumn2() == 3 && TotalExercisesCountMenu.getRow2() == 1) {
                TotalExercisesCountMenu.setColumn2(2);
                TotalExercisesCountMenu.setRow2(5);
            } else {
                TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() - 1);
            }
            if(TotalExercisesCountMenu.getColumn1() == 1) {
                CountMenu.setScrView(CountMenu.countCountV);
            } else {
                CountMenu.setScrView(CountMenu.countMathV);
            }
        }
        totalExMenu.run();
    }
    /**
     * Called once per frame. It handles a pending touch, starts pending sounds, lays out and
     * scores the answers if needed, then advances the slide-in and reveal animation.
     */
    public void update() {
        if(menuIsDown) {
            if(RectTopBottom.clicked(meX, meY)) {
                if(SView.getSView().isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
                }
            }
            // A press only plays the click sound. Actions run on release so a drag off the button
            // cancels them.
            if(homeVisible && homeButton.clicked(meX, meY)) {
                // Home acts on release; other buttons are skipped
            } else if(prevButton.clicked(meX, meY)) {
                // The sound is gated on row2 above 1 so it matches the drawn prev button.
                if(TotalExercisesCountMenu.getRow2() > 1) {
                    if(SView.getSView().isSoundFXon()) {
                        MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
                    }
                }
            } else if(nextUnlocked && nextVisible && nextButton.clicked(meX, meY)){
                if(SView.getSView().isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
                }
            } else if(!nextUnlocked && restartButton.clicked(meX, meY)) {
                if(SView.getSView().isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
                }
            }
            menuIsDown=false;
        } else if(menuIsUp) {
            if(RectTopBottom.unClicked(meX, meY)) {
                if(SView.getSView().isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
                }
            }
            // These tests are not else-if, so any matching button fires. Home and prev share a
            // spot, but when home is visible row2 is 1, so previousClicked isn't reached. Next and
            // restart share a spot but are split by nextUnlocked.
            if(homeVisible) {
                if(homeButton.unClicked(meX, meY)) {
                    onBackPressed();
                }
            }
            if(prevButton.unClicked(meX, meY)) {
                if(TotalExercisesCountMenu.getRow2() > 1) {
                    previousClicked();
                }
            }
            if(nextUnlocked && nextVisible && nextButton.unClicked(meX, meY)){
                nextClicked();
            }
            if(!nextUnlocked && restartButton.unClicked(meX, meY)) {
                restartClicked();
            }
            menuIsUp = false;
        }
        if(playSoundCorrect1) {
            playSoundCorrect1 = false;

            // Played on a new thread so update isn't held up by the sound call.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    SFX.play_Coin(SView.getSView());
                }
            });
            t.start();
        }
        if(playSoundWrong1) {
            playSoundWrong1 = false;

            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    SFX.play_Wrong(SView.getSView());
                }
            });
            t.start();
        }
        if(answersList==null ||(answersList.size() !=0 && answersList.get(0)!=null
                && answersList.get(0).bitmap==null))
            showingNow=false;
        // First update after a reset: lay out, place stars, score, then push answers off screen.
        if(!showingNow) {
            showingNow=true;
            initAnswers();
            if(answersList.size() !=0) {
                // Stars go half an answer height below the lowest answer row.
                stars.setY(getMaxY(answersList)+answersList.get(0).bitmap.getHeight()/2);
                // Integer percentage. For example, 3 of 5 gives 60 and unlocks the next exercise.
                // 2 of 5 gives 40, so next stays open only if it was already unlocked. With no
                // answers nothing is scored.
                if((correctAnswers*100/answersList.size()) >= 60) {
                    unlockNext();
                    nextUnlocked = true;
                } else {
                    if(!isNextLocked())
                        nextUnlocked = true;
                    else
                        nextUnlocked = false;
                }
                int numOfStars = stars.calculateStars(answersList.size(), correctAnswers);
                // Stars are saved for the current position, which is unchanged because unlockNext
                // and isNextLocked restore it.
                FileStars.setNumberOfStarsSpecific(sView, FileStars.fileCount,
                        TotalExercisesCountMenu.getColumn1(), TotalExercisesCountMenu.getRow1(),
                        TotalExercisesCountMenu.getColumn2(), TotalExercisesCountMenu.getRow2()
                        , numOfStars);
                // Resets the reveal timer and moves answers above the screen so hideAndShow can
                // slide them back.
                timeStarted=0;
                hide();
            }
        } else {
            // 0 means every answer has reached its place.
            if(hideAndShow()==0) {
                // Marks appear in list order, so the last answer's mark being visible means all
                // are shown, and only then do the stars animate.
                if(answersList.get(answersList.size()-1).wonVisible) {
                    stars.update();
                    if(!onceAdvert) {
                        onceAdvert=true;
                        // Asks for an interstitial with a 2000 value and bumps the show counter,
                        // once per reset through onceAdvert.
                        MenusControler.setShowInterstitialNow(true);
                        MenusControler.setMillTimeStart(System.currentTimeMillis(), 2000);
                        MenusControler.setShowCount(MenusControler.getShowCount()+1);
                    }
                }else {
                    // The timer starts on the first frame after the answers settle.
                    if(timeStarted==0) timeStarted=System.currentTimeMillis();

                    int i=0;
                    for(Answer a : answersList) {
                        // Answer i gets its mark once more than (i+1)*timeBetween ms have passed.
                        // With 300 and four answers that's 300, 600, 900 and 1200 ms.
                        if((System.currentTimeMillis()-timeStarted)>(timeBetween*(i+1))) {
                            if(!a.wonVisible) a.wonVisible=true;
                        }
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Largest yBitmap, or 0 for an empty list or all-negative values.
     */
    private int getMaxY(ArrayList<Answer> answersList) {
        int maxY=0;
        for(Answer a : answersList) {
            if(a.yBitmap>maxY) maxY=a.yBitmap;
        }
        return maxY;
    }

    /**
     * Needs bitmaps, so it must follow initAnswers. Each answer's laid-out y is saved, then it
     * moves up by screen height plus i icon heights. For example, height 1200, icon 50 and i 2
     * move y 400 to -900, so later answers arrive later.
     */
    public void hide() {
        int i=0;
        for(Answer a : answersList) {
            a.yBitmapBackup=a.yBitmap; a.yTextBackup=a.yText;
            a.yBitmap=a.yBitmap-SView.getScreenHeight()-a.bitmap.getHeight()*i;
            a.yText=a.yText-SView.getScreenHeight()-a.textHeight*i;
            i++;
        }
    }

    /**
     * Returns 1 when justEntered is consumed, 2 while answers are still moving, and 0 once
     * settled. Only the last answer is checked: icons share one size, so it travels the longest
     * distance at the same speed.
     */
    private int hideAndShow() {
        int goReturn;
        if(justEntered) {
            justEntered=false;
            goReturn =  1;
        }
        else if(!answersList.get(answersList.size()-1).finishedEnteringScreen) {
            for(Answer a : answersList) {
                if(a.yBitmap < a.yBitmapBackup) {
                    // Snaps to the target instead of overshooting. For example, target 400, y 350
                    // and speed 100 end at 400.
                    if((a.yBitmap + speed) > a.yBitmapBackup) {
                        a.yBitmap=a.yBitmapBackup;
                        a.yText=a.yTextBackup;
                        a.finishedEnteringScreen=true;
                    } else {
                        a.yBitmap = a.yBitmap + speed;
                        a.yText = a.yText + speed;
                    }
                } else {
                    // Already at or below the target, so it just snaps into place.
                    a.yBitmap=a.yBitmapBackup;
                    a.yText=a.yTextBackup;
                    a.finishedEnteringScreen=true;
                }
            }
            goReturn =  2;
        } else {
            goReturn =  0;
        }
        return goReturn;
    }

    /**
     * Sorts winners first, then sets text size, loads the mark bitmaps and places each answer on a
     * grid of five rows per column.
     */
    private void initAnswers() {
        Collections.sort(answersList);
        // Answer count divided by 5, rounded down. Under 25 answers the text shrinks by a fifth,
        // otherwise by half.
        int columns = (answersList.size()/5);
        if(columns<=4) {
            paintText.setTextSize( Size.getTextSize()-(Size.getTextSize()/5.0F) );
        } else {
            paintText.setTextSize( Size.getTextSize()-(Size.getTextSize()/2.0F) );
        }
        // Height of "0" sets the mark size and the start offset below y1.
        textHeight = TextManip.getTextHeight("0", paintText);
        int startX = SView.getScreenWidth() / 2;
        int startY = y1 + textHeight*2;
        int currentX = 0;
        int width = SView.getScreenWidth() / 6;
        int height = SView.getScreenHeight()/14;
        int currentY = 0;
        int finalHeight;

        bitmCorrect = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
                R.drawable.yestrs, textHeight*2, textHeight*2, true);
        bitmWrong = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
                R.drawable.notrs, textHeight*2, textHeight*2, true);


        // Answers are laid out in columns of 5 rows
        for(Answer a : answersList) {
            // Icons are square, 1/24 of screen width.
            int scaledWidth = SView.getScreenWidth()/24;
            a.bitmap = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
                    a.resource, scaledWidth, scaledWidth, true);
            finalHeight=a.bitmap.getHeight();
            // Row pitch is 1.5 times the icon height but never less than 1.5 times a nineteenth of
            // screen height.
            if(finalHeight<SView.getScreenHeight()/19)
                finalHeight=SView.getScreenHeight()/19;

            // Columns are a sixth of screen width apart and shifted left by half the span. For
            // example, width 1200 and 2 columns give right edges at 500 and 700.
            if(columns<=1)
                a.xBitmap = startX-a.bitmap.getWidth();
            else
                a.xBitmap = startX-(((columns-1)*(width/2))) + currentX*width -a.bitmap.getWidth();

            // Text starts a fifth of an icon width past the icon's right edge.
            a.xText = a.xBitmap + a.bitmap.getWidth() + a.bitmap.getWidth()/5;
            a.yBitmap = startY + currentY*(finalHeight/2+finalHeight);
            // The text baseline sits one text height above the icon's bottom.
            a.yText = a.yBitmap + a.bitmap.getHeight()-textHeight;
            TextManip.getTextWidth(a.text, paintText);
            a.textHeight = TextManip.getTextHeight(a.text, paintText);
            // After five rows, layout moves to the next column.
            if(++currentY==5) {
                currentX++; currentY=0;
            }
        }
    }

    /**
     * Clears the results and returns to the parent screen with the title shown.
     */
    public void onBackPressed() {
        initReset();
        CountMenu.setScrView(CountMenu.parentV);
        RectTopBottom.setTitleVisible(true);
    }

    public void freeMemory() {
        stars.freeMemory();
    }

    /**
     * initReset clears both the list and the count, so answers added before it are dropped. Layout
     * happens on the next update.
     */
    public void addAnswer(boolean won, int signResource, String text) {
        if(won) correctAnswers++;
        answersList.add(new Answer(won, signResource, text));
    }

    /**
     * Per-answer state: result, icon and text, current and target positions, and the animation and
     * sound flags.
     */
    private class Answer implements Comparable<Answer>{
        private Bitmap bitmap;
        private boolean won, wonVisible;
        private int resource, xBitmap, yBitmap, xText, yText, textHeight;
        private String text;
        /**
         * Laid-out positions saved by hide, which hideAndShow moves the answers back to.
         */
        private int yBitmapBackup, yTextBackup;
        private boolean finishedEnteringScreen, soundPlayed;

        public Answer(boolean won, int resource, String text) {
            this.won=won; this.resource=resource; this.text=text;
        }

        // Won answers sort before lost ones
        @Override
        public int compareTo(Answer a) {
            if(a.won==true && won==false) return 1;
            if(a.won==false && won==true) return -1;
            return 0;
        }
    }
}
