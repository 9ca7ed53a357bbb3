/*
 * Configures the Lowercase level menu and reads its locks and stars from the Lower state in
 * MenusControler.
 */
package com.welsalor.match.it.choose;

import com.welsalor.match.it.R;
import com.welsalor.match.it.fixed.ChooseImagesFactory;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;

/**
 * Lowercase levels 1301-1306 (a lowercase hole takes its capital).
 */
public class LowerLChoose extends LevelChoose {
	public LowerLChoose(SView sView, MenusControler menusControler) {
		// Capitals sit to the left and Animals to the right; level k launches code 1300+k.
		super(sView, MenusControler.conLowerLChoose, 1301,
				MenusControler.conCapsLChoose, R.string.ButtonCaps2, MenusControler.conAnimalsChoose, R.string.ButtonAnimals4,
				ChooseImagesFactory.generateImagesLower1(), ChooseImagesFactory.generateImagesLower2());
	}
	@Override
	protected boolean isLocked(int slot) {
		return MenusControler.getLockLowerChar(slot);
	}
	@Override
	protected char[] getStars(boolean top) {
		// The top array serves ColorCode 1, the bottom one any other code.
		return top ? MenusControler.starTopLower : MenusControler.starBotLower;
	}
}
