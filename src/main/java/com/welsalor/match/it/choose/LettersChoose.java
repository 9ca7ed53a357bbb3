/*
 * Configures the Letters level menu and answers the lock and star queries of LevelChoose from the
 * ObjCaps state in MenusControler.
 */
package com.welsalor.match.it.choose;

import com.welsalor.match.it.R;
import com.welsalor.match.it.fixed.ChooseImagesFactory;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;

/**
 * Letters levels 1501-1506: the ObjCaps arrays (a picture hole takes its letter).
 */
public class LettersChoose extends LevelChoose {
	public LettersChoose(SView sView, MenusControler menusControler) {
		// Arrows lead to Animals and Shapes; level k launches code 1500+k.
		super(sView, MenusControler.conLettersChoose, 1501,
				MenusControler.conAnimalsChoose, R.string.ButtonAnimals4, MenusControler.conShapesLChoose, R.string.ButtonShapes6,
				ChooseImagesFactory.generateImagesLetters1(), ChooseImagesFactory.generateImagesLetters2());
	}
	@Override
	protected boolean isLocked(int slot) {
		// slot is the zero-based button index, so slot 1 is level 2.
		return MenusControler.getLockObjCapsChar(slot);
	}
	@Override
	protected char[] getStars(boolean top) {
		return top ? MenusControler.starTopObjCaps : MenusControler.starBotObjCaps;
	}
}
