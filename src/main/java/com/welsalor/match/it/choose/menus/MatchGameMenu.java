/*
 * Builds the menu screen that shows two groups of seven game buttons side by side, each button
 * with a 0–3 star badge. The badges come from digit arrays in MenusControler, and each group also
 * has its own help button and help message. The constructor resets state and reads the star
 * ratings, then sizes everything from the screen dimensions and builds both groups, one large and
 * one small. onTouch only records coordinates and sets the flags menuIsDown, menuIsUp and
 * initButtons. update() acts on those flags: it swaps the group sizes, dispatches presses and
 * releases, and writes unlock flags to the "memorylock" file once star thresholds are reached.
 * onDraw paints everything, and its first run is what lets onTouch start accepting input.
 */
package com.welsalor.match.it.choose.menus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.Background;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.files.FileManipulation;
import com.welsalor.match.it.fixed.ChooseImagesFactory;
import com.welsalor.match.it.main.IMenu;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.BitmapSizes;
import com.welsalor.match.it.tools.ImageButton;
import com.welsalor.match.it.tools.Size;
import com.welsalor.match.it.tools.StringButtonStarsBigButt;
import com.welsalor.match.it.tools.TextManip;

import java.util.ArrayList;

/**
 * Menu with the two sets of match games.
 */

public class MatchGameMenu implements IMenu {

    /**
     * View used here for resources, strings, fonts and file access; the static SView.getSView() is
     * used alongside it for strings and the sound setting.
     */
    private SView sView;

    private Bitmap button1Star;
    private Bitmap button2Star;
    private Bitmap button3Star;
    /**
     * Lock image, square, sized from the left group's size class (big or small); it is rebuilt on
     * every layout and the previous one is recycled.
     */
    private Bitmap lock1;

    /**
     * Position of the latest touch, shared by down and up events; onTouch writes it and update()
     * passes it to mainMenuDown and mainMenuUp.
     */
    private float gmeX, gmeY;

    /**
     * Pending-event flags set in onTouch and cleared at the start of mainMenuDown and mainMenuUp,
     * so each recorded event is handled on exactly one update pass.
     */
    private boolean menuIsDown, menuIsUp;
    /**
     * Help-button sizes are square: the big one is the big button width divided by 6 and the small
     * one the small button width divided by 6; initImageButtons gives each group the size matching
     * its button size.
     */
    private int heightHelpBig, widthHelpBig, heightHelpSmall, widthHelpSmall;
    /**
     * Lock sizes are square and taken from screen height: big is height/12 and small is height/24.
     */
    private int lockWidthBig, lockHeightBig, lockWidthSmall, lockHeightSmall;

    /**
     * Left group of game buttons in layout order 1–7: buttons 1–4 form the first column and 5–7
     * the second.
     */
    private StringButtonStarsBigButt imagebtn1, imagebtn2, imagebtn3, imagebtn4, imagebtn5, imagebtn6, imagebtn7;
    /**
     * Right group, laid out like the left one; its first button's x position also marks the
     * boundary that onTouch uses to detect a size-swap tap.
     */
    private StringButtonStarsBigButt imagebtn1b, imagebtn2b, imagebtn3b, imagebtn4b, imagebtn5b, imagebtn6b, imagebtn7b;
    private ImageButton help1, help2;
    /**
     * Set by onTouch when a tap lands in the center area on the small group's side; update()
     * rebuilds both groups with swapped sizes and then clears it.
     */
    private boolean initButtons;

    /**
     * Top-left corners of two square toggle boxes of side yesNoSize; a press inside one flips the
     * matching boolean below in onTouch.
     */
    private int clearStarsAnsX = 0, clearStarsAnsY = 0;
    private int lockButtonsAnsX = 0, lockButtonsAnsY = 0;
    private boolean lockButtonsTrue = false, clearStarsTrue = false;

    /**
     * Counter loaded by updateDemoCounter from "demo3" or "demo4"; initialize resets it to 3,
     * which is also the value written when the file does not yet exist.
     */
    private int demo = 3;

    private MyHelpMessage helpMessage1, helpMessage2;

    /**
     * Star ratings (0–3) for the left and right groups; index i feeds button i+1. They are
     * computed once in initStars and reused on every rebuild.
     */
    private int[] starMatchIt, starMatchIt2;
    /**
     * Stays false until the first onDraw, and onTouch ignores every event until then.
     */
    private boolean releaseOnTouch;

    private String titleText1S, titleText2S;
    private Paint titleTextPaint1, titleTextPaint2;
    private int titleTextX1, titleTextY1;
    private int titleTextX2, titleTextY2;

    /**
     * Placeholder arrays that mainMenuCreate replaces with the factory's resource arrays.
     */
    private int[] images1 = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    private int[] images2 = {0, 0, 0, 0, 0, 0, 0, 0, 0};

    private int yesNoSize;

    /**
     * Star ratings of three right-group games, recomputed on every update to decide whether unlock
     * slots 4–6 should be set.
     */
    private int starBotObjCapsVal, starBotShapesVal, starBotColorsVal;

    /**
     * Static, so it outlives this instance: leftBig() stores whether the left group was the large
     * one, and a new menu's mainMenuCreate rebuilds with swapped sizes when it is false, restoring
     * the last layout.
     */
    private static boolean leftBigVariable = true;

    /**
     * initialize must run before mainMenuCreate because the star ratings it computes are passed
     * into every button that mainMenuCreate builds.
     */
    public MatchGameMenu(SView sView, MenusControler controller) {
        this.sView = sView;
        initialize();
        mainMenuCreate();

    }

