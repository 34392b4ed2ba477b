/*
 * Drives the game from its splash to the main menu through GameDriver, then checks what each menu
 * tap does to the view's game state, to the static sound flags on MyView and to the next activity
 * started. Taps use fixed points in the 480 x 320 design, so moving a button in the game breaks
 * these coordinates. One test seeds the "sniper" preferences before the game starts to reach the
 * saved-mission prompt, one drives SpriteX directly, and the two NATIVE-mode tests read real
 * pixels from GameDriver's screen bitmap.
 */
package com.elvavel.sniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import com.scoreloop.android.coreui.HighscoresActivity;
import com.scoreloop.android.coreui.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

	/**
	 * Pops the next started intent from the activity's shadow queue, so each call consumes one
	 * start; successive calls therefore see the taps' activities in the order they were tapped.
	 */
	private static void assertStarts(GameDriver game, Class<? extends Activity> activity) {
		assertEquals(activity.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent()
				.getClassName());
	}

	@Test
	public void splashTouchOpensTheMenuWithItsBanner() {
		GameDriver game = new GameDriver().menu();
		assertEquals(Global_variable.mainMenu_State, game.view.getGameState());
		ViewGroup ad = game.activity.findViewById(R.id.ad_layout);
		assertEquals(1, ad.getChildCount());
	}

	@Test
	public void menuButtonsLeadWhereTheySay() {
		GameDriver game = new GameDriver().menu();
		game.frames(1);
		// The same point toggles music and sound together: the first tap turns both off, the
		// second turns both back on.
		game.tap(360, 85);
		assertFalse(MyView.isMusic);
		assertFalse(MyView.isSound);
		game.tap(360, 85);
		assertTrue(MyView.isMusic && MyView.isSound);
		game.tap(90, 205);
		assertStarts(game, HighscoresActivity.class);
		game.tap(90, 245);
		assertStarts(game, ProfileActivity.class);
		game.tap(390, 205);
		assertStarts(game, moreGameActivity.class);
		game.tap(390, 245);
		assertStarts(game, OptionList.class);
		game.tap(90, 125);
		assertEquals(Global_variable.gamePlay_Loading_Mission1, game.view.getGameState());
		// changeState jumps straight back to the menu, and one frame is drawn before the next tap
		// so the menu runs once first.
		game.view.changeState(Global_variable.mainMenu_State);
		game.frames(1);
		game.tap(90, 165);
		assertEquals(Global_variable.mainmenu_howtoplay_state, game.view.getGameState());
		game.view.changeState(Global_variable.mainMenu_State);
		game.frames(1);
		game.tap(90, 85);
		assertEquals(Global_variable.gamePlay_Intro, game.view.getGameState());
		// Story goes through the intro first; this second tap moves from the intro on to mission
		// 1's loading.
		game.tap(400, 290);
		assertEquals(Global_variable.gamePlay_Loading_Mission1, game.view.getGameState());
	}

	@Test
	public void howToPlayTurnsItsPagesBackToTheMenu() {
		GameDriver game = new GameDriver().menu();
		game.tap(90, 165);
		// The first page turn stays in the how-to-play state and only the second returns to the
		// menu.
		game.tap(400, 290);
		assertEquals(Global_variable.mainmenu_howtoplay_state, game.view.getGameState());
		game.tap(400, 290);
		assertEquals(Global_variable.mainMenu_State, game.view.getGameState());
	}

	@Test
	public void storyOverASavedMissionAsksFirst() {
		// A saved last mission of 3, written before the game starts, makes the story button ask
		// before starting over.
		new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "sniper").putInt(
				MyView.sp_last_mission, Global_variable.gamePlay_Loading_Mission3);
		GameDriver game = new GameDriver().menu();
		game.tap(90, 85);
		assertEquals(Global_variable.gamePlay_YesNO, game.view.getGameState());
		// The right-hand button leaves the saved mission alone: the state returns to the menu and
		// last_missionLoading still holds mission 3.
		game.tap(320, 215);
		assertEquals(Global_variable.mainMenu_State, game.view.getGameState());
		assertEquals(Global_variable.gamePlay_Loading_Mission3, MyView.last_missionLoading);
		game.tap(90, 85);
		// The left-hand button starts the story at its intro and overwrites the saved mission with
		// mission 1.
		game.tap(160, 215);
		assertEquals(Global_variable.gamePlay_Intro, game.view.getGameState());
		assertEquals(Global_variable.gamePlay_Loading_Mission1,
				MyView.sharedPreferencesHelper.getInt(MyView.sp_last_mission, 0));
	}

	@Test
	public void spriteLoopsRepeatsOrHoldsAndRestartsOnANewAction() {
		SpriteX loading = new SpriteX(RuntimeEnvironment.getApplication().getAssets(),
				Sprites.spxName_loading, 1, 1);
		J2ME_Graphics g = new J2ME_Graphics(new Canvas(Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888)));
		Bitmap bar = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
		int[] widths = new int[6];
		for (int i = 0; i < 6; i++) {
			// With a last argument of -1 the animation loops: the rect widths run 25, 50, 75, 100
			// and then wrap back to 25, 50.
			loading.render(g, bar, 0, 0, 0, -1);
			widths[i] = loading.getRect().width();
		}
		assertEquals("[25, 50, 75, 100, 25, 50]", java.util.Arrays.toString(widths));
		for (int i = 0; i < 6; i++) {
			// With 1 it holds on the last frame, so six more renders leave the width at 100.
			loading.render(g, bar, 0, 0, 0, 1);
		}
		assertEquals(100, loading.getRect().width());
		SpriteX button = new SpriteX(RuntimeEnvironment.getApplication().getAssets(),
				Sprites.spxName_bt_yes, 1, 1);
		// A different sprite and action starts from its own frame, giving a 120-wide rect.
		button.render(g, bar, 1, 5, 5, 1);
		assertEquals(120, button.getRect().width());
		loading.setVisible(false);
		// A hidden sprite does not move its rect: rendering at x = 50 leaves left at 0, where the
		// last visible render put it.
		loading.render(g, bar, 0, 50, 0, -1);
		assertEquals(0, loading.getRect().left);
	}

	/**
	 * NATIVE graphics mode makes Robolectric really draw into the bitmap, which the pixel reads
	 * need.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void imagesAreDecodedFromTheirPositionsInTheImageFiles() {
		GameDriver game = new GameDriver().menu();
		game.frames(1);
		assertEquals(0xff203020, game.screen.getPixel(5, 5));
		assertEquals(0xff1565c0, game.screen.getPixel(33, 72));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void soundButtonShowsItsWholeOnOrOffHalf() {
		GameDriver game = new GameDriver().menu();
		game.frames(1);
		// The pixel at (445, 72) changes after one tap and returns after the second, while (455,
		// 72) keeps the value the other test reads at (5, 5).
		assertEquals(0xff2e7d32, game.screen.getPixel(445, 72));
		game.tap(360, 85);
		assertEquals(0xff616161, game.screen.getPixel(445, 72));
		game.tap(360, 85);
		assertEquals(0xff2e7d32, game.screen.getPixel(445, 72));
		assertEquals(0xff203020, game.screen.getPixel(455, 72));
	}
}
