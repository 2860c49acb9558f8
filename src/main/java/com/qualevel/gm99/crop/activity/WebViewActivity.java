/*
 * Shows a page in a JavaScript-enabled WebView. The address comes from the "url" extra, or, when
 * that is absent, is built from a SerializableMap stored under "requestData". A webType of CENTER
 * or ANNOUNCEMENT makes it notify the matching CallbackInstance listener on open and close; any
 * other value notifies no one.
 */
package com.qualevel.gm99.crop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualevel.gamesdk.callback.CallbackInstance;
import com.qualevel.gm99.crop.data.SerializableMap;
import com.qualevel.gm99.crop.utils.WebViewUtils;

public class WebViewActivity extends Activity {
	/**
	 * Kept from onCreate so onDestroy notifies the same listener.
	 */
	private String webType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this view.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String url = getIntent().getStringExtra("url");
		if (url == null) {
			url = WebViewUtils.toUrl(((SerializableMap) getIntent().getSerializableExtra("requestData")).getMap());
		}
		webView.loadUrl(url);
		webType = getIntent().getStringExtra("webType");
		CallbackInstance callbacks = CallbackInstance.getInstance();
		if ("CENTER".equals(webType)) {
			callbacks.getUserCenterCallback().onViewShow();
		} else if ("ANNOUNCEMENT".equals(webType)) {
			callbacks.getAnnouncementCallback().onViewShow();
		}
	}

	@Override
	protected void onDestroy() {
		CallbackInstance callbacks = CallbackInstance.getInstance();
		if ("CENTER".equals(webType)) {
			callbacks.getUserCenterCallback().onViewDismiss();
		} else if ("ANNOUNCEMENT".equals(webType)) {
			callbacks.getAnnouncementCallback().onViewDismiss();
		}
		super.onDestroy();
	}
}
