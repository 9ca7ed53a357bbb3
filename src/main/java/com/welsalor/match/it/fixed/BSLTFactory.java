/*
 * Builds the fixed content sets of the matching game and deals one level of them out to the
 * screen's slots. Each add method returns a new ArrayList of BSTL objects in a fixed order, each
 * pairing a drawable, a raw sound resource, a label and colour values. Several lists come in
 * pairs, holes and pieces, that share the sound, label and order at each position. setBSTLList
 * takes two such lists and copies a contiguous window of them onto the TopFit and LowFit objects
 * returned by MatchGameScreen. It reads both lists at the same index, so they only line up when
 * they are in the same order.
 */
package com.welsalor.match.it.fixed;

import android.graphics.Color;

import com.welsalor.match.it.R;
import com.welsalor.match.it.game.BSTL;
import com.welsalor.match.it.game.LowFit;
import com.welsalor.match.it.game.MatchGameScreen;
import com.welsalor.match.it.game.TopFit;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and the class holds no state, so each list is rebuilt on every call and
 * the caller owns what it gets back.
 */
public class BSLTFactory
{
    /**
     * Sets top slot k to allHoles[start + k] and low slot k to alltext[start + k], where start is
     * (level - 1) times the number of top slots, minus topscreenadjustment. Level is 1-based:
     * level 1 with no adjustment starts at index 0. The window size comes from the top slot list
     * alone. The low slot list therefore needs at least that many entries. start must also be zero
     * or more, with start plus the window size no larger than either input list, or ArrayList.get
     * throws IndexOutOfBoundsException.
     */
    public static void setBSTLList(int level, ArrayList<BSTL> allHoles, ArrayList<BSTL> alltext, int topscreenadjustment)
    {
        // The slot lists come from static getters, so the only lasting effect is on the TopFit and
        // LowFit objects already inside them. If the top list is empty, the loop never runs and
        // nothing is assigned.
        List<TopFit> tfs = MatchGameScreen.getTopfits();
        List<LowFit> lfs = MatchGameScreen.getLowfits();

        int cursor = 0;
        // Slot index running 0, 1, 2 alongside i, so slot k always receives the entry at cursor +
        // k.
        int currenttf = 0;

        // Each pass appends one element to these local lists, so the element just added sits at
        // index currenttf and get(currenttf) below reads it straight back. Both lists are dropped
        // when the method returns.
        ArrayList<BSTL> currentholes = new ArrayList<>();
        ArrayList<BSTL> currentwords = new ArrayList<>();

        //start of this level's slice, pulled back by how many are off the top of the screen
        cursor = ((level -1) * tfs.size()) - topscreenadjustment;

        // Example with five top slots and the 25-entry number lists: level 3 with no adjustment
        // gives cursor 10, dealing indices 10 to 14 ("eleven" to "fifteen"). An adjustment of 2
        // shifts this to indices 8 to 12. Level 5 reads 20 to 24, the last full window; level 6
        // would run past index 24 and throw.
        for(int i = cursor; i < cursor + tfs.size(); i++)
        {
            // The hole and the word are read at the same index i, which is why each paired list in
            // this class keeps the same sound and label at every position.
            currentholes.add(allHoles.get(i));
            currentwords.add(alltext.get(i));
            // This overwrites the BSTL the slot held before, so calling again for another level
            // replaces every top slot rather than adding to them.
            tfs.get(currenttf).setBstl(currentholes.get(currenttf));
            // Only the first tfs.size() low slots are set; any low slots beyond that count keep
            // their previous BSTL.
            lfs.get(currenttf).setBstl(currentwords.get(currenttf));
            currenttf++;
        }

    }

