/*
 * Wraps an AdMob banner for an activity. The banner is either built in code inside a
 * RelativeLayout holder and added to a caller's parent, or looked up in the activity's inflated
 * layout. One of these setups must run before showAd or hideAd, which use the view without
 * creating it. showAd makes the banner visible and loads an ad with a request made on the first
 * call and reused afterwards.
 */
package com.elvavel.sniper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdCompoundManager {

	private Activity _activity;

	private AdView _admobView;

	private RelativeLayout _adHolder;

	public AdCompoundManager(Activity activity, boolean isAdAtBottom) {
		_activity = activity;
	}

	public void createAdView(LinearLayout parent, int index) {
		initAdViewByCode(_activity); 
		parent.addView(_adHolder, index);
	}

	public void createAdView(RelativeLayout parent, RelativeLayout.LayoutParams params) {
		initAdViewByCode(_activity); 
		parent.addView(_adHolder, params);
	}
	
	public void initAdViewFromXml(int resIdForAdmobView) {
		// Needs setContentView to have inflated a layout holding this id, since findViewById
		// otherwise returns null.
		_admobView = (AdView) _activity.findViewById(resIdForAdmobView);
		_admobView.setAdListener(_admobListener);
	}


	private void initAdViewByCode(Activity act) {

		_admobView = new AdView(act, AdSize.IAB_BANNER, "YOUR_ADMOB_PUBLISHER_ID"); 
		_adHolder = new RelativeLayout(act);  
		// The same wrap-content params size both the holder and the banner inside it, so the
		// holder shrinks to the banner's size.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		_adHolder.setLayoutParams(params);  
		_adHolder.addView(_admobView, params);
		_admobView.setAdListener(_admobListener);
	}

	public void showAd() {
		this._admobView.setVisibility(View.VISIBLE);

		// Built lazily once, so every later load reuses this non-testing request.
		if (adRequest == null) {
			this.adRequest = new AdRequest();  
			adRequest.setTesting(false);  
		} 
		this._admobView.loadAd(adRequest);  
	}

	AdRequest adRequest;

	public void hideAd() {
		this._admobView.setVisibility(View.GONE);
	}
	
	public void destroyAd() {
		// The null check lets destroyAd run even when neither setup method was called.
		if (this._admobView != null) {
			this._admobView.destroy();
		}
	}

	private AdListener _admobListener = new AdListener() {

		@Override
		public void onDismissScreen(Ad ad) {
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		}

		@Override
		public void onLeaveApplication(Ad ad) {
		}

		@Override
		public void onPresentScreen(Ad ad) {
		}

		@Override
		public void onReceiveAd(Ad ad) {
		}
	};



}
