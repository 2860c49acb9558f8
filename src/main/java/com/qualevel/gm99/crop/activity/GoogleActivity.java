/*
 * Runs Google sign-in asking for a server auth code and reports to its caller through result
 * codes. 80001 carries the code in the "code" extra, 80002 means an ApiException, and 80003 means
 * no activity can show sign-in.
 */
package com.qualevel.gm99.crop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.qualevel.gamesdk.crop.config.SDKConfig;

public class GoogleActivity extends Activity {
	private static final int SIGN_IN = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestServerAuthCode(SDKConfig.GOOGLE_CLIENT_ID).build();
		Intent intent = GoogleSignIn.getClient(this, options).getSignInIntent();
		// Finishing at once when nothing resolves the intent keeps the caller from waiting for a
		// result that would never come.
		if (intent.resolveActivity(getPackageManager()) == null) {
			setResult(80003);
			finish();
		} else {
			startActivityForResult(intent, SIGN_IN);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// requestCode is not checked, so any result is treated as the sign-in reply.
			String code = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class).getServerAuthCode();
			setResult(80001, new Intent().putExtra("code", code));
		} catch (ApiException e) {
			setResult(80002);
		}
		finish();
	}
}