    /**
     * Twenty-five number holes in counting order, so index n - 1 holds number n. Each uses the
     * four-argument constructor with -1 as its last value. At every index the sound and label
     * match addAllNumbers, so the two lists can be dealt together by setBSTLList.
     */
    public static ArrayList<BSTL> addAllNumberHoles() {
        ArrayList<BSTL> fixedlist = new ArrayList<>();

        fixedlist.add(new BSTL(R.drawable.nnh1, R.raw.n001, "one", -1));
        fixedlist.add(new BSTL(R.drawable.nnh2, R.raw.n002, "two", -1));
        fixedlist.add(new BSTL(R.drawable.nnh3, R.raw.n003, "three", -1));
        fixedlist.add(new BSTL(R.drawable.nnh4, R.raw.n004, "four", -1));
        fixedlist.add(new BSTL(R.drawable.nnh5, R.raw.n005, "five", -1));
        fixedlist.add(new BSTL(R.drawable.nnh6, R.raw.n006, "six", -1));
        fixedlist.add(new BSTL(R.drawable.nnh7, R.raw.n007, "seven", -1));
        fixedlist.add(new BSTL(R.drawable.nnh8, R.raw.n008, "eight", -1));
        fixedlist.add(new BSTL(R.drawable.nnh9, R.raw.n009, "nine", -1));
        fixedlist.add(new BSTL(R.drawable.nn10hbig, R.raw.n010, "ten", -1));
        fixedlist.add(new BSTL(R.drawable.nn11h, R.raw.n011, "eleven", -1));
        fixedlist.add(new BSTL(R.drawable.nn12h, R.raw.n012, "twelve", -1));
        fixedlist.add(new BSTL(R.drawable.nn13h, R.raw.n013, "thirteen", -1));
        fixedlist.add(new BSTL(R.drawable.nn14h, R.raw.n014, "fourteen", -1));
        fixedlist.add(new BSTL(R.drawable.nn15h, R.raw.n015, "fifteen", -1));
        fixedlist.add(new BSTL(R.drawable.nn16h, R.raw.n016, "sixteen", -1));
        fixedlist.add(new BSTL(R.drawable.nn17h, R.raw.n017, "seventeen", -1));
        fixedlist.add(new BSTL(R.drawable.nn18h, R.raw.n018, "eighteen", -1));
        fixedlist.add(new BSTL(R.drawable.nn19h, R.raw.n019, "nineteen", -1));
        fixedlist.add(new BSTL(R.drawable.nn20h, R.raw.n020, "twenty", -1));
        fixedlist.add(new BSTL(R.drawable.nn21h, R.raw.n021, "twenty-one", -1));
        fixedlist.add(new BSTL(R.drawable.nn22h, R.raw.n022, "twenty-two", -1));
        fixedlist.add(new BSTL(R.drawable.nn23h, R.raw.n023, "twenty-three", -1));
        fixedlist.add(new BSTL(R.drawable.nn24h, R.raw.n024, "twenty-four", -1));
        fixedlist.add(new BSTL(R.drawable.nn25h, R.raw.n025, "twenty-five", -1));

        return fixedlist;
    }

    /**
     * Number pieces matching addAllNumberHoles index for index in sound and label, with a colour
     * in place of -1. The first ten cycle red, green, yellow, blue, magenta; after ten the order
     * of the same five colours varies, so eleven is green and thirteen red.
     */
    public static ArrayList<BSTL> addAllNumbers() {
        ArrayList<BSTL> fixedlist = new ArrayList<>();

        fixedlist.add(new BSTL(R.drawable.nn1r, R.raw.n001, "one", Color.RED));
        // Color.rgb packs opaque 0-255 channels into the same ARGB int form as the Color
        // constants, so this green can sit wherever a named colour does.
        fixedlist.add(new BSTL(R.drawable.nn2g, R.raw.n002, "two", Color.rgb(0,178,82)));
        fixedlist.add(new BSTL(R.drawable.nn3y, R.raw.n003, "three", Color.YELLOW));
        fixedlist.add(new BSTL(R.drawable.nn4b, R.raw.n004, "four", Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.nn5m, R.raw.n005, "five", Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.nn6r, R.raw.n006, "six", Color.RED));
        fixedlist.add(new BSTL(R.drawable.nn7g, R.raw.n007, "seven", Color.rgb(0,178,82)));
        fixedlist.add(new BSTL(R.drawable.nn8y, R.raw.n008, "eight", Color.YELLOW));
        fixedlist.add(new BSTL(R.drawable.nn9b, R.raw.n009, "nine", Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.nn10mbig, R.raw.n010, "ten", Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.nn11g, R.raw.n011, "eleven", Color.rgb(0,178,82)));
        fixedlist.add(new BSTL(R.drawable.nn12y, R.raw.n012, "twelve",Color.YELLOW));
        fixedlist.add(new BSTL(R.drawable.nn13r, R.raw.n013, "thirteen", Color.RED));
        fixedlist.add(new BSTL(R.drawable.nn14m, R.raw.n014, "fourteen", Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.nn15b, R.raw.n015, "fifteen", Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.nn16r, R.raw.n016, "sixteen", Color.RED));
        fixedlist.add(new BSTL(R.drawable.nn17g, R.raw.n017, "seventeen", Color.rgb(0,178,82)));
        fixedlist.add(new BSTL(R.drawable.nn18m, R.raw.n018, "eighteen", Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.nn19b, R.raw.n019, "nineteen", Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.nn20y, R.raw.n020, "twenty", Color.YELLOW));
        fixedlist.add(new BSTL(R.drawable.nn21r, R.raw.n021, "twenty-one", Color.RED));
        fixedlist.add(new BSTL(R.drawable.nn22y, R.raw.n022, "twenty-two", Color.YELLOW));
        fixedlist.add(new BSTL(R.drawable.nn23b, R.raw.n023, "twenty-three", Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.nn24m, R.raw.n024, "twenty-four",  Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.nn25g, R.raw.n025, "twenty-five",  Color.rgb(0,178,82)));

        return fixedlist;
    }

