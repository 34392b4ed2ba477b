/*
 * Drives a stationary enemy: each move call steps through three idle phases of move_speed frames
 * each. After that it fires on a fire_speed cycle until it is touched or reset by loopAni. Shots
 * call setShotHurt(true) with a chance of about one in hitRatio, and the death frame is drawn only
 * in the zoomed view.
 */
package com.elvavel.sniper;

import android.graphics.Bitmap;

public class Person02 extends PersonAll {
	public Person02(SpriteX sX, float sw, float sh, int movesp, int shotsp,
			int hitR) {
		this.sw = sw;
		this.sh = sh;
		move_speed = movesp;
		fire_speed = shotsp;
		hitRatio = hitR;
		mSprite = sX;
	}

	@Override
	public void loopAni(int x, int y) {
		// Position is the grid point scaled by sw and sh; countArray needs at least four slots,
		// because move uses indices 0 to 3.
		posX = x * sw;
		posY = y * sh;
		mSprite.setVisible(true);
		setEnemyFire(false);
		setPersonID(-1);
		setTouched(false);
		for (int i = 0; i < countArray.length; i++) {
			countArray[i] = 0;
		}
	}

	@Override
	public void move(J2ME_Graphics g, Bitmap bit, boolean zoom) {
		if (!getEnemyFire() && !getTouched())
		{

			// With move_speed 10, the three phases take 30 calls before the first aim frame.
			if (countArray[0] < move_speed) {
				countArray[0]++;
				if (zoom) {
					actID = 2;
				} else {
					actID = 6;
				}
			} else if (countArray[1] < move_speed) {
				countArray[1]++;
				if (zoom) {
					actID = 1;
				} else {
					actID = 5;
				}
			} else if (countArray[2] < move_speed) {
				countArray[2]++;
				if (zoom) {
					actID = 8;
				} else {
					actID = 9;
				}
			} else {
				// Once set, firing stays on: the idle block is skipped until loopAni clears
				// enemyFire.
				setEnemyFire(true);
			}

		}

		if (mSprite != null) {
			if (getEnemyFire() && !getTouched() && mSprite.isVisible()) {
				if (countArray[3] < fire_speed) {
					countArray[3]++;
					if (zoom) {
						actID = 8;
					} else {
						actID = 9;
					}
				} else {
					if (zoom) {
						if (actID != 0) {
							actID = 0;
							if (isSound) {
								fire_play.start();
							}
						}
					} else {
						if (actID != 4) {
							actID = 4;
							if (isSound) {
								fire_play.start();
							}
						}
					}
					// hitRatio must be nonzero; a shot calls setShotHurt(true) only when ranId is
					// 0.
					ranId = Math.abs(ran.nextInt() % hitRatio);

					if (ranId == 0 && mSprite.isVisible()) {

						setShotHurt(true);
					}
					countArray[3] = 0;
				}
			} else if (getTouched()) {
				if (zoom) {
					if (actID != 3) {
						actID = 3;
						if (isSound) {
							death_play.start();
						}
					}
					mSprite.render(g, bit, actID, (int) posX, (int) posY
							+ (int) (25 * sh), 1);
				}
			}
			if (!getTouched())
			{
				if (zoom) {
					mSprite.render(g, bit, actID, (int) posX, (int) posY
							- (int) (25 * sh), 1);
				} else {
					// The loop argument passed to render is always 1 for this enemy.
					mSprite.render(g, bit, actID, (int) posX, (int) posY, 1);
				}
			}
		}
	}
}
