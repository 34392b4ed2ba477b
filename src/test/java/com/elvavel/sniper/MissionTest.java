/*
 * Plays missions through GameDriver's taps and frames. shoot zooms onto an enemy's sprite rect,
 * fires and zooms out, and playUntilLeft draws frames until the state changes. The tests follow a
 * won mission through result and summary to the next mission, and also cover game over, time up,
 * panning, pausing and difficulty. Static MyView fields set before mission1 is called, such as
 * difficult_level, shape the enemies that are built. The submitted score is read back from a fresh
 * HighscoresActivity.
 */
package com.elvavel.sniper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import android.view.ViewGroup;
import android.widget.ListView;

import com.scoreloop.android.coreui.HighscoresActivity;

import org.robolectric.Robolectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MissionTest {

	/** Zooms on the enemy, fires at it and zooms out again. */
	private static void shoot(GameDriver game, PersonAll enemy) {
		// The rect comes from the sprite's last render, so a frame must be drawn before shooting;
		// the tests call frames(1) first for this reason.
		game.tap(enemy.getSprite().getRect());
		game.tap(432, 272);
		game.tap(20, 300);
	}

	private static void playUntilLeft(GameDriver game, int state) {
		// The 3000-frame cap ends the loop even when the state never changes, and the caller's
		// assertion then reports the state it stopped in.
		for (int i = 0; i < 3000 && game.view.getGameState() == state; i++) {
			game.frames(1);
		}
	}

	@Test
	public void missionWonByTouchesLeadsThroughResultAndSummaryToTheNext() throws Exception {
		GameDriver game = new GameDriver().menu().mission1();
		assertEquals(Global_variable.gamePlay_Mission1, game.view.getGameState());
		// The menu's banner is gone from ad_layout once the mission is playing.
		assertEquals(0, ((ViewGroup) game.activity.findViewById(R.id.ad_layout)).getChildCount());
		game.frames(1);
		for (PersonAll enemy : game.view.persons) {
			shoot(game, enemy);
			assertTrue(enemy.getTouched());
		}
		playUntilLeft(game, Global_variable.gamePlay_Mission1);
		assertEquals(Global_variable.gamePlay_Result, game.view.getGameState());
		game.tap(240, 160);
		assertEquals(Global_variable.gamePlay_Summary, game.view.getGameState());
		// This summary button submits the score; the high-score list is sorted best first, so item
		// 0 is the top score.
		game.tap(160, 245);
		ListView scores = (ListView) ((ViewGroup) Robolectric.buildActivity(HighscoresActivity.class)
				.setup().get().findViewById(android.R.id.content)).getChildAt(0);
		assertTrue((Integer) scores.getAdapter().getItem(0) >= 60);
		// The other summary button moves on to mission 2's loading and saves it as the last
		// mission.
		game.tap(320, 245);
		assertEquals(Global_variable.gamePlay_Loading_Mission2, game.view.getGameState());
		assertEquals(Global_variable.gamePlay_Loading_Mission2,
				MyView.sharedPreferencesHelper.getInt(MyView.sp_last_mission, 0));
	}

	@Test
	public void finishingMissionSixOnNormalUnlocksVeteran() {
		new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "sniper").putInt(
				MyView.sp_last_mission, Global_variable.gamePlay_Loading_Mission6);
		GameDriver game = new GameDriver().menu();
		// The button that led to mission 1's loading with nothing saved loads the seeded mission 6
		// here.
		game.tap(90, 125);
		game.frames(10);
		game.tap(240, 160);
		game.frames(1);
		for (PersonAll enemy : game.view.persons) {
			shoot(game, enemy);
		}
		playUntilLeft(game, Global_variable.gamePlay_Mission6);
		game.tap(240, 160);
		game.tap(320, 245);
		// Finishing mission 6 returns to the menu's loading and stores sp_finished_normal.
		assertEquals(Global_variable.mainmenu_loading_state, game.view.getGameState());
		assertTrue(MyView.sharedPreferencesHelper.getBoolean(MyView.sp_finished_normal, false));
	}

	@Test
	public void enemyFireEndsInGameOverAndContinueYesReplaysTheMission() {
		GameDriver game = new GameDriver().menu();
		// Set after menu() but before mission1(), so the enemies built for the mission use level
		// 2; nothing is shot, and enemy fire ends the run.
		MyView.difficult_level = 2;
		game.mission1();
		playUntilLeft(game, Global_variable.gamePlay_Mission1);
		assertEquals(Global_variable.gamePlay_GameOver, game.view.getGameState());
		game.tap(240, 160);
		assertEquals(Global_variable.gamePlay_Continue, game.view.getGameState());
		game.tap(160, 215);
		assertEquals(Global_variable.gamePlay_Loading_Mission1, game.view.getGameState());
	}

	@Test
	public void theClockEndsInTimeUpAndContinueNoGoesToTheMenu() {
		GameDriver game = new GameDriver().menu().mission1();
		for (int i = 0; i < 3000 && game.view.getGameState() == Global_variable.gamePlay_Mission1; i++) {
			// Restoring health every frame stops enemy fire from ending the mission, so only the
			// clock can end it.
			game.view.health = 100;
			game.frames(1);
		}
		assertEquals(Global_variable.gamePlay_TimesUP, game.view.getGameState());
		game.tap(240, 160);
		// The right-hand continue button goes to the menu's loading, and ten frames reach the
		// menu.
		game.tap(320, 215);
		assertEquals(Global_variable.mainmenu_loading_state, game.view.getGameState());
		game.frames(10);
		assertEquals(Global_variable.mainMenu_State, game.view.getGameState());
	}

	@Test
	public void zoomingOutPutsTheEnemiesBackAfterPanning() {
		GameDriver game = new GameDriver().menu().mission1();
		PersonAll[] enemies = game.view.persons;
		float[] before = { enemies[0].getX(), enemies[0].getY(), enemies[1].getX(), enemies[1].getY() };
		game.touch(MotionEvent.ACTION_DOWN, 200, 150);
		game.touch(MotionEvent.ACTION_UP, 200, 150);
		// A tap zooms in, mapping x to x * 2 + zoomedStateImage_X; for example, 50 becomes 100
		// plus the offset.
		assertEquals(before[2] * 2 + MyView.zoomedStateImage_X, enemies[1].getX(), 0.01);
		game.touch(MotionEvent.ACTION_DOWN, 100, 100);
		// A drag of (+60, -30) pans the zoomed image; the zoom-out at (20, 300) must still restore
		// the unzoomed positions within 0.01.
		game.touch(MotionEvent.ACTION_MOVE, 160, 70);
		game.touch(MotionEvent.ACTION_UP, 160, 70);
		game.touch(MotionEvent.ACTION_DOWN, 20, 300);
		game.touch(MotionEvent.ACTION_UP, 20, 300);
		float[] after = { enemies[0].getX(), enemies[0].getY(), enemies[1].getX(), enemies[1].getY() };
		assertArrayEquals(before, after, 0.01f);
	}

	@Test
	public void leavingTheActivityOrMenuPausesAndTouchOrMenuResumes() throws Exception {
		GameDriver game = new GameDriver().menu().mission1();
		game.controller.pause();
		// Pausing sets the in-game menu from a lifecycle thread, so awaitState polls for it before
		// the check.
		game.awaitState(Global_variable.gamePlay_InGameMenu);
		assertEquals(Global_variable.gamePlay_InGameMenu, game.view.getGameState());
		game.controller.resume();
		game.tap(240, 160);
		assertEquals(Global_variable.gamePlay_Mission1, game.view.getGameState());
		// The menu key opens the in-game menu and a second press resumes play, while back leaves
		// for the main menu's loading.
		game.activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		game.awaitState(Global_variable.gamePlay_InGameMenu);
		assertEquals(Global_variable.gamePlay_InGameMenu, game.view.getGameState());
		game.activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		assertEquals(Global_variable.gamePlay_Mission1, game.view.getGameState());
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(Global_variable.mainmenu_loading_state, game.view.getGameState());
		game.frames(10);
		assertEquals(Global_variable.mainMenu_State, game.view.getGameState());
	}

	@Test
	public void theDifficultySetsTheEnemiesTiming() {
		GameDriver game = new GameDriver().menu();
		MyView.difficult_level = 0;
		// The same mission is built at level 0 and then at level 2; the easy enemy keeps larger
		// values for all three fields.
		PersonAll easy = game.mission1().view.persons[0];
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		game.frames(10);
		MyView.difficult_level = 2;
		game.tap(90, 125);
		game.frames(10);
		PersonAll veteran = game.view.persons[0];
		assertTrue(easy.move_speed > veteran.move_speed);
		assertTrue(easy.fire_speed > veteran.fire_speed);
		assertTrue(easy.hitRatio > veteran.hitRatio);
	}
}
