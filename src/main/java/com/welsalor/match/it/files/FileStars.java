package com.welsalor.match.it.files;

import com.welsalor.match.it.main.SView;

/**
 * Stars of the count and recognise exercises. Each list (file, column1, row1) has its own private
 * file, for example "countstar21", holding one char '0'..'3' per exercise. Exercise (column2,
 * row2) is at index (column2 - 1) * 5 + row2 - 1; lists have 5 rows and up to 3 columns.
 */
public class FileStars {
	public static final String fileCount = "count";
	public static final String fileRecognise = "recognise";

	/** Exercises a list can hold: 3 columns of 5 rows. */
	static final int listSize = 15;

	static String listName(String file, String kind, int column1, int row1) {
		return file + kind + column1 + row1;
	}

	static int exerciseIndex(int column2, int row2) {
		return (column2 - 1) * 5 + row2 - 1;
	}

	/**
	 * The 0-3 rating of a whole list, from its first total exercises, by the rule of
	 * MatchGameMenu.calcStars: any exercise without stars gives 0, all at 3 give 3, otherwise 2
	 * when the sum reaches 2 per exercise and 1 when it reaches 1 per exercise.
	 */
	public static int getNumberOfStarsGeneral(SView sView, String file, int column1, int row1, int total) {
		char[] stars = FileManipulation.readChars(sView, listName(file, "star", column1, row1),
				Math.max(total, listSize));
		int sum = 0;
		for (int i = 0; i < total; i++) {
			if (stars[i] == '0') {
				return 0;
			}
			sum += stars[i] - '0';
		}
		if (total == 0) {
			return 0;
		} else if (sum == total * 3) {
			return 3;
		} else if (sum >= total * 2) {
			return 2;
		} else if (sum >= total) {
			return 1;
		}
		return 0;
	}

	/**
	 * Stores the stars of one exercise. As in the match and memory games, a lower count never
	 * replaces a higher one.
	 */
	public static void setNumberOfStarsSpecific(SView sView, String file, int column1, int row1,
			int column2, int row2, int numOfStars) {
		String name = listName(file, "star", column1, row1);
		char[] stars = FileManipulation.readChars(sView, name, listSize);
		int index = exerciseIndex(column2, row2);
		if (numOfStars > stars[index] - '0') {
			stars[index] = (char) ('0' + numOfStars);
			FileManipulation.writeInFile(sView, name, new String(stars));
		}
	}

	/**
	 * The stored stars of one exercise, 0 when none.
	 */
	public static int getNumberOfStarsSpecific(SView sView, String file, int column1, int row1,
			int column2, int row2) {
		char[] stars = FileManipulation.readChars(sView, listName(file, "star", column1, row1), listSize);
		return stars[exerciseIndex(column2, row2)] - '0';
	}
}
