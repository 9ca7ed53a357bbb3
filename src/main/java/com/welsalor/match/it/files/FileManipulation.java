package com.welsalor.match.it.files;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small text files in the app's private files directory, the same place Context.openFileOutput
 * writes to. A file holds exactly the text last written, without an added line end.
 */
public class FileManipulation {

	public static boolean fileExists(Context context, String name) {
		return context.getFileStreamPath(name).exists();
	}

	/**
	 * Returns the whole content, or null when the file is missing or cannot be read.
	 */
	public static String readFromFile(Context context, String name) {
		if (!fileExists(context, name)) {
			return null;
		}
		try {
			FileInputStream fis = context.openFileInput(name);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = fis.read(buffer)) > 0) {
				bos.write(buffer, 0, n);
			}
			fis.close();
			return bos.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Replaces any earlier content with data.
	 */
	public static void writeInFile(Context context, String name, String data) {
		try {
			FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE);
			fos.write(data.getBytes("UTF-8"));
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first size chars of the file, padded with '0' when the file is shorter or missing.
	 * Used for the exercise lock and star files, one char per exercise.
	 */
	static char[] readChars(Context context, String name, int size) {
		char[] chars = new char[size];
		String content = readFromFile(context, name);
		for (int i = 0; i < size; i++) {
			chars[i] = (content != null && i < content.length()) ? content.charAt(i) : '0';
		}
		return chars;
	}
}
