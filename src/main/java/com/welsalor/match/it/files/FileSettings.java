package com.welsalor.match.it.files;

import com.welsalor.match.it.main.SView;

/**
 * User settings kept in private files: "language" holds language and country separated by a
 * comma (for example "en,US" or "de,"), "soundfx" holds the sound text ("true" or "false").
 */
public class FileSettings {
	private static final String languageFile = "language";
	private static final String soundFXFile = "soundfx";

	/**
	 * tab[0] is the language and tab[1] the country (empty when none was stored). null when
	 * nothing is stored.
	 */
	public static String[] getLanguageFromFile(SView sView) {
		String content = FileManipulation.readFromFile(sView, languageFile);
		if (content == null || content.length() == 0) {
			return null;
		}
		return content.split(",", -1);
	}

	public static void setLanguageToFile(SView sView, String language, String country) {
		FileManipulation.writeInFile(sView, languageFile, language + "," + country);
	}

	/**
	 * The stored text, or null when sound was never set.
	 */
	public static String getsoundFXFormFile(SView sView) {
		return FileManipulation.readFromFile(sView, soundFXFile);
	}

	public static void setsoundFXtoFile(SView sView, String value) {
		FileManipulation.writeInFile(sView, soundFXFile, value);
	}
}
