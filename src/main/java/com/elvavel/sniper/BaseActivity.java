/*
 * Base for screens that show the shared banner from AdActivity inside a layout with id ad_layout.
 * On each resume, checkAd calls initAd while that layout is missing or empty. If no AdActivity
 * instance exists yet, initAd launches one and leaves the slot empty, so a later resume places the
 * banner. Before Gingerbread no banner is built: initAd only looks up the layout, and loadAd hides
 * the layout it is given.
 */
package com.elvavel.sniper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public abstract class BaseActivity extends Activity {
	/**
	 * Subclasses set this false to stop onResume from placing the banner again.
	 */
	protected boolean isResumeLoadAd = true;
	protected AdView adView;
	protected LinearLayout ad_layout;

	@SuppressLint("NewApi")
	protected void initAd() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			ad_layout = findViewById(R.id.ad_layout);
		} else {
			try {
				if (AdActivity.adActivity == null) {
					AdActivity.getAdContext(BaseActivity.this);
				} else {
					adView = AdActivity.getAdView();
					if (adView != null) {
						// The AdView is one shared instance, so it must leave the previous
						// screen's layout before addView, which rejects a view that already has a
						// parent; removeAllViews also clears any other children of that parent.
						ViewGroup parent_view = (ViewGroup) adView.getParent();
						if (parent_view != null) {
							parent_view.removeAllViews();
						}

						ad_layout = findViewById(R.id.ad_layout);
						if (ad_layout != null) {
							ad_layout.removeAllViews();
							adView.loadAd(new AdRequest.Builder().build());
							ad_layout.addView(adView);
						}
					}
				}
			} catch (VerifyError err) {
				if (adView != null) {
					adView = null;
				}
				err.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				if (adView != null) {
					adView = null;
				}
			}
		}
	}

	/**
	 * Same placement as initAd but into a layout the caller passes in; ad_layout is not set here,
	 * so checkAd does not see a banner placed this way and removeAd does not clear it.
	 */
	@SuppressLint("NewApi")
	public void loadAd(ViewGroup layout) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			if (layout != null) {
				layout.setVisibility(View.GONE);
			}
		} else {
			try {
				if (AdActivity.adActivity == null) {
					AdActivity.getAdContext(BaseActivity.this);
				} else {
					adView = AdActivity.getAdView();
					if (adView != null) {
						ViewGroup parent_view = (ViewGroup) adView.getParent();
						if (parent_view != null) {
							parent_view.removeAllViews();
						}
						if (layout != null) {
							layout.removeAllViews();
							adView.loadAd(new AdRequest.Builder().build());
							layout.addView(adView);
						}
					}
				}
			} catch (VerifyError err) {
				if (adView != null) {
					adView = null;
				}
				err.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				if (adView != null) {
					adView = null;
				}
			}
		}

	}

	public void removeAd() {
		if (ad_layout != null) {
			ad_layout.removeAllViews();
		}
	}

	protected void checkAd() {
		if (ad_layout == null || (ad_layout != null && ad_layout.getChildCount() <= 0)) {
			Log.e("checkAd", "checkAd");
			initAd();
		}

	}

	@Override
	public void onResume() {
		if (isResumeLoadAd) {
			checkAd();
		}
		super.onResume();
	}
}