    /**
     * Twenty-six object pictures, one per letter from A to Z in alphabetical order, each with its
     * own sound and word. All use -1 in the fourth slot and the six-argument form, which adds the
     * capital letter as a char. The yellow here is rgb(242,232,82) and the green is rgb(0,178,82).
     */
    public static ArrayList<BSTL> addAllAnimals() {
        ArrayList<BSTL> fixedlist = new ArrayList<>();

        //the char is the letter, the last parameter is the color it will turn.
        //a- red
        //b- yellow
        //c- blue
        //d- magenta
        //e- red
        //f- green
        //g- yellow
        //h- blue
        //i- magenta
        //j- red
        //k- green
        //l- yellow
        //m- blue
        //n- magenta
        //o- red
        //p- yellow
        //q- blue
        //r- magenta
        //s- red
        //t- yellow
        //u- blue
        //v- red
        //w- green
        //x- yellow
        //y- blue
        //z- magenta

        fixedlist.add(new BSTL(R.drawable.obja, R.raw.obja, "Apple", -1, 'A',Color.RED));
        fixedlist.add(new BSTL(R.drawable.objb, R.raw.objb, "Book", -1,'B',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.objc, R.raw.objc, "Cat", -1, 'C',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.objd, R.raw.objd, "Dog", -1, 'D',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.obje, R.raw.obje, "Elephant", -1,'E',Color.RED));
        fixedlist.add(new BSTL(R.drawable.objf, R.raw.objf, "Flower", -1, 'F',Color.rgb(0,178,82)));
        fixedlist.add(new BSTL(R.drawable.objg, R.raw.objg, "Gorilla", -1, 'G',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.objh, R.raw.objh, "Horse", -1, 'H',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.obji, R.raw.obji, "Island", -1,'I',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.objj, R.raw.objj, "Jasmine", -1, 'J',Color.RED));
        fixedlist.add(new BSTL(R.drawable.objk, R.raw.objk, "Koala", -1, 'K',Color.rgb(0,178,82)));
        fixedlist.add(new BSTL(R.drawable.objl, R.raw.objl, "Lion", -1,'L',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.objm, R.raw.objm, "Mouse", -1, 'M',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.objn, R.raw.objn, "Nest", -1, 'N',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.objo, R.raw.objo, "Owl", -1,'O',Color.RED));
        fixedlist.add(new BSTL(R.drawable.objp, R.raw.objp, "Panda", -1, 'P',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.objq, R.raw.objq, "Queen", -1,'Q',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.objr, R.raw.objr, "Rabbit", -1,'R',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.objs, R.raw.objs, "Snail", -1, 'S',Color.RED));
        fixedlist.add(new BSTL(R.drawable.objt, R.raw.objt, "Tiger", -1, 'T',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.obju, R.raw.obju, "Unicorn", -1, 'U',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.objv, R.raw.objv, "Violin", -1,'V',Color.RED));
        fixedlist.add(new BSTL(R.drawable.objw, R.raw.objw, "Whale", -1, 'W',Color.rgb(0,178,82)));
        fixedlist.add(new BSTL(R.drawable.objx, R.raw.objx, "Xylophone", -1, 'X',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.objy, R.raw.objy, "Yacht", -1, 'Y',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.objz, R.raw.objz, "Zebra", -1, 'Z',Color.MAGENTA));

        return fixedlist;
    }

