/*
 * Runs the whole game as a state machine on gameState. onTouchEvent collects a touch, and release
 * turns the lifted touch into a state change. onDraw draws whatever gameState names and, in a
 * mission, steps the enemies, the clock and the end checks. changeState is the one entry point
 * that resets per-state data, while mix_State only swaps the number. A mission needs its loading
 * state first: entering loading clears persons, drawLoading builds them on that state's first
 * frame, and only then may release move on to the play state, whose startMission resets health,
 * clip and clock.
 */
package com.elvavel.sniper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.scoreloop.android.coreui.HighscoresActivity;
import com.scoreloop.android.coreui.ProfileActivity;
import com.scoreloop.android.coreui.ScoreloopManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The game. Each frame onDraw steps and draws the current state, then asks for the next frame
 * about 50 ms later. Everything is laid out on the 480 x 320 design and scaled by sw, sh.
 */
public class MyView extends View {
	static boolean isMusic = true;
	static boolean isSound = true;
	/** 0 easy, 1 normal, 2 veteran. */
	static int difficult_level = 1;
	/**
	 * The loading state of the mission to resume. The menu's continue button jumps straight to it,
	 * and a value above the first mission's makes story ask before starting over.
	 */
	static int last_missionLoading = Global_variable.gamePlay_Loading_Mission1;
	static boolean finished_normal = false;
	/**
	 * Set in the constructor; writeDataLastMission and release use it, so they need a MyView to
	 * have been built first.
	 */
	static SharedPreferencesHelper sharedPreferencesHelper;
	/** Where the zoomed scene stands on the screen. */
	static float zoomedStateImage_X = 0, zoomedStateImage_Y = 0;
	/** Preference keys beside OptionList's. */
	static final String sp_last_mission = "last_mission";
	static final String sp_finished_normal = "finished_normal";

	/** The mission play state (112 to 117) in progress. */
	int last_mission = Global_variable.gamePlay_Mission1;

