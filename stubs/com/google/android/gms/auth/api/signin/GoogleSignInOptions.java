// Stand-in: Google sign-in (sign-in service).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
	/**
	 * Holds no settings here; the real default requests ID and basic profile.
	 */
	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();
	String serverClientId;

	public static class Builder {
		private final GoogleSignInOptions options = new GoogleSignInOptions();

		public Builder(GoogleSignInOptions base) {
			options.serverClientId = base.serverClientId;
		}

		public Builder requestServerAuthCode(String serverClientId) {
			options.serverClientId = serverClientId;
			return this;
		}

		public GoogleSignInOptions build() {
			return options;
		}
	}
}