    /**
     * Sets up the titles and computes sizes from the screen, then builds the buttons and help
     * messages and updates the demo counter. It finally restores the swapped layout when the
     * static flag says the left group was small last time.
     */
    private void mainMenuCreate() {
        titleTextPaint1 = TextManip.createPaintWithFont(sView);
        titleTextPaint1.setColor(Color.RED);
        // Title 1 starts at 160% of the base text size and title 2 at 90%; initImageButtons later
        // gives the larger of the two sizes to whichever group is big.
        titleTextPaint1.setTextSize(Size.getTextSize() * 160.0F / 100.0F);
        titleText1S = SView.getSView().getString(R.string.MatchItMenuTitle1);

        titleTextPaint2 = TextManip.createPaintWithFont(sView);
        titleTextPaint2.setColor(Color.RED);
        titleTextPaint2.setTextSize(Size.getTextSize() * 90.0F / 100.0F);
        titleText2S = SView.getSView().getString(R.string.MatchItMenuTitle2);

        // For a 1280×720 screen, the big button is 320+40=360 by 720/9=80 and the small button is
        // 160+10=170 by 720/18=40; the help sizes are then 360/6=60 and 170/6=28, and the lock
        // sizes 720/12=60 and 720/24=30.
        int buttonWidth1 = SView.getScreenWidth() / 4 + SView.getScreenWidth() / 32;
        int buttonHeight1 = SView.getScreenHeight() / 9;
        int buttonWidth2 = SView.getScreenWidth() / 8 + SView.getScreenWidth() / 128;
        int buttonHeight2 = SView.getScreenHeight() / 18;

        widthHelpBig = buttonWidth1 / 6;
        heightHelpBig = buttonWidth1 / 6;
        widthHelpSmall = buttonWidth2 / 6;
        heightHelpSmall = buttonWidth2 / 6;

        lockWidthBig = SView.getScreenHeight() / 12;
        lockHeightBig = SView.getScreenHeight() / 12;
        lockWidthSmall = SView.getScreenHeight() / 24;
        lockHeightSmall = SView.getScreenHeight() / 24;

        // The first build always puts the big buttons on the left and the small ones on the right.
        initImageButtons(buttonWidth1, buttonHeight1, buttonWidth2, buttonHeight2);

        initHelpMessages();

        images1 = ChooseImagesFactory.generateImagesLearn1();
        images2 = ChooseImagesFactory.generateImagesLearn2();

        BitmapFactory.decodeResource(sView.getResources(), images1[0]);

        BitmapFactory.decodeResource(sView.getResources(), images2[0]);

        // Runs after the buttons are built and only touches the demo files and the demo field.
        updateDemoCounter();

        // Passing the right group's current (small) size as the left size, and the left's (big)
        // size as the right, swaps the groups so the left one becomes small.
        if (!leftBigVariable) {
            initImageButtons(imagebtn1b.getWidth(), imagebtn1b.getHeight(), imagebtn1.getWidth(), imagebtn1.getHeight());
        }
    }

    /**
     * Keeps a per-mode counter in a file. In mode 1 it reads "demo3" into demo and writes back
     * demo-1, so each new menu decrements the stored value while demo keeps the value read. In
     * other modes it reads "demo4" without changing it. A missing file is created holding the
     * current demo value without decrementing it.
     */
    private void updateDemoCounter() {
        if (MenusControler.getMemMode() == 1) {
            if (FileManipulation.fileExists(sView, "demo3")) {
                String tempStr = FileManipulation.readFromFile(sView, "demo3");
                // A file that is empty, unreadable or non-numeric counts as 0, so in mode 1 the
                // file is rewritten as "-1"; nothing stops the stored value from going below zero
                // on later calls.
                demo = 0;
                if (tempStr != null) {
                    try {
                        demo = Integer.parseInt(tempStr);
                    } catch (NumberFormatException e) {
                        demo = 0;
                    }
                }
                // Example: file holds "3" → demo becomes 3 and the file is rewritten as "2"; on
                // the next construction demo is 2 and the file becomes "1".
                tempStr = String.valueOf(demo - 1);
                FileManipulation.writeInFile(sView, "demo3", tempStr);
            } else {
                // First run in mode 1: demo still holds 3 from initialize, so "3" is written
                // without decrementing.
                FileManipulation.writeInFile(sView, "demo3", String.valueOf(demo));
            }
        } else {
            // In the other mode the file is only read, so the value stays fixed after creation.
            if (FileManipulation.fileExists(sView, "demo4")) {
                String tempStr = FileManipulation.readFromFile(sView, "demo4");
                demo = 0;
                if (tempStr != null) {
                    try {
                        demo = Integer.parseInt(tempStr);
                    } catch (NumberFormatException e) {
                        demo = 0;
                    }
                }
            } else {
                FileManipulation.writeInFile(sView, "demo4", String.valueOf(demo));
            }
        }
    }

    /**
     * Builds the two help texts with 12 lines each: a heading line, a blank spacer line, then ten
     * body lines. Each list is wrapped in a MyHelpMessage that mainMenuUp shows when the matching
     * help button is released.
     */
    private void initHelpMessages() {
        ArrayList<String> helpMessage1List = new ArrayList<String>();
        helpMessage1List.add(sView.getString(R.string.HelpLine1MatchIt1Eng));
        helpMessage1List.add("");
        helpMessage1List.add(sView.getString(R.string.HelpLine2MatchIt1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine3MatchIt1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine4MatchIt1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine5MatchIt1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine6MatchIt1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine7MatchIt1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine8MatchIt1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine9MatchIt1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine10MatchIt1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine11MatchIt1Eng));

        helpMessage1 = new MyHelpMessage(sView, helpMessage1List);

        ArrayList<String> helpMessage2List = new ArrayList<String>();
        helpMessage2List.add(sView.getString(R.string.HelpLine1MatchIt2Eng));
        helpMessage2List.add("");
        helpMessage2List.add(sView.getString(R.string.HelpLine2MatchIt2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine3MatchIt2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine4MatchIt2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine5MatchIt2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine6MatchIt2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine7MatchIt2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine8MatchIt2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine9MatchIt2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine10MatchIt2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine11MatchIt2Eng));

        helpMessage2 = new MyHelpMessage(sView, helpMessage2List);
    }

    /**
     * Resets per-instance state before any layout exists; the background color set here is later
     * overridden by initImageButtons according to which group is big.
     */
    private void initialize() {
        RectTopBottom.changeColorToBlue();

        clearStarsAnsX = 0;
        clearStarsAnsY = 0;

        lockButtonsAnsX = 0;
        lockButtonsAnsY = 0;

        lockButtonsTrue = false;
        clearStarsTrue = false;
        demo = 3;

        menuIsDown = false;
        menuIsUp = false;

        gmeX = 0;
        gmeY = 0;

        initButtons = false;

        // The star ratings are read here once, so progress made in a game shows on the badges only
        // when a new menu instance is created.
        initStars();
    }

