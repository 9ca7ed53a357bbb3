package com.welsalor.match.it.files;

import com.welsalor.match.it.main.SView;

/**
 * Remembers across runs that an ad was shown, through the flag file "adshown1".
 */
public class FileAd {
	private static final String adFile1 = "adshown1";

	public static boolean adShownAlready1(SView sView) {
		return FileManipulation.fileExists(sView, adFile1);
	}

	public static void adShown1(SView sView) {
		FileManipulation.writeInFile(sView, adFile1, "1");
	}
}
