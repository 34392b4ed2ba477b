/*
 * Hosts the game screen: onCreate builds a full-screen window holding one MyView, initializes
 * Scoreloop, and sets up the accelerometer and a SoundPlayer. Pause and resume queue their sound
 * and sensor work on one background thread, so that work runs in call order. Pausing during any of
 * the six missions switches the game to its in-game menu. Accelerometer readings are remapped to
 * the screen rotation and kept in public static fields. The Back and Menu keys drive the game's
 * state machine through MyView.
 */
package com.elvavel.sniper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.scoreloop.android.coreui.ScoreloopManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ISniperActivity extends BaseActivity implements SensorEventListener, Runnable {

	private MyView mv = null;

	private static final String GAME_ID = "YOUR_GAME_ID";

	private static final String GAME_SECRET = "YOUR_GAME_SECRET";

	private SensorManager sensormanager = null;
	private Sensor sensor = null;
	private static SoundPlayer sPlayer = null;

	/**
	 * Static and read by onResume and run(); a change made through enableADS takes effect on the
	 * next resume or run.
	 */
	private static boolean isAdsShow = false;
	// One thread runs the pause and resume work in the order that the handlers were called.
	private static final ExecutorService lifecycleWorker = Executors.newSingleThreadExecutor();
	private LinearLayout mainLayout = null;
	private boolean isAPad;
	private float pixelsOf50dip;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isResumeLoadAd = false;
		// 全屏
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 不要标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 初始化Scoreloop
		ScoreloopManager.init(
				ISniperActivity.this, GAME_ID, GAME_SECRET);

		// Scales 50 units against a 320-pixel reference height: a screen 480 pixels high gives 480
		// * 50 / 320 = 75 pixels.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		pixelsOf50dip = dm.heightPixels * 50f / 320f;

		// 加速计
		sensormanager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Looked up once here; onResume registers and onPause unregisters the listener for this
		// sensor on the worker thread.
		sensor = sensormanager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// 声音播放
		sPlayer = new SoundPlayer(this);
		// 保持最高亮度
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 获得窗口管理器
		WindowManager windowManager = getWindowManager();
		// 获得默认显示接口
		Display display = windowManager.getDefaultDisplay();
		// 构造游戏
		if (mv == null) {
			// MyView is built only when none exists yet, and is sized from the default display's
			// width and height in pixels.
			mv = new MyView(this, display.getWidth(), display.getHeight(),
					sPlayer);
		}
		// setContentView must come before findViewById, which finds game_layout only once the
		// layout is inflated; the window feature request above must in turn come before
		// setContentView.
		setContentView(R.layout.game);
		mainLayout = findViewById(R.id.game_layout);
		mainLayout.addView(mv);
	}

	@Override
	public void run() {
		try {
			// Applies the current static ad flag; any exception is caught and dropped, so the
			// calling thread carries on.
			adsShow(isAdsShow);
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * With true this loads an ad through initAd; with false it empties ad_layout if there is one
	 * and leaves the container in place.
	 */
	private void adsShow(boolean isshow) {
		if (isshow) {
			initAd();
		} else {
			if (null != ad_layout) {
				ad_layout.removeAllViews();
			}
		}
	}

	public static void enableADS(boolean isshow) {
		isAdsShow = isshow;

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		// The queued work runs later on lifecycleWorker, so super.onPause() below can return
		// before sounds stop or the listener is removed.
		lifecycleWorker.execute(new Runnable() {
			public void run() {
				mv.stopAllSounds();
				sensormanager.unregisterListener(ISniperActivity.this);
				// Only a running mission, 1 to 6, is moved to the in-game menu; menus and loading
				// states keep their state.
				if (mv.getGameState() == Global_variable.gamePlay_Mission1
						|| mv.getGameState() == Global_variable.gamePlay_Mission2
						|| mv.getGameState() == Global_variable.gamePlay_Mission3
						|| mv.getGameState() == Global_variable.gamePlay_Mission4
						|| mv.getGameState() == Global_variable.gamePlay_Mission5
						|| mv.getGameState() == Global_variable.gamePlay_Mission6) {

					mv.mix_State(Global_variable.gamePlay_InGameMenu);
				}
			}
		});
		super.onPause();

	}

	@Override
	public void onResume() {
		// The ad is requested on the calling thread, before the sound and sensor work is queued.
		if(isAdsShow)
			initAd();
		lifecycleWorker.execute(new Runnable() {
			public void run() {
				mv.playAllSounds();
				sensormanager.registerListener(ISniperActivity.this, sensor,
						SensorManager.SENSOR_DELAY_GAME);
			}
		});
		super.onResume();
	}

	/**
	 * Last remapped accelerometer axes, written by onSensorChanged and kept until the next event
	 * overwrites them.
	 */
	public static float senX;
	public static float senY;
	public static float senZ;

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@SuppressLint("NewApi")
	public void onSensorChanged(SensorEvent evt) {
		// Display.getRotation needs API level 8 (FROYO), hence this version check and the NewApi
		// suppression; older devices get the raw axes.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			senX = evt.values[0];
			senY = evt.values[1];
			senZ = evt.values[2];
		} else {
			int rotation = getWindowManager().getDefaultDisplay().getRotation();

			// Only rotations 0 and 90 are handled; at 180 or 270 the three fields keep their
			// previous values.
			switch (rotation) {
			// In natural orientation the axes are turned into game axes: values (1, 9.8, 0.5) give
			// senX 0.5, senY -1 and senZ -9.8.
			case Surface.ROTATION_0: { // 0
				senX = evt.values[2];
				senY = -evt.values[0];
				senZ = -evt.values[1];
				break;
			}
			case Surface.ROTATION_90: { // 90
				senX = evt.values[0];
				senY = evt.values[1];
				senZ = evt.values[2];
				break;
			}
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is always consumed. On the main menu it silences sound and ends the process, during
		// any loading state it does nothing, and from any other state it starts loading the main
		// menu.
		case KeyEvent.KEYCODE_BACK:
			if (mv != null) {
				if (mv.getGameState() == Global_variable.mainMenu_State) {
					mv.stopAllSounds();
					MyView.isMusic = false;
					MyView.isSound = false;
					System.exit(0);
				} else if (mv.getGameState() != Global_variable.mainMenu_State
						&& mv.getGameState() != Global_variable.mainmenu_loading_state
						&& mv.getGameState() != Global_variable.gamePlay_Loading_Mission1
						&& mv.getGameState() != Global_variable.gamePlay_Loading_Mission2
						&& mv.getGameState() != Global_variable.gamePlay_Loading_Mission3
						&& mv.getGameState() != Global_variable.gamePlay_Loading_Mission4
						&& mv.getGameState() != Global_variable.gamePlay_Loading_Mission5
						&& mv.getGameState() != Global_variable.gamePlay_Loading_Mission6) {

					mv.changeState(Global_variable.mainmenu_loading_state);
				}
			}
			return true;
		case KeyEvent.KEYCODE_MENU:
			// Menu toggles a pause only inside a mission or the in-game menu, but the key is
			// consumed in every state.
			if (mv.getGameState() == Global_variable.gamePlay_Mission1
					|| mv.getGameState() == Global_variable.gamePlay_Mission2
					|| mv.getGameState() == Global_variable.gamePlay_Mission3
					|| mv.getGameState() == Global_variable.gamePlay_Mission4
					|| mv.getGameState() == Global_variable.gamePlay_Mission5
					|| mv.getGameState() == Global_variable.gamePlay_Mission6
					|| mv.getGameState() == Global_variable.gamePlay_InGameMenu) {
				if (mv.getGameState() == Global_variable.gamePlay_InGameMenu) {
					// Calling the lifecycle handlers directly reuses their ad, sound and sensor
					// work; the game then returns to the mission stored in last_mission.
					this.onResume();
					mv.mix_State(mv.last_mission);
				} else {
					// Pausing relies on the task onPause queues to switch the game to the in-game
					// menu.
					this.onPause();
				}

			}
			break;

		default:
			return super.onKeyDown(keyCode, event);

		}
		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key releases are never handled here; returning false reports them as unconsumed.
		return false;
	}

}
