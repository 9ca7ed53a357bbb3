package com.welsalor.match.it.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.Background;
import com.welsalor.match.it.choose.menus.MemoryGameMenu;
import com.welsalor.match.it.choose.menus.MyHelpMessage;
import com.welsalor.match.it.files.FileManipulation;
import com.welsalor.match.it.host.BitmapSurfaceViewShadow;
import com.welsalor.match.it.host.Host;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.tools.StringButtonStarsBigButt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The memory game as a new user plays it: the menu's locks, an easy board played to the end with
 * its score, best result and stars, the share and stars locks, a sound-column card's sound, and
 * the sound column's arrows.
 * Card positions and codes are read from the game's cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = BitmapSurfaceViewShadow.class)
public class MemoryGameTest {
	private Host host;

	@Test
	public void playsABoardKeepsTheBestAndOpensLockedGames() {
		host = new Host();
		try {
			host.run(2500);
			host.tap(911, 216);
			until(() -> MenusControler.getCon() == MenusControler.conMemoryGameMenu);
			host.run(1500);

			// Picture game 1, easy: 12 cards, face down after the preview.
			host.tap(230, 180);
			until(() -> MenusControler.getCon() == 1001 && game() != null);
			MemoryGame game = game();
			host.run(500);
			// With the help open, a tap on Easy only closes it; the next tap deals the board.
			host.tapCentre(get(game, MemoryGame.class, "help1"));
			assertTrue(until(() -> ((MyHelpMessage) get(game, MemoryGame.class, "helpMessage1")).isVisible()));
			host.tap(640, 205);
			host.run(500);
			assertFalse(((MyHelpMessage) get(game, MemoryGame.class, "helpMessage1")).isVisible());
			assertTrue((Boolean) get(game, MemoryGame.class, "showDifficulty"));
			host.tap(640, 205);
			until(() -> cards().length == 12 && !cards()[0].getFlipped());
			MemoryCard[] cards = cards();

			// Two different cards: both show, then turn back; each turn is a move.
			MemoryCard first = cards[0];
			MemoryCard other = cards[cards[1].getCode() == -first.getCode() ? 2 : 1];
			turn(first);
			turn(other);
			assertTrue(until(() -> first.getFlipped() && other.getFlipped()));
			assertTrue(until(() -> !first.getFlipped() && !other.getFlipped()));
			assertEquals(host.activity.getString(R.string.moveLbl) + "2", get(game, MemoryGame.class, "movesStr"));

			// A found pair stays open and leaves the board; the last one ends the game.
			for (int i = 0; i < 12; i++)
				for (int j = i + 1; j < 12 && cards[i].isDrawable(); j++)
					if (cards[j].getCode() == -cards[i].getCode()) {
						turn(cards[i]);
						turn(cards[j]);
						int k = i;
						assertTrue(until(() -> !cards[k].isDrawable()));
					}
			assertTrue(until(() -> (Boolean) get(game, MemoryGame.class, "finish")));
			assertEquals(14, get(game, MemoryGame.class, "moves"));
			assertEquals("14", FileManipulation.readFromFile(host.activity, "membes0").split("\r\n")[0]);
			assertEquals('3', FileManipulation.readFromFile(host.activity, "memorystar").charAt(0));

			// Home (game 1 has no previous): the difficulty screen reads the best result back; back:
			// the menu shows 3 stars.
			host.tapCentre(get(game, MemoryGame.class, "homeButton"));
			host.run(300);
			assertEquals(14, get(game(), MemoryGame.class, "bestMov1"));
			host.back();
			until(() -> MenusControler.getCon() == MenusControler.conMemoryGameMenu && menu() != null);
			host.run(500);
			assertEquals(3, ((int[]) get(menu(), MemoryGameMenu.class, "starMemory"))[0]);

			// Game 5 asks for stars, naming the game.
			host.tap(630, 180);
			host.run(300);
			assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
					.contains(host.activity.getString(R.string.gameType5)));
			host.dialog(true);

			// With sound effects off, game 5's previous arrow still asks for the share that opens
			// game 4.
			MenusControler.lockMemory[4] = '1';
			SView.changeSoundFX("false");
			host.tap(630, 180);
			assertTrue(until(() -> MenusControler.getCon() == 1005 && game() != null));
			host.run(500);
			host.tapCentre(get(game(), MemoryGame.class, "prevButton"));
			host.run(300);
			assertEquals(host.activity.getString(R.string.shareDispMsg1),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
			SView.changeSoundFX("true");
			MenusControler.lockMemory[4] = '0';
			host.back();
			assertTrue(until(() -> MenusControler.getCon() == MenusControler.conMemoryGameMenu && menu() != null));
			host.run(500);

			// Game 3 asks for a share; sharing sends the link and opens games 3 and 4.
			host.tap(230, 380);
			host.run(300);
			AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(host.activity.getString(R.string.shareDispMsg1), shadowOf(share).getMessage());
			share.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent chooser = shadowOf(host.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
			assertEquals("1111000", FileManipulation.readFromFile(host.activity, "memorylock"));
			host.tap(230, 380);
			assertTrue(until(() -> MenusControler.getCon() == 1003 && game() != null));

			// Sound column, game 1 (the first tap enlarges the column): a turned card plays its sound.
			host.run(500);
			host.back();
			assertTrue(until(() -> MenusControler.getCon() == MenusControler.conMemoryGameMenu && menu() != null));
			host.run(500);
			host.tap(940, 255);
			assertTrue(until(() -> width(menu(), "imagebtn1") < width(menu(), "imagebtn1b")));
			host.run(500);
			host.tap(682, 180);
			until(() -> MenusControler.getCon() == 1001 && game() != null);
			host.run(500);
			host.tap(640, 205);
			until(() -> cards().length == 12);
			assertEquals(2, MenusControler.getMemMode());
			host.played.clear();
			turn(cards()[5]);
			assertEquals(host.sound(cards()[5].getSound()), host.played.get(0));

			// Mode 2: next from game 3, once a difficulty is chosen, lifts the dimmed backdrop.
			for (int g = 1002; g <= 1004; g++) {
				if (g == 1004) {
					host.tap(640, 205);
					assertTrue(until(() -> (Boolean) get(null, Background.class, "blank")));
				}
				host.tapCentre(get(game(), MemoryGame.class, "nextButton"));
				int con = g;
				assertTrue(until(() -> MenusControler.getCon() == con && game() != null));
				host.run(500);
			}
			assertFalse((Boolean) get(null, Background.class, "blank"));
		} finally {
			host.close();
		}
	}

	private void turn(MemoryCard card) {
		host.tap((Integer) get(card, MemoryCard.class, "x") + 50, (Integer) get(card, MemoryCard.class, "y") + 50);
	}

	/** Runs the game until the condition holds, at most 8 s; returns whether it did. */
	private boolean until(BooleanSupplier condition) {
		return host.until(condition, 8000);
	}

	private static Object controler() {
		return get(null, SView.class, "mainCtrl");
	}

	private static MemoryGame game() {
		return (MemoryGame) get(controler(), MenusControler.class, "memoryGame");
	}

	private static MemoryGameMenu menu() {
		return (MemoryGameMenu) get(controler(), MenusControler.class, "memoryGameMenu");
	}

	/** The dealt cards (the array's null tail left out). */
	private static MemoryCard[] cards() {
		MemoryGame g = game();
		if (g == null)
			return new MemoryCard[0];
		MemoryCard[] all = (MemoryCard[]) get(g, MemoryGame.class, "cards");
		int n = 0;
		while (all != null && n < all.length && all[n] != null)
			n++;
		return java.util.Arrays.copyOf(all == null ? new MemoryCard[0] : all, n);
	}

	private static int width(MemoryGameMenu m, String button) {
		return ((StringButtonStarsBigButt) get(m, MemoryGameMenu.class, button)).getWidth();
	}

	private static Object get(Object o, Class<?> c, String name) {
		return Host.field(o, c, name);
	}
}
