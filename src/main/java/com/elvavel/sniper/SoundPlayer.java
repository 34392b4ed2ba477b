/*
 * Loads sound resources into MediaPlayer objects and raises or lowers the music stream volume,
 * caching the level after each change.
 */
package com.elvavel.sniper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class SoundPlayer {
	
	private Context context;
	private MediaPlayer mp;
	private AudioManager audioManager;
	/**
	 * The cached level is refreshed only by the constructor and the two volume methods, so
	 * getVolume misses changes made elsewhere.
	 */
	private int volume;
	
	public SoundPlayer(Context context) {
		mp = new MediaPlayer();
		this.context = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	public MediaPlayer getSound(int resid){
		try {
			mp = MediaPlayer.create(context, resid);
			mp.prepare();
			
		} catch (Exception ex) {
			ex.toString();
		}
		return mp;
	}
	
	
	public int getVolume(){
		return volume;
	}
	
	public void volumeUp()
	{
		// Flag 0 adjusts the level without showing the system volume panel.
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	public void volumeDown()
	{
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
}
