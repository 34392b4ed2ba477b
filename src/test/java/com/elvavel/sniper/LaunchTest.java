/*
 * Starts the game through GameDriver, which runs the launcher activity and follows the intent it
 * starts, then checks that the view is the first child of game_layout and that the first frame is
 * in the splash state. It samples one pixel in NATIVE mode, where real pixels are drawn, and
 * writes the frame to target/splash.png.
 */
package com.elvavel.sniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher as Android runs it, up to the game's first screen, which it saves as
 * target/splash.png.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void launcherForwardsToTheGameWhichOpensOnItsSplash() throws Exception {
		GameDriver game = new GameDriver();
		assertSame(game.view, ((ViewGroup) game.activity.findViewById(R.id.game_layout)).getChildAt(0));
		game.frames(1);
		assertEquals(Global_variable.splash_State, game.view.getGameState());
		assertEquals(0xff1a2a4a, game.screen.getPixel(5, 5));
		// The path is relative to the working directory; FileOutputStream throws if target does
		// not exist there.
		try (FileOutputStream out = new FileOutputStream("target/splash.png")) {
			game.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
