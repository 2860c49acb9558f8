// Stand-in: Google sign-in (sign-in service).
package com.google.android.gms.auth.api.signin;

/**
 * Holds only the auth code, unlike the real account's profile fields.
 */
public class GoogleSignInAccount {
	private final String serverAuthCode;

	GoogleSignInAccount(String serverAuthCode) {
		this.serverAuthCode = serverAuthCode;
	}

	public String getServerAuthCode() {
		return serverAuthCode;
	}
}
