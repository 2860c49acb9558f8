// Stand-in: Facebook SDK (sign-in service); never notified.
package com.facebook;

public abstract class ProfileTracker {
	protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);
}
