/*
 * Configures the Numbers level menu, the leftmost chooser, and reads its locks and stars from the
 * Numbers state in MenusControler.
 */
package com.welsalor.match.it.choose;

import com.welsalor.match.it.R;
import com.welsalor.match.it.fixed.ChooseImagesFactory;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;

/**
 * Numbers levels 1101-1105 (1-5 ... 21-25), the first game: no previous arrow.
 */
public class NumbersLChoose extends LevelChoose {
	public NumbersLChoose(SView sView, MenusControler menusControler) {
		// A prev code of 0 leaves prevButton null, so no left arrow appears; Capitals is to the
		// right and level k launches code 1100+k.
		super(sView, MenusControler.conNumbersLChoose, 1101,
				0, 0, MenusControler.conCapsLChoose, R.string.ButtonCaps2,
				ChooseImagesFactory.generateImagesNumbers1(), ChooseImagesFactory.generateImagesNumbers2());
	}
	@Override
	protected boolean isLocked(int slot) {
		return MenusControler.getLockNumbersChar(slot);
	}
	@Override
	protected char[] getStars(boolean top) {
		return top ? MenusControler.starTopNumbers : MenusControler.starBotNumbers;
	}
}
