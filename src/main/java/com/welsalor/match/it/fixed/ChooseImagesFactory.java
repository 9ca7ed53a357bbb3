package com.welsalor.match.it.fixed;

import com.welsalor.match.it.R;

/**
 * Icon lists of the menus and level choosers. Every call returns a new array of drawable ids.
 * The chooser lists hold one icon per level: xxx1 is drawn in the picture column (ColorCode 1) and
 * is the level's first tile, xxx2 in the speaker column (ColorCode 2), where only the holes are
 * pictures, and is that tile's hole. A level starts at row (level-1)*5 of its BSLTFactory list,
 * pulled back by the screen adjustment (letters: A, F, J, N, R, V).
 */
public class ChooseImagesFactory
{
    /**
     * Game icons by game number: index 1..7 = numbers, capitals, lowercase, animals, letters,
     * shapes, colours (MemoryGame reads [memGame] 1..7 as its title picture). Index 0 and 8 hold
     * the "all" icon, so the array has the 9 slots of the menus' arrays.
     */
    public static int[] generateImagesLearn1() {
        return new int[] {
                R.drawable.lg_all_images,
                R.drawable.lg_numbers, R.drawable.lg_uppercase, R.drawable.lg_lowercase,
                R.drawable.lg_animals, R.drawable.lg_letters, R.drawable.lg_shapes,
                R.drawable.lg_colors,
                R.drawable.lg_all_images
        };
    }

    /** The speaker column uses the same game icons. */
    public static int[] generateImagesLearn2() {
        return generateImagesLearn1();
    }

    /** The memory menu's lists; MemoryGameMenu replaces them with the Learn lists. */
    public static int[] generateImagesPlay1() {
        return generateImagesLearn1();
    }

    public static int[] generateImagesPlay2() {
        return generateImagesLearn2();
    }

    /** Called once by MainMenu, which discards the result. */
    public static int[] generateImagesLearnTest() {
        return generateImagesLearn1();
    }

    /** Numbers levels 1..5: 1, 6, 11, 16, 21. */
    public static int[] generateImagesNumbers1() {
        return new int[] {R.drawable.nn1r, R.drawable.nn6r, R.drawable.nn11g, R.drawable.nn16r, R.drawable.nn21r};
    }

    public static int[] generateImagesNumbers2() {
        return new int[] {R.drawable.nnh1, R.drawable.nnh6, R.drawable.nn11h, R.drawable.nn16h, R.drawable.nn21h};
    }

    public static int[] generateImagesCaps1() {
        return new int[] {R.drawable.ltra, R.drawable.ltrf, R.drawable.ltrj, R.drawable.ltrn, R.drawable.ltrr, R.drawable.ltrv};
    }

    public static int[] generateImagesCaps2() {
        return new int[] {R.drawable.ltrha, R.drawable.ltrhf, R.drawable.ltrhj, R.drawable.ltrhn, R.drawable.ltrhr, R.drawable.ltrhv};
    }

    /** Lowercase: the holes are the lowercase letters, shown in both columns. */
    public static int[] generateImagesLower1() {
        return new int[] {R.drawable.lowa, R.drawable.lowf, R.drawable.lowj, R.drawable.lown, R.drawable.lowr, R.drawable.lowv};
    }

    public static int[] generateImagesLower2() {
        return generateImagesLower1();
    }

    /** Animals (letter hole, picture tile). */
    public static int[] generateImagesAnimals1() {
        return new int[] {R.drawable.obja, R.drawable.objf, R.drawable.objj, R.drawable.objn, R.drawable.objr, R.drawable.objv};
    }

    public static int[] generateImagesAnimals2() {
        return generateImagesCaps2();
    }

    /** Letters (picture hole, letter tile). */
    public static int[] generateImagesLetters1() {
        return generateImagesCaps1();
    }

    public static int[] generateImagesLetters2() {
        return generateImagesAnimals1();
    }

    /** Shapes levels: flat shapes, more flat shapes, solids. */
    public static int[] generateImagesShape1() {
        return new int[] {R.drawable.ss1d1trs, R.drawable.ss2d1trs, R.drawable.ss3d1trs};
    }

    public static int[] generateImagesShape2() {
        return new int[] {R.drawable.ss1d1holetrs, R.drawable.ss2d1holetrs, R.drawable.ss3d1holetrs};
    }

    /** Colours: the holes and tiles are the same pictures. */
    public static int[] generateImagesColors1() {
        return new int[] {R.drawable.clrred, R.drawable.clrbrown, R.drawable.clrpurple};
    }

    public static int[] generateImagesColors2() {
        return generateImagesColors1();
    }
}
