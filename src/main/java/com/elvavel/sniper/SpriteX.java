package com.elvavel.sniper;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * One sprite from assets/<name>.spx: a line per action, in action-id order, each listing that
 * action's frames as x,y,w,h (design pixels of the sprite's image) separated by spaces; # starts a
 * comment line.
 */
public class SpriteX {
	private int[][][] actions;
	private float sw, sh;
	private int action = -1;
	private int frame = 0;
	private boolean visible = true;
	private Rect rect = new Rect();

	public SpriteX(AssetManager assets, String name, float sw, float sh) {
		this.sw = sw;
		this.sh = sh;
		ArrayList<int[][]> list = new ArrayList<int[][]>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(assets.open(name + ".spx")));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] frames = line.split("\\s+");
				int[][] act = new int[frames.length][4];
				for (int f = 0; f < frames.length; f++) {
					String[] v = frames[f].split(",");
					for (int i = 0; i < 4; i++) {
						act[f][i] = Integer.parseInt(v[i]);
					}
				}
				list.add(act);
			}
			in.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		actions = list.toArray(new int[list.size()][][]);
	}

	/**
	 * Draws the current frame of act from bitmap (already scaled by sw, sh) at (x, y), then steps
	 * on. A new act starts at its first frame; loop -1 repeats the act, 1 holds its last frame.
	 */
	public void render(J2ME_Graphics g, Bitmap bitmap, int act, int x, int y, int loop) {
		if (!visible) {
			return;
		}
		if (act != action) {
			action = act;
			frame = 0;
		}
		int[] f = actions[action][frame];
		rect.set(x, y, x + (int) (f[2] * sw), y + (int) (f[3] * sh));
		g.drawRegion(bitmap, (int) (f[0] * sw), (int) (f[1] * sh), rect.width(), rect.height(), x, y,
				rect.width(), rect.height());
		if (frame < actions[action].length - 1) {
			frame++;
		} else if (loop == -1) {
			frame = 0;
		}
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * The screen rectangle of the frame last drawn.
	 */
	public Rect getRect() {
		return rect;
	}
}
