/*
 * Runs a stationary enemy that starts firing on its first move call after loopAni, with no walk or
 * pause phase. Each frame it counts fire_speed aiming frames in countArray[1], then shows a firing
 * frame. It plays the shot sound when actID switches into that frame and rolls a 1-in-hitRatio
 * chance to flag the player as hurt.
 */
package com.elvavel.sniper;

import android.graphics.Bitmap;

public class Person11 extends PersonAll {
		
	public Person11(SpriteX sprite, float sw, float sh, int move_speed, int fire_speed, int hitRatio) {
		this.sw = sw;
		this.sh = sh;
		this.move_speed = move_speed;
		this.fire_speed = fire_speed;
		this.hitRatio = hitRatio;
		mSprite = sprite;
	}
	
	public void loopAni(int posX, int posY)
	{
		this.posX = posX*sw;
		this.posY = posY*sh;
		mSprite.setVisible(true);
		this.setEnemyFire(false);
		setPersonID(-1);
		setTouched(false);
		for( int i=0; i < countArray.length; i++) {
			countArray[i] = 0;
		}
	}
	
	public void move(J2ME_Graphics g, Bitmap bitmap, boolean zoom_flag)
	{
		if( this.getEnemyFire() == false && this.getTouched() == false ) 
		{    
			// Switching to fire mode here lets the firing block below run in this same call.
			this.setEnemyFire(true);
		}		
			
		if( mSprite != null ) 
		{
			if( this.getEnemyFire() == true && this.getTouched() == false && mSprite.isVisible() == true ) {
				if( countArray[1] < fire_speed ) {
					countArray[1]++;
					if( zoom_flag ) {
						actID = 1;
					} else {	
						actID = 4;
					}
				} else {
					if( zoom_flag ) {
						if( actID != 0 ) {
							actID = 0;
							if( isSound ) {
								fire_play.start();
							}
						}						
					} else {
						if( actID != 3 ) {
							actID = 3;
							if( isSound ) {	
								fire_play.start();
							}
						}
					}
					// A hitRatio of zero makes % throw ArithmeticException.
					ranId = Math.abs(ran.nextInt() % hitRatio);
					if( ranId == 0 && mSprite.isVisible() == true ) {						
						this.setShotHurt(true);
					}
					countArray[1] = 0;
				}
			} else if( this.getTouched() == true ) {
				
				// Once touched, only the zoomed view draws the figure, using the death frame;
				// unzoomed, nothing is drawn.
				if( zoom_flag ) {
					if( actID != 2 ) {
						actID = 2;
						if( isSound ) {
							death_play.start();
						}
					}
					mSprite.render(g, bitmap, actID, (int)posX, (int)posY, 1);
				}
			} 

			if( this.getTouched() == false ) {
				mSprite.render(g, bitmap, actID, (int)posX, (int)posY, 1);
			}

		}
	} 
}