    /**
     * Turns each game's per-round digit array from MenusControler into a 0–3 rating. The numbers
     * games use 4 entries, the shapes and colors games use 3, and the other four games use 6. The
     * top arrays feed the left group and the bottom arrays feed the right group, with index order
     * matching buttons 1–7.
     */
    private void initStars() {
        starMatchIt = new int[7];
        starMatchIt[0] = calcStars(MenusControler.starTopNumbers, 4);
        starMatchIt[1] = calcStars(MenusControler.starTopCaps, 6);
        starMatchIt[2] = calcStars(MenusControler.starTopLower, 6);
        starMatchIt[3] = calcStars(MenusControler.starTopCapsObj, 6);
        starMatchIt[4] = calcStars(MenusControler.starTopObjCaps, 6);
        starMatchIt[5] = calcStars(MenusControler.starTopShapes, 3);
        starMatchIt[6] = calcStars(MenusControler.starTopColors, 3);

        starMatchIt2 = new int[7];
        starMatchIt2[0] = calcStars(MenusControler.starBotNumbers, 4);
        starMatchIt2[1] = calcStars(MenusControler.starBotCaps, 6);
        starMatchIt2[2] = calcStars(MenusControler.starBotLower, 6);
        starMatchIt2[3] = calcStars(MenusControler.starBotCapsObj, 6);
        starMatchIt2[4] = calcStars(MenusControler.starBotObjCaps, 6);
        starMatchIt2[5] = calcStars(MenusControler.starBotShapes, 3);
        starMatchIt2[6] = calcStars(MenusControler.starBotColors, 3);

    }

    /**
     * Input is only recorded here; the real handling happens in update(). A down first checks for
     * the size-swap tap, then flags a pending press and tests the two toggle boxes. An up only
     * records its position and flags a pending release.
     */
    @Override
    public void onTouch(View v, MotionEvent me) {
        if (releaseOnTouch) {
            if (me.getAction() == MotionEvent.ACTION_DOWN) {
                gmeX = me.getX();
                gmeY = me.getY();

                // leftBig() also refreshes the static layout flag on every press. When the left
                // group is big, a center-area tap to the right of the right group's first button
                // edge requests a swap. When the left group is small, a tap left of that edge
                // does.
                if (leftBig()) {
                    if (me.getX() > imagebtn1b.getX() && RectTopBottom.clickedInCenter(me.getX(), me.getY())) {
                        initButtons = true;
                        // Returning here keeps a swap tap from also being handled as a button
                        // press.
                        return;
                    }
                } else {
                    if (me.getX() < imagebtn1b.getX() && RectTopBottom.clickedInCenter(me.getX(), me.getY())) {
                        initButtons = true;
                        return;
                    }
                }
                menuIsDown = true;

                // Both boxes are tested independently, so a press inside an area covered by both
                // flips both booleans.
                if (me.getX() >= 0 && me.getX() < lockButtonsAnsX + yesNoSize) {
                    if (me.getY() >= lockButtonsAnsY && me.getY() < lockButtonsAnsY + yesNoSize) {
                        lockButtonsTrue = !lockButtonsTrue;
                    }
                }
                if (me.getX() >= 0 && me.getX() < clearStarsAnsX + yesNoSize) {
                    if (me.getY() >= clearStarsAnsY && me.getY() < clearStarsAnsY + yesNoSize) {
                        clearStarsTrue = !clearStarsTrue;
                    }
                }
            }

            // Down and up share gmeX/gmeY, so if both arrive before the next update, mainMenuDown
            // and mainMenuUp both receive the up position.
            if (MotionEvent.ACTION_UP == me.getAction()) {
                gmeX = me.getX();
                gmeY = me.getY();

                menuIsUp = true;
            }
        }
    }

