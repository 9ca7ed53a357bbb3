package com.welsalor.match.it.game.recognize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.choose.menus.RecognizeMenu;
import com.welsalor.match.it.files.FileLocked;
import com.welsalor.match.it.files.FileStars;
import com.welsalor.match.it.game.BSTL;
import com.welsalor.match.it.game.count.AnswerButton;
import com.welsalor.match.it.game.count.Evaluate;
import com.welsalor.match.it.host.BitmapSurfaceViewShadow;
import com.welsalor.match.it.host.Host;
import com.welsalor.match.it.host.TextPaintShadow;
import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The recognise game as a new user plays it: the menu with row 5 locked, blue animals, exercise 1
 * (five rounds: one wrong, four right), the reward, the list with the stars and exercise 2 open,
 * column 2 against the clock, the share of the row 5 dialog, the share of the top bar, and green
 * colours asking for words. A tap on the question says it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = { BitmapSurfaceViewShadow.class, TextPaintShadow.class })
public class RecogniseGameTest {
	private Host host;

	@Test
	public void playsAnExerciseSavesItsStarsOpensTheNextAndRowFiveAfterAShare() throws Exception {
		host = new Host();
		try {
			SView sView = host.activity;
			host.run(2500);
			host.tap(911, 466);
			Object ctrl = get(null, SView.class, "mainCtrl");
			waitFor(() -> get(ctrl, "recogniseMenu") != null);
			host.run(500);
			assertEquals(MenusControler.conRecogniseMenu, MenusControler.getCon());
			RecognizeMenu menu = (RecognizeMenu) get(ctrl, "recogniseMenu");
			assertTrue(FileLocked.isRecogniseLockedForShare(sView));

			host.tapCentre(get(menu, "imagebtn1"));
			host.run(800);
			Object grid = get(get(menu, "totalExMenu"), "grid");
			assertTrue(((boolean[]) get(grid, "locked"))[1]);
			host.tapCentre(((Object[]) get(grid, "buttons"))[0]);

			RecognizeScreen screen = (RecognizeScreen) get(menu, "recognise");
			Object asked = null;
			for (int round = 0; round < 5; round++) {
				final Object before = asked;
				waitFor(() -> get(screen, "correctAnswer") != before && arrived(screen));
				asked = get(screen, "correctAnswer");
				List<AnswerButton> answers = (List<AnswerButton>) get(screen, "answersButtons");
				String right = ((BSTL) asked).getText();
				assertEquals(RecognizeScreen.images, RecognizeScreen.getGameMode());
				AnswerButton pick = null;
				for (AnswerButton b : answers)
					if (b.getAnswer().equals(right) == (round > 0))
						pick = b;
				if (round == 1) {
					// the word is drawn with its baseline at 4/5 of its y
					host.played.clear();
					host.tap((int) get(screen, "correctAnswerX") + (int) get(screen, "correctAnswerWidth") / 2f,
							(int) get(screen, "correctAnswerY") * 4 / 5 - (int) get(screen, "correctAnswerHeight") / 2f);
					host.run(300);
					assertTrue(host.played.contains(host.sound(((BSTL) asked).getSound())));
				}
				host.tapCentre(pick);
				if (round == 0) {
					// a wrong pick marks the round red and then shows the right picture
					waitFor(() -> {
						for (AnswerButton b : answers)
							if (b.getAnswer().equals(right))
								return b.getShowAnswer();
						return false;
					});
					assertEquals(1, ((int[]) get(Evaluate.getEvaluateBar(), "slots"))[0]);
				}
			}
			waitFor(() -> get(null, RecognizeMenu.class, "scrView").equals(RecognizeMenu.menuRewardV));
			host.run(1500);
			int[] slots = (int[]) get(Evaluate.getEvaluateBar(), "slots");
			assertEquals("[1, 2, 2, 2, 2]", java.util.Arrays.toString(slots));
			assertEquals(5, ((List<?>) get(get(menu, "menuReward"), "answersList")).size());
			assertEquals(2, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise, 1, 1, 1, 1));
			assertFalse(FileLocked.isLocked(sView, FileLocked.fileRecognise, 1, 1, 1, 2));

			FileLocked.unlockSpecific(sView, FileLocked.fileRecognise, 1, 1, 2, 1);
			host.tapCentre(get(get(menu, "menuReward"), "homeButton"));
			host.run(500);
			assertEquals(RecognizeMenu.totalExercisesV, get(null, RecognizeMenu.class, "scrView"));
			assertFalse(((boolean[]) get(grid, "locked"))[1]);
			assertNotNull(get(((Object[]) get(grid, "buttons"))[0], "star"));

			// Column 2 runs against the clock: a round that times out counts once, as wrong, and a
			// tap while its right picture shows adds nothing.
			host.tapCentre(((Object[]) get(grid, "buttons"))[5]);
			Countdown clock = (Countdown) get(screen, "countdown");
			waitFor(clock::isStartedCountdown);
			waitFor(() -> !clock.isStartedCountdown());
			for (AnswerButton b : (List<AnswerButton>) get(screen, "answersButtons"))
				if (!b.getShowAnswer()) {
					host.tapCentre(b);
					break;
				}
			host.run(500);
			assertEquals(1, ((List<?>) get(get(menu, "menuReward"), "answersList")).size());
			host.back();
			host.run(500);

			host.back();
			host.run(500);
			host.tapCentre(get(menu, "imagebtn5"));
			assertEquals(sView.getString(R.string.shareDispMsg1),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			host.dialog(false);
			assertFalse(FileLocked.isRecogniseLockedForShare(sView));
			host.tapCentre(get(menu, "imagebtn5"));
			host.run(300);
			assertEquals(RecognizeMenu.totalExercisesV, get(null, RecognizeMenu.class, "scrView"));

			// the top bar's share opens row 5 too, once the chooser has stopped the game (close)
			host.back();
			host.run(500);
			sView.deleteFile("recogniseshare");
			host.tapCentre(get(null, RectTopBottom.class, "shareButton"));
			assertTrue(FileLocked.isRecogniseLockedForShare(sView));

			host.tapCentre(get(menu, "imagebtn3b"));
			host.run(800);
			host.tapCentre(((Object[]) get(grid, "buttons"))[0]);
			final Object last = asked;
			waitFor(() -> get(screen, "correctAnswer") != last && arrived(screen));
			assertEquals(RecognizeScreen.words, RecognizeScreen.getGameMode());
			String right = ((BSTL) get(screen, "correctAnswer")).getText();
			int found = 0;
			for (AnswerButton b : (List<AnswerButton>) get(screen, "answersButtons"))
				if (b.getAnswer().equals(right))
					found++;
			assertEquals(1, found);
			// the picture's right half says its word too
			host.played.clear();
			Bitmap picture = (Bitmap) get(screen, "correctAnswerBitm");
			host.tap((int) get(screen, "correctAnswerX") + picture.getWidth() * 3 / 4f,
					(int) get(screen, "correctAnswerY") + picture.getHeight() / 2f);
			host.run(300);
			assertTrue(host.played.contains(host.sound(((BSTL) get(screen, "correctAnswer")).getSound())));
		} finally {
			host.close();
		}
		assertFalse(FileLocked.isRecogniseLockedForShare(host.activity));
	}

	/** The question and its answers have slid in: only then are taps taken. */
	private static boolean arrived(RecognizeScreen screen) {
		List<AnswerButton> answers = new java.util.ArrayList<AnswerButton>((List<AnswerButton>) get(screen, "answersButtons"));
		if (!(boolean) get(screen, "cAFinished") || answers.size() != 5)
			return false;
		for (AnswerButton b : answers)
			if (b.getY() != b.getYBackup())
				return false;
		return true;
	}

	private void waitFor(BooleanSupplier done) {
		assertTrue("timed out", host.until(done, 20000));
	}

	private static Object get(Object o, String name) {
		return get(o, o.getClass(), name);
	}

	private static Object get(Object o, Class<?> c, String name) {
		return Host.field(o, c, name);
	}
}
