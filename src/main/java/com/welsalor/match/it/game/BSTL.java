package com.welsalor.match.it.game;

/**
 * Simple container class to store Bitmap, Sound, text string, text color,
 * Letter and it's color
 * 
 */
public class BSTL {

	/**
	 * The six-value constructor is the only one that sets every field. The others delegate with -1
	 * for a default color and (char) 0 for "no letter".
	 */
	private int bitmap;
	private int sound;
	private String text;
	private int textColor;
	private char letter;
	private int letterColor;

	/** Number stored by the number-only constructor */
	private int number;

	/**
	 * Constructor taking all 6 values. Text Colors can be set to other then
	 * default.
	 * 
	 * @param bitmap
	 * @param sound
	 * @param text
	 * @param textColor
	 * @param letter
	 * @param letterColor
	 */
	public BSTL(int bitmap, int sound, String text, int textColor, char letter, int letterColor) {
		super();
		this.bitmap = bitmap;
		this.sound = sound;
		this.text = text;
		this.textColor = textColor;
		this.letter = letter;
		this.letterColor = letterColor;
	}

	/** Assumes default text color */
	public BSTL(int bitmap, int sound, String text, char letter, int letterColor) {
		// A text color of -1 makes LowFit.initText paint the text white instead of using this
		// value.
		this(bitmap, sound, text, -1, letter, letterColor);
	}

	/** Assumes no letter and default letter color */
	public BSTL(int bitmap, int sound, String text, int textColor) {
		// A letter of (char) 0 is what isLetterEmpty() reports as empty, so LowFit draws the text
		// without a highlighted letter.
		this(bitmap, sound, text, textColor, (char) 0, -1);
	}

	/** Assumes default text and letter color */
	public BSTL(int bitmap, int sound, String text, char letter) {
		this(bitmap, sound, text, -1, letter, -1);
	}

	/** Empty text, no letter, default text and letter color */
	public BSTL(int bitmap, int sound) {
		this(bitmap, sound, "", -1, (char) 0, -1);
	}

	/** Constructor only using number. */
	public BSTL(int number) {
		// Only number is set here. Bitmap and sound stay 0, so hasSound() is false. Text stays
		// null. Both colors stay 0 rather than -1, so LowFit would use 0 as a real text color.
		this.number = number;
	}

	public int getBitmap() {
		return bitmap;
	}

	public int getSound() {
		return sound;
	}

	public String getText() {
		return text;
	}

	public int getTextColor() {
		return textColor;
	}

	public char getLetter() {
		return letter;
	}

	public int getLetterColor() {
		return letterColor;
	}

	public boolean isLetterEmpty() {
		return letter == 0;
	}

	public int getNumber() {
		return number;
	}

	public boolean hasSound() {
		// A sound id of 0 means the card has no sound to play.
		if (sound == 0) {
			return false;
		} else {
			return true;
		}
	}

	public void setBitmap(int bitmap) {
		this.bitmap = bitmap;
	}

	public void setSound(int sound) {
		this.sound = sound;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setLetter(char letter) {
		this.letter = letter;
	}

	public void setLetterColor(int letterColor) {
		this.letterColor = letterColor;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
