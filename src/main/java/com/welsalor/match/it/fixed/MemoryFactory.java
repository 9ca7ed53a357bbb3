package com.welsalor.match.it.fixed;

import com.welsalor.match.it.R;

/**
 * Card faces and sounds of the memory game, the int-array counterpart of BSLTFactory: same ids,
 * same order. MemoryGame shuffles the first 18 entries (15 for shapes and colours) of two lists in
 * step, so the two faces of a pair and their sounds sit at the same index in every list. Each call
 * returns a new array, because the shuffle swaps entries in place and some games take the same
 * list twice. "H" lists are the hole (outline) pictures.
 */
public class MemoryFactory
{
    /** One to eighteen, outlines. */
    public static int[] generateImagesNumH() {
        return new int[] {
                R.drawable.nnh1, R.drawable.nnh2, R.drawable.nnh3, R.drawable.nnh4, R.drawable.nnh5,
                R.drawable.nnh6, R.drawable.nnh7, R.drawable.nnh8, R.drawable.nnh9, R.drawable.nn10hbig,
                R.drawable.nn11h, R.drawable.nn12h, R.drawable.nn13h, R.drawable.nn14h, R.drawable.nn15h,
                R.drawable.nn16h, R.drawable.nn17h, R.drawable.nn18h
        };
    }

    /** One to eighteen, coloured. */
    public static int[] generateImagesNum() {
        return new int[] {
                R.drawable.nn1r, R.drawable.nn2g, R.drawable.nn3y, R.drawable.nn4b, R.drawable.nn5m,
                R.drawable.nn6r, R.drawable.nn7g, R.drawable.nn8y, R.drawable.nn9b, R.drawable.nn10mbig,
                R.drawable.nn11g, R.drawable.nn12y, R.drawable.nn13r, R.drawable.nn14m, R.drawable.nn15b,
                R.drawable.nn16r, R.drawable.nn17g, R.drawable.nn18m
        };
    }

    public static int[] generateSoundsNum() {
        return new int[] {
                R.raw.n001, R.raw.n002, R.raw.n003, R.raw.n004, R.raw.n005,
                R.raw.n006, R.raw.n007, R.raw.n008, R.raw.n009, R.raw.n010,
                R.raw.n011, R.raw.n012, R.raw.n013, R.raw.n014, R.raw.n015,
                R.raw.n016, R.raw.n017, R.raw.n018
        };
    }

    /** A to R, outlines. */
    public static int[] generateImagesCapsH() {
        return new int[] {
                R.drawable.ltrha, R.drawable.ltrhb, R.drawable.ltrhc, R.drawable.ltrhd, R.drawable.ltrhe,
                R.drawable.ltrhf, R.drawable.ltrhg, R.drawable.ltrhh, R.drawable.ltrhi, R.drawable.ltrhj,
                R.drawable.ltrhk, R.drawable.ltrhl, R.drawable.ltrhm, R.drawable.ltrhn, R.drawable.ltrho,
                R.drawable.ltrhp, R.drawable.ltrhq, R.drawable.ltrhr
        };
    }

    /** A to R, capitals. */
    public static int[] generateImagesCaps() {
        return new int[] {
                R.drawable.ltra, R.drawable.ltrb, R.drawable.ltrc, R.drawable.ltrd, R.drawable.ltre,
                R.drawable.ltrf, R.drawable.ltrg, R.drawable.ltrh, R.drawable.ltri, R.drawable.ltrj,
                R.drawable.ltrk, R.drawable.ltrl, R.drawable.ltrm, R.drawable.ltrn, R.drawable.ltro,
                R.drawable.ltrp, R.drawable.ltrq, R.drawable.ltrr
        };
    }

    /** The letter names A to R; the lowercase game uses them too. */
    public static int[] generateSoundsCaps() {
        return new int[] {
                R.raw.ltra, R.raw.ltrb, R.raw.ltrc, R.raw.ltrd, R.raw.ltre,
                R.raw.ltrf, R.raw.ltrg, R.raw.ltrh, R.raw.ltri, R.raw.ltrj,
                R.raw.ltrk, R.raw.ltrl, R.raw.ltrm, R.raw.ltrn, R.raw.ltro,
                R.raw.ltrp, R.raw.ltrq, R.raw.ltrr
        };
    }

