package com.welsalor.match.it.game.count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welsalor.match.it.R;
import com.welsalor.match.it.choose.menus.CountMenu;
import com.welsalor.match.it.choose.menus.TotalExercisesCountMenu;
import com.welsalor.match.it.files.FileLocked;
import com.welsalor.match.it.files.FileManipulation;
import com.welsalor.match.it.game.Cheers;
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

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Count mode as a new user plays it: the menu, the exercise list with its locks, a counting
 * exercise to its reward (stars and the next exercise open), and a sum in the maths column; the
 * reward's cheers stay with their star level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = { BitmapSurfaceViewShadow.class, TextPaintShadow.class })
public class CountGameTest {
	private Host host;

	@Test
	public void countingExerciseEarnsStarsAndOpensTheNextThenASumIsChecked() throws Exception {
		host = new Host();
		try {
			host.run(2500);
			host.tap(368, 466);
			host.run(1000);
			assertEquals(MenusControler.conCountMenu, MenusControler.getCon());

			// Column 1 "Counting" → the list: exercise 2 is locked and says so.
			host.tap(232, 163);
			awaitScreen(CountMenu.totalExercisesV);
			host.run(300);
			host.tap(382, 228);
			host.run(300);
			assertEquals(host.activity.getString(R.string.playThisOneToUnlockNext),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			host.dialog(true);

			// Exercise 1: 5 rounds; the first answered wrong (red, right one shown), the rest right.
			host.tap(382, 128);
			awaitScreen(CountMenu.countCountV);
			Object screen = get(countMenu(), "countCount");
			List<Integer> answers = ((Evaluate) get(screen, "evaluate")).getCorrectAnswers();
			for (int round = 0; round < 5; round++) {
				List<AnswerButton> buttons = await(screen, round);
				String right = "" + get(screen, "equals");
				assertEquals(right, "" + answers.get(answers.size() - 1));
				AnswerButton pick = null;
				for (AnswerButton b : buttons)
					if (b.getAnswer().equals(right) == (round > 0))
						pick = b;
				host.tapCentre(pick);
				assertEquals(round == 0 ? 1 : 2, slot(round));
				if (round == 0) {
					waitFor(() -> right(buttons, right).getShowAnswer(), 3000);
				}
			}
			awaitScreen(CountMenu.menuRewardV);
			host.run(1500);
			assertEquals('1', FileManipulation.readFromFile(host.activity, "countlock11").charAt(1));
			int stars = FileManipulation.readFromFile(host.activity, "countstar11").charAt(0) - '0';
			assertTrue(stars > 0);

			// Home (exercise 1 has no previous) leads to the list: it shows those stars and exercise 2
			// open.
			host.tapCentre(get(get(countMenu(), "menuReward"), "homeButton"));
			awaitScreen(CountMenu.totalExercisesV);
			host.run(300);
			Object grid = get(get(countMenu(), "totalExMenu"), "grid");
			assertFalse(((boolean[]) get(grid, "locked"))[1]);
			assertTrue(((boolean[]) get(grid, "locked"))[2]);
			Object first = ((Object[]) get(grid, "buttons"))[0];
			assertSame(((Object[]) get(first, "stars"))[stars - 1], get(first, "star"));

			// Back to the menu, then column 2 "+" exercise 1 asks a sum with the right answer among five.
			host.back();
			Object math = openMath(640, 163, 382, 128);
			List<AnswerButton> buttons = await(math, 0);
			String q = (String) get(math, "questionText");
			String[] w = q.split(" ");
			assertEquals("+", w[1]);
			String sum = "" + (Integer.parseInt(w[0]) + Integer.parseInt(w[2]));
			AnswerButton ok = right(buttons, sum);
			host.tapCentre(ok);
			assertEquals(2, slot(0));

			// Column 3 "÷": from exercise 14, next goes on to the third column's last one, 20 ÷ 20
			// at most, a missing whole number asked, with its answer once among five.
			FileLocked.unlockSpecific(host.activity, FileLocked.fileCount, 3, 4, 3, 5);
			host.back();
			awaitScreen(CountMenu.totalExercisesV);
			host.back();
			math = openMath(1047, 496, 253, 128);
			await(math, 0);
			TotalExercisesCountMenu.setColumn2(3);
			TotalExercisesCountMenu.setRow2(4);
			host.tap(1220, 660);
			host.run(300);
			assertEquals(5, TotalExercisesCountMenu.getRow2());
			buttons = await(math, 0);
			w = ((String) get(math, "questionText")).split(" ");
			assertEquals("\u00F7 ?", w[1] + " " + w[2]);
			int a = Integer.parseInt(w[0]), c = Integer.parseInt(w[4]), b = a / c;
			assertTrue(b * c == a && b <= 20 && c <= 20);
			right(buttons, "" + b);

			// A good result at column 2's last exercise opens the first of column 3.
			TotalExercisesCountMenu.setColumn2(2);
			TotalExercisesCountMenu.setRow2(5);
			assertTrue(FileLocked.isLocked(host.activity, FileLocked.fileCount, 3, 4, 3, 1));
			Method unlockNext = CountRewardMenu.class.getDeclaredMethod("unlockNext");
			unlockNext.setAccessible(true);
			unlockNext.invoke(((CountMenu) countMenu()).getMenuReward());
			assertFalse(FileLocked.isLocked(host.activity, FileLocked.fileCount, 3, 4, 3, 1));

			// Star level 1 cheers in a row each speak one of set b's four.
			Cheers cheers = new Cheers(host.activity);
			HashSet<Integer> spoken = new HashSet<>();
			for (int i = 0; i < 4; i++) {
				cheers.runCheers(1, 0);
				spoken.add(Cheers.cheerArray[Cheers.getCheer()]);
			}
			assertEquals(new HashSet<>(Arrays.asList(R.raw.cheerb1, R.raw.cheerb2, R.raw.cheerb3, R.raw.cheerb4)), spoken);
		} finally {
			host.close();
		}
	}

	private static AnswerButton right(List<AnswerButton> buttons, String answer) {
		AnswerButton found = null;
		for (AnswerButton b : buttons)
			if (b.getAnswer().equals(answer)) {
				assertEquals(null, found);
				found = b;
			}
		assertNotNull(found);
		return found;
	}

	/** Waits until round (0-based) is on screen with its five answers landed. */
	@SuppressWarnings("unchecked")
	private List<AnswerButton> await(Object screen, int round) throws Exception {
		Evaluate evaluate = (Evaluate) get(screen, "evaluate");
		List<AnswerButton> buttons = (List<AnswerButton>) get(screen, "answersButtons");
		waitFor(() -> {
			if (evaluate.getCount() != round + 1 || (boolean) get(screen, "inInit") || buttons.size() != 5)
				return false;
			for (AnswerButton b : buttons)
				if (b.getY() != b.getYBackup())
					return false;
			return true;
		}, 5000);
		host.run(300);
		assertEquals(5, buttons.size());
		return buttons;
	}

	/** The Evaluate bar's mark of round (0-based) once the answer is handled: 2 right, 1 wrong. */
	private int slot(int round) {
		waitFor(() -> ((int[]) get(Evaluate.getEvaluateBar(), "slots"))[round] != 0, 3000);
		return ((int[]) get(Evaluate.getEvaluateBar(), "slots"))[round];
	}

	/** From the menu: the column button at x, y, then the list's exercise at ex, ey; returns its screen. */
	private Object openMath(float x, float y, float ex, float ey) {
		awaitScreen(CountMenu.menuV);
		host.run(500);
		host.tap(x, y);
		awaitScreen(CountMenu.totalExercisesV);
		host.run(300);
		host.tap(ex, ey);
		awaitScreen(CountMenu.countMathV);
		return get(countMenu(), "countMath");
	}

	private void awaitScreen(int scrView) {
		waitFor(() -> (int) get(CountMenu.class, "scrView") == scrView, 5000);
	}

	private void waitFor(BooleanSupplier done, long ms) {
		assertTrue("timed out", host.until(done, ms));
	}

	private static Object countMenu() {
		return get(get(SView.class, "mainCtrl"), "countMenu");
	}

	/** Reads a field of an object, or a static one of a class. */
	private static Object get(Object o, String name) {
		return o instanceof Class ? Host.field(null, (Class<?>) o, name) : Host.field(o, o.getClass(), name);
	}
}
