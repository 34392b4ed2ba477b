/*
 * Serves as the base for the enemy figures. It holds position, the last recorded zoom transform,
 * the phase flags, frame counters and sound players. Subclasses override loopAni to reset and
 * place a figure, and move to advance and draw it once per frame. The enemy-fire flag is private,
 * so subclasses reach it only through its getter and setter.
 */
package com.elvavel.sniper;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import java.util.Random;

public class PersonAll {
	/**
	 * Frame counters for subclass phases; the shown subclasses zero all six in loopAni.
	 */
	protected int[]  		countArray = new int[6];
	protected int 			actID = -1;
	protected float 		posX = 0, posY = 0;
	protected SpriteX 		mSprite = null;
	/**
	 * Screen scale factors that subclasses multiply into start positions and step sizes.
	 */
	protected float 		sw = 0.0f, sh = 0.0f;
	private boolean 		enemyFire = false;

 	//Record Image Zoom
	protected float			imgZoom_x = 0.0f, imgZoom_y = 0.0f, imgZoom_sw = 0.0f, imgZoom_sh = 0.0f, imgZoom_offsetx = 0.0f, imgZoom_offsety = 0.0f;
 		
	protected boolean       wasTouched = false;
	protected int           personID = -1;
	protected int 			drawIndex = -1;
	protected Random 		ran = new Random();
	protected int 			ranId = -1;
	protected boolean 		shotHurt = false;	
	
	protected MediaPlayer fire_play = null;
	protected MediaPlayer death_play = null;
	protected boolean isSound = false;
	
	protected int move_speed = 0;
	protected int fire_speed = 0;
	protected int hitRatio = 0;

	public PersonAll(){}
	
	public SpriteX getSprite() {
		return mSprite;
	}
	
	public void setX(float x) {
		posX = x;		
	}
	
	public void setY(float y) {
		posY = y;
	}
	
	public float getX() {
		return posX;
	}
	
	public float getY() {
		return posY;
	}
	
	public void moveX(int x) {
		posX += x;
	}
	
	public void moveY(int y) {
		posY += y;
	}
	
	public void setZoomX(float x) {
		imgZoom_x = x;
	}
	
	public void setZoomY(float y) {
		imgZoom_y = y;
	}
	
	public float getZoomX() {
		return imgZoom_x;
	}
	
	public float getZoomY() {
		return imgZoom_y;
	}
	
	public void setZoomSw(float sw) {
		imgZoom_sw = sw;
	}
	
	public void setZoomSh(float sh) {
		imgZoom_sh = sh;
	}
	
	public float getZoomSw() {
		return imgZoom_sw;
	}
	
	public float getZoomSh() {
		return imgZoom_sh;
	}
	
	public void setZoomOffsetX(float offsetx) {
		imgZoom_offsetx = offsetx;
	}
	
	public void setZoomOffsetY(float offsety) {
		imgZoom_offsety = offsety;
	}
	
	public float getZoomOffsetX() {
		return imgZoom_offsetx;

	}
	
	public float getZoomOffsetY() {
		return imgZoom_offsety;
	}
	
	public void setTouched(boolean touch) {
		wasTouched = touch;
	}
	
	public boolean getTouched() {
		return wasTouched;
	}
	
	public void setPersonID(int id) {
		personID = id;
	}
	
	public int getPersonID() {
		return personID;
	}
	
	public void setEnemyFire(boolean fire) {
		enemyFire = fire;
	}
	
	public boolean getEnemyFire() {
		return enemyFire;
	}
	
	public void setShotHurt(boolean hurt) {
		shotHurt = hurt;
	}
	
	public boolean getShotHurt() {
		return shotHurt;
	}
	
	public void killed() {
		this.setTouched(false);		
		// Hiding the sprite stops firing, since subclasses fire only while it is visible.
		this.mSprite.setVisible(false);
	}
	
	public void resetPos() {
		// Maps a zoomed-view position back to the unzoomed one. For example, x 100, offset 10,
		// zoom x 50, MyView.zoomedStateImage_X 40 and zoom width 2 give (100 + 10 + 10) / 2 = 60.
		// The zoom scales start at 0, so without setZoomSw and setZoomSh this division yields
		// Infinity or NaN.
		posX = (this.getX() + this.getZoomOffsetX() + (this.getZoomX() - MyView.zoomedStateImage_X))/this.getZoomSw();
		posY = (this.getY() + this.getZoomOffsetY() + (this.getZoomY() - MyView.zoomedStateImage_Y))/this.getZoomSh();
	}
	
	public void setDrawIndex(int index) {
		drawIndex = index;
	}
	
	public int getDrawIndex() {
		return drawIndex;
	}
	
	public void loopAni(int posX, int posY)
	{ ; }

	public void move(J2ME_Graphics g, Bitmap bitmap, boolean zoom_flag)
	{ ; } 

	/**
	 * Subclasses call start on these players while sound is on, so they must be set before move
	 * runs with sound enabled.
	 */
	public void setMediaPlayer(MediaPlayer fire_play, MediaPlayer death_play)
	{
		this.fire_play = fire_play;
		this.death_play = death_play;
	}
	
	public void setSound(boolean isSoundOn)
	{
		isSound = isSoundOn;
	}
}