    /**
     * Twenty-six capital letter holes in alphabetical order. At every index they carry the same
     * raw sound, label and colour values as addAllCaps and AddAllLowercase, and only the drawable
     * differs, so any two of these three lists can be read at one index.
     */
    public static ArrayList<BSTL> addAllCapsHoles() {
        ArrayList<BSTL> fixedlist = new ArrayList<>();

        // Green in all three letter lists is rgb(0,110,0), a different value from the
        // rgb(0,178,82) used by the number and animal lists.
        fixedlist.add(new BSTL(R.drawable.ltrha, R.raw.ltra, "A", -1, 'A',Color.RED));
        fixedlist.add(new BSTL(R.drawable.ltrhb, R.raw.ltrb, "Bee", -1, 'B',Color.rgb(0,110,0)));
        fixedlist.add(new BSTL(R.drawable.ltrhc, R.raw.ltrc, "Cee",  -1,'C',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.ltrhd, R.raw.ltrd, "Dee", -1, 'D',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ltrhe, R.raw.ltre, "E",  -1,'E',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.ltrhf, R.raw.ltrf, "eF",  -1,'F',Color.RED));
        fixedlist.add(new BSTL(R.drawable.ltrhg, R.raw.ltrg, "Gee",  -1,'G',Color.rgb(0,110,0)));
        // Seven entries use the four-argument constructor among the six-argument ones and pass no
        // char or second colour. At H, S, W and Y the fourth value is -1, while at I, O and Q it
        // is a colour. The same pattern repeats in addAllCaps and AddAllLowercase.
        fixedlist.add(new BSTL(R.drawable.ltrhh, R.raw.ltrh, "aitch", -1));
        fixedlist.add(new BSTL(R.drawable.ltrhi, R.raw.ltri, "I",  Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ltrhj, R.raw.ltrj, "Jay",  -1,'J',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.ltrhk, R.raw.ltrk, "Kay",  -1,'K',Color.rgb(0,110,0)));
        fixedlist.add(new BSTL(R.drawable.ltrhl, R.raw.ltrl, "eL",  -1,'L',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.ltrhm, R.raw.ltrm, "eM",  -1,'M',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ltrhn, R.raw.ltrn, "eN",  -1,'N',Color.RED));
        fixedlist.add(new BSTL(R.drawable.ltrho, R.raw.ltro, "O",  Color.rgb(0,110,0)));
        fixedlist.add(new BSTL(R.drawable.ltrhp, R.raw.ltrp, "Pee",  -1,'P',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.ltrhq, R.raw.ltrq, "cue",  Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ltrhr, R.raw.ltrr, "aR",  -1,'R',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.ltrhs, R.raw.ltrs, "ess", -1));
        fixedlist.add(new BSTL(R.drawable.ltrht, R.raw.ltrt, "Tee", -1, 'T',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.ltrhu, R.raw.ltru, "U",  -1,'U',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ltrhv, R.raw.ltrv, "Vee",  -1,'V',Color.RED));
        fixedlist.add(new BSTL(R.drawable.ltrhw, R.raw.ltrw, "double-u", -1));
        fixedlist.add(new BSTL(R.drawable.ltrhx, R.raw.ltrx, "eX", -1, 'X',Color.RED));

        fixedlist.add(new BSTL(R.drawable.ltrhy, R.raw.ltry, "wye", -1));
        fixedlist.add(new BSTL(R.drawable.ltrhz, R.raw.ltrz, "Zee", -1, 'Z',Color.RED));

        return fixedlist;
    }

