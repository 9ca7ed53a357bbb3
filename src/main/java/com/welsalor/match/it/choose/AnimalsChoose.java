/*
 * Supplies LevelChoose with the Animals menu's codes, neighbours and icons, and answers its lock
 * and star queries from the CapsObj state in MenusControler.
 */
package com.welsalor.match.it.choose;

import com.welsalor.match.it.R;
import com.welsalor.match.it.fixed.ChooseImagesFactory;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;

/**
 * Animals levels 1401-1406: the CapsObj arrays (a letter hole takes its picture).
 */
public class AnimalsChoose extends LevelChoose {
	public AnimalsChoose(SView sView, MenusControler menusControler) {
		// Level k launches code 1400+k; the arrows lead to Lowercase and Letters.
		super(sView, MenusControler.conAnimalsChoose, 1401,
				MenusControler.conLowerLChoose, R.string.ButtonLowecase3, MenusControler.conLettersChoose, R.string.ButtonLetters5,
				ChooseImagesFactory.generateImagesAnimals1(), ChooseImagesFactory.generateImagesAnimals2());
	}
	@Override
	protected boolean isLocked(int slot) {
		return MenusControler.getLockCapsObjChar(slot);
	}
	@Override
	protected char[] getStars(boolean top) {
		// Entry i marks button i+1, so the array must cover every icon.
		return top ? MenusControler.starTopCapsObj : MenusControler.starBotCapsObj;
	}
}
