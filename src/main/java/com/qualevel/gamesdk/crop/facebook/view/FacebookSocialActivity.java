/*
 * Logs in to Facebook with public_profile, then opens WebViewActivity and closes itself. The page
 * URL is built from the intent's own extras, a fixed page address, and the user's Facebook id,
 * name and picture. A cancel finishes quietly; an error shows a toast first.
 */
package com.qualevel.gamesdk.crop.facebook.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualevel.gamesdk.crop.facebook.FacebookWrapper;
import com.qualevel.gm99.crop.activity.WebViewActivity;
import com.qualevel.gm99.crop.utils.CommonUtils;
import com.qualevel.gm99.crop.utils.WebViewUtils;

import java.util.HashMap;
import java.util.Map;

public class FacebookSocialActivity extends Activity implements FacebookWrapper.AuthCallback {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FacebookWrapper.getInstance().initFacebookSDK(this);
		FacebookWrapper.getInstance().getFBAccountInfo(true, this, "public_profile");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards login results to the wrapper's CallbackManager; without this the Facebook login
		// never completes.
		FacebookWrapper.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAuthSuccess(Map<String, String> values) {
		Map<String, String> params = new HashMap<>();
		Bundle extras = getIntent().getExtras();
		// Every extra is read as a String. The later puts override the same keys, so url, fbid,
		// name and picture taken from the intent are replaced.
		for (String key : extras.keySet()) {
			params.put(key, extras.getString(key));
		}
		params.put("url", "https://social.publisher.example/facebook");
		for (String key : new String[] {FacebookWrapper.KEY_FBID, FacebookWrapper.KEY_NAME, FacebookWrapper.KEY_PICTURE}) {
			params.put(key, values.get(key));
		}
		startActivity(new Intent(this, WebViewActivity.class).putExtra("url", WebViewUtils.toUrl(params)));
		finish();
	}

	@Override
	public void onAuthCancel(Map<String, String> values) {
		finish();
	}

	@Override
	public void onAuthError(String msg) {
		CommonUtils.showToast(this, msg);
		finish();
	}
}
