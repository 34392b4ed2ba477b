package com.elvavel.sniper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as the launcher does and drives its view: frames, and touches in design pixels
 * (the tests' screen is the 480 x 320 design, see robolectric.properties).
 */
class GameDriver {
	final ActivityController<ISniperActivity> controller;
	final ISniperActivity activity;
	final MyView view;
	final Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(screen);

	GameDriver() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		AdActivity adActivity = Robolectric.buildActivity(AdActivity.class).setup().get();
		Intent next = shadowOf(adActivity).getNextStartedActivity();
		controller = Robolectric.buildActivity(ISniperActivity.class, next).setup();
		activity = controller.get();
		view = (MyView) ((ViewGroup) activity.findViewById(R.id.game_layout)).getChildAt(0);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			view.draw(canvas);
		}
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.onTouchEvent(event);
		event.recycle();
	}

	/** A touch and its release at (x, y), then a frame. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	void tap(Rect r) {
		tap(r.exactCenterX(), r.exactCenterY());
	}

	/** From the splash to the main menu. */
	GameDriver menu() {
		frames(1);
		tap(10, 10);
		return this;
	}

	/** From the main menu into mission 1's play, through the intro and the loading. */
	GameDriver mission1() {
		tap(90, 85);
		tap(400, 290);
		frames(10);
		tap(240, 160);
		return this;
	}

	/** Waits for the state that ISniperActivity's lifecycle threads set. */
	void awaitState(int state) throws InterruptedException {
		for (int i = 0; i < 200 && view.getGameState() != state; i++) {
			Thread.sleep(10);
		}
	}
}
