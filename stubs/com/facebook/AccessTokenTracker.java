// Stand-in: Facebook SDK (sign-in service); never notified.
package com.facebook;

public abstract class AccessTokenTracker {
	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
