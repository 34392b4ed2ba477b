/*
 * Maps J2ME-style font requests onto an Android Typeface plus a pixel size, and measures text as
 * if every character were one size wide. The getFont factories build a new instance for a known
 * size or style, and otherwise fall back to one shared default of size 22.
 */
package com.elvavel.sniper;

import android.graphics.Typeface;

public class J2ME_Font {

	/**
	 * The style values are 0, 1, 2 and 4. getFont(face, style, size) accepts only the first three
	 * singly, so a combined value such as 3 yields the default font.
	 */
	public static final int STYLE_PLAIN = 0;

	public static final int STYLE_BOLD = 1;

	public static final int STYLE_ITALIC = 2;

	public static final int STYLE_UNDERLINED = 4;

	public static final int FACE_SYSTEM = 0;

	public static final int SIZE_SMALL = 22;

	public static final int SIZE_MEDIUM = 31;

	public static final int SIZE_LARGE = 40;

	private Typeface iTypeface = Typeface.DEFAULT;

	private int size;

	private int style;

	private int face;

	private int height;

	private int width;

	public void setWidth(int w) {
		this.width = size;
	}

	public void setHeight(int h) {
		this.height = h;
	}

	public int getWidth() {
		return size;
	}

	public int getHeight() {
		return height;
	}

	private int baseline;

	/**
	 * Shared by every fallback call, so calling setSize on it changes the size seen by all holders
	 * of the default font.
	 */
	private static final J2ME_Font DEFAULT_FONT = new J2ME_Font(null, 22);

	public J2ME_Font(Typeface aTypeface, int aSize) {
		// A null typeface keeps Typeface.DEFAULT.
		if (aTypeface != null) {
			iTypeface = aTypeface;
		}
		size = aSize;
	}

	public Typeface getTypeface() {
		return iTypeface;
	}

	public void setSize(int aSize) {
		size = aSize;
	}

	public int getSize() {
		return size;
	}

	public static J2ME_Font getFont(int aFontSpecifier) {
		J2ME_Font font;
		switch (aFontSpecifier) {
		case SIZE_SMALL:
			font = new J2ME_Font(null, SIZE_SMALL);
			break;
		case SIZE_MEDIUM:
			font = new J2ME_Font(null, SIZE_MEDIUM);
			break;
		case SIZE_LARGE:
			font = new J2ME_Font(null, SIZE_LARGE);
			break;
		default:
			font = DEFAULT_FONT;
			break;
		}
		return font;
	}

	public static J2ME_Font getDefaultFont() {
		return DEFAULT_FONT;
	}

	/**
	 * The face argument is never read, and a fallback style also drops the requested size:
	 * getFont(0, 4, 40) returns the size-22 default.
	 */
	public static J2ME_Font getFont(int face, int style, int size) {

		J2ME_Font font;
		switch (style) {
		case STYLE_PLAIN:
			font = new J2ME_Font(Typeface.defaultFromStyle(Typeface.NORMAL),
					size);
			break;
		case STYLE_BOLD:
			font = new J2ME_Font(Typeface.defaultFromStyle(Typeface.BOLD), size);
			break;
		case STYLE_ITALIC:
			font = new J2ME_Font(Typeface.defaultFromStyle(Typeface.ITALIC),
					size);
			break;
		default:
			font = DEFAULT_FONT;
			break;
		}
		return font;
	}

	// Fixed-width approximation: every character is as wide as the font size
	public int charWidth(char ch) {
		return size;
	}

	public int stringWidth(String str) {
		// Example: size 31 and "ABC" give 93; a null string throws NullPointerException.
		return size * str.length();
	}
}
