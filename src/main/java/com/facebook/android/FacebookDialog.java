/*
 * A dialog that shows a URL in a WebView under a text title bar and reports the outcome to a
 * Facebook.DialogListener. onCreate builds a vertical layout with the title above the WebView and
 * sizes it from fixed dp dimensions chosen by orientation. The nested client watches redirects:
 * fbconnect success and cancel URLs end the dialog with a callback, other non-touch URLs open
 * outside, and a load error reports and dismisses. The progress dialog shows when a page starts
 * and closes when it finishes, and the title follows the loaded page's title.
 */
package com.facebook.android;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class FacebookDialog extends Dialog {
	/**
	 * Width and height in density-independent pixels; onCreate multiplies them by the display
	 * density.
	 */
	static final float[] PORTRAIT_DIMENSIONS = new float[] { 280.0F, 420.0F };

	static final float[] LANDSCAPE_DIMENSIONS = new float[] { 460.0F, 260.0F };
	static final FrameLayout.LayoutParams FILL_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	private ProgressDialog progressDialog;
	private String url;
	private Facebook.DialogListener listener;
	private WebView webView;
	private TextView titleView;
	private LinearLayout contentLayout;

	public FacebookDialog(Context context, String url, Facebook.DialogListener listener) {
		super(context);
		this.url = url;
		this.listener = listener;
	}

	private void setupTitleView() {
		// It must be requested before any content is added, which is why onCreate runs this before
		// addContentView. The TextView then takes the place of the title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Drawable icon = loadTitleIcon();

		titleView = new TextView(getContext());
		titleView.setText("Facebook");
		titleView.setTextColor(Color.WHITE);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setBackgroundColor(0xFF6D84B4);
		titleView.setPadding(6, 4, 4, 4);
		titleView.setCompoundDrawablePadding(6);
		titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		contentLayout.addView(titleView);
	}

	/**
	 * The stream is closed by try-with-resources; an IOException yields no icon, and the title
	 * then shows without one.
	 */
	private Drawable loadTitleIcon() {
		try (InputStream is = getClass().getClassLoader().getResourceAsStream(
				"com/facebook/android/facebook_icon.png")) {
			return Drawable.createFromStream(is,
					"com/facebook/android/facebook_icon.png");
		} catch (IOException e) {
			return null;
		}
	}

	private void setupWebView() {
		webView = new WebView(getContext());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new DialogWebViewClient());
		// JavaScript is on, and loading begins here, before the view is attached to the layout.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setLayoutParams(FILL_PARAMS);
		contentLayout.addView(webView);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created before setupWebView starts loading, so the client's page callbacks find it set.
		progressDialog = new ProgressDialog(getContext());
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setMessage("Loading...");

		// Must exist before setupTitleView and setupWebView, which both add to it; their call
		// order puts the title above the page.
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		setupTitleView();
		setupWebView();

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

		// A square display counts as landscape. Example at density 1.5 in portrait: 280*1.5+0.5 =
		// 420.5 truncates to 420, and 420*1.5+0.5 = 630.5 truncates to 630, so the +0.5 rounds to
		// the nearest pixel.
		float[] dimensions = display.getWidth() < display.getHeight() ? PORTRAIT_DIMENSIONS
				: LANDSCAPE_DIMENSIONS;

		addContentView(contentLayout, new FrameLayout.LayoutParams(
				(int) (dimensions[0] * metrics.density + 0.5F),
				(int) (dimensions[1] * metrics.density + 0.5F)));
	}

	private class DialogWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d("Facebook-WebView", "Redirect URL: " + url);
			// Returning true for both fbconnect URLs keeps the WebView from loading them; the
			// error_reason parameter decides between the success and error callbacks.
			if (url.startsWith("fbconnect://success")) {
				Bundle values = Util.parseUrl(url);

				String error = values.getString("error_reason");
				if (error == null) {
					FacebookDialog.this.listener.onComplete(values);
				} else {
					FacebookDialog.this.listener.onFacebookError(new FacebookError(error));
				}

				FacebookDialog.this.dismiss();
			} else if (url.startsWith("fbconnect:cancel")) {
				FacebookDialog.this.listener.onCancel();
				FacebookDialog.this.dismiss();
			} else if (!url.contains("touch")) {
				// This address lacks "touch", so it goes to whatever app handles ACTION_VIEW
				// instead of the dialog; addresses with it fall through to return false and load
				// in the WebView.
				getContext().startActivity(
						new Intent(Intent.ACTION_VIEW, Uri
								.parse(url)));
				return true;
			} else {
				return false;
			}
			return true;
		}

		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			FacebookDialog.this.listener.onError(new DialogError(description,
					errorCode, failingUrl));

			FacebookDialog.this.dismiss();
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("Facebook-WebView", "Webview loading URL: " + url);
			super.onPageStarted(view, url, favicon);
			progressDialog.show();
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			String webTitle = webView.getTitle();

			if ((webTitle != null) && (webTitle.length() > 0))
				titleView.setText(webTitle);
			progressDialog.dismiss();
		}
	}
}
