/*
 * Keeps one static AdView banner shared by the whole app, built lazily with the last AdActivity
 * instance as its context. Launched without extras, it registers itself, prepares the banner and
 * forwards to ISniperActivity. Launched through getAdContext with restart set, it only registers
 * itself and finishes, which gives BaseActivity a context to build the banner from.
 */
package com.elvavel.sniper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdActivity extends Activity {
	public static final String AD_ID = "ca-app-pub-0000000000000000/0000000000";
	public static AdView adView;
	public static AdActivity adActivity = null;

	public AdActivity() {
		// Set here as well as in onCreate, so the static reference exists as soon as the framework
		// instantiates the activity.
		adActivity = this;
	}

	@SuppressLint("NewApi")
	public static AdView getAdView() {
		// VerifyError and other exceptions are only printed, so adView may stay null; BaseActivity
		// checks for null before placing it.
		try {
			if (adView == null) {
				adView = new AdView(adActivity);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(AD_ID);
			}
		} catch (VerifyError err) {
			err.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return adView;
	}

	public static void getAdContext(Context context) {
		Intent i = new Intent();
		i.putExtra("restart", true);
		i.setComponent(new ComponentName(context.getApplicationContext(), AdActivity.class));
		context.startActivity(i);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adActivity = this;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			try {
				if (adView == null)
				{
					adView = getAdView();
				}
			} catch (VerifyError err) {
				err.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Intent intent = getIntent();
		boolean restart = intent != null && intent.getBooleanExtra("restart", false);
		if (!restart) {
			Intent i = new Intent(this, ISniperActivity.class);
			startActivity(i);
			finish();
		} else {
			finish();
		}

	}

}
