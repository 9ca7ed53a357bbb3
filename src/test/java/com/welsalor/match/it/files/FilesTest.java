/*
 * Robolectric tests of the progress files, run against an SView activity that is built but not
 * started. Each test calls the static helpers of FileStars, FileLocked and FileManipulation
 * directly, then checks their results or the arrays MenusControler holds after loading.
 */
package com.welsalor.match.it.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the games' progress rests on: list ratings, exercise locks, and loading at start. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
	private final SView sView = Robolectric.buildActivity(SView.class).get();

	/**
	 * Writes each value as the stars of one exercise of list row1, five exercises per row: index i
	 * goes to row i/5+1, column i%5+1, so i=7 lands on row 2, column 3.
	 */
	private void stars(int row1, int... each) {
		for (int i = 0; i < each.length; i++)
			FileStars.setNumberOfStarsSpecific(sView, FileStars.fileCount, 2, row1, i / 5 + 1, i % 5 + 1, each[i]);
	}

	@Test
	public void aListIsRatedByItsWeakestExerciseAndStarsAreNeverLowered() {
		assertEquals(0, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 2, 1, 10));
		stars(1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3);
		assertEquals(3, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 2, 1, 10));
		stars(2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3);
		assertEquals(2, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 2, 2, 10));
		stars(3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3);
		assertEquals(1, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 2, 3, 10));
		// Only nine exercises are rated here, so the tenth has none and the list of ten scores 0
		// although every rated one has 3.
		stars(4, 3, 3, 3, 3, 3, 3, 3, 3, 3);
		assertEquals(0, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileCount, 2, 4, 10));

		// Writing 1 over a stored 3 leaves the 3 in place.
		FileStars.setNumberOfStarsSpecific(sView, FileStars.fileCount, 2, 1, 1, 1, 1);
		assertEquals(3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, 2, 1, 1, 1));
	}

	@Test
	public void exercisesOpenOneByOneAndTheFirstIsNeverLocked() {
		assertFalse(FileLocked.isLocked(sView, FileLocked.fileCount, 3, 1, 1, 1));
		// With no unlock yet, only the first exercise is open.
		assertTrue(FileLocked.isLocked(sView, FileLocked.fileCount, 3, 1, 3, 1));
		FileLocked.unlockSpecific(sView, FileLocked.fileCount, 3, 1, 3, 1);
		assertFalse(FileLocked.isLocked(sView, FileLocked.fileCount, 3, 1, 3, 1));
		// Unlocking opens just that one entry: an earlier one in the same list, the same position
		// in list 2 and the same position in another file all stay locked.
		assertTrue(FileLocked.isLocked(sView, FileLocked.fileCount, 3, 1, 2, 5));
		assertTrue(FileLocked.isLocked(sView, FileLocked.fileCount, 3, 2, 3, 1));
		assertTrue(FileLocked.isLocked(sView, FileLocked.fileRecognise, 3, 1, 3, 1));
	}

	@Test
	public void startLoadsSavedProgressAndWritesWhatIsMissing() {
		// Nothing has been written yet, so the file reads as null.
		assertNull(FileManipulation.readFromFile(sView, "numlock"));
		FileManipulation.writeInFile(sView, "numlock", "111000");
		FileManipulation.writeInFile(sView, "numtopstar", "32");
		FileLocked.initLocks(sView);
		// The six saved flags fill the start of a 25-slot array whose remaining slots are '0'.
		assertEquals("1110000", new String(MenusControler.getLockNumbers(), 0, 7));
		assertEquals(25, MenusControler.getLockNumbers().length);
		// Two saved digits, padded with '0' to seven.
		assertEquals("3200000", new String(MenusControler.starTopNumbers));
		// A file missing at start is written with its default.
		assertEquals("100000", FileManipulation.readFromFile(sView, "colorlock"));
		// With no saved file, the memory locks start with the first two open.
		assertEquals("11000000", new String(MenusControler.getLockMemory()));
	}
}
