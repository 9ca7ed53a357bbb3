package com.welsalor.match.it.fixed;

import com.welsalor.match.it.game.BSTL;

import java.util.ArrayList;

/**
 * Card faces and sounds of the memory game, read from BSLTFactory's lists: same ids, same order.
 * MemoryGame shuffles the first 18 entries (15 for shapes and colours) of two lists in step, so
 * the two faces of a pair and their sounds sit at the same index in every list. Each call returns
 * a new array, because the shuffle swaps entries in place and some games take the same list twice.
 * "H" lists are the hole (outline) pictures.
 */
public class MemoryFactory
{
    private static int[] images(ArrayList<BSTL> list, int size) {
        int[] ids = new int[size];
        for (int i = 0; i < size; i++) {
            ids[i] = list.get(i).getBitmap();
        }
        return ids;
    }

    private static int[] sounds(ArrayList<BSTL> list, int size) {
        int[] ids = new int[size];
        for (int i = 0; i < size; i++) {
            ids[i] = list.get(i).getSound();
        }
        return ids;
    }

    public static int[] generateImagesNumH() {
        return images(BSLTFactory.addAllNumberHoles(), 18);
    }

    public static int[] generateImagesNum() {
        return images(BSLTFactory.addAllNumbers(), 18);
    }

    public static int[] generateSoundsNum() {
        return sounds(BSLTFactory.addAllNumbers(), 18);
    }

    public static int[] generateImagesCapsH() {
        return images(BSLTFactory.addAllCapsHoles(), 18);
    }

    public static int[] generateImagesCaps() {
        return images(BSLTFactory.addAllCaps(), 18);
    }

    /** The letter names; the lowercase game uses them too. */
    public static int[] generateSoundsCaps() {
        return sounds(BSLTFactory.addAllCaps(), 18);
    }

    public static int[] generateImagesLow() {
        return images(BSLTFactory.AddAllLowercase(), 18);
    }

    /** One picture per letter. */
    public static int[] generateImagesObj() {
        return images(BSLTFactory.addAllAnimals(), 18);
    }

    public static int[] generateSoundsObj() {
        return sounds(BSLTFactory.addAllAnimals(), 18);
    }

    public static int[] generateImagesShapeH() {
        return images(BSLTFactory.AddAllShapesHoles(), 15);
    }

    public static int[] generateImagesShape() {
        return images(BSLTFactory.AddAllShapes(), 15);
    }

    public static int[] generateSoundsShape() {
        return sounds(BSLTFactory.AddAllShapes(), 15);
    }

    /** Both faces of a colour pair show the same picture. */
    public static int[] generateImagesColor() {
        return images(BSLTFactory.AddAllColors(), 15);
    }

    public static int[] generateSoundsColor() {
        return sounds(BSLTFactory.AddAllColors(), 15);
    }
}