	/**
	 * How many times larger the scene is drawn when zoomed; the zoom and pan clamps keep the
	 * scene's left edge between width * (1 - ZOOM) and 0.
	 */
	private static final float ZOOM = 2.0f;
	/** Frames of about 50 ms: 90 seconds. */
	private static final int TIME_LIMIT = 90 * 20;
	private static final int MAX_HEALTH = 100;
	/**
	 * Health lost per enemy shot that lands, so ten hits from full health end the mission.
	 */
	private static final int HURT = 10;
	/**
	 * Bullets per clip; the HUD draws one bullet icon for each.
	 */
	private static final int CLIP = 5;
	/**
	 * Frames after the clip empties before it refills, about one second.
	 */
	private static final int RELOAD_FRAMES = 20;
	/**
	 * Frames the loading bar shows before the briefing or the menu appears, and before a touch on
	 * a loading state is accepted.
	 */
	private static final int LOADING_FRAMES = 8;
	/** Frames an enemy shows its death before it is killed. */
	private static final int DEATH_FRAMES = 15;
	/** move_speed, fire_speed and hitRatio on easy, normal and veteran. */
	private static final int[][] LEVEL = { { 40, 60, 6 }, { 30, 40, 4 }, { 20, 25, 3 } };
	/**
	 * Each mission's enemies: class (Person01 ... Person11), sprite, IMG4 image, x, y. The scope
	 * reaches x from 120 to 360 of the design screen.
	 */
	private static final int[][][] MISSION_ENEMY = {
			{ { 1, Sprites.spxIdx_person01, IMG4.img_person01, 320, 150 },
					{ 2, Sprites.spxIdx_person02, IMG4.img_person02, 150, 170 } },
			{ { 3, Sprites.spxIdx_person03, IMG4.img_person03, 220, 140 },
					{ 5, Sprites.spxIdx_person05, IMG4.img_person05, 140, 190 },
					{ 11, Sprites.spxIdx_person11, IMG4.img_person11, 320, 120 } },
			{ { 2, Sprites.spxIdx_person04, IMG4.img_person04, 140, 150 },
					{ 1, Sprites.spxIdx_person01, IMG4.img_person01, 300, 180 },
					{ 11, Sprites.spxIdx_person11, IMG4.img_person11, 230, 110 } },
			{ { 3, Sprites.spxIdx_person06, IMG4.img_person06, 160, 130 },
					{ 5, Sprites.spxIdx_person07, IMG4.img_person07, 200, 200 },
					{ 2, Sprites.spxIdx_person02, IMG4.img_person02, 320, 150 } },
			{ { 1, Sprites.spxIdx_person01, IMG4.img_person01, 330, 140 },
					{ 3, Sprites.spxIdx_person03, IMG4.img_person03, 130, 170 },
					{ 2, Sprites.spxIdx_person04, IMG4.img_person04, 250, 120 },
					{ 11, Sprites.spxIdx_person11, IMG4.img_person11, 190, 100 } },
			{ { 5, Sprites.spxIdx_person07, IMG4.img_person07, 130, 180 },
					{ 1, Sprites.spxIdx_person01, IMG4.img_person01, 320, 160 },
					{ 3, Sprites.spxIdx_person06, IMG4.img_person06, 170, 120 },
					{ 2, Sprites.spxIdx_person02, IMG4.img_person02, 240, 190 },
					{ 11, Sprites.spxIdx_person11, IMG4.img_person11, 300, 100 } } };
	/** Each mission's image group, scene, briefing picture and briefing text. */
	private static final int[][] MISSION_IMG = {
			{ 2, IMG2.img_sniper_mission_01_bg, IMG2.img_sniper_pic_01, IMG2.img_sniper_mission_01 },
			{ 2, IMG2.img_sniper_mission_02_bg, IMG2.img_sniper_pic_02, IMG2.img_sniper_mission_02 },
			{ 3, IMG3.img_sniper_mission_03_bg, IMG3.img_sniper_pic_03, IMG3.img_sniper_mission_03 },
			{ 3, IMG3.img_sniper_mission_04_bg, IMG3.img_sniper_pic_04, IMG3.img_sniper_mission_04 },
			{ 3, IMG3.img_sniper_mission_05_bg, IMG3.img_sniper_pic_05, IMG3.img_sniper_mission_05 },
			{ 4, IMG4.img_sniper_mission_06_bg, IMG4.img_sniper_pic_06, IMG4.img_sniper_mission_06 } };
	/**
	 * Asset file per image group, indexed by group number 1 to 4; index 0 is unused so group
	 * numbers index directly.
	 */
	private static final String[] IMG_FILE = { null, Global_variable.IMG1, Global_variable.IMG2,
			Global_variable.IMG3, Global_variable.IMG4 };
	/** The positions of IMG1 ... IMG4's images in index order; img_null_* entries are no images. */
	private static final int[][] IMG_POS = {
			null,
			{ IMG1.img_intro_Pos, IMG1.img_bt_sound_Pos, IMG1.img_sniper_menu_bg_Pos,
					IMG1.img_bt_story_Pos, IMG1.img_bt_how_Pos, IMG1.img_bt_high_Pos,
					IMG1.img_loading_Pos, IMG1.img_sniper_help02_Pos, IMG1.img_sniper_help01_Pos,
					IMG1.img_bt_continue_Pos, IMG1.img_bt_profile_Pos, IMG1.img_bt_submit_Pos,
					IMG1.img_bt_no_Pos, IMG1.img_bt_next_Pos, IMG1.img_touch_Pos, IMG1.img_bt_yes_Pos,
					IMG1.img_sniper_index_Pos },
			{ IMG2.img_sniper_pic_02_Pos, IMG2.img_head_shot_Pos, IMG2.img_sniper_mission_01_Pos,
					IMG2.img_body_shot_Pos, IMG2.img_sniper_mission_02_Pos, IMG2.img_sniper_top_Pos,
					IMG2.img_sniper_health01_Pos, IMG2.img_sniper_health02_Pos,
					IMG2.img_sniper_bullet01_Pos, IMG2.img_sniper_mission_01_bg_Pos,
					IMG2.img_sniper_bt_fire_Pos, IMG2.img_sniper_mission_02_bg_Pos,
					IMG2.img_sniper_mask_Pos, IMG2.img_sniper_pic_01_Pos, IMG2.img_foot_shot_Pos,
					IMG2.img_sniper_game_over_Pos, IMG2.img_sniper_bt_continue_Pos,
					IMG2.img_sniper_bt_time_up_Pos, IMG2.img_sniper_hurt_Pos,
					IMG2.img_sniper_reslut_Pos, IMG2.img_sniper_continue_bg_Pos },
			{ IMG3.img_sniper_mission_04_bg_Pos, IMG3.img_sniper_mission_05_bg_Pos,
					IMG3.img_sniper_pic_03_Pos, IMG3.img_sniper_pic_04_Pos, IMG3.img_sniper_pic_05_Pos,
					IMG3.img_sniper_mission_03_Pos, IMG3.img_sniper_mission_04_Pos,
					IMG3.img_sniper_mission_05_Pos, IMG3.img_sniper_mission_03_bg_Pos },
			{ IMG4.img_sniper_mission_06_Pos, IMG4.img_person07_Pos, IMG4.img_person01_Pos,
					IMG4.img_person02_Pos, IMG4.img_person03_Pos, IMG4.img_person04_Pos,
					IMG4.img_person05_Pos, IMG4.img_person06_Pos, IMG4.img_sniper_mission_06_bg_Pos,
					IMG4.img_sniper_pic_06_Pos, IMG4.img_person11_Pos } };
	/**
	 * Sprite names in Sprites index order; an entry equal to the string "null" gets no SpriteX in
	 * the constructor.
	 */
	private static final String[] SPX_NAME = { Sprites.spxName_sniper_bt_fire,
			Sprites.spxName_sniper_mask, Sprites.spxName_loading, Sprites.spxName_bt_how,
			Sprites.spxName_bt_story, Sprites.spxName_bt_continue, Sprites.spxName_person01,
			Sprites.spxName_person02, Sprites.spxName_person03, Sprites.spxName_person04,
			Sprites.spxName_person05, Sprites.spxName_person06, Sprites.spxName_person07,
			Sprites.spxName_bt_high, Sprites.spxName_bt_profile, Sprites.spxName_bt_submit,
			Sprites.spxName_bt_yes, Sprites.spxName_bt_no, Sprites.spxName_bt_next,
			Sprites.spxName_person11, Sprites.spxName_bt_sound, Sprites.spxName_moreGame,
			Sprites.spxName_bt_option, Sprites.spxName_null_23, Sprites.spxName_null_24 };
	/**
	 * Raw resource names in Sounds index order, looked up by name in the constructor.
	 */
	private static final String[] SND_NAME = { Sounds.snd_death, Sounds.snd_gunshot,
			Sounds.snd_gunload, Sounds.snd_bgmusic2, Sounds.snd_bgmusic, Sounds.snd_gunshot2 };