    /** a to r, lowercase. */
    public static int[] generateImagesLow() {
        return new int[] {
                R.drawable.lowa, R.drawable.lowb, R.drawable.lowc, R.drawable.lowd, R.drawable.lowe,
                R.drawable.lowf, R.drawable.lowg, R.drawable.lowh, R.drawable.lowi, R.drawable.lowj,
                R.drawable.lowk, R.drawable.lowl, R.drawable.lowm, R.drawable.lown, R.drawable.lowo,
                R.drawable.lowp, R.drawable.lowq, R.drawable.lowr
        };
    }

    /** Apple to Rabbit, one picture per letter A to R. */
    public static int[] generateImagesObj() {
        return new int[] {
                R.drawable.obja, R.drawable.objb, R.drawable.objc, R.drawable.objd, R.drawable.obje,
                R.drawable.objf, R.drawable.objg, R.drawable.objh, R.drawable.obji, R.drawable.objj,
                R.drawable.objk, R.drawable.objl, R.drawable.objm, R.drawable.objn, R.drawable.objo,
                R.drawable.objp, R.drawable.objq, R.drawable.objr
        };
    }

    public static int[] generateSoundsObj() {
        return new int[] {
                R.raw.obja, R.raw.objb, R.raw.objc, R.raw.objd, R.raw.obje,
                R.raw.objf, R.raw.objg, R.raw.objh, R.raw.obji, R.raw.objj,
                R.raw.objk, R.raw.objl, R.raw.objm, R.raw.objn, R.raw.objo,
                R.raw.objp, R.raw.objq, R.raw.objr
        };
    }

    /** The fifteen shapes, outlines. */
    public static int[] generateImagesShapeH() {
        return new int[] {
                R.drawable.ss1d1holetrs, R.drawable.ss1d2holetrs, R.drawable.ss1d3holetrs, R.drawable.ss1d4holetrs, R.drawable.ss1d5holetrs,
                R.drawable.ss2d1holetrs, R.drawable.ss2d2holetrs, R.drawable.ss2d3holetrs, R.drawable.ss2d4holetrs, R.drawable.ss2d5holetrs,
                R.drawable.ss3d1holetrs, R.drawable.ss3d2holetrs, R.drawable.ss3d3holetrs, R.drawable.ss3d4holetrs, R.drawable.ss3d5holetrs
        };
    }

    public static int[] generateImagesShape() {
        return new int[] {
                R.drawable.ss1d1trs, R.drawable.ss1d2trs, R.drawable.ss1d3trs, R.drawable.ss1d4trs, R.drawable.ss1d5trs,
                R.drawable.ss2d1trs, R.drawable.ss2d2trs, R.drawable.ss2d3trs, R.drawable.ss2d4trs, R.drawable.ss2d5trs,
                R.drawable.ss3d1trs, R.drawable.ss3d2trs, R.drawable.ss3d3trs, R.drawable.ss3d4trs, R.drawable.ss3d5trs
        };
    }

    public static int[] generateSoundsShape() {
        return new int[] {
                R.raw.ss1d1, R.raw.ss1d2, R.raw.ss1d3, R.raw.ss1d4, R.raw.ss1d5,
                R.raw.ss2d1, R.raw.ss2d2, R.raw.ss2d3, R.raw.ss2d4, R.raw.ss2d5,
                R.raw.ss3d1, R.raw.ss3d2, R.raw.ss3d3, R.raw.ss3d4, R.raw.ss3d5
        };
    }

    /** The fifteen colours; both faces of a pair show the same picture. */
    public static int[] generateImagesColor() {
        return new int[] {
                R.drawable.clrred, R.drawable.clrgreen, R.drawable.clrpink, R.drawable.clrblue, R.drawable.clryellow,
                R.drawable.clrbrown, R.drawable.clrwhite, R.drawable.clrblack, R.drawable.clrgray, R.drawable.clrcyan,
                R.drawable.clrpurple, R.drawable.clrmagenta, R.drawable.clrviolet, R.drawable.clrlime, R.drawable.clrorange
        };
    }

    public static int[] generateSoundsColor() {
        return new int[] {
                R.raw.cs1a, R.raw.cs1b, R.raw.cs1c, R.raw.cs1d, R.raw.cs1e,
                R.raw.cs2a, R.raw.cs2b, R.raw.cs2c, R.raw.cs2d, R.raw.cs2e,
                R.raw.cs3a, R.raw.cs3b, R.raw.cs3c, R.raw.cs3d, R.raw.cs3e
        };
    }
}
