/*
 * Shows the results screen after a recognition exercise: answers collected through addAnswer are
 * laid out in columns of five, slide down into view, and then get correct or wrong marks one at a
 * time before the stars animate. The first update call after answers arrive does the one-time
 * work: layout, unlocking the next exercise when enough answers are correct, and saving the star
 * count. Later update calls run the slide and reveal. onTouch only records the touch, and update
 * acts on it. drawPrevNextButtons sets which buttons are visible, and update reads those flags, so
 * a frame must be drawn before button presses are handled.
 */
package com.welsalor.match.it.game.recognize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.Background;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.choose.menus.RecognizeMenu;
import com.welsalor.match.it.choose.menus.TotalExercisesRecogniseMenu;
import com.welsalor.match.it.files.FileAd;
import com.welsalor.match.it.files.FileLocked;
import com.welsalor.match.it.files.FileStars;
import com.welsalor.match.it.game.BSTL;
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

public class RecognizeRewardMenu {
    /**
     * Static, so it is computed once from the screen height when the class loads; with a 1200 px
     * screen each answer slides 100 px per update.
     */
    private static int speed = (int) (SView.getScreenHeight() / 12f);
    private boolean playSoundCorrect1;
    private boolean playSoundWrong1;
    private TotalExercisesRecogniseMenu totalExMenu;
    private long timeStarted;
    /**
     * Delay in milliseconds between showing one answer's mark and the next.
     */
    private long timeBetween = 300;
    /**
     * Touch flags set by onTouch and cleared by update once it has handled them.
     */
    private boolean menuIsDown;
    private boolean menuIsUp;
    private boolean justEntered;
    private int correctAnswers;
    private Bitmap bitmCorrect;
    private Bitmap bitmWrong;
    private ImageButton nextButton, prevButton;
    private ImageButton restartButton;
    private ImageButton homeButton;
    private float meX, meY;
    private boolean onceAdvert;
    private Stars stars;
    private SView sView;
    /**
     * y1 is the top edge used for the answer grid; the grid starts two text heights below it.
     */
    private int y2;
    private int y1;
    private Paint paintText;
    private Paint paintNumbers;
    /**
     * False means the answers still need layout; update then does the one-time setup and sets it
     * back to true.
     */
    private boolean showingNow;
    private ArrayList<Answer> answersList;
    /**
     * Chooses between the next button and the restart button, which share the bottom-right corner.
     */
    private boolean nextUnlocked;
    /**
     * Both visibility flags are written by drawPrevNextButtons on each draw and read by update for
     * hit testing.
     */
    private boolean nextVisible;
    private boolean homeVisible;
    /**
     * Height of the digit "0" in the current answer text size, used for spacing and for the mark
     * bitmap size.
     */
    private int textHeight;

    public RecognizeRewardMenu(SView sView, int y1, int y2, TotalExercisesRecogniseMenu totalExMenu) {
        this.sView = sView;
        this.y1 = y1;
        this.y2 = y2;
        this.totalExMenu = totalExMenu;
        // stars and answersList must exist before initReset, because it calls stars.init and
        // answersList.clear.
        RectTopBottom.changeColorToBlue();
        stars = new Stars(sView, 0, 0);
        answersList = new ArrayList<Answer>();
        paintText = TextManip.createPaintWithFontNoShadow(sView);
        paintNumbers = TextManip.createPaintWithFont(sView);

        initReset();

        createPrevNextButtons(sView);
    }

