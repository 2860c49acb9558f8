/*
 * Process-wide holder for the four listeners that the host app supplies. BusinessLoginCallBack
 * reads the login listener, and WebViewActivity reads the user-center and announcement listeners.
 * Every field starts null, and each getter returns whatever was last set. A reader should
 * therefore call through a listener only after its setter has run.
 */
package com.qualevel.gamesdk.callback;

public class CallbackInstance {
	/**
	 * Created eagerly, so getInstance needs no locking and returns the same object on every call.
	 */
	private static final CallbackInstance instance = new CallbackInstance();

	private LoginCallback loginCallback;
	private SwitchAccountCallback switchAccountCallback;
	private UserCenterCallback userCenterCallback;
	private AnnouncementCallback announcementCallback;

	public static CallbackInstance getInstance() {
		return instance;
	}

	public LoginCallback getLoginCallback() {
		return loginCallback;
	}

	public void setLoginCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	public SwitchAccountCallback getSwitchAccountCallback() {
		return switchAccountCallback;
	}

	public void setSwitchAccountCallback(SwitchAccountCallback switchAccountCallback) {
		this.switchAccountCallback = switchAccountCallback;
	}

	public UserCenterCallback getUserCenterCallback() {
		return userCenterCallback;
	}

	public void setUserCenterCallback(UserCenterCallback userCenterCallback) {
		this.userCenterCallback = userCenterCallback;
	}

	public AnnouncementCallback getAnnouncementCallback() {
		return announcementCallback;
	}

	public void setAnnouncementCallback(AnnouncementCallback announcementCallback) {
		this.announcementCallback = announcementCallback;
	}
}
