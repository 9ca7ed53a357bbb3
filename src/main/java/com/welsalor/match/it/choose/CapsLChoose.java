/*
 * Configures the Capital letters level menu for LevelChoose and reads its locks and stars from the
 * Caps state in MenusControler.
 */
package com.welsalor.match.it.choose;

import com.welsalor.match.it.R;
import com.welsalor.match.it.fixed.ChooseImagesFactory;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;

/**
 * Capital letters levels 1201-1206.
 */
public class CapsLChoose extends LevelChoose {
	public CapsLChoose(SView sView, MenusControler menusControler) {
		// Numbers sits to the left, Lowercase to the right; level k launches code 1200+k.
		super(sView, MenusControler.conCapsLChoose, 1201,
				MenusControler.conNumbersLChoose, R.string.ButtonNumbers1, MenusControler.conLowerLChoose, R.string.ButtonLowecase3,
				ChooseImagesFactory.generateImagesCaps1(), ChooseImagesFactory.generateImagesCaps2());
	}
	@Override
	protected boolean isLocked(int slot) {
		// Called only for buttons 2 and up; the first level has no lock.
		return MenusControler.getLockCapsChar(slot);
	}
	@Override
	protected char[] getStars(boolean top) {
		return top ? MenusControler.starTopCaps : MenusControler.starBotCaps;
	}
}