    private void createPrevNextButtons(SView sView) {
        // Each button is a square of screen height / 8 plus a third of that; on a 960 px screen,
        // 120 + 40 gives 160 px.
        int rectHeight = (int) (SView.getScreenHeight() / 8f);
        int adjustment = rectHeight / 3;
        int scaledBottomWidth = rectHeight + adjustment;

        Bitmap prevBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftuptrs, scaledBottomWidth, scaledBottomWidth, true);
        Bitmap prevBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftdowntrs, scaledBottomWidth, scaledBottomWidth, true);
        // Prev and home both sit in the bottom-left corner (x = 1), and next and restart in the
        // bottom-right, so the visibility flags decide which of each pair is live.
        prevButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevBitm1.getHeight(), prevBitm1, prevBitm2, 0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);

        Bitmap nextBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightuptrs, scaledBottomWidth, scaledBottomWidth, true);
        Bitmap nextBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightdowntrs, scaledBottomWidth, scaledBottomWidth, true);
        nextButton = new ImageButton(sView, SView.getScreenWidth() - prevBitm1.getWidth(), SView.getScreenHeight() - prevBitm1.getHeight(), nextBitm1, nextBitm2, 0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);

        Bitmap homeBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homeuptrs, scaledBottomWidth, scaledBottomWidth, true);
        Bitmap homeBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homedowntrs, scaledBottomWidth, scaledBottomWidth, true);
        homeButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevBitm1.getHeight(), homeBitm1, homeBitm2, 0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);

        Bitmap restartBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.reloaduptrs, scaledBottomWidth, scaledBottomWidth, true);
        Bitmap restartBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.reloaddowntrs, scaledBottomWidth, scaledBottomWidth, true);
        restartButton = new ImageButton(sView, SView.getScreenWidth() - restartBitm2.getWidth(), SView.getScreenHeight() - restartBitm2.getHeight(), restartBitm1, restartBitm2, 0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);
    }

    /**
     * Returns the menu to an empty state, so answers added afterwards start a fresh results screen
     * and the ad request can fire again.
     */
    public void initReset() {
        correctAnswers = 0;
        showingNow = false;
        stars.init();
        answersList.clear();
        onceAdvert = false;
        menuIsDown = false;
        menuIsUp = false;
    }

    public void onDraw(Canvas canvas) {
        //draw background
        canvas.drawARGB(255, 80, 223, 255);
        Background.onDraw(canvas);

        RectTopBottom.onDraw(canvas, true);

        // Answers added since the last layout have no bitmap yet, so drawing stops until update
        // lays them out again.
        if (answersList == null || (answersList.size() != 0 && answersList.get(0) != null && answersList.get(0).bitmap == null)) {
            showingNow = false;
        }
        if (showingNow) {
            for (Answer a : answersList) {
                // In numbers mode no picture is drawn: the number is drawn in the large yellow
                // paint in place of the bitmap, and single digits are shifted right by a third of
                // the text width so they stay centred.
                if (RecognizeScreen.isNumbers()) {
                    if (a.bstl.getNumber() <= 9) {
                        canvas.drawText("" + a.bstl.getNumber(), a.xBitmap + a.textWidth / 3, a.yText + a.bitmap.getHeight() / 9, paintNumbers);
                    } else {
                        canvas.drawText("" + a.bstl.getNumber(), a.xBitmap, a.yText + a.bitmap.getHeight() / 9, paintNumbers);
                    }
                    canvas.drawText(a.bstl.getText(), a.xText + a.bitmap.getWidth() / 4, a.yText, paintText);
                } else {
                    canvas.drawBitmap(a.bitmap, a.xBitmap, a.yBitmap, null);
                    canvas.drawText(a.bstl.getText(), a.xText, a.yText, paintText);
                }
                if (a.wonVisible) {
                    if (a.won) {
                        // The sound is only flagged here; update plays it on a separate thread, so
                        // each answer's sound plays once, on the first frame its mark is drawn.
                        if (!a.soundPlayed) {
                            a.soundPlayed = true;
                            playSoundCorrect1 = true;
                        }
                        // The mark is placed just left of the picture with a gap of 1/32 of its
                        // width, and raised so its upper third lines up with the middle of the
                        // picture.
                        canvas.drawBitmap(bitmCorrect, a.xBitmap - bitmCorrect.getWidth() - bitmCorrect.getWidth() / 32, a.yBitmap + a.bitmap.getHeight() / 2 - bitmCorrect.getHeight() / 3, null);
                    } else {
                        if (!a.soundPlayed) {
                            a.soundPlayed = true;
                            playSoundWrong1 = true;
                        }
                        canvas.drawBitmap(bitmWrong, a.xBitmap - bitmWrong.getWidth() - bitmWrong.getWidth() / 32, a.yBitmap + a.bitmap.getHeight() / 2 - bitmWrong.getHeight() / 3, null);
                    }
                }
            }

            // Stars are drawn only once the answers are shown; their y was set in update below the
            // lowest answer.
            stars.onDraw(canvas);
        }

        drawPrevNextButtons(canvas);
    }

    private void drawPrevNextButtons(Canvas canvas) {
        // The first exercise (column 1, row 1) puts home where prev would be. At the last one
        // (column 2, row 5) there is no next or restart. Everywhere else prev is drawn only when
        // the row is above 1.
        if (TotalExercisesRecogniseMenu.getColumn2() == 1 && TotalExercisesRecogniseMenu.getRow2() == 1) {
            homeVisible = true;
            nextVisible = true;
            homeButton.setX(prevButton.getX());
            homeButton.setY(prevButton.getY());
            homeButton.onDraw(canvas);
            if (nextUnlocked) {
                if (nextButton != null) {
                    nextButton.onDraw(canvas);
                }
            } else {
                if (restartButton != null) {
                    restartButton.onDraw(canvas);
                }
            }
        } else if (TotalExercisesRecogniseMenu.getColumn2() == 2 && TotalExercisesRecogniseMenu.getRow2() == 5) {
            homeVisible = false;
            nextVisible = false;
            if (prevButton != null && TotalExercisesRecogniseMenu.getRow2() > 1) {
                prevButton.onDraw(canvas);
            }
        } else {
            homeVisible = false;
            nextVisible = true;
            if (prevButton != null && TotalExercisesRecogniseMenu.getRow2() > 1) {
                prevButton.onDraw(canvas);
            }
            if (nextUnlocked) {
                if (nextButton != null) {
                    nextButton.onDraw(canvas);
                }
            } else {
                if (restartButton != null) {
                    restartButton.onDraw(canvas);
                }
            }
        }
    }

    //touch event function (any touch on the screen will come to this function)
    public void onTouch(View v, MotionEvent me) {
        // Only the position and the down/up state are stored; update reacts on its next call using
        // the visibility flags from the last draw.
        meX = me.getX();
        meY = me.getY();

        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            menuIsDown = true;
        }
        if (me.getAction() == MotionEvent.ACTION_UP) {
            menuIsUp = true;
        }
    }

    private void homeClicked() {
        onBackPressed();
    }

    /**
     * Goes back to the exercise screen and reruns it with the grid coordinates unchanged.
     */
    private void restartClicked() {
        RecognizeMenu.setScrView(RecognizeMenu.recogniseV);
        totalExMenu.run();
    }

    private void unlockNext() {
        // Moves the shared static coordinates to the following exercise only long enough to unlock
        // it, then restores them. For example, column 1 row 5 becomes column 2 row 1. At column 2
        // row 5 the coordinates stay put, so the current exercise is the one passed on.
        int backupColumn2 = TotalExercisesRecogniseMenu.getColumn2();
        int backupRow2 = TotalExercisesRecogniseMenu.getRow2();

        if (TotalExercisesRecogniseMenu.getColumn2() == 1 && TotalExercisesRecogniseMenu.getRow2() == 5) {
            TotalExercisesRecogniseMenu.setColumn2(2);
            TotalExercisesRecogniseMenu.setRow2(1);
        } else if (TotalExercisesRecogniseMenu.getColumn2() == 2 && TotalExercisesRecogniseMenu.getRow2() == 5) {
            //nothing at the moment
        } else {
            TotalExercisesRecogniseMenu.setRow2(TotalExercisesRecogniseMenu.getRow2() + 1);
        }
        FileLocked.unlockSpecific(sView, FileLocked.fileRecognise, TotalExercisesRecogniseMenu.getColumn1(), TotalExercisesRecogniseMenu.getRow1(), TotalExercisesRecogniseMenu.getColumn2(), TotalExercisesRecogniseMenu.getRow2());

        TotalExercisesRecogniseMenu.setColumn2(backupColumn2);
        TotalExercisesRecogniseMenu.setRow2(backupRow2);
    }

    private boolean isNextLocked() {
        // Uses the same temporary step forward and restore as unlockNext, so the caller's grid
        // position stays the same after the lookup.
        int backupColumn2 = TotalExercisesRecogniseMenu.getColumn2();
        int backupRow2 = TotalExercisesRecogniseMenu.getRow2();
        boolean nextLocked = false;

        if (TotalExercisesRecogniseMenu.getColumn2() == 1 && TotalExercisesRecogniseMenu.getRow2() == 5) {
            TotalExercisesRecogniseMenu.setColumn2(2);
            TotalExercisesRecogniseMenu.setRow2(1);
        } else if (TotalExercisesRecogniseMenu.getColumn2() == 2 && TotalExercisesRecogniseMenu.getRow2() == 5) {
            //nothing at the moment
        } else {
            TotalExercisesRecogniseMenu.setRow2(TotalExercisesRecogniseMenu.getRow2() + 1);
        }
        nextLocked = FileLocked.isLocked(sView, FileLocked.fileRecognise, TotalExercisesRecogniseMenu.getColumn1(), TotalExercisesRecogniseMenu.getRow1(), TotalExercisesRecogniseMenu.getColumn2(), TotalExercisesRecogniseMenu.getRow2());

        TotalExercisesRecogniseMenu.setColumn2(backupColumn2);
        TotalExercisesRecogniseMenu.setRow2(backupRow2);

        return nextLocked;
    }

    private void nextClicked() {
        // Unlike unlockNext, the coordinates stay moved, so totalExMenu.run starts the following
        // exercise.
        if (TotalExercisesRecogniseMenu.getColumn2() == 1 && TotalExercisesRecogniseMenu.getRow2() == 5) {
            TotalExercisesRecogniseMenu.setColumn2(2);
            TotalExercisesRecogniseMenu.setRow2(1);
        } else if (TotalExercisesRecogniseMenu.getColumn2() == 2 && TotalExercisesRecogniseMenu.getRow2() == 5) {
            //nothing at the moment
        } else {
            TotalExercisesRecogniseMenu.setRow2(TotalExercisesRecogniseMenu.getRow2() + 1);
        }

        RecognizeMenu.setScrView(RecognizeMenu.recogniseV);
        totalExMenu.run();
    }

    private void previousClicked() {
        // At column 1 row 1 there is no earlier exercise, so the coordinates stay as they are.
        // Column 2 row 1 steps back to column 1 row 5.
        if (!(TotalExercisesRecogniseMenu.getColumn2() == 1 && TotalExercisesRecogniseMenu.getRow2() == 1)) {
            if (TotalExercisesRecogniseMenu.getColumn2() == 2 && TotalExercisesRecogniseMenu.getRow2() == 1) {
                TotalExercisesRecogniseMenu.setColumn2(1);
                TotalExercisesRecogniseMenu.setRow2(5);
            } else {
                TotalExercisesRecogniseMenu.setRow2(TotalExercisesRecogniseMenu.getRow2() - 1);
            }
        }

        RecognizeMenu.setScrView(RecognizeMenu.recogniseV);
        totalExMenu.run();
    }

    public void update() {
        if (menuIsDown) {
            // A press only plays the button-down sound. The action waits for the release in the
            // branch below.
            if (RectTopBottom.clicked(meX, meY)) {
                if (SView.getSView().isSoundFXon())
                    MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
            // a press on the visible home button skips the other buttons
            if (!homeVisible || !homeButton.clicked(meX, meY)) {
                if (prevButton.clicked(meX, meY)) {
                    // The prev press sound requires row > 1, the same condition under which the
                    // prev button is drawn.
                    if (TotalExercisesRecogniseMenu.getRow2() > 1) {
                        if (SView.getSView().isSoundFXon())
                            MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
                    }
                } else if (nextUnlocked && nextVisible && nextButton.clicked(meX, meY)) {
                    if (SView.getSView().isSoundFXon())
                        MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
                } else if (!nextUnlocked && restartButton.clicked(meX, meY)) {
                    if (SView.getSView().isSoundFXon())
                        MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
                }
            }
            menuIsDown = false;
        } else if (menuIsUp) {
            // Unlike the press branch, each release check runs on its own, so the up handling has
            // no else chain.
            if (RectTopBottom.unClicked(meX, meY)) {
                if (SView.getSView().isSoundFXon())
                    MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
            }
            if (homeVisible && homeButton.unClicked(meX, meY)) {
                homeClicked();
            }
            if (prevButton.unClicked(meX, meY)) {
                if (TotalExercisesRecogniseMenu.getRow2() > 1) {
                    previousClicked();
                }
            }
            if (nextUnlocked && nextVisible && nextButton.unClicked(meX, meY)) {
                nextClicked();
            }
            if (!nextUnlocked && restartButton.unClicked(meX, meY)) {
                restartClicked();
            }
            menuIsUp = false;
        }
        if (playSoundCorrect1) {
            playSoundCorrect1 = false;
            // spawn off a thread to handle the sound preparation and playing sound after that
            Thread t = new Thread(new Runnable() {
                public void run() {
                    SFX.play_Coin(SView.getSView());
                }
            });
            t.start();
        }
        if (playSoundWrong1) {
            playSoundWrong1 = false;
            // spawn off a thread to handle the sound preparation and playing sound after that
            Thread t = new Thread(new Runnable() {
                public void run() {
                    SFX.play_Wrong(SView.getSView());
                }
            });
            t.start();
        }
        // Repeats the draw guard, so newly added answers without bitmaps force a fresh layout on
        // this call.
        if (answersList == null || (answersList.size() != 0 && answersList.get(0) != null && answersList.get(0).bitmap == null)) {
            showingNow = false;
        }
        if (showingNow == false) {
            showingNow = true;

            initAnswers();

            if (answersList.size() != 0) {
                // initAnswers has already set the final positions, so the stars go half a picture
                // height below the lowest answer, before hide moves everything up.
                stars.setY(getMaxY(answersList) + answersList.get(0).bitmap.getHeight() / 2);
                //unlock the next exercise when at least 60% of the answers are correct
                if (((correctAnswers * 100) / answersList.size()) >= 60) {
                    unlockNext();
                    nextUnlocked = true;
                } else {
                    if (!isNextLocked()) {
                        nextUnlocked = true;
                    } else {
                        nextUnlocked = false;
                    }
                }

                //save the number of stars earned
                int numOfStars = stars.calculateStars(answersList.size(), correctAnswers);
                FileStars.setNumberOfStarsSpecific(sView, FileStars.fileRecognise, TotalExercisesRecogniseMenu.getColumn1(), TotalExercisesRecogniseMenu.getRow1(), TotalExercisesRecogniseMenu.getColumn2(), TotalExercisesRecogniseMenu.getRow2(), numOfStars);

                // Zero tells the reveal step to start its timer only once the slide-in has
                // finished.
                timeStarted = 0;

                // Each answer is moved above the screen, with later ones higher, so they arrive
                // one after another.
                hide();
            }
        } else {
            int showingOrBacking = hideAndShow();
            // Zero means the slide is over. Marks are then revealed one at a time, and once the
            // last mark is showing the stars animate and a single ad request is made for this
            // screen.
            if (showingOrBacking == 0) {
                if (answersList.get(answersList.size() - 1).wonVisible) {
                    stars.update();
                    if (!onceAdvert) {
                        onceAdvert = true;
                        MenusControler.setShowInterstitialNow(true);
                        MenusControler.setMillTimeStart(System.currentTimeMillis(), 2000);
                        MenusControler.setShowCount(MenusControler.getShowCount() + 1);
                    }
                } else {
                    if (timeStarted == 0) {
                        timeStarted = System.currentTimeMillis();
                    }
                    int i = 0;
                    for (Answer a : answersList) {
                        // Answer i gets its mark 300 ms × (i + 1) after the timer starts, so the
                        // third answer shows its mark after 900 ms.
                        if (System.currentTimeMillis() - timeStarted > timeBetween * (i + 1) && !a.wonVisible)
                            a.wonVisible = true;
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for an empty list, and the result is never below 0.
     */
    private int getMaxY(ArrayList<Answer> answersList) {
        int maxY = 0;
        for (Answer a : answersList) {
            if (a.yBitmap > maxY)
                maxY = a.yBitmap;
        }
        return maxY;
    }

    /**
     * The saved y values are the targets that hideAndShow slides back to. The offset is the screen
     * height plus i picture heights, so answer 2 starts 2 picture heights higher than answer 0.
     */
    public void hide() {
        int i = 0;
        for (Answer a : answersList) {
            a.yBitmapBackup = a.yBitmap;
            a.yTextBackup = a.yText;
            a.yBitmap -= SView.getScreenHeight() + a.bitmap.getHeight() * i;
            a.yText -= SView.getScreenHeight() + a.textHeight * i;
            i++;
        }
    }

    /**
     * Returns 2 while the slide is running, 1 on the skipped first call, and 0 once the last
     * answer, which starts farthest up, has arrived.
     */
    private int hideAndShow() {
        int showingOrBacking = 0;

        if (justEntered) {
            justEntered = false;
            showingOrBacking = 1;
        } else if (!answersList.get(answersList.size() - 1).finishedEnteringScreen) {
            for (Answer a : answersList) {
                {
                    if (a.yBitmap < a.yBitmapBackup) {
                        // When the next step would overshoot, the answer snaps to its target, so
                        // it never ends below it.
                        if (a.yBitmap + speed > a.yBitmapBackup) {
                            a.yBitmap = a.yBitmapBackup;
                            a.yText = a.yTextBackup;
                            a.finishedEnteringScreen = true;
                        } else {
                            a.yBitmap += speed;
                            // While sliding, the text y moves by the same step; the real text y
                            // is set on arrival.
                            a.yText += speed;
                        }
                    } else {
                        a.yBitmap = a.yBitmapBackup;
                        a.yText = a.yTextBackup;
                        a.finishedEnteringScreen = true;
                    }
                }
            }
            showingOrBacking = 2;
        }
        return showingOrBacking;
    }

    private void initAnswers() {
        // compareTo puts correct answers first, and Collections.sort is stable, so answers with
        // the same result keep the order they were added in.
        Collections.sort(answersList);
        // Number of full columns of five. Up to four shrinks the text by a fifth, and more halves
        // it so the wider grid still fits.
        int dividing = answersList.size() / 5;
        if (dividing <= 4)
            paintText.setTextSize(Size.getTextSize() - Size.getTextSize() / 5f);
        else
            paintText.setTextSize(Size.getTextSize() - Size.getTextSize() / 2f);
        textHeight = TextManip.getTextHeight("0", paintText);
        // Numbers are drawn at twice the answer text size.
        paintNumbers.setTextSize(paintText.getTextSize() * 200f / 100f);
        paintNumbers.setColor(Color.YELLOW);

        int startX = SView.getScreenWidth() / 2;
        int startY = y1 + textHeight * 2;
        int width = SView.getScreenWidth() / 6;
        int i = SView.getScreenHeight() / 14;

        MyLog.d("RecogniseRewardMenu", "initAnswers: dividing:" + dividing);
        MyLog.d("RecogniseRewardMenu", "initAnswers: answersList.size():" + answersList.size());

        // The marks are squares two text heights wide, so they scale with the chosen text size.
        bitmCorrect = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.yestrs, textHeight * 2, textHeight * 2, true);
        bitmWrong = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.notrs, textHeight * 2, textHeight * 2, true);

        int fiveInColumn = 0;
        int column = 0;
        for (Answer a : answersList) {
            // Each picture is scaled to a square 1/24 of the screen width.
            int bitmScaleW = SView.getScreenWidth() / 24;
            a.bitmap = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, a.bstl.getBitmap(), bitmScaleW, bitmScaleW, true);

            int h = a.bitmap.getHeight();
            if (dividing <= 1) {
                a.xBitmap = startX - a.bitmap.getWidth();
            } else {
                // Centres the columns around the screen middle, each column 1/6 of the screen
                // wide. On a 1200 px screen with 15 answers, columns 0 to 2 get x = 400, 600 and
                // 800, minus the picture width.
                a.xBitmap = startX - ((dividing - 1) * (width / 2)) + (column * width) - a.bitmap.getWidth();
            }

            a.xText = a.xBitmap + a.bitmap.getWidth() + a.bitmap.getWidth() / 5;

            // Rows are spaced one and a half picture heights apart, and the text baseline is set
            // so the text's top lines up with the bottom of the picture.
            a.yBitmap = startY + (h + (h / 2)) * (fiveInColumn);
            a.yText = a.yBitmap + a.bitmap.getHeight() - textHeight;

            a.textWidth = TextManip.getTextWidth(a.bstl.getText(), paintText);
            a.textHeight = TextManip.getTextHeight(a.bstl.getText(), paintText);

            fiveInColumn++;
            if (fiveInColumn == 5) {
                column++;
                fiveInColumn = 0;
            }
        }
    }

    /**
     * Clears the results before switching to the parent screen, so the next visit starts with no
     * answers.
     */
    public void onBackPressed() {
        initReset();
        RecognizeMenu.setScrView(RecognizeMenu.parentV);
        RectTopBottom.setTitleVisible(true);
    }

    /**
     * One row of the results: its layout, slide state and whether its mark and sound have been
     * shown yet.
     */
    private class Answer implements Comparable<Answer> {
        boolean won;
        int xBitmap;
        int yBitmap;
        int xText;
        int yText;
        int yBitmapBackup;
        int yTextBackup;
        Bitmap bitmap;
        BSTL bstl;
        int textWidth;
        int textHeight;
        boolean finishedEnteringScreen;
        boolean wonVisible;
        boolean soundPlayed;

        public Answer(boolean won, BSTL correctAnswer) {
            this.won = won;
            this.bstl = correctAnswer;
        }

        @Override
        public int compareTo(Answer o) {
            // Orders correct answers before wrong ones and treats any two with the same result as
            // equal.
            if (o.won && !won)
                return 1;
            if (!o.won && won)
                return -1;
            return 0;
        }
    }

    private void showAd() {
        if (!FileAd.adShownAlready1(sView)) {
            // The ad calls are posted to the UI thread, while the shown-once record is written
            // right away on the calling thread.
            sView.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sView.getInterstitialAds().loadInterstitial();
                    sView.getInterstitialAds().showInterstitial();
                }
            });
            FileAd.adShown1(sView);
        }
    }

    public void freeMemory() {
        stars.freeMemory();
    }

    /**
     * Answers are kept in call order until the next layout sorts them; the correct count feeds the
     * unlock percentage and the stars.
     */
    public void addAnswer(boolean won, BSTL correctAnswer) {
        if (won)
            correctAnswers++;
        answersList.add(new Answer(won, correctAnswer));
    }
}