    /**
     * Capital letter pieces with the plain letter drawables, otherwise identical at each index to
     * addAllCapsHoles.
     */
    public static ArrayList<BSTL> addAllCaps() {
        ArrayList<BSTL> fixedlist = new ArrayList<>();

        fixedlist.add(new BSTL(R.drawable.ltra, R.raw.ltra, "A", -1, 'A',Color.RED));
        fixedlist.add(new BSTL(R.drawable.ltrb, R.raw.ltrb, "Bee", -1, 'B',Color.rgb(0,110,0)));
        fixedlist.add(new BSTL(R.drawable.ltrc, R.raw.ltrc, "Cee",  -1,'C',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.ltrd, R.raw.ltrd, "Dee", -1, 'D',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ltre, R.raw.ltre, "E",  -1,'E',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.ltrf, R.raw.ltrf, "eF",  -1,'F',Color.RED));
        fixedlist.add(new BSTL(R.drawable.ltrg, R.raw.ltrg, "Gee",  -1,'G',Color.rgb(0,110,0)));
        fixedlist.add(new BSTL(R.drawable.ltrh, R.raw.ltrh, "aitch", -1));
        fixedlist.add(new BSTL(R.drawable.ltri, R.raw.ltri, "I",  Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ltrj, R.raw.ltrj, "Jay",  -1,'J',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.ltrk, R.raw.ltrk, "Kay",  -1,'K',Color.rgb(0,110,0)));
        fixedlist.add(new BSTL(R.drawable.ltrl, R.raw.ltrl, "eL",  -1,'L',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.ltrm, R.raw.ltrm, "eM",  -1,'M',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ltrn, R.raw.ltrn, "eN",  -1,'N',Color.RED));
        fixedlist.add(new BSTL(R.drawable.ltro, R.raw.ltro, "O",  Color.rgb(0,110,0)));
        fixedlist.add(new BSTL(R.drawable.ltrp, R.raw.ltrp, "Pee",  -1,'P',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.ltrq, R.raw.ltrq, "cue",  Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ltrr, R.raw.ltrr, "aR",  -1,'R',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.ltrs, R.raw.ltrs, "ess", -1));
        fixedlist.add(new BSTL(R.drawable.ltrt, R.raw.ltrt, "Tee", -1, 'T',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.ltru, R.raw.ltru, "U",  -1,'U',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ltrv, R.raw.ltrv, "Vee",  -1,'V',Color.RED));
        fixedlist.add(new BSTL(R.drawable.ltrw, R.raw.ltrw, "double-u", -1));
        fixedlist.add(new BSTL(R.drawable.ltrx, R.raw.ltrx, "eX", -1, 'X',Color.RED));

        fixedlist.add(new BSTL(R.drawable.ltry, R.raw.ltry, "wye", -1));
        fixedlist.add(new BSTL(R.drawable.ltrz, R.raw.ltrz, "Zee", -1, 'Z',Color.RED));

        return fixedlist;
    }

    /**
     * Lowercase pictures that reuse the capital letters' sound resources, labels, chars and
     * colours. A lowercase piece at index k therefore shares its sound and label with the capital
     * at index k in the other two letter lists.
     */
    public static ArrayList<BSTL> AddAllLowercase()
    {
        ArrayList<BSTL> fixedlist = new ArrayList<>();

        fixedlist.add(new BSTL(R.drawable.lowa, R.raw.ltra, "A", -1, 'A',Color.RED));
        fixedlist.add(new BSTL(R.drawable.lowb, R.raw.ltrb, "Bee",  -1,'B',Color.rgb(0,110,0)));
        fixedlist.add(new BSTL(R.drawable.lowc, R.raw.ltrc, "Cee",  -1,'C',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.lowd, R.raw.ltrd, "Dee",  -1,'D',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.lowe, R.raw.ltre, "E",  -1,'E',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.lowf, R.raw.ltrf, "eF",  -1,'F',Color.RED));
        fixedlist.add(new BSTL(R.drawable.lowg, R.raw.ltrg, "Gee",  -1,'G',Color.rgb(0,110,0)));
        fixedlist.add(new BSTL(R.drawable.lowh, R.raw.ltrh, "aitch", -1));
        fixedlist.add(new BSTL(R.drawable.lowi, R.raw.ltri, "I",  Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.lowj, R.raw.ltrj, "Jay",  -1,'J',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.lowk, R.raw.ltrk, "Kay",  -1,'K',Color.rgb(0,110,0)));
        fixedlist.add(new BSTL(R.drawable.lowl, R.raw.ltrl, "eL",  -1,'L',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.lowm, R.raw.ltrm, "eM",  -1,'M',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.lown, R.raw.ltrn, "eN",  -1,'N',Color.RED));
        fixedlist.add(new BSTL(R.drawable.lowo, R.raw.ltro, "O",  Color.rgb(0,110,0)));
        fixedlist.add(new BSTL(R.drawable.lowp, R.raw.ltrp, "Pee",  -1,'P',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.lowq, R.raw.ltrq, "cue",  Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.lowr, R.raw.ltrr, "aR",  -1,'R',Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.lows, R.raw.ltrs, "ess", -1));
        fixedlist.add(new BSTL(R.drawable.lowt, R.raw.ltrt, "Tee",  -1,'T',Color.rgb(242, 232, 82)));
        fixedlist.add(new BSTL(R.drawable.lowu, R.raw.ltru, "U",  -1,'U',Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.lowv, R.raw.ltrv, "Vee",  -1,'V',Color.RED));
        fixedlist.add(new BSTL(R.drawable.loww, R.raw.ltrw, "double-u", -1));
        fixedlist.add(new BSTL(R.drawable.lowx, R.raw.ltrx, "eX", -1, 'X',Color.RED));

        fixedlist.add(new BSTL(R.drawable.lowy, R.raw.ltry, "wye", -1));
        fixedlist.add(new BSTL(R.drawable.lowz, R.raw.ltrz, "Zee", -1, 'Z',Color.RED));

        return fixedlist;
    }

