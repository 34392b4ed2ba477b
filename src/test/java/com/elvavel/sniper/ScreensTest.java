/*
 * Drives the option, sound, difficulty and more-games screens and the Facebook dialog directly
 * with Robolectric. Their choices land in static MyView fields and in the preferences behind
 * MyView.sharedPreferencesHelper, so the tests that read these first build a GameDriver to start
 * the game. started() consumes the next started intent each time it is called.
 */
package com.elvavel.sniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ListView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookDialog;
import com.facebook.android.FacebookError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static String started(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void optionsOpenTheirScreensAndBackOrTheButtonSaves() {
		GameDriver game = new GameDriver().menu();
		game.tap(390, 245);
		// The intent from the menu's options button is reused to build both OptionList instances.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		OptionList options = Robolectric.buildActivity(OptionList.class, intent).setup().get();
		ListView list = options.findViewById(R.id.ListView);
		shadowOf(list).performItemClick(0);
		assertEquals(SoundOptionActivity.class.getName(), started(options));
		shadowOf(list).performItemClick(1);
		assertEquals(DifficultOptionActivity.class.getName(), started(options));

		// The flags are set before back is pressed so that the saved values are the ones written
		// here. The getters' defaults are the opposites, so the checks prove a write happened.
		MyView.isMusic = false;
		MyView.difficult_level = 0;
		assertTrue(options.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertTrue(options.isFinishing());
		assertFalse(MyView.sharedPreferencesHelper.getBoolean(OptionList.sp_music, true));
		assertEquals(0, MyView.sharedPreferencesHelper.getInt(OptionList.sp_difficult, 1));

		options = Robolectric.buildActivity(OptionList.class, intent).setup().get();
		MyView.isSound = false;
		// The screen's own button saves as well and finishes; sound is checked because this second
		// instance wrote it.
		options.findViewById(R.id.option_button).performClick();
		assertTrue(options.isFinishing());
		assertFalse(MyView.sharedPreferencesHelper.getBoolean(OptionList.sp_sound, true));
	}

	@Test
	public void soundBoxesSetTheFlagsTheGameReads() {
		// Built only for its side effects on the game's statics; the driver itself is not used.
		new GameDriver();
		SoundOptionActivity sound = Robolectric.buildActivity(SoundOptionActivity.class).setup().get();
		CheckBox music = sound.findViewById(R.id.bt_music);
		assertTrue(music.isChecked());
		music.performClick();
		assertFalse(MyView.isMusic);
		sound.findViewById(R.id.bt_sound).performClick();
		assertFalse(MyView.isSound);
		sound.findViewById(R.id.button).performClick();
		assertTrue(sound.isFinishing());
	}

	@Test
	public void difficultyAsksBeforeResettingAndKeepsVeteranLocked() {
		new GameDriver();
		// A saved mission beyond 1 makes choosing easy ask first, so the level stays 1 until the
		// positive button is clicked.
		MyView.last_missionLoading = Global_variable.gamePlay_Loading_Mission3;
		DifficultOptionActivity screen = Robolectric.buildActivity(DifficultOptionActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.ListView);
		shadowOf(list).performItemClick(0);
		assertEquals(1, MyView.difficult_level);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The main looper is idled so the dialog's click handler runs before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, MyView.difficult_level);
		assertEquals(Global_variable.gamePlay_Loading_Mission1,
				MyView.sharedPreferencesHelper.getInt(MyView.sp_last_mission, 0));

		// Veteran is refused with a toast while finished_normal is false; the level and the
		// checked row stay at 0.
		shadowOf(list).performItemClick(2);
		assertEquals("You must complete the normal level before you select", ShadowToast.getTextOfLatestToast());
		assertEquals(0, MyView.difficult_level);
		assertEquals(0, list.getCheckedItemPosition());
		MyView.finished_normal = true;
		shadowOf(list).performItemClick(2);
		assertEquals(2, MyView.difficult_level);
	}

	@Test
	public void aMoreGamesRowAsksToViewThatGamesStorePage() {
		moreGameActivity screen = Robolectric.buildActivity(moreGameActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.ListView);
		// Five rows; row 2 starts ACTION_VIEW on that game's market details URL.
		assertEquals(5, list.getAdapter().getCount());
		shadowOf(list).performItemClick(2);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.sketchmet", intent.getDataString());
	}

	/**
	 * Depth-first search from the dialog's decor view; it returns the first WebView found or null.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		// The loop condition repeats the instanceof check, so a plain View leaves the loop without
		// being cast.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = findWebView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void facebookDialogReportsEachOutcomeAndCloses() {
		// Each callback appends to heard in turn, so one assertion checks both the outcomes and
		// their order.
		final StringBuilder heard = new StringBuilder();
		moreGameActivity activity = Robolectric.buildActivity(moreGameActivity.class).setup().get();
		FacebookDialog dialog = new FacebookDialog(activity, "https://m.example.com/touch/dialog",
				new Facebook.DialogListener() {
					public void onComplete(Bundle values) {
						heard.append("success " + values.getString("token") + values.getString("expires") + ";");
					}

					public void onFacebookError(FacebookError error) {
						heard.append("error " + error.getMessage() + ";");
					}

					public void onError(DialogError error) {
						heard.append("load " + error.getErrorCode() + " " + error.getFailingUrl() + ";");
					}

					public void onCancel() {
						heard.append("cancel;");
					}
				});
		dialog.show();
		WebView web = findWebView(dialog.getWindow().getDecorView());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The success URL's query token decodes to "a b" and its fragment gives expires 9. It
		// returns true and closes the dialog, so the dialog is shown again for the next cases.
		assertTrue(client.shouldOverrideUrlLoading(web, "fbconnect://success?token=a%20b#expires=9"));
		assertFalse(dialog.isShowing());
		dialog.show();
		// error_reason goes to onFacebookError with "denied", fbconnect:cancel goes to onCancel,
		// and a load error goes to onError with its code and URL.
		client.shouldOverrideUrlLoading(web, "fbconnect://success?error_reason=denied");
		client.shouldOverrideUrlLoading(web, "fbconnect:cancel");
		client.onReceivedError(web, -2, "no host", "https://m.example.com/touch/x");
		assertEquals("success a b9;error denied;cancel;load -2 https://m.example.com/touch/x;", heard.toString());

		// A URL outside the dialog's host is started as a VIEW intent and returns true, while one
		// under the dialog's own host and /touch/ path returns false so the WebView loads it.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.com/help"));
		assertEquals("https://www.example.com/help", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(client.shouldOverrideUrlLoading(web, "https://m.example.com/touch/next"));
	}
}
