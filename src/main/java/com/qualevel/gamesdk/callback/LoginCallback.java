package com.qualevel.gamesdk.callback;

import java.util.Map;

public interface LoginCallback {
	/** SUCCESS with userId and loginAccount, or 10000 when the player leaves the login screen. */
	int SUCCESS = 0;

	void onResult(int code, Map<String, String> data);
}