    /**
     * Rebuilds all fourteen game buttons, both help buttons and the lock image for the given
     * sizes. The group whose width is larger gets full-size text and icons, while the other gets
     * half size. The previous objects are saved in locals first and released only after every
     * replacement has been built and assigned.
     */
    private void initImageButtons(int leftWidth, int leftHeight, int rightWidth, int rightHeight) {
        // Background scheme follows the layout: blue when the left group is big and green when the
        // right one is.
        if (leftWidth > rightWidth) {
            RectTopBottom.changeColorToBlue();
        } else {
            RectTopBottom.changeColorToGreen();
        }

        ImageButton help1Temp = help1;
        ImageButton help2Temp = help2;
        Bitmap lock1Temp = lock1;

        StringButtonStarsBigButt imagebtn1Temp = imagebtn1;
        StringButtonStarsBigButt imagebtn2Temp = imagebtn2;
        StringButtonStarsBigButt imagebtn3Temp = imagebtn3;
        StringButtonStarsBigButt imagebtn4Temp = imagebtn4;
        StringButtonStarsBigButt imagebtn5Temp = imagebtn5;
        StringButtonStarsBigButt imagebtn6Temp = imagebtn6;
        StringButtonStarsBigButt imagebtn7Temp = imagebtn7;

        StringButtonStarsBigButt imagebtn1Temp2 = imagebtn1b;
        StringButtonStarsBigButt imagebtn2Temp2 = imagebtn2b;
        StringButtonStarsBigButt imagebtn3Temp2 = imagebtn3b;
        StringButtonStarsBigButt imagebtn4Temp2 = imagebtn4b;
        StringButtonStarsBigButt imagebtn5Temp2 = imagebtn5b;
        StringButtonStarsBigButt imagebtn6Temp2 = imagebtn6b;
        StringButtonStarsBigButt imagebtn7Temp2 = imagebtn7b;

        // Button faces are stretched to exactly the requested width and height, ignoring the
        // source aspect ratio; the pressed-state image uses the same size so both overlap
        // precisely.
        Bitmap bitmLeft = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, leftWidth, leftHeight, true);
        Bitmap bitmapLeftShadow = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlong1, leftWidth, leftHeight, true);

        Bitmap bitmRight = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenlong1, rightWidth, rightHeight, true);
        Bitmap bitmRightShadow = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenpressedlong1, rightWidth, rightHeight, true);

        // The left group starts at screen width/25, and its second column is one button width plus
        // a 1/8 gap further right. For a 1280-wide screen with 360-wide buttons: x1a=51 and
        // x1b=51+360+45=456.
        int x1a = SView.getScreenWidth() / 25;
        int x1b = SView.getScreenWidth() / 25 + bitmLeft.getWidth() + bitmLeft.getWidth() / 8;
        // y1 vertically centers a four-button column with three quarter-height gaps in the center
        // area. With 80-high buttons the column is 4×80+20×3=380 tall, so y1 = topRectY2 +
        // heightCenter/2 − 190; column two holds three buttons and starts at the same y1.
        int y1 = RectTopBottom.getTopRectY2() + RectTopBottom.getHeightCenter() / 2 - (bitmLeft.getHeight() * 4 + (bitmLeft.getHeight() / 4 * 3)) / 2;

        // Star badges are squares whose side equals the left button height, since the ×100/100
        // factor leaves the value unchanged.
        Bitmap button1Star = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button1startrs, leftHeight * 100 / 100, leftHeight * 100 / 100, true);
        Bitmap button2Star = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button2startrs, leftHeight * 100 / 100, leftHeight * 100 / 100, true);
        Bitmap button3Star = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button3startrs, leftHeight * 100 / 100, leftHeight * 100 / 100, true);

        Paint numPaint = TextManip.createPaintWithFont(sView);
        numPaint.setColor(Color.RED);
        Paint labelPaint = TextManip.createPaintWithFont(sView);
        labelPaint.setColor(Color.YELLOW);


        int imageRightWidth, imageRightHeight;

        // Big group: text at 30/24 (1.25×) of the base size and icons of side screenWidth/26 (49
        // px at 1280). Small group: half of each (24 px icons).
        if (leftWidth > rightWidth) {
            numPaint.setTextSize(Size.getTextSize() * 30.0F / 24.0F);
            labelPaint.setTextSize(Size.getTextSize() * 30.0F / 24.0F);
            imageRightWidth = SView.getScreenWidth() / 26;
            imageRightHeight = SView.getScreenWidth() / 26;
        } else {
            numPaint.setTextSize(Size.getTextSize() * 30.0F / 24.0F / 2.0F);
            labelPaint.setTextSize(Size.getTextSize() * 30.0F / 24.0F / 2.0F);
            imageRightWidth = SView.getScreenWidth() / 26 / 2;
            imageRightHeight = SView.getScreenWidth() / 26 / 2;
        }


        // Each button receives its label number, localized caption, icon resource and the star
        // rating at the same index; button i+1 gets index i.
        imagebtn1 = new StringButtonStarsBigButt(sView, x1a, y1, bitmLeft, bitmapLeftShadow, "1.", numPaint, SView.getSView().getString(R.string.ButtonNumbers1), labelPaint, R.drawable.lg_numbers,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt[0]);
        imagebtn2 = new StringButtonStarsBigButt(sView, x1a, y1 + bitmLeft.getHeight() * 1 + bitmLeft.getHeight() / 4, bitmLeft, bitmapLeftShadow, "2.", numPaint, SView
                .getSView().getString(R.string.ButtonCaps2), labelPaint, R.drawable.lg_uppercase,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt[1]);
        imagebtn3 = new StringButtonStarsBigButt(sView, x1a, y1 + bitmLeft.getHeight() * 2 + bitmLeft.getHeight() / 4 * 2, bitmLeft, bitmapLeftShadow, "3.", numPaint, SView.getSView
                ().getString(R.string.ButtonLowecase3), labelPaint, R.drawable.lg_lowercase,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt[2]);
        imagebtn4 = new StringButtonStarsBigButt(sView, x1a, y1 + bitmLeft.getHeight() * 3 + bitmLeft.getHeight() / 4 * 3, bitmLeft, bitmapLeftShadow, "4.", numPaint, SView.getSView()
                .getString(R.string.ButtonAnimals4), labelPaint, R.drawable.lg_animals,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt[3]);

        imagebtn5 = new StringButtonStarsBigButt(sView, x1b, y1, bitmLeft, bitmapLeftShadow, "5.", numPaint, SView.getSView().getString(R.string.ButtonLetters5), labelPaint, R.drawable.lg_letters,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt[4]);
        imagebtn6 = new StringButtonStarsBigButt(sView, x1b, y1 + bitmLeft.getHeight() * 1 + bitmLeft.getHeight() / 4 * 1, bitmLeft, bitmapLeftShadow, "6.", numPaint, SView.getSView()
                .getString(R.string.ButtonShapes6), labelPaint, R.drawable.lg_shapes,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt[5]);
        imagebtn7 = new StringButtonStarsBigButt(sView, x1b, y1 + bitmLeft.getHeight() * 2 + bitmLeft.getHeight() / 4 * 2, bitmLeft, bitmapLeftShadow, "7.", numPaint, SView.getSView()
                .getString(R.string.ButtonColors7), labelPaint, R.drawable.lg_colors,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt[6]);

        // The right group begins after the left group's second column plus a gap of a quarter of a
        // right button width. Example, big left 360 and small right 170 at 1280:
        // x2a=456+360+42=858 and x2b=858+170+21=1049, ending at 1219. Swapped: x1b=51+170+21=242,
        // x2a=242+170+90=502, x2b=502+360+45=907, ending at 1267.
        int x2a = x1b + bitmLeft.getWidth() + bitmRight.getWidth() / 4;
        int x2b = x2a + bitmRight.getWidth() + bitmRight.getWidth() / 8;
        // Same centering as y1, but using the right button height, so the small group's shorter
        // column sits centered on the same line as the big one.
        int y2 = RectTopBottom.getTopRectY2() + RectTopBottom.getHeightCenter() / 2 - (bitmRight.getHeight() * 4 + (bitmRight.getHeight() / 4 * 3)) / 2;

        // New badge bitmaps at the right button height; the left group's buttons keep the ones
        // created above.
        button1Star = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button1startrs, rightHeight * 100 / 100, rightHeight * 100 / 100, true);
        button2Star = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button2startrs, rightHeight * 100 / 100, rightHeight * 100 / 100, true);
        button3Star = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.button3startrs, rightHeight * 100 / 100, rightHeight * 100 / 100, true);

        Paint numPaint2 = TextManip.createPaintWithFont(sView);
        numPaint2.setColor(Color.RED);
        Paint labelPaint2 = TextManip.createPaintWithFont(sView);
        labelPaint2.setColor(Color.YELLOW);

        // Text and icon sizes mirror the left group's choice, so exactly one group is full size.
        if (leftWidth > rightWidth) {
            numPaint2.setTextSize(Size.getTextSize() * 30.0F / 24.0F / 2.0F);
            labelPaint2.setTextSize(Size.getTextSize() * 30.0F / 24.0F / 2.0F);
            imageRightWidth = SView.getScreenWidth() / 26 / 2;
            imageRightHeight = SView.getScreenWidth() / 26 / 2;
        } else {
            numPaint2.setTextSize(Size.getTextSize() * 30.0F / 24.0F);
            labelPaint2.setTextSize(Size.getTextSize() * 30.0F / 24.0F);
            imageRightWidth = SView.getScreenWidth() / 26;
            imageRightHeight = SView.getScreenWidth() / 26;
        }

        imagebtn1b = new StringButtonStarsBigButt(sView, x2a, y2, bitmRight, bitmRightShadow, "1.", numPaint2, SView.getSView().getString(R.string.ButtonNumbers1), labelPaint2, R.drawable.lg_numbers,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt2[0]);
        imagebtn2b = new StringButtonStarsBigButt(sView, x2a, y2 + bitmRight.getHeight() * 1 + bitmRight.getHeight() / 4 * 1, bitmRight, bitmRightShadow, "2.", numPaint2, SView.getSView()
                .getString(R.string.ButtonCaps2), labelPaint2, R.drawable.lg_uppercase,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt2[1]);
        imagebtn3b = new StringButtonStarsBigButt(sView, x2a, y2 + bitmRight.getHeight() * 2 + bitmRight.getHeight() / 4 * 2, bitmRight, bitmRightShadow, "3.", numPaint2, SView.getSView()
                .getString(R.string.ButtonLowecase3), labelPaint2, R.drawable.lg_lowercase,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt2[2]);
        imagebtn4b = new StringButtonStarsBigButt(sView, x2a, y2 + bitmRight.getHeight() * 3 + bitmRight.getHeight() / 4 * 3, bitmRight, bitmRightShadow, "4.", numPaint2, SView.getSView()
                .getString(R.string.ButtonAnimals4), labelPaint2, R.drawable.lg_animals,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt2[3]);

        imagebtn5b = new StringButtonStarsBigButt(sView, x2b, y2, bitmRight, bitmRightShadow, "5.", numPaint2, SView.getSView().getString(R.string.ButtonLetters5), labelPaint2, R.drawable.lg_letters,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt2[4]);
        imagebtn6b = new StringButtonStarsBigButt(sView, x2b, y2 + bitmRight.getHeight() * 1 + bitmRight.getHeight() / 4 * 1, bitmRight, bitmRightShadow, "6.", numPaint2, SView.getSView()
                .getString(R.string.ButtonShapes6), labelPaint2, R.drawable.lg_shapes,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt2[5]);
        imagebtn7b = new StringButtonStarsBigButt(sView, x2b, y2 + bitmRight.getHeight() * 2 + bitmRight.getHeight() / 4 * 2, bitmRight, bitmRightShadow, "7.", numPaint2, SView.getSView()
                .getString(R.string.ButtonColors7), labelPaint2, R.drawable.lg_colors,
                imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star, starMatchIt2[6]);

        // The current pair of title sizes is swapped rather than recomputed: the larger goes to
        // the big group's title. Starting from base size 20, the pair stays {32, 18} through every
        // rebuild.
        float textSize1 = titleTextPaint1.getTextSize();
        float textSize2 = titleTextPaint2.getTextSize();

        if (leftWidth > rightWidth) {
            titleTextPaint1.setTextSize(Math.max(textSize1, textSize2));
            titleTextPaint2.setTextSize(Math.min(textSize1, textSize2));
        } else {
            titleTextPaint1.setTextSize(Math.min(textSize1, textSize2));
            titleTextPaint2.setTextSize(Math.max(textSize1, textSize2));
        }

        int titleText1Width = TextManip.getTextWidth(titleText1S, titleTextPaint1);
        int titleText1Height = TextManip.getTextHeight(titleText1S, titleTextPaint1);
        int titleText2Width = TextManip.getTextWidth(titleText2S, titleTextPaint2);
        int titleText2Height = TextManip.getTextHeight(titleText2S, titleTextPaint2);

        // Centers title 1 over the span from button 1's left edge to button 5's right edge,
        // placing its baseline half a text height above button 1. Example: span 51..816 →
        // 765/2=382, so x = 382 − width/2 + 51.
        titleTextX1 = Math.abs((imagebtn5.getX() + imagebtn5.getWidth()) - (imagebtn1.getX())) / 2 - titleText1Width / 2 + imagebtn1.getX();
        titleTextY1 = imagebtn1.getY() - (titleText1Height * 50 / 100);

        if (imagebtn5b != null && imagebtn1b != null) {
            titleTextX2 = Math.abs((imagebtn5b.getX() + imagebtn5b.getWidth()) - (imagebtn1b.getX())) / 2 - titleText2Width / 2 + imagebtn1b.getX();
            titleTextY2 = imagebtn1b.getY() - (titleText2Height * 50 / 100);
        } else {
            titleTextY2 = SView.getScreenWidth() / 8;
        }
        // Help buttons follow their group's size class: big for the big group and small for the
        // small one.
        int widthHelp1, heightHelp1;
        int widthHelp2, heightHelp2;
        if (leftWidth > rightWidth) {
            widthHelp1 = widthHelpBig;
            heightHelp1 = heightHelpBig;
            widthHelp2 = widthHelpSmall;
            heightHelp2 = heightHelpSmall;
        } else {
            widthHelp1 = widthHelpSmall;
            heightHelp1 = heightHelpSmall;
            widthHelp2 = widthHelpBig;
            heightHelp2 = heightHelpBig;
        }

        Bitmap helpBitmLeft = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, widthHelp1, heightHelp1, true);
        Bitmap helpBitmLeft2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlong1, widthHelp1, heightHelp1, true);


        // Each help button sits above its group's first button, leaving a gap of 1/11 of its own
        // height; with a 60-high help button that is y = button1.y − 60 − 5.
        help1 = new ImageButton(sView, imagebtn1.getX(), imagebtn1.getY() - helpBitmLeft.getHeight() - helpBitmLeft.getHeight() / 11, helpBitmLeft, helpBitmLeft2, R.drawable.help1, 0, 0, widthHelp1, heightHelp1, 9);
        Bitmap helpBitmRight = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenlong1, widthHelp2, heightHelp2, true);
        Bitmap helpBitmRight2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenpressedlong1, widthHelp2, heightHelp2, true);

        help2 = new ImageButton(sView, imagebtn1b.getX(), imagebtn1b.getY() - helpBitmRight.getHeight() - helpBitmRight.getHeight() / 11, helpBitmRight, helpBitmRight2, R.drawable.help1, 0, 0, widthHelp2, heightHelp2, 9);

        // Only the left group's size class decides the lock size.
        int widthLock1, heightLock1;
        if (leftWidth > rightWidth) {
            widthLock1 = lockWidthBig;
            heightLock1 = lockHeightBig;
        } else {
            widthLock1 = lockWidthSmall;
            heightLock1 = lockHeightSmall;
        }
        lock1 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.locktrs, widthLock1, heightLock1, true);


        // Old objects are released only now, after every field already points to its replacement.
        if (help1Temp != null) {
            help1Temp.releaseMemoryInsideImageOnly();
        }
        if (help2Temp != null) {
            help2Temp.releaseMemoryInsideImageOnly();
        }
        if (lock1Temp != null) {
            lock1Temp.recycle();
        }

        if (imagebtn1Temp != null) {
            imagebtn1Temp.releaseMemory();
        }
        if (imagebtn2Temp != null) {
            imagebtn2Temp.releaseMemory();
        }
        if (imagebtn3Temp != null) {
            imagebtn3Temp.releaseMemory();
        }
        if (imagebtn4Temp != null) {
            imagebtn4Temp.releaseMemory();
        }
        if (imagebtn5Temp != null) {
            imagebtn5Temp.releaseMemory();
        }
        if (imagebtn6Temp != null) {
            imagebtn6Temp.releaseMemory();
        }
        if (imagebtn7Temp != null) {
            imagebtn7Temp.releaseMemory();
        }

        if (imagebtn1Temp2 != null) {
            imagebtn1Temp2.releaseMemory();
        }
        if (imagebtn2Temp2 != null) {
            imagebtn2Temp2.releaseMemory();
        }
        if (imagebtn3Temp2 != null) {
            imagebtn3Temp2.releaseMemory();
        }
        if (imagebtn4Temp2 != null) {
            imagebtn4Temp2.releaseMemory();
        }
        if (imagebtn5Temp2 != null) {
            imagebtn5Temp2.releaseMemory();
        }
        if (imagebtn6Temp2 != null) {
            imagebtn6Temp2.releaseMemory();
        }
        if (imagebtn7Temp2 != null) {
            imagebtn7Temp2.releaseMemory();
        }

    }

    /**
     * True when the left group's first button is wider than the right group's; the result is also
     * stored in the static flag that a future instance reads in mainMenuCreate.
     */
    private boolean leftBig() {
        leftBigVariable = imagebtn1.getWidth() > imagebtn1b.getWidth();
        return leftBigVariable;
    }

    /**
     * Averages the first starCount digits into a rating. Any '0' among them, or a zero sum, gives
     * 0. All 3s give 3, a sum of at least 2×count gives 2, and at least 1×count gives 1. Examples
     * with count 4: "3333"=12 → 3, "3323"=11 ≥ 8 → 2, "2111"=5 ≥ 4 → 1, "3303" → 0. The array must
     * hold at least starCount entries.
     */
    private int calcStars(char[] starChars, int starCount) {
        int rv = 0;
        int countZeros = 0;
        for (int i = 0; i < starCount; i++) {
            rv += (int) starChars[i] - (int) ('0');
            if (starChars[i] == '0') {
                countZeros++;
            }
        }
        if (countZeros > 0 || rv == 0) {
            rv = 0;
        } else if (rv == (starCount * 3)) {
            rv = 3;
        } else if (rv >= (starCount * 2)) {
            rv = 2;
        } else if (rv >= (starCount)) {
            rv = 1;
        } else {
            rv = 0;
        }
        return rv;
    }

    /**
     * Runs the work queued by onTouch in a fixed order: animate background and help messages,
     * apply a pending size swap, handle a pending press, then a pending release. It then checks
     * the unlock conditions.
     */
    @Override
    public void update() {

        Background.goUnderWaterNow();

        helpMessage1.update();
        helpMessage2.update();

        // The swap passes the current right sizes as the new left sizes and vice versa, exchanging
        // which group is big.
        if (initButtons) {
            initImageButtons(imagebtn1b.getWidth(), imagebtn1b.getHeight(), imagebtn1.getWidth(), imagebtn1.getHeight());
            initButtons = false;
        }

        if (menuIsDown) {
            mainMenuDown(gmeX, gmeY);
        }

        if (menuIsUp) {
            mainMenuUp(gmeX, gmeY);
        }

        // A rating of 2 or 3 in this right-group game sets lock slot 4 and saves all seven slots
        // to "memorylock". The '0' check means the file is written once, not on every update.
        starBotObjCapsVal = calcStars(MenusControler.starBotObjCaps, 6);
        if (starBotObjCapsVal == 2 || starBotObjCapsVal == 3) {
            if (MenusControler.getLockMemory()[4] == '0') {
                MenusControler.getLockMemory()[4] = '1';
                FileManipulation.writeInFile(sView, "memorylock", arrayToStr(MenusControler.getLockMemory()));
            }
        }

        // Same rule for slot 5, driven by the three-round shapes game of the right group.
        starBotShapesVal = calcStars(MenusControler.starBotShapes, 3);
        if (starBotShapesVal == 2 || starBotShapesVal == 3) {
            if (MenusControler.getLockMemory()[5] == '0') {
                MenusControler.getLockMemory()[5] = '1';
                FileManipulation.writeInFile(sView, "memorylock", arrayToStr(MenusControler.getLockMemory()));
            }
        }

        // Same rule for slot 6, driven by the three-round colors game of the right group.
        starBotColorsVal = calcStars(MenusControler.starBotColors, 3);
        if (starBotColorsVal == 2 || starBotColorsVal == 3) {
            if (MenusControler.getLockMemory()[6] == '0') {
                MenusControler.getLockMemory()[6] = '1';
                FileManipulation.writeInFile(sView, "memorylock", arrayToStr(MenusControler.getLockMemory()));
            }
        }

        // Slots 2 and 3 are unlocked together. This happens once "sharefile" exists and the
        // controller's getHalfSeconds() minus getRememberTime() exceeds 40.
        if (MenusControler.getLockMemory()[2] == '0' || MenusControler.getLockMemory()[3] == '0') {
            // Both slots and the file are updated together, so a partial unlock of only one of
            // them is re-checked here until both are set.
            if (FileManipulation.fileExists(sView, "sharefile")) {
                if (MenusControler.getHalfSeconds() - MenusControler.getRememberTime() > 40) {
                    MenusControler.getLockMemory()[2] = '1';
                    MenusControler.getLockMemory()[3] = '1';
                    FileManipulation.writeInFile(sView, "memorylock", arrayToStr(MenusControler.getLockMemory()));
                }
            }
        }
    }

    @Override
    public void resetAll() {

    }

    /**
     * Converts a stored string to seven flag characters: missing positions become '0' and
     * characters after the seventh are ignored, so "101" gives 1,0,1,0,0,0,0.
     */
    private char[] StrToArray(String tempStr) {
        char[] tempArray = {'0', '0', '0', '0', '0', '0', '0'};
        for (int i = 0; i < 7; i++) {
            if (tempStr.length() > i) {
                tempArray[i] = tempStr.charAt(i);
            }
        }
        return tempArray;
    }

    /**
     * Inverse of StrToArray for the first seven characters; the array must hold at least seven
     * entries.
     */
    private String arrayToStr(char[] lockArray) {
        String tempStr = "";
        for (int i = 0; i < 7; i++) {
            tempStr += lockArray[i];
        }
        return tempStr;
    }

    /**
     * For each of the three lock/star files: if it exists, it is loaded into MenusControler with
     * padding to seven characters. Otherwise the current in-memory value is written so the file
     * exists from then on.
     */
    private void readFromFile() {
        String tempStr;
        if (FileManipulation.fileExists(sView, "memorylock")) {
            tempStr = FileManipulation.readFromFile(sView, "memorylock");
            MenusControler.setLockMemory(StrToArray(tempStr));
        } else {
            tempStr = arrayToStr(MenusControler.getLockMemory());
            FileManipulation.writeInFile(sView, "memorylock", tempStr);
        }

        if (FileManipulation.fileExists(sView, "memorystar")) {
            tempStr = FileManipulation.readFromFile(sView, "memorystar");
            MenusControler.starMemory = StrToArray(tempStr);
        } else {
            tempStr = arrayToStr(MenusControler.starMemory);
            FileManipulation.writeInFile(sView, "memorystar", tempStr);
        }

        if (FileManipulation.fileExists(sView, "memorystar2")) {
            tempStr = FileManipulation.readFromFile(sView, "memorystar2");
            MenusControler.starMemory2 = StrToArray(tempStr);
        } else {
            tempStr = arrayToStr(MenusControler.starMemory2);
            FileManipulation.writeInFile(sView, "memorystar2", tempStr);
        }
    }


    /**
     * Paints in back-to-front order: solid mode color, animated background, top/bottom bars,
     * titles, game buttons, help buttons, and finally the help messages so an open message covers
     * everything else.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (MenusControler.getMemMode() == 1) {
            canvas.drawARGB(255, 183, 255, 248); // blue
        } else {
            canvas.drawARGB(255, 183, 238, 102); // green
        }
        Background.onDraw(canvas);

        // Setting this on the first draw is what lets onTouch start recording input.
        releaseOnTouch = true;

        RectTopBottom.onDraw(canvas, true);

        canvas.drawText(titleText1S, titleTextX1, titleTextY1, titleTextPaint1);
        canvas.drawText(titleText2S, titleTextX2, titleTextY2, titleTextPaint2);

        // draw buttons
        imagebtn1.onDraw(canvas);
        // Every button field is dereferenced without a null check, so drawing must not happen
        // after releaseMemory.
        imagebtn2.onDraw(canvas);
        imagebtn3.onDraw(canvas);
        imagebtn4.onDraw(canvas);
        imagebtn5.onDraw(canvas);
        imagebtn6.onDraw(canvas);
        imagebtn7.onDraw(canvas);

        imagebtn1b.onDraw(canvas);
        imagebtn2b.onDraw(canvas);
        imagebtn3b.onDraw(canvas);
        imagebtn4b.onDraw(canvas);
        imagebtn5b.onDraw(canvas);
        imagebtn6b.onDraw(canvas);
        imagebtn7b.onDraw(canvas);

        // Help buttons are null-checked here, unlike the game buttons above.
        if (help1 != null) {
            help1.onDraw(canvas);
        }
        if (help2 != null) {
            help2.onDraw(canvas);
        }

        helpMessage1.onDraw(canvas);
        helpMessage2.onDraw(canvas);


    }

    /**
     * Handles a press. A visible help message takes every touch first. After that, only the first
     * matching target in this order reacts. Pressing plays the BUTTONDOWN sound.
     */
    private void mainMenuDown(float meX, float meY) {
        // Clearing the flag first ensures this press is handled only once, even if nothing below
        // matches.
        menuIsDown = false;

        // While a help message is visible it receives the press and no button underneath reacts.
        if (helpMessage1.isVisible()) {
            helpMessage1.onTouchDown(meX, meY);
        } else if (helpMessage2.isVisible()) {
            helpMessage2.onTouchDown(meX, meY);
        } else if (help1.clicked(meX, meY)) {
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (help2.clicked(meX, meY)) {
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (RectTopBottom.clicked(meX, meY)) {
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn1.clicked(meX, meY)) {
            // Only game buttons are marked as pressed here; help buttons and the bars are not.
            imagebtn1.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn2.clicked(meX, meY)) {
            imagebtn2.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn3.clicked(meX, meY)) {
            imagebtn3.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn4.clicked(meX, meY)) {
            imagebtn4.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn5.clicked(meX, meY)) {
            imagebtn5.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn6.clicked(meX, meY)) {
            imagebtn6.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn7.clicked(meX, meY)) {
            imagebtn7.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        }
        // right
        else if (imagebtn1b.clicked(meX, meY)) {
            imagebtn1b.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn2b.clicked(meX, meY)) {
            imagebtn2b.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn3b.clicked(meX, meY)) {
            imagebtn3b.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn4b.clicked(meX, meY)) {
            imagebtn4b.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn5b.clicked(meX, meY)) {
            imagebtn5b.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn6b.clicked(meX, meY)) {
            imagebtn6b.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        } else if (imagebtn7b.clicked(meX, meY)) {
            imagebtn7b.setClicked(true);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONDOWN);
            }
        }
    }

    private void mainMenuUp(float meX, float meY) {
        // Mirrors mainMenuDown's priority: visible help messages first, then help buttons, bars,
        // left group, and right group.
        menuIsUp = false;

        if (helpMessage1.isVisible()) {
            helpMessage1.onTouchUp(meX, meY);
        } else if (helpMessage2.isVisible()) {
            helpMessage2.onTouchUp(meX, meY);
        } else if (help1.unClicked(meX, meY)) {
            MenusControler.setColorCode(1);
            helpMessage1.setVisible(true);
            helpMessage1.setFlashRectSide(0);
            long rememberTheTime = System.currentTimeMillis();

            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
            }
        } else if (help2.unClicked(meX, meY)) {
            MenusControler.setColorCode(2);
            helpMessage2.setVisible(true);
            helpMessage2.setFlashRectSide(0);
            long rememberTheTime = System.currentTimeMillis();
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
            }
        } else if (RectTopBottom.unClicked(meX, meY)) {
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
            }
        } else if (imagebtn1.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conNumbersLChoose);
            MenusControler.setColorCode(1);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonNumbers1));
        } else if (imagebtn2.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conCapsLChoose);
            MenusControler.setColorCode(1);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonCaps2));
        } else if (imagebtn3.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conLowerLChoose);
            MenusControler.setColorCode(1);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonLowecase3));
        } else if (imagebtn4.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conAnimalsChoose);
            MenusControler.setColorCode(1);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonAnimals4));
        } else if (imagebtn5.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.setColorCode(1);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonLetters5));
            MenusControler.callMiddle(MenusControler.conLettersChoose);
        } else if (imagebtn6.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conShapesLChoose);
            MenusControler.setColorCode(1);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonShapes6));
        } else if (imagebtn7.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conColorsChoose);
            MenusControler.setColorCode(1);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonColors7));
        }
        // right
        else if (imagebtn1b.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conNumbersLChoose);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
            }
            MenusControler.setColorCode(2);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2), SView.getSView().getString(R.string.ButtonNumbers1));
        } else if (imagebtn2b.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conCapsLChoose);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
            }
            MenusControler.setColorCode(2);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2), SView.getSView().getString(R.string.ButtonCaps2));
        } else if (imagebtn3b.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conLowerLChoose);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
            }
            MenusControler.setColorCode(2);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2), SView.getSView().getString(R.string.ButtonLowecase3));
        } else if (imagebtn4b.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conAnimalsChoose);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
            }
            MenusControler.setColorCode(2);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2), SView.getSView().getString(R.string.ButtonAnimals4));
        } else if (imagebtn5b.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conLettersChoose);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
            }
            MenusControler.setColorCode(2);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2), SView.getSView().getString(R.string.ButtonLetters5));
        } else if (imagebtn6b.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conShapesLChoose);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
            }
            MenusControler.setColorCode(2);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2), SView.getSView().getString(R.string.ButtonShapes6));
        } else if (imagebtn7b.unClicked(meX, meY)) {
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conColorsChoose);
            if (SView.getSView().isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(MenusControler.BUTTONUP);
            }
            MenusControler.setColorCode(2);
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2), SView.getSView().getString(R.string.ButtonColors7));
        }
    }

    /**
     * Recycles bitmaps and releases every button and help message, setting each field to null so a
     * repeated call does nothing. Afterwards onDraw, update and the touch handlers must not run,
     * because they use these fields without checks.
     */
    public void releaseMemory() {
        if (button1Star != null) {
            button1Star.recycle();
            button1Star = null;
        }
        if (button2Star != null) {
            button2Star.recycle();
            button2Star = null;
        }
        if (button3Star != null) {
            button3Star.recycle();
            button3Star = null;
        }

        if (lock1 != null) {
            lock1.recycle();
            lock1 = null;
        }

        if (imagebtn1 != null) {
            imagebtn1.releaseMemory();
            imagebtn1 = null;
        }
        if (imagebtn2 != null) {
            imagebtn2.releaseMemory();
            imagebtn2 = null;
        }
        if (imagebtn3 != null) {
            imagebtn3.releaseMemory();
            imagebtn3 = null;
        }
        if (imagebtn4 != null) {
            imagebtn4.releaseMemory();
            imagebtn4 = null;
        }
        if (imagebtn5 != null) {
            imagebtn5.releaseMemory();
            imagebtn5 = null;
        }
        if (imagebtn6 != null) {
            imagebtn6.releaseMemory();
            imagebtn6 = null;
        }
        if (imagebtn7 != null) {
            imagebtn7.releaseMemory();
            imagebtn7 = null;
        }

        if (imagebtn1b != null) {
            imagebtn1b.releaseMemory();
            imagebtn1b = null;
        }
        if (imagebtn2b != null) {
            imagebtn2b.releaseMemory();
            imagebtn2b = null;
        }
        if (imagebtn3b != null) {
            imagebtn3b.releaseMemory();
            imagebtn3b = null;
        }
        if (imagebtn4b != null) {
            imagebtn4b.releaseMemory();
            imagebtn4b = null;
        }
        if (imagebtn5b != null) {
            imagebtn5b.releaseMemory();
            imagebtn5b = null;
        }
        if (imagebtn6b != null) {
            imagebtn6b.releaseMemory();
            imagebtn6b = null;
        }
        if (imagebtn7b != null) {
            imagebtn7b.releaseMemory();
            imagebtn7b = null;
        }

        if (help1 != null) {
            help1.releaseMemory();
            help1 = null;
        }
        if (help2 != null) {
            help2.releaseMemory();
            help2 = null;
        }

        if (helpMessage1 != null) {
            helpMessage1.releaseMemory();
            helpMessage1 = null;
        }
        if (helpMessage2 != null) {
            helpMessage2.releaseMemory();
            helpMessage2 = null;
        }
    }

    /**
     * Framework hook for freeing resources; all of the work happens in releaseMemory.
     */
    @Override
    public void freeMemory() {
        releaseMemory();
    }

    /**
     * Back first goes to the help messages. Because of the short-circuit, helpMessage2 is asked
     * only when helpMessage1 declines. If either message has declined or been released, the menu
     * returns to the main menu with the app title and blue scheme.
     */
    public void onBackPressed() {

        if (helpMessage1 != null && helpMessage2 != null) {
            // A true result means a help message consumed the back press, so the menu stays open.
            if (helpMessage1.onBackPressed() || helpMessage2.onBackPressed()) {
                return;
            }
        }

        MenusControler.callMiddle(MenusControler.conMainMenu);
        RectTopBottom.setTitle(SView.getSView().getString(R.string.app_name));
        RectTopBottom.changeColorToBlue();
    }
}