	/**
	 * Starts on the splash screen; every later value comes through changeState or mix_State.
	 */
	private int gameState = Global_variable.splash_State;
	/**
	 * Frames since the last changeState; onDraw increments it before drawing, so a state's first
	 * frame sees 1.
	 */
	private int frame = 0;
	/**
	 * Screen size over the design size, multiplied into every design coordinate and image size.
	 */
	private float sw, sh;
	private int width, height;
	/**
	 * Decoded images per group 1 to 4 (index 0 unused); a null group is not loaded yet.
	 */
	private Bitmap[][] img = new Bitmap[5][];
	private Bitmap moreGameImage, optionImage;
	/**
	 * Shared button and HUD sprites. Each holds the rect of its last drawn frame, which the touch
	 * hit tests read, so a button has to be drawn before it can be hit.
	 */
	private SpriteX[] sprite = new SpriteX[Sprites.sprIdx_size];
	private MediaPlayer[] snd = new MediaPlayer[Sounds.sndIdx_size];
	private J2ME_Font font;

	/**
	 * touching is true between down and up; dragged records that the finger moved beyond the tap
	 * threshold since going down.
	 */
	private boolean touching = false, dragged = false;
	/**
	 * downX/downY hold where the touch began and touchX/touchY its latest point, used for drag
	 * deltas and for pressed buttons.
	 */
	private float downX, downY, touchX, touchY;
	/**
	 * Help page shown, 0 or 1.
	 */
	private int helpPage = 0;

	/**
	 * The current mission's enemies; null until loadMission runs on a loading state's first frame.
	 */
	PersonAll[] persons = null;
	int health;
	/**
	 * Frames each touched enemy has spent dying, parallel to persons.
	 */
	private int[] dying;
	private boolean zoomed = false;
	/**
	 * hurtFlash and hitShow count down the frames of the hurt overlay and the hit label, and
	 * hitImage is the IMG2 index of that label. reload counts down to a refilled clip, and
	 * timeLeft is kept in frames.
	 */
	private int bullets, reload, timeLeft, hurtFlash, hitShow, hitImage;
	/**
	 * missionScore restarts with each mission; totalScore adds each won mission's score and is
	 * cleared at the intro.
	 */
	private int missionScore = 0, totalScore = 0;

	public MyView(Context context, int width, int height, SoundPlayer sPlayer) {
		super(context);
		this.width = width;
		this.height = height;
		// Example: a 960 x 640 screen on the 480 x 320 design gives sw = sh = 2.0.
		sw = (float) width / Global_variable.screenWidth;
		sh = (float) height / Global_variable.screenHeight;

		sharedPreferencesHelper = new SharedPreferencesHelper(context, "sniper");
		// Stored settings override the static defaults; a missing key keeps the default given
		// here.
		isMusic = sharedPreferencesHelper.getBoolean(OptionList.sp_music, true);
		isSound = sharedPreferencesHelper.getBoolean(OptionList.sp_sound, true);
		difficult_level = sharedPreferencesHelper.getInt(OptionList.sp_difficult, 1);
		last_missionLoading = sharedPreferencesHelper.getInt(sp_last_mission,
				Global_variable.gamePlay_Loading_Mission1);
		finished_normal = sharedPreferencesHelper.getBoolean(sp_finished_normal, false);

		// Only group 1 (menus and dialogs) loads now; the other groups load per mission.
		loadImages(1);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Turning off density scaling leaves scale() as the only resize, so these images match the
		// sw, sh layout.
		opts.inScaled = false;
		moreGameImage = scale(BitmapFactory.decodeResource(getResources(), R.drawable.moregames, opts));
		optionImage = scale(BitmapFactory.decodeResource(getResources(), R.drawable.bt_option, opts));
		for (int i = 0; i < Sprites.sprIdx_size; i++) {
			if (!"null".equals(SPX_NAME[i])) {
				sprite[i] = new SpriteX(context.getAssets(), SPX_NAME[i], sw, sh);
			}
		}
		for (int i = 0; i < Sounds.sndIdx_size; i++) {
			// Each sound is found by its name in res/raw of this package and handed to the sound
			// player as a resource id.
			snd[i] = sPlayer.getSound(getResources().getIdentifier(SND_NAME[i], "raw",
					context.getPackageName()));
		}
		// Only the two music tracks loop; the effects play once per playSound.
		snd[Sounds.sndIdx_bgmusic].setLooping(true);
		snd[Sounds.sndIdx_bgmusic2].setLooping(true);
		font = J2ME_Font.getFont(J2ME_Font.FACE_SYSTEM, J2ME_Font.STYLE_BOLD,
				(int) (J2ME_Font.SIZE_SMALL * sh));
	}

	static void writeDataLastMission() {
		// Saves the resume point so continue still works after the app restarts.
		sharedPreferencesHelper.putInt(sp_last_mission, last_missionLoading);
	}

	public int getGameState() {
		return gameState;
	}

	/**
	 * Switches the state number only, keeping all that is loaded.
	 */
	public void mix_State(int state) {
		// Used to resume from the in-game menu. Unlike changeState it neither resets frame nor
		// calls startMission, so health, bullets, clock and enemy positions carry on.
		gameState = state;
	}

	/**
	 * Leaves the current state and enters state with its set-up.
	 */
	public void changeState(int state) {
		gameState = state;
		frame = 0;
		if (state == Global_variable.mainMenu_State) {
			// The menu shows ads; entering a mission's loading state hides them.
			showAds(true);
		} else if (state == Global_variable.mainmenu_howtoplay_state) {
			helpPage = 0;
		} else if (state == Global_variable.mainmenu_loading_state) {
			// Dropping groups 2 to 4 and the enemies frees mission memory; loadMission reloads
			// them for the next mission.
			img[2] = img[3] = img[4] = null;
			persons = null;
		} else if (state == Global_variable.gamePlay_Intro) {
			totalScore = 0;
		} else if (isLoading(state)) {
			// Entering a loading state saves it as the resume point. Clearing persons makes
			// release wait until drawLoading has built the new enemies.
			last_missionLoading = state;
			writeDataLastMission();
			showAds(false);
			persons = null;
		} else if (isMission(state)) {
			// startMission needs persons from this mission's loadMission, so a play state has to
			// be entered from its loading state.
			startMission(state);
		}
	}

