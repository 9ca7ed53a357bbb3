/*
 * Configures the Colours level menu, the rightmost chooser, and reads its locks and stars from the
 * Colors state in MenusControler.
 */
package com.welsalor.match.it.choose;

import com.welsalor.match.it.R;
import com.welsalor.match.it.fixed.ChooseImagesFactory;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;

/**
 * Colours levels 1701-1703, the last game: no next arrow.
 */
public class ColorsChoose extends LevelChoose {
	public ColorsChoose(SView sView, MenusControler menusControler) {
		// A next code of 0 leaves nextButton null, so no right arrow is built, drawn or
		// hit-tested; level k launches code 1700+k.
		super(sView, MenusControler.conColorsChoose, 1701,
				MenusControler.conShapesLChoose, R.string.ButtonShapes6, 0, 0,
				ChooseImagesFactory.generateImagesColors1(), ChooseImagesFactory.generateImagesColors2());
	}
	@Override
	protected boolean isLocked(int slot) {
		return MenusControler.getLockColorsChar(slot);
	}
	@Override
	protected char[] getStars(boolean top) {
		return top ? MenusControler.starTopColors : MenusControler.starBotColors;
	}
}
