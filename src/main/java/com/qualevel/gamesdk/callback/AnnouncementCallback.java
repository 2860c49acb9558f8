/*
 * Listener told when the announcement page opens and closes in WebViewActivity.
 */
package com.qualevel.gamesdk.callback;

public interface AnnouncementCallback {
	void onViewShow();

	void onViewDismiss();
}
