// Stand-in: Google sign-in (sign-in service); a result with serverAuthCode signed in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient(options);
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		// Reads one string extra; Play services unpacks a parcelled sign-in result and status.
		String code = data == null ? null : data.getStringExtra("serverAuthCode");
		return code == null ? new Task<>(null, new ApiException("sign-in failed")) : new Task<>(new GoogleSignInAccount(code), null);
	}
}
