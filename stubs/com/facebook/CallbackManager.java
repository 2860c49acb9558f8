// Stand-in: Facebook SDK (sign-in service); the login screen's result becomes the current token.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Date;
import java.util.HashSet;

public class CallbackManager {
	public FacebookCallback<LoginResult> callback;

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != LoginManager.REQUEST_CODE || callback == null) {
			return false;
		}
		if (resultCode != Activity.RESULT_OK || data == null) {
			callback.onCancel();
		} else {
			// Builds the token from plain result extras, with no expiry meaning never; Facebook's
			// SDK parses its own login activity's result.
			AccessToken token = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"),
					new HashSet<>(data.getStringArrayListExtra("permissions")), new Date(data.getLongExtra("expires", Long.MAX_VALUE)));
			AccessToken.setCurrentAccessToken(token);
			Profile.setCurrentProfile(data.hasExtra("name") ? new Profile(data.getStringExtra("name"), data.getStringExtra("picture")) : null);
			callback.onSuccess(new LoginResult(token));
		}
		return true;
	}
}
