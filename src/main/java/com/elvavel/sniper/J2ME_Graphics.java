package com.elvavel.sniper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A J2ME-style Graphics over an Android Canvas. Images are drawn without the paint, so the colour
 * set for rectangles and text does not tint them.
 */
public class J2ME_Graphics {
	private Canvas canvas;
	private Paint paint = new Paint();

	public J2ME_Graphics(Canvas canvas) {
		this.canvas = canvas;
		paint.setAntiAlias(true);
	}

	public void drawImage(Bitmap img, int x, int y) {
		canvas.drawBitmap(img, x, y, null);
	}

	/**
	 * Draws the width x height region at (x_src, y_src) of img into width_dest x height_dest at
	 * (x_dest, y_dest).
	 */
	public void drawRegion(Bitmap img, int x_src, int y_src, int width, int height, int x_dest,
			int y_dest, int width_dest, int height_dest) {
		canvas.drawBitmap(img, new Rect(x_src, y_src, x_src + width, y_src + height), new Rect(
				x_dest, y_dest, x_dest + width_dest, y_dest + height_dest), null);
	}

	public void setColor(int argb) {
		paint.setColor(argb);
	}

	public void fillRect(int x, int y, int width, int height) {
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void setFont(J2ME_Font font) {
		paint.setTypeface(font.getTypeface());
		paint.setTextSize(font.getSize());
	}

	/**
	 * y is the baseline of the text.
	 */
	public void drawString(String str, int x, int y) {
		canvas.drawText(str, x, y, paint);
	}
}
