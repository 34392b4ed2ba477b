/*
 * Drives one enemy that patrols and then shoots: each move call advances a frame counter, picks a
 * sprite action and draws it. The enemy walks left 30 steps, holds through two idle phases, walks
 * right 30 steps and holds twice more. It then fires repeatedly until it is touched or reset by
 * loopAni. The phase counters live in countArray, and the zoomed and unzoomed views use different
 * action ids and step lengths.
 */
package com.elvavel.sniper;

import android.graphics.Bitmap;

public class Person01 extends PersonAll {
	/**
	 * Counts walking steps in the current direction; it is reset at the turn and by loopAni.
	 */
	private int stepCount = 0;

	private final int totalStepCount = 30;

	public Person01(SpriteX sX, float sw, float sh, int movesp, int shotsp,
			int hitR) {
		this.sw = sw;
		this.sh = sh;
		goingLeft = true;
		move_speed = movesp;
		fire_speed = shotsp;
		hitRatio = hitR;
		mSprite = sX;
	}

	private boolean goingLeft = false;

	private int loop_Ani = -1;

	@Override
	public void loopAni(int x, int y) {
		// Grid coordinates are scaled by sw and sh, so x 100 with sw 1.5 starts at posX 150.
		posX = x * sw;
		posY = y * sh;
		// -1 is passed to render while the enemy patrols; it becomes 1 once firing starts.
		loop_Ani = -1;
		mSprite.setVisible(true);
		stepCount = 0;
		goingLeft = true;
		setEnemyFire(false);
		setPersonID(-1);
		setTouched(false);
		// countArray must hold at least five slots, because move uses indices 0 to 4.
		for (int i = 0; i < countArray.length; i++) {
			countArray[i] = 0;
		}
	}

	@Override
	public void move(J2ME_Graphics g, Bitmap bit, boolean zoom) {
		if (!getEnemyFire() && !getTouched()) {
			if (goingLeft) {
				if (stepCount < totalStepCount) {
					if (zoom) {
						actID = 2;
						// Zoomed steps are scaled by imgZoom_sw. With the zoom unchanged, 30 steps
						// left and 30 steps right bring posX back to its start.
						posX -= 2 * sw * imgZoom_sw;
					} else {
						actID = 8;
						posX -= 2 * sw;
					}
					stepCount++;
				} else if (countArray[0] < move_speed) { // static
					countArray[0]++;
					if (zoom) {
						actID = 4;
					} else {
						actID = 10;
					}
				} else if (countArray[1] < move_speed) { // static
					countArray[1]++;
					if (zoom) {
						actID = 3;
					} else {
						actID = 9;
					}
				} else {
					if (stepCount != 0) {
						stepCount = 0;
					}
					// Turning does not clear countArray[0] and [1]; the right-hand holds use slots
					// 2 and 3 instead.
					goingLeft = false;
				}
			} else {
				if (stepCount < totalStepCount) {
					if (zoom) {
						actID = 1;
						posX += 2 * sw * imgZoom_sw;
					} else {
						actID = 7;
						posX += 2 * sw;
					}
					stepCount++;
				} else if (countArray[2] < move_speed) { // static
					countArray[2]++;
					if (zoom) {
						actID = 3;
					} else {
						actID = 9;
					}
				} else if (countArray[3] < move_speed) { // static
					countArray[3]++;
					if (zoom) {
						actID = 11;
					} else {
						actID = 12;
					}
				} else {
					// Firing is terminal: the walking block is skipped from now on, until loopAni
					// clears enemyFire.
					loop_Ani = 1;
					setEnemyFire(true);
				}

			}

		}

		if (mSprite != null) {
			if (getEnemyFire() && !getTouched() && mSprite.isVisible()) {
				// The enemy aims for fire_speed frames and then shows the shot frame; the sound
				// plays only when the frame changes, not on every call.
				if (countArray[4] < fire_speed) {
					countArray[4]++;
					if (zoom) {
						actID = 11;
					} else {
						actID = 12;
					}
				} else {
					if (zoom) {
						if (actID != 0) {
							actID = 0;
							if (isSound)
								fire_play.start();
						}
					} else {
						if (actID != 6) {
							actID = 6;
							if (isSound)
								fire_play.start();
						}
					}
					// hitRatio must be nonzero. ranId is 0 only when the random value is a
					// multiple of hitRatio, so with hitRatio 4 about one shot in four calls
					// setShotHurt(true).
					ranId = Math.abs(ran.nextInt() % hitRatio);
					if (ranId == 0 && mSprite.isVisible())
						setShotHurt(true);
					countArray[4] = 0;
				}
			} else if (getTouched()) {
				// The death frame is drawn only when zoomed, 25*sh lower, and its sound starts
				// once; unzoomed, a touched enemy is not drawn at all.
				if (zoom) {
					if (actID != 5) {
						actID = 5;
						if (isSound)
							death_play.start();
					}
					mSprite.render(g, bit, actID, (int) posX, (int) posY
							+ (int) (25 * sh), 1);
				}
			}

			if (!getTouched()) {
				if (zoom) {
					// Living frames in the zoomed view are drawn 25*sh higher than posY.
					mSprite.render(g, bit, actID, (int) posX, (int) posY
							- (int) (25 * sh), loop_Ani);
				} else {
					mSprite.render(g, bit, actID, (int) posX, (int) posY,
							loop_Ani);
				}
			}

		}
	}
}