    /**
     * Fifteen shape holes in three blocks of five, each given its colour as the fourth value of
     * the four-argument constructor. They match AddAllShapes index for index in sound, label and
     * colour.
     */
    public static ArrayList<BSTL> AddAllShapesHoles() {
        ArrayList<BSTL> fixedlist = new ArrayList<>();

        fixedlist.add(new BSTL(R.drawable.ss1d1holetrs, R.raw.ss1d1, "Circle", Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ss1d2holetrs, R.raw.ss1d2, "Triangle", Color.GREEN));
        fixedlist.add(new BSTL(R.drawable.ss1d3holetrs, R.raw.ss1d3, "Square", Color.YELLOW));
        fixedlist.add(new BSTL(R.drawable.ss1d4holetrs,R.raw.ss1d4, "Diamond", Color.rgb(240,120,15)));
        fixedlist.add(new BSTL(R.drawable.ss1d5holetrs, R.raw.ss1d5, "Rectangle", Color.RED));

        fixedlist.add(new BSTL(R.drawable.ss2d1holetrs,R.raw.ss2d1, "Heart", Color.RED));
        fixedlist.add(new BSTL(R.drawable.ss2d2holetrs,R.raw.ss2d2, "Star", Color.YELLOW));
        fixedlist.add(new BSTL(R.drawable.ss2d3holetrs, R.raw.ss2d3, "Arrow", Color.GREEN));
        fixedlist.add(new BSTL(R.drawable.ss2d4holetrs,R.raw.ss2d4, "Hexagon", Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ss2d5holetrs, R.raw.ss2d5, "Oval", Color.rgb(170,150,150)));

        // With five top slots each level deals exactly one block: level 3 and no adjustment gives
        // cursor 10, which lands on these last five entries, indices 10 to 14.
        fixedlist.add(new BSTL(R.drawable.ss3d1holetrs,R.raw.ss3d1, "Sphere", Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ss3d2holetrs,R.raw.ss3d2, "Cone", Color.GREEN));
        fixedlist.add(new BSTL(R.drawable.ss3d3holetrs,R.raw.ss3d3, "Cube", Color.YELLOW));
        fixedlist.add(new BSTL(R.drawable.ss3d4holetrs,R.raw.ss3d4, "Cylinder", Color.rgb(240,120,15)));
        fixedlist.add(new BSTL(R.drawable.ss3d5holetrs, R.raw.ss3d5, "Pyramid", Color.RED));

        return fixedlist;
    }

