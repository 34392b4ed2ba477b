/*
 * Checks smaller parts on their own: SoundPlayer's volume steps against the music stream level set
 * through AudioManager, J2ME_Font lookup and text width, and how loadAd behaves with and without a
 * live AdActivity. The ad test builds a GameDriver first so the launcher has run and set
 * AdActivity's static adActivity and adView.
 */
package com.elvavel.sniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	@Test
	public void volumeUpAndDownMoveTheMusicVolume() {
		Context context = RuntimeEnvironment.getApplication();
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(
				AudioManager.STREAM_MUSIC, 5, 0);
		SoundPlayer player = new SoundPlayer(context);
		player.volumeUp();
		assertEquals(6, player.getVolume());
		player.volumeDown();
		player.volumeDown();
		assertEquals(4, player.getVolume());
	}

	@Test
	public void fontSizesAndWidths() {
		assertEquals(J2ME_Font.SIZE_MEDIUM, J2ME_Font.getFont(J2ME_Font.SIZE_MEDIUM).getSize());
		// An unknown size such as 7 returns the default font object itself.
		assertSame(J2ME_Font.getDefaultFont(), J2ME_Font.getFont(7));
		assertSame(Typeface.DEFAULT, J2ME_Font.getFont(J2ME_Font.SIZE_MEDIUM).getTypeface());
		assertSame(Typeface.DEFAULT, J2ME_Font.getDefaultFont().getTypeface());
		J2ME_Font bold = J2ME_Font.getFont(J2ME_Font.FACE_SYSTEM, J2ME_Font.STYLE_BOLD, 30);
		assertEquals(30, bold.getSize());
		// At size 30, "abc" measures 90, that is 30 per character here.
		assertEquals(90, bold.stringWidth("abc"));
		// Bold combined with italic also falls back to the default font.
		assertSame(J2ME_Font.getDefaultFont(), J2ME_Font.getFont(J2ME_Font.FACE_SYSTEM,
				J2ME_Font.STYLE_BOLD | J2ME_Font.STYLE_ITALIC, 30));
	}

	@Test
	public void loadAdFillsTheGivenLayoutOnceTheAdActivityIsThere() {
		GameDriver game = new GameDriver();
		OptionList options = Robolectric.buildActivity(OptionList.class).setup().get();
		LinearLayout layout = new LinearLayout(options);
		// With the launcher's AdActivity in place, loadAd puts the shared adView into the given
		// layout and makes it visible.
		options.loadAd(layout);
		assertSame(AdActivity.adView, layout.getChildAt(0));
		assertEquals(View.VISIBLE, AdActivity.adView.getVisibility());

		// Without a registered AdActivity, loadAd starts one with "restart" set; that activity
		// finishes at once, starts nothing and registers itself.
		AdActivity.adActivity = null;
		options.loadAd(new LinearLayout(options));
		Intent intent = shadowOf(options).getNextStartedActivity();
		assertTrue(intent.getBooleanExtra("restart", false));
		AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
		assertTrue(ad.isFinishing());
		assertEquals(null, shadowOf(ad).getNextStartedActivity());
		assertSame(ad, AdActivity.adActivity);
	}
}
