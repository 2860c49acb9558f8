/*
 * Single-method listener; SdkMgr registers one that reopens the login screen.
 */
package com.qualevel.gamesdk.callback;

public interface SwitchAccountCallback {
	void onFinished();
}
