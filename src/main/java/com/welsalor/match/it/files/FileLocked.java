package com.welsalor.match.it.files;

import com.welsalor.match.it.main.MenusControler;
import com.welsalor.match.it.main.SView;

/**
 * Locks kept in private files.
 * <ul>
 * <li>Match and memory games: the MenusControler lock and star arrays, one file each ("numlock",
 * "numtopstar", "memorylock", ...), loaded by initLocks.</li>
 * <li>Count and recognise exercises: one file per list (file, column1, row1), for example
 * "countlock21", one char per exercise at the index FileStars uses; '1' is open, anything else
 * locked. The first exercise of a list is always open.</li>
 * <li>Recognise row 5: locked until the flag file "recogniseshare" exists.</li>
 * </ul>
 */
public class FileLocked {
	public static final String fileCount = "count";
	public static final String fileRecognise = "recognise";

	private static final String recogniseShareFile = "recogniseshare";
	private static final String memoryLockFile = "memorylock";

	/**
	 * Loads every match and memory lock and star file into the MenusControler arrays. A missing
	 * file is created from the current array, as the menus' readFromFile methods do. The memory
	 * records hold 7 chars and all others 6; an array keeps its length, so chars past the record
	 * keep their value.
	 */
	public static void initLocks(SView sView) {
		load(sView, memoryLockFile, MenusControler.getLockMemory(), 7);
		load(sView, "numlock", MenusControler.getLockNumbers(), 6);
		load(sView, "capslock", MenusControler.getLockCaps(), 6);
		load(sView, "lowerlock", MenusControler.getLockLower(), 6);
		load(sView, "capsobjlock", MenusControler.getLockCapsObj(), 6);
		load(sView, "objcapslock", MenusControler.getLockObjCaps(), 6);
		load(sView, "shapelock", MenusControler.getLockShapes(), 6);
		load(sView, "colorlock", MenusControler.getLockColors(), 6);
		load(sView, "numtopstar", MenusControler.starTopNumbers, 6);
		load(sView, "capstopstar", MenusControler.starTopCaps, 6);
		load(sView, "lowertopstar", MenusControler.starTopLower, 6);
		load(sView, "capsobjtopstar", MenusControler.starTopCapsObj, 6);
		load(sView, "objcapstopstar", MenusControler.starTopObjCaps, 6);
		load(sView, "shapetopstar", MenusControler.starTopShapes, 6);
		load(sView, "colortopstar", MenusControler.starTopColors, 6);
		load(sView, "numbotstar", MenusControler.starBotNumbers, 6);
		load(sView, "capsbotstar", MenusControler.starBotCaps, 6);
		load(sView, "lowerbotstar", MenusControler.starBotLower, 6);
		load(sView, "capsobjbotstar", MenusControler.starBotCapsObj, 6);
		load(sView, "objcapsbotstar", MenusControler.starBotObjCaps, 6);
		load(sView, "shapebotstar", MenusControler.starBotShapes, 6);
		load(sView, "colorbotstar", MenusControler.starBotColors, 6);
		load(sView, "memorystar", MenusControler.starMemory, 7);
		load(sView, "memorystar2", MenusControler.starMemory2, 7);
	}

	/**
	 * An existing file fills the first size entries, '0' where the file is shorter. A missing
	 * file is written from the first size entries.
	 */
	private static void load(SView sView, String name, char[] array, int size) {
		if (FileManipulation.fileExists(sView, name)) {
			char[] stored = FileManipulation.readChars(sView, name, size);
			System.arraycopy(stored, 0, array, 0, size);
		} else {
			FileManipulation.writeInFile(sView, name, new String(array, 0, size));
		}
	}

	/**
	 * True when the exercise is locked. Exercise 1 (column2 1, row2 1) of a list never is.
	 */
	public static boolean isLocked(SView sView, String file, int column1, int row1, int column2, int row2) {
		if (column2 == 1 && row2 == 1) {
			return false;
		}
		char[] locks = FileManipulation.readChars(sView,
				FileStars.listName(file, "lock", column1, row1), FileStars.listSize);
		return locks[FileStars.exerciseIndex(column2, row2)] != '1';
	}

	public static void unlockSpecific(SView sView, String file, int column1, int row1, int column2, int row2) {
		String name = FileStars.listName(file, "lock", column1, row1);
		char[] locks = FileManipulation.readChars(sView, name, FileStars.listSize);
		locks[FileStars.exerciseIndex(column2, row2)] = '1';
		FileManipulation.writeInFile(sView, name, new String(locks));
	}

	/**
	 * True while recognise row 5 (both columns) waits for a share.
	 */
	public static boolean isRecogniseLockedForShare(SView sView) {
		return !FileManipulation.fileExists(sView, recogniseShareFile);
	}

	public static void unlockRecogniseForShare(SView sView) {
		FileManipulation.writeInFile(sView, recogniseShareFile, "1");
	}

	/**
	 * Opens memory games 3 and 4 (entries 2 and 3) and saves the whole 7-char lock record.
	 */
	public static void unlockMemoryForShare(SView sView) {
		char[] lockMemory = MenusControler.getLockMemory();
		lockMemory[2] = '1';
		lockMemory[3] = '1';
		FileManipulation.writeInFile(sView, memoryLockFile, new String(lockMemory, 0, 7));
	}

	/**
	 * The share of SView.askForShare2, reached from the recognise row 5 lock: a share opens
	 * recognise row 5 and, as any share does, memory games 3 and 4.
	 */
	public static void unlockMemoryForShare2(SView sView) {
		unlockMemoryForShare(sView);
		unlockRecogniseForShare(sView);
	}
}