	private static boolean isLoading(int state) {
		// Loading states are consecutive numbers, six below the matching play states, as release's
		// state + 6 relies on.
		return state >= Global_variable.gamePlay_Loading_Mission1
				&& state <= Global_variable.gamePlay_Loading_Mission6;
	}

	private static boolean isMission(int state) {
		return state >= Global_variable.gamePlay_Mission1 && state <= Global_variable.gamePlay_Mission6;
	}

	private void showAds(boolean show) {
		// Sets the shared flag, then hands the activity itself as the Runnable, so its run applies
		// the flag on the UI thread.
		ISniperActivity.enableADS(show);
		ISniperActivity activity = (ISniperActivity) getContext();
		activity.runOnUiThread(activity);
	}

	private void loadImages(int group) {
		// Group numbers 1 to 4 index IMG_FILE and IMG_POS; a group already loaded returns at once.
		if (img[group] != null) {
			return;
		}
		try {
			InputStream in = getContext().getAssets().open(IMG_FILE[group]);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// Reads the whole packed file into memory, because each image is decoded from a slice
			// of it.
			for (int n = in.read(buf); n > 0; n = in.read(buf)) {
				out.write(buf, 0, n);
			}
			in.close();
			byte[] data = out.toByteArray();
			int[] pos = IMG_POS[group];
			Bitmap[] images = new Bitmap[pos.length];
			for (int k = 0; k < pos.length; k++) {
				// Each image runs from its own offset to the next one's, and the last one to the
				// end of the data, so IMG_POS rows must be in ascending offset order. Example:
				// offsets 0, 500 and 1200 in 2000 bytes give slices of 500, 700 and 800 bytes.
				int end = k + 1 < pos.length ? pos[k + 1] : data.length;
				images[k] = scale(BitmapFactory.decodeByteArray(data, pos[k], end - pos[k]));
			}
			// Stored only after every image is decoded, so a failed read leaves the group null and
			// a later call tries again.
			img[group] = images;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private Bitmap scale(Bitmap b) {
		// Example: a 100 x 40 image with sw = sh = 1.5 becomes 150 x 60; the int cast drops any
		// fraction.
		return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * sw), (int) (b.getHeight() * sh), true);
	}

	// ---- sounds

	private void playSound(int idx) {
		if (isSound) {
			// Rewinds first so a sound already playing restarts instead of just continuing.
			snd[idx].seekTo(0);
			snd[idx].start();
		}
	}

	/**
	 * Plays the music of the current state while isMusic, and pauses the other.
	 */
	private void obeyMusic() {
		// The in-game menu wants no music (-1 matches neither track), missions want the second
		// track, and every other state wants the first.
		int want = gameState == Global_variable.gamePlay_InGameMenu ? -1
				: isMission(gameState) ? Sounds.sndIdx_bgmusic2 : Sounds.sndIdx_bgmusic;
		for (int i : new int[] { Sounds.sndIdx_bgmusic, Sounds.sndIdx_bgmusic2 }) {
			// When music is off both tracks pause; pause keeps the position, so a track resumes
			// where it stopped.
			if (isMusic && i == want) {
				if (!snd[i].isPlaying()) {
					snd[i].start();
				}
			} else if (snd[i].isPlaying()) {
				snd[i].pause();
			}
		}
	}

	public void stopAllSounds() {
		for (MediaPlayer mp : snd) {
			if (mp.isPlaying()) {
				mp.pause();
			}
		}
	}

	public void playAllSounds() {
		// Resumes only the music the current state wants; effects are not restarted.
		obeyMusic();
	}

