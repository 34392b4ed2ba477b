/*
 * Runs a scripted enemy that walks right for a fixed number of frames, pauses, then fires on a
 * timer until it is touched. loopAni places and resets it, and move is then called once per frame
 * to advance the phase, play sounds and draw through the sprite. countArray[0] counts the pause
 * frames and countArray[1] counts the frames between shots. The enemy-fire and touched flags from
 * PersonAll select the phase.
 */
package com.elvavel.sniper;

import android.graphics.Bitmap;

public class Person05 extends PersonAll {
	private int       	stepCount = 0;
	/**
	 * Walk length in frames; at 2*sw per frame, an unzoomed walk covers 40*sw.
	 */
	private final int 	totalStepCount = 20;
	/**
	 * Passed as render's last argument: -1 while walking or pausing, and 1 once firing starts.
	 */
	private int		  	loop_Ani = -1;
		
	public Person05(SpriteX sprite, float sw, float sh, int move_speed, int fire_speed, int hitRatio) {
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
		loop_Ani = -1;
		stepCount = 0;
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
			// With move_speed 30, calls 1–20 walk and the next 30 pause. The 51st call sets the
			// fire flag, so the firing block below runs in that same call.
			if( stepCount < totalStepCount) 
			{
				if( zoom_flag ) 
				{
					actID = 0;
					posX += 2.0f*sw*imgZoom_sw;
				} else {
					actID = 3;
					posX += 2.0f*sw;
				}
				stepCount++;
			} else {
				if( countArray[0] < move_speed ) {
					countArray[0]++;
					if( zoom_flag ) {
						actID = 6;
					} else {	
						actID = 7;
					}
				} else {
					loop_Ani = 1;
					this.setEnemyFire(true);
				}				
			}
		}
			
		if( mSprite != null ) 
		{
			if( this.getEnemyFire() == true && this.getTouched() == false && mSprite.isVisible() == true ) {
				if( countArray[1] < fire_speed ) {
					countArray[1]++;
					if( zoom_flag ) {
						actID = 6;
					} else {	
						actID = 7;
					}
				} else {
					if( zoom_flag ) {
						// The sound starts only when actID switches into the firing frame, so with
						// fire_speed 0 it plays once while the hit roll repeats every frame.
						if( actID != 1 ) {
							actID = 1;
							if( isSound ) {
								fire_play.start();
							}
						}						
					} else {
						if( actID != 4 ) {
							actID = 4;
							if( isSound ) {	
								fire_play.start();
							}
						}
					}
					// About one shot in hitRatio flags the player as hurt; a hitRatio of zero
					// makes % throw ArithmeticException.
					ranId = Math.abs(ran.nextInt() % hitRatio);
					if( ranId == 0 && mSprite.isVisible() == true ) {						
						this.setShotHurt(true);
					}
					countArray[1] = 0;
				}
			} else if( this.getTouched() == true ) {
				if( zoom_flag ) {
					if( actID != 2 ) {
						actID = 2;
						if( isSound ) {
							death_play.start();
						}
					}
					mSprite.render(g, bitmap, actID, (int)posX, (int)posY + (int)(25.0f*sh), 1);
				}
			} 

			if( this.getTouched() == false ) {
				if( zoom_flag ) {
					mSprite.render(g, bitmap, actID, (int)posX, (int)posY - (int)(25.0f*sh), loop_Ani);
				} else {	
					mSprite.render(g, bitmap, actID, (int)posX, (int)posY, loop_Ani);
				}
			}

		}
	} 
}
