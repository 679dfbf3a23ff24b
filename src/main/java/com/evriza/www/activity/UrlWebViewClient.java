package com.evriza.www.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside ViewUrlActivity's WebView and hides the loading layout once a page is done.
 */
class UrlWebViewClient extends WebViewClient {

	final ViewUrlActivity activity;

	UrlWebViewClient(ViewUrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