	// ---- touches

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			dragged = false;
			downX = touchX = x;
			downY = touchY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move pans by the change since the last event, and only while zoomed in a mission.
			if (zoomed && isMission(gameState)) {
				pan((int) (x - touchX), (int) (y - touchY));
			}
			// dragged stays true once the finger has moved more than 10 * sw from the down point,
			// summing the x and y distances. Example: with sw = 1, moving 6 right and 5 down
			// counts, since 11 > 10.
			dragged |= Math.abs(x - downX) + Math.abs(y - downY) > 10 * sw;
			touchX = x;
			touchY = y;
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			// Buttons act on lift, not on down.
			release((int) x, (int) y);
			break;
		}
		return true;
	}

	private boolean hit(int spx, int x, int y) {
		// Uses the rect of the sprite's last rendered frame, so the test matches where the button
		// was last drawn.
		return sprite[spx].getRect().contains(x, y);
	}

	private void open(Class<? extends Activity> activity) {
		getContext().startActivity(new Intent(getContext(), activity));
	}

	/**
	 * A touch lifted at (x, y): buttons react here.
	 */
	private void release(int x, int y) {
		// The state is read once, so only one branch runs even when a branch changes state.
		int state = gameState;
		if (state == Global_variable.splash_State) {
			changeState(Global_variable.mainMenu_State);
		} else if (state == Global_variable.mainMenu_State) {
			if (hit(Sprites.spxIdx_bt_story, x, y)) {
				// A saved mission beyond the first makes story ask before resetting progress;
				// otherwise story starts the intro.
				changeState(last_missionLoading > Global_variable.gamePlay_Loading_Mission1 ? Global_variable.gamePlay_YesNO
						: Global_variable.gamePlay_Intro);
			} else if (hit(Sprites.spxIdx_bt_continue, x, y)) {
				changeState(last_missionLoading);
			} else if (hit(Sprites.spxIdx_bt_how, x, y)) {
				changeState(Global_variable.mainmenu_howtoplay_state);
			} else if (hit(Sprites.spxIdx_bt_high, x, y)) {
				open(HighscoresActivity.class);
			} else if (hit(Sprites.spxIdx_bt_profile, x, y)) {
				open(ProfileActivity.class);
			} else if (hit(Sprites.spxIdx_bt_sound, x, y)) {
				// One button switches music and effects together.
				isMusic = !isMusic;
				isSound = isMusic;
			} else if (hit(Sprites.spxIdx_moreGame, x, y)) {
				open(moreGameActivity.class);
			} else if (hit(Sprites.spxIdx_bt_option, x, y)) {
				open(OptionList.class);
			}
		} else if (state == Global_variable.mainmenu_howtoplay_state) {
			// The first press turns to page 1; the second makes helpPage 2 and goes back to the
			// menu.
			if (hit(Sprites.spxIdx_bt_next, x, y) && ++helpPage > 1) {
				changeState(Global_variable.mainMenu_State);
			}
		} else if (state == Global_variable.gamePlay_YesNO) {
			if (hit(Sprites.spxIdx_bt_yes, x, y)) {
				last_missionLoading = Global_variable.gamePlay_Loading_Mission1;
				writeDataLastMission();
				changeState(Global_variable.gamePlay_Intro);
			} else if (hit(Sprites.spxIdx_bt_no, x, y)) {
				changeState(Global_variable.mainMenu_State);
			}
		} else if (state == Global_variable.gamePlay_Intro) {
			if (hit(Sprites.spxIdx_bt_next, x, y)) {
				changeState(Global_variable.gamePlay_Loading_Mission1);
			}
		} else if (isLoading(state)) {
			// Ignored until loadMission has built the enemies and the loading bar period has
			// passed; state + 6 is the matching play state.
			if (persons != null && frame > LOADING_FRAMES) {
				changeState(state + 6);
			}
		} else if (isMission(state)) {
			// The first tap zooms in at the touch point. While zoomed, the fire button fires, and
			// any other tap that was not a drag zooms out, so panning by finger never zooms out.
			if (!zoomed) {
				zoomIn(x, y);
			} else if (hit(Sprites.spxIdx_sniper_bt_fire, x, y)) {
				fire();
			} else if (!dragged) {
				zoomOut();
			}
		} else if (state == Global_variable.gamePlay_InGameMenu) {
			// Returns to the mission without resetting it.
			mix_State(last_mission);
		} else if (state == Global_variable.gamePlay_Result) {
			changeState(Global_variable.gamePlay_Summary);
		} else if (state == Global_variable.gamePlay_TimesUP || state == Global_variable.gamePlay_GameOver) {
			changeState(Global_variable.gamePlay_Continue);
		} else if (state == Global_variable.gamePlay_Continue) {
			if (hit(Sprites.spxIdx_bt_yes, x, y)) {
				// last_mission - 6 is the same mission's loading state, so a retry reloads and
				// restarts it.
				changeState(last_mission - 6);
			} else if (hit(Sprites.spxIdx_bt_no, x, y)) {
				changeState(Global_variable.mainmenu_loading_state);
			}
		} else if (state == Global_variable.gamePlay_Summary) {
			if (hit(Sprites.spxIdx_bt_submit, x, y)) {
				// Submitting keeps the summary open; only next moves on.
				ScoreloopManager.submitScore(totalScore);
			} else if (hit(Sprites.spxIdx_bt_next, x, y)) {
				// last_mission - 5 is the next mission's loading state. After the sixth mission
				// the game returns to the menu, and clearing the sixth mission on normal
				// difficulty records finished_normal.
				if (last_mission < Global_variable.gamePlay_Mission6) {
					changeState(last_mission - 5);
				} else {
					if (difficult_level == 1) {
						finished_normal = true;
						sharedPreferencesHelper.putBoolean(sp_finished_normal, true);
					}
					changeState(Global_variable.mainmenu_loading_state);
				}
			}
		}
	}

	// ---- a mission

	private void loadMission(int n) {
		// Groups 2 (HUD) and 4 (enemy images) are needed in every mission, plus the group holding
		// this mission's scene; groups already loaded are skipped.
		loadImages(2);
		loadImages(4);
		loadImages(MISSION_IMG[n][0]);
		int[][] enemies = MISSION_ENEMY[n];
		int[] level = LEVEL[difficult_level];
		PersonAll[] list = new PersonAll[enemies.length];
		for (int i = 0; i < enemies.length; i++) {
			// Each enemy gets its own SpriteX, because a sprite keeps its own action, frame and
			// rect.
			SpriteX sX = new SpriteX(getContext().getAssets(), SPX_NAME[enemies[i][1]], sw, sh);
			// The class code picks the enemy type; any code other than 1, 2, 3 or 5 (11 in the
			// table) gives Person11.
			switch (enemies[i][0]) {
			case 1:
				list[i] = new Person01(sX, sw, sh, level[0], level[1], level[2]);
				break;
			case 2:
				list[i] = new Person02(sX, sw, sh, level[0], level[1], level[2]);
				break;
			case 3:
				list[i] = new Person03(sX, sw, sh, level[0], level[1], level[2]);
				break;
			case 5:
				list[i] = new Person05(sX, sw, sh, level[0], level[1], level[2]);
				break;
			default:
				list[i] = new Person11(sX, sw, sh, level[0], level[1], level[2]);
				break;
			}
			list[i].setMediaPlayer(snd[Sounds.sndIdx_gunshot2], snd[Sounds.sndIdx_death]);
		}
		// Assigned only once all enemies exist, because release treats a non-null persons as
		// loaded.
		persons = list;
	}

	private void startMission(int state) {
		last_mission = state;
		// state - gamePlay_Mission1 gives the mission index 0 to 5 into the tables.
		int[][] enemies = MISSION_ENEMY[state - Global_variable.gamePlay_Mission1];
		dying = new int[persons.length];
		for (int i = 0; i < persons.length; i++) {
			// Hands each enemy its table x, y through loopAni.
			persons[i].loopAni(enemies[i][3], enemies[i][4]);
		}
		health = MAX_HEALTH;
		bullets = CLIP;
		reload = 0;
		timeLeft = TIME_LIMIT;
		hurtFlash = hitShow = missionScore = 0;
		zoomed = false;
	}

	/**
	 * Zooms in around (x, y): the scene is drawn ZOOM times larger at zoomedStateImage_X/Y, and
	 * each enemy moves to its zoomed position.
	 */
	private void zoomIn(int x, int y) {
		zoomed = true;
		// Centres the touched point, clamped so the enlarged scene always covers the screen.
		// Example with width 480: x = 100 gives 240 - 200 = 40, clamped to 0; x = 400 gives 240 -
		// 800 = -560, clamped to -480, so the 960-wide scene ends at the right edge.
		zoomedStateImage_X = Math.max((int) (width * (1 - ZOOM)), Math.min(0, width / 2 - (int) (ZOOM * x)));
		zoomedStateImage_Y = Math.max((int) (height * (1 - ZOOM)), Math.min(0, height / 2 - (int) (ZOOM * y)));
		// resetPos() takes each enemy back: the offset removes the scene's place at zoom-in, and
		// zoomX - zoomedStateImage_X the panning since.
		for (PersonAll p : persons) {
			p.setZoomSw(ZOOM);
			p.setZoomSh(ZOOM);
			p.setZoomX(zoomedStateImage_X);
			p.setZoomY(zoomedStateImage_Y);
			p.setZoomOffsetX(-zoomedStateImage_X);
			p.setZoomOffsetY(-zoomedStateImage_Y);
			// Maps the unzoomed position into the zoomed scene: scaled by ZOOM, then shifted by
			// the scene's origin.
			p.setX(p.getX() * ZOOM + zoomedStateImage_X);
			p.setY(p.getY() * ZOOM + zoomedStateImage_Y);
		}
	}

	private void zoomOut() {
		zoomed = false;
		for (PersonAll p : persons) {
			// resetPos undoes the zoom mapping through the stored offsets.
			p.resetPos();
		}
	}

	/**
	 * Moves the zoomed scene and the enemies together, keeping the scene on the screen.
	 */
	private void pan(int dx, int dy) {
		// The new origin is clamped as in zoomIn. The enemies then move by the clamped change, not
		// the raw delta, so at an edge neither the scene nor the enemies move.
		int x = (int) Math.max(width * (1 - ZOOM), Math.min(0, zoomedStateImage_X + dx));
		int y = (int) Math.max(height * (1 - ZOOM), Math.min(0, zoomedStateImage_Y + dy));
		for (PersonAll p : persons) {
			p.moveX(x - (int) zoomedStateImage_X);
			p.moveY(y - (int) zoomedStateImage_Y);
		}
		zoomedStateImage_X = x;
		zoomedStateImage_Y = y;
	}

	/**
	 * One bullet: the scope's centre inside an enemy's drawn frame hits its head (top fifth), foot
	 * (bottom fifth) or body.
	 */
	private void fire() {
		// bullets is 0 only while a reload is counting down, so no shot fires then.
		if (bullets == 0) {
			return;
		}
		bullets--;
		playSound(Sounds.sndIdx_gunshot);
		for (PersonAll p : persons) {
			Rect r = p.getSprite().getRect();
			// The scope's centre is the screen centre. Enemies already hit or hidden are skipped,
			// and the first enemy in persons order that qualifies takes the bullet.
			if (p.getSprite().isVisible() && !p.getTouched() && r.contains(width / 2, height / 2)) {
				// contains keeps height / 2 inside the rect, so part is 0 to 4. Example: r.top =
				// 100, height 100 and centre 160 give 60 * 5 / 100 = 3, a body shot worth 30.
				int part = (height / 2 - r.top) * 5 / r.height();
				hitImage = part == 0 ? IMG2.img_head_shot : part == 4 ? IMG2.img_foot_shot
						: IMG2.img_body_shot;
				missionScore += part == 0 ? 100 : part == 4 ? 50 : 30;
				// The hit label shows for 20 frames, about one second.
				hitShow = 20;
				// Marking the enemy touched starts its dying count in drawMission.
				p.setTouched(true);
				break;
			}
		}
		if (bullets == 0) {
			// The last bullet starts the reload; drawMission refills the clip when the count
			// reaches 0.
			reload = RELOAD_FRAMES;
			playSound(Sounds.sndIdx_gunload);
		}
	}

	// ---- frames

	private void draw(J2ME_Graphics g, Bitmap b, int x, int y) {
		// x and y are design coordinates; the bitmap is already scaled.
		g.drawImage(b, (int) (x * sw), (int) (y * sh));
	}

	/**
	 * Draws a button sprite at design (x, y), pressed while a touch is held on it.
	 */
	private void button(J2ME_Graphics g, int spx, Bitmap b, int x, int y) {
		// Frame 1 of the sprite shows the pressed look while the held point is inside its last
		// drawn rect.
		boolean held = touching && sprite[spx].getRect().contains((int) touchX, (int) touchY);
		sprite[spx].render(g, b, held ? 1 : 0, (int) (x * sw), (int) (y * sh), -1);
	}

	private void text(J2ME_Graphics g, String s, int y) {
		g.setColor(Color.WHITE);
		g.setFont(font);
		// Text starts at design x 40, and y is the baseline.
		g.drawString(s, (int) (40 * sw), (int) (y * sh));
	}

	private void missionScoreText(J2ME_Graphics g, int y) {
		// The mission number is 1-based: the first play state gives 1.
		text(g, "Mission " + (last_mission - Global_variable.gamePlay_Mission1 + 1) + " score "
				+ missionScore, y);
	}

	private void loadingBar(J2ME_Graphics g) {
		// Loop 1 holds the bar at its last frame once it has filled.
		sprite[Sprites.spxIdx_loading].render(g, img[1][IMG1.img_loading], 0, (int) (190 * sw),
				(int) (155 * sh), 1);
	}

	private void blinkTouch(J2ME_Graphics g, int y) {
		// Visible for 10 frames and hidden for 10, about half a second each.
		if (frame / 10 % 2 == 0) {
			draw(g, img[1][IMG1.img_touch], 180, y);
		}
	}

	private void blank(J2ME_Graphics g) {
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		J2ME_Graphics g = new J2ME_Graphics(canvas);
		// Incremented before drawing so a state's first frame sees frame = 1, which drawLoading
		// uses to load exactly once.
		frame++;
		// Checked every frame so the music follows state changes and the music setting.
		obeyMusic();
		int state = gameState;
		Bitmap[] img1 = img[1];
		if (state == Global_variable.splash_State) {
			draw(g, img1[IMG1.img_intro], 0, 0);
			blinkTouch(g, 280);
		} else if (state == Global_variable.mainMenu_State) {
			draw(g, img1[IMG1.img_sniper_menu_bg], 0, 0);
			button(g, Sprites.spxIdx_bt_story, img1[IMG1.img_bt_story], 30, 70);
			button(g, Sprites.spxIdx_bt_continue, img1[IMG1.img_bt_continue], 30, 110);
			button(g, Sprites.spxIdx_bt_how, img1[IMG1.img_bt_how], 30, 150);
			button(g, Sprites.spxIdx_bt_high, img1[IMG1.img_bt_high], 30, 190);
			button(g, Sprites.spxIdx_bt_profile, img1[IMG1.img_bt_profile], 30, 230);
			// The sound button's frame shows the setting instead of the press: 0 when on, 1 when
			// off.
			sprite[Sprites.spxIdx_bt_sound].render(g, img1[IMG1.img_bt_sound], isMusic ? 0 : 1,
					(int) (330 * sw), (int) (70 * sh), -1);
			button(g, Sprites.spxIdx_moreGame, moreGameImage, 330, 190);
			button(g, Sprites.spxIdx_bt_option, optionImage, 330, 230);
		} else if (state == Global_variable.mainmenu_howtoplay_state) {
			draw(g, img1[helpPage == 0 ? IMG1.img_sniper_help01 : IMG1.img_sniper_help02], 0, 0);
			button(g, Sprites.spxIdx_bt_next, img1[IMG1.img_bt_next], 340, 275);
		} else if (state == Global_variable.mainmenu_loading_state) {
			blank(g);
			loadingBar(g);
			// After the loading bar period the menu appears; the earlier changeState already
			// dropped the mission data.
			if (frame > LOADING_FRAMES) {
				changeState(Global_variable.mainMenu_State);
			}
		} else if (state == Global_variable.gamePlay_YesNO) {
			blank(g);
			text(g, "Start a new story?", 100);
			text(g, "The saved mission will be reset.", 140);
			button(g, Sprites.spxIdx_bt_yes, img1[IMG1.img_bt_yes], 100, 200);
			button(g, Sprites.spxIdx_bt_no, img1[IMG1.img_bt_no], 260, 200);
		} else if (state == Global_variable.gamePlay_Intro) {
			draw(g, img1[IMG1.img_sniper_index], 0, 0);
			button(g, Sprites.spxIdx_bt_next, img1[IMG1.img_bt_next], 340, 275);
		} else if (isLoading(state)) {
			// The loading state minus the first loading state is the mission index 0 to 5.
			drawLoading(g, state - Global_variable.gamePlay_Loading_Mission1);
		} else if (isMission(state)) {
			drawMission(g, true);
		} else if (state == Global_variable.gamePlay_InGameMenu) {
			// The frozen mission shows under the in-game menu: it is drawn but not stepped.
			drawMission(g, false);
			blinkTouch(g, 150);
		} else if (state == Global_variable.gamePlay_Result) {
			draw(g, img[2][IMG2.img_sniper_reslut], 80, 60);
			missionScoreText(g, 165);
		} else if (state == Global_variable.gamePlay_TimesUP) {
			draw(g, img[2][IMG2.img_sniper_bt_time_up], 90, 120);
		} else if (state == Global_variable.gamePlay_GameOver) {
			draw(g, img[2][IMG2.img_sniper_game_over], 90, 120);
		} else if (state == Global_variable.gamePlay_Continue) {
			draw(g, img[2][IMG2.img_sniper_continue_bg], 0, 0);
			draw(g, img[2][IMG2.img_sniper_bt_continue], 90, 60);
			button(g, Sprites.spxIdx_bt_yes, img1[IMG1.img_bt_yes], 100, 200);
			button(g, Sprites.spxIdx_bt_no, img1[IMG1.img_bt_no], 260, 200);
		} else if (state == Global_variable.gamePlay_Summary) {
			blank(g);
			missionScoreText(g, 100);
			text(g, "Total score " + totalScore, 140);
			button(g, Sprites.spxIdx_bt_submit, img1[IMG1.img_bt_submit], 100, 230);
			button(g, Sprites.spxIdx_bt_next, img1[IMG1.img_bt_next], 260, 230);
		}
		// Schedules the next frame about 50 ms from now, which keeps the loop running in every
		// state.
		postInvalidateDelayed(50);
	}

	/**
	 * Loading mission n: the loading bar while the images and enemies load, then the briefing.
	 */
	private void drawLoading(J2ME_Graphics g, int n) {
		blank(g);
		// frame is 1 only on the state's first onDraw, so the mission loads once per entry.
		if (frame == 1) {
			loadMission(n);
		}
		if (frame <= LOADING_FRAMES) {
			loadingBar(g);
		} else {
			// The briefing picture goes on the left and the briefing text on the right, both from
			// the mission's image group.
			Bitmap[] group = img[MISSION_IMG[n][0]];
			draw(g, group[MISSION_IMG[n][2]], 20, 60);
			draw(g, group[MISSION_IMG[n][3]], 230, 60);
			blinkTouch(g, 280);
		}
	}

	/**
	 * The scene, the enemies and the HUD; play steps the enemies, the clock and the ends, and
	 * without it the mission stands still.
	 */
	private void drawMission(J2ME_Graphics g, boolean play) {
		// last_mission, not gameState, picks the mission, so the in-game menu can draw it too.
		int n = last_mission - Global_variable.gamePlay_Mission1;
		Bitmap[] img2 = img[2];
		Bitmap bg = img[MISSION_IMG[n][0]][MISSION_IMG[n][1]];
		if (zoomed) {
			if (play) {
				// While playing zoomed, tilt pans the scope: senY, negated and scaled, moves it
				// horizontally and senX vertically.
				pan((int) (-ISniperActivity.senY * sw), (int) (-ISniperActivity.senX * sh));
			}
			// Draws the whole scene ZOOM times larger, with its origin at the pan position.
			g.drawRegion(bg, 0, 0, bg.getWidth(), bg.getHeight(), (int) zoomedStateImage_X,
					(int) zoomedStateImage_Y, (int) (bg.getWidth() * ZOOM), (int) (bg.getHeight() * ZOOM));
		} else {
			g.drawImage(bg, 0, 0);
		}
		int alive = 0;
		// Enemies are stepped only while playing, so under the in-game menu none are drawn and the
		// end checks below are skipped.
		for (int i = 0; play && i < persons.length; i++) {
			PersonAll p = persons[i];
			p.setSound(isSound);
			p.move(g, img[4][MISSION_ENEMY[n][i][2]], zoomed);
			// A landed enemy shot is used up once: it is cleared here and costs HURT health plus 4
			// frames of hurt overlay.
			if (p.getShotHurt()) {
				p.setShotHurt(false);
				health -= HURT;
				hurtFlash = 4;
			}
			// A touched enemy counts frames and is killed on the 16th frame after the hit.
			if (p.getTouched() && ++dying[i] > DEATH_FRAMES) {
				p.killed();
			}
			// Visible enemies count as alive; when none remain the mission is won.
			if (p.getSprite().isVisible()) {
				alive++;
			}
		}
		if (zoomed) {
			sprite[Sprites.spxIdx_sniper_mask].render(g, img2[IMG2.img_sniper_mask], 0,
					(int) (140 * sw), (int) (60 * sh), -1);
			button(g, Sprites.spxIdx_sniper_bt_fire, img2[IMG2.img_sniper_bt_fire], 400, 240);
		}
		if (hurtFlash > 0) {
			hurtFlash--;
			draw(g, img2[IMG2.img_sniper_hurt], 0, 0);
		}
		if (hitShow > 0) {
			hitShow--;
			draw(g, img2[hitImage], 180, 40);
		}
		draw(g, img2[IMG2.img_sniper_top], 0, 0);
		draw(g, img2[IMG2.img_sniper_health01], 8, 8);
		Bitmap bar = img2[IMG2.img_sniper_health02];
		// The bar width scales with health and never goes below zero. Example: a 60-pixel bar at
		// health 70 shows 42 pixels.
		int barWidth = bar.getWidth() * Math.max(0, health) / MAX_HEALTH;
		g.drawRegion(bar, 0, 0, barWidth, bar.getHeight(), (int) (10 * sw), (int) (10 * sh), barWidth,
				bar.getHeight());
		for (int i = 0; i < bullets; i++) {
			draw(g, img2[IMG2.img_sniper_bullet01], 125 + i * 12, 4);
		}
		g.setColor(Color.WHITE);
		g.setFont(font);
		// timeLeft is in frames; dividing by 20 gives seconds, so 1800 shows 90.
		g.drawString("Time " + timeLeft / 20, (int) (200 * sw), (int) (22 * sh));
		String score = "Score " + missionScore;
		// Right-aligned 10 design pixels from the right edge.
		g.drawString(score, width - font.stringWidth(score) - (int) (10 * sw), (int) (22 * sh));
		if (!play) {
			return;
		}
		// Counts the reload down each frame; the clip refills on the frame the count reaches 0.
		if (reload > 0 && --reload == 0) {
			bullets = CLIP;
		}
		// Checked in this order: clearing all enemies wins even if health ran out on the same
		// frame, and the clock only counts down while neither end has happened.
		if (alive == 0) {
			totalScore += missionScore;
			changeState(Global_variable.gamePlay_Result);
		} else if (health <= 0) {
			changeState(Global_variable.gamePlay_GameOver);
		} else if (--timeLeft <= 0) {
			changeState(Global_variable.gamePlay_TimesUP);
		}
	}
}