    /**
     * Shape pieces in the same order, with the same sounds, labels and colours as
     * AddAllShapesHoles; only the drawables differ, so both rows of a level show the same shapes.
     */
    public static ArrayList<BSTL> AddAllShapes() {
        ArrayList<BSTL> fixedlist = new ArrayList<>();

        fixedlist.add(new BSTL(R.drawable.ss1d1trs, R.raw.ss1d1, "Circle", Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ss1d2trs, R.raw.ss1d2, "Triangle", Color.GREEN));
        fixedlist.add(new BSTL(R.drawable.ss1d3trs, R.raw.ss1d3, "Square", Color.YELLOW));
        fixedlist.add(new BSTL(R.drawable.ss1d4trs,R.raw.ss1d4, "Diamond", Color.rgb(240,120,15)));
        fixedlist.add(new BSTL(R.drawable.ss1d5trs, R.raw.ss1d5, "Rectangle", Color.RED));

        fixedlist.add(new BSTL(R.drawable.ss2d1trs,R.raw.ss2d1, "Heart", Color.RED));
        fixedlist.add(new BSTL(R.drawable.ss2d2trs,R.raw.ss2d2, "Star", Color.YELLOW));
        fixedlist.add(new BSTL(R.drawable.ss2d3trs, R.raw.ss2d3, "Arrow", Color.GREEN));
        fixedlist.add(new BSTL(R.drawable.ss2d4trs,R.raw.ss2d4, "Hexagon", Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ss2d5trs, R.raw.ss2d5, "Oval", Color.rgb(170,150,150)));

        fixedlist.add(new BSTL(R.drawable.ss3d1trs,R.raw.ss3d1, "Sphere", Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.ss3d2trs,R.raw.ss3d2, "Cone", Color.GREEN));
        fixedlist.add(new BSTL(R.drawable.ss3d3trs,R.raw.ss3d3, "Cube", Color.YELLOW));
        fixedlist.add(new BSTL(R.drawable.ss3d4trs,R.raw.ss3d4, "Cylinder", Color.rgb(240,120,15)));
        fixedlist.add(new BSTL(R.drawable.ss3d5trs, R.raw.ss3d5, "Pyramid", Color.RED));
        return fixedlist;
    }

    /**
     * Fifteen colour swatches, each with the colour it names as the fourth value. Color.rgb is
     * used wherever no named constant is. This class builds no second list in the same order to
     * pair with it through setBSTLList.
     */
    public static ArrayList<BSTL> AddAllColors() {
        ArrayList<BSTL> fixedlist = new ArrayList<>();

        // The sound resources run in three groups of five, matching the blocks of five that a
        // five-slot level would deal together.
        fixedlist.add(new BSTL(R.drawable.clrred, R.raw.cs1a, "Red", Color.RED));
        fixedlist.add(new BSTL(R.drawable.clrgreen, R.raw.cs1b, "Green",  Color.rgb(0,120,0)));
        fixedlist.add(new BSTL(R.drawable.clrpink, R.raw.cs1c, "Pink", Color.rgb(255,174,201)));
        fixedlist.add(new BSTL(R.drawable.clrblue, R.raw.cs1d, "Blue", Color.BLUE));
        fixedlist.add(new BSTL(R.drawable.clryellow, R.raw.cs1e, "Yellow", Color.YELLOW));
        fixedlist.add(new BSTL(R.drawable.clrbrown, R.raw.cs2a, "Brown", Color.rgb(102,51,0)));
        fixedlist.add(new BSTL(R.drawable.clrwhite, R.raw.cs2b, "White", Color.rgb(254,255,255)));
        fixedlist.add(new BSTL(R.drawable.clrblack, R.raw.cs2c, "Black", Color.BLACK));
        fixedlist.add(new BSTL(R.drawable.clrgray, R.raw.cs2d, "Grey", Color.GRAY));
        fixedlist.add(new BSTL(R.drawable.clrcyan, R.raw.cs2e, "Cyan", Color.CYAN));
        fixedlist.add(new BSTL(R.drawable.clrpurple, R.raw.cs3a, "Purple", Color.rgb(102,0,204)));
        fixedlist.add(new BSTL(R.drawable.clrmagenta, R.raw.cs3b, "Magenta", Color.MAGENTA));
        fixedlist.add(new BSTL(R.drawable.clrviolet, R.raw.cs3c, "Violet", Color.rgb(153,51,255)));
        fixedlist.add(new BSTL(R.drawable.clrlime, R.raw.cs3d, "Lime", Color.rgb(102,255,51)));
        fixedlist.add(new BSTL(R.drawable.clrorange, R.raw.cs3e, "Orange",Color.rgb(255,165,0)));

        return fixedlist;
    }

}
