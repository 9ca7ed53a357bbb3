package com.welsalor.match.it.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.SoundPool;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.menus.MatchGameMenu;
import com.welsalor.match.it.choose.menus.MyHelpMessage;
import com.welsalor.match.it.files.FileManipulation;
import com.welsalor.match.it.host.BitmapSurfaceViewShadow;
import com.welsalor.match.it.host.Host;
import com.welsalor.match.it.host.TextPaintShadow;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.sprites.TempSprite;
import com.welsalor.match.it.tools.SoundManager;
import com.welsalor.match.it.tools.StringButtonStarsBigButt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The match games as a new user plays them (1280x720): menu help, a locked level, level 1 of
 * Numbers in both columns finished by dragging, its stars and lock in the chooser and the files,
 * the chooser arrows, next on the last capital letters level with sound effects off, and the same
 * progress after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = { BitmapSurfaceViewShadow.class, TextPaintShadow.class })
public class MatchGameTest {
	private Host host;
	private int players;

	private static Object field(Class<?> c, Object o, String name) {
		return Host.field(o, c, name);
	}

	private static Object controlled(String name) throws Exception {
		return field(MenusControler.class, field(SView.class, null, "mainCtrl"), name);
	}

	private static Object game(String name) throws Exception {
		return field(MatchGameScreen.class, controlled("matchItScreen"), name);
	}

	/** Tile i is drawn at rndPos[i] in the lower row and belongs to hole i (column i of five). */
	private void drag(int tile, int hole) throws Exception {
		int[] rndPos = (int[]) game("rndPos");
		host.drag(rndPos[tile] + 128, 450, 256 * hole + 128, 200);
	}

	private void tap(float x, float y, long ms) {
		host.tap(x, y);
		host.run(ms);
	}

	private String file(String name) {
		return FileManipulation.readFromFile(host.activity, name);
	}

	@Test
	public void levelsAreFinishedByDraggingAndKeepTheirStarsAndLocks() throws Exception {
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players++);
		char stars;
		host = new Host();
		try {
			host.run(2500);
			tap(368, 216, 1500);
			assertEquals(MenusControler.conMatchItMenu, MenusControler.getCon());
			MyHelpMessage help = (MyHelpMessage) field(MatchGameMenu.class, controlled("matchItMenu"), "helpMessage1");
			tap(80, 105, 500);
			assertTrue(help.isVisible());
			tap(640, 360, 500);
			assertFalse(help.isVisible());
			// each column's stars are as tall as its own buttons
			StringButtonStarsBigButt right = (StringButtonStarsBigButt) field(MatchGameMenu.class, controlled("matchItMenu"), "imagebtn1b");
			assertEquals(right.getHeight(), ((Bitmap[]) field(StringButtonStarsBigButt.class, right, "stars"))[0].getHeight());

			// Left column: Numbers, level 2 is locked, level 1 with one mistake gives no star
			tap(230, 180, 1500);
			assertEquals(MenusControler.conNumbersLChoose, MenusControler.getCon());
			tap(640, 235, 500);
			assertEquals(host.activity.getString(R.string.playPreviousOneToUnlockNext),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			host.dialog(true);
			tap(320, 235, 2000);
			assertEquals(1101, MenusControler.getCon());
			drag(0, 1);
			assertTrue(((TempSprite) game("noSprite")).isShowSprite());
			assertEquals(1, game("mistakes"));
			for (int i = 0; i < 5; i++)
				drag(i, i);
			host.run(1000);
			assertEquals("11000", new String(MenusControler.getLockNumbers(), 0, 5));
			assertEquals("110000", file("numlock"));
			assertEquals("000000", file("numtopstar"));
			host.back();
			host.run(1500);
			tap(640, 235, 2000);
			assertEquals(1102, MenusControler.getCon());
			host.back();
			host.run(1500);
			host.back();
			host.run(1500);

			// Right column (a tap on it first makes it the big one): tiles are speakers
			tap(940, 255, 800);
			tap(680, 180, 1500);
			assertEquals(2, MenusControler.getColorCode());
			tap(320, 235, 2000);
			assertTrue(((MatchGameScreen) controlled("matchItScreen")).isShowSpeaker());
			int before = players;
			drag(0, 0);
			assertTrue(((TempSprite) game("yesSprite")).isShowSprite());
			assertTrue("a tile's word plays", players > before);
			for (int i = 1; i < 5; i++)
				drag(i, i);
			host.run(1000);
			stars = MenusControler.starBotNumbers[0];
			assertTrue(stars >= '1' && stars <= '3');
			assertEquals(stars + "00000", file("numbotstar"));
			assertEquals("000000", file("numtopstar"));

			// The chooser arrows move to the next game and back
			host.back();
			host.run(1500);
			tap(1220, 660, 1500);
			assertEquals(MenusControler.conCapsLChoose, MenusControler.getCon());
			tap(60, 660, 1500);
			assertEquals(MenusControler.conNumbersLChoose, MenusControler.getCon());

			// With sound effects off, next on the last capital letters level makes no click
			Arrays.fill(MenusControler.lockCaps, '1');
			tap(1220, 660, 1500);
			tap(320, 235, 2000);
			SView.changeSoundFX("false");
			for (int i = 0; i < 5; i++)
				tap(1220, 660, 1000);
			assertEquals(1206, MenusControler.getCon());
			SoundPool pool = (SoundPool) field(SoundManager.class, MenusControler.mSoundManager, "soundPool");
			shadowOf(pool).clearPlayed();
			tap(1220, 660, 1500);
			assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.keypress2));
			SView.changeSoundFX("true");
		} finally {
			host.close();
		}

		// A restart starts from the files, not from what this process still holds
		MenusControler.getLockNumbers()[1] = '0';
		Arrays.fill(MenusControler.starBotNumbers, '0');
		Field leftBig = MatchGameMenu.class.getDeclaredField("leftBigVariable");
		leftBig.setAccessible(true);
		leftBig.set(null, true);
		host = new Host();
		try {
			host.run(2500);
			assertEquals('1', MenusControler.getLockNumbers()[1]);
			assertEquals(stars, MenusControler.starBotNumbers[0]);
			tap(368, 216, 1500);
			tap(230, 180, 1500);
			tap(640, 235, 2000);
			assertEquals(1102, MenusControler.getCon());
		} finally {
			host.close();
		}
	}
}
