/*
 * Single shared record of the logged-in user. setUser fills in id, account and type and marks the
 * user as logged in; initUserInformation clears them all. SdkMgr, BusinessUtil and
 * FloatViewManagerImpl read the id, which is null before any login.
 */
package com.qualevel.gm99.crop.data;

public class UserInformation {
	private static final UserInformation instance = new UserInformation();

	private String loginAccount;
	private String userId;
	private UserType userType;
	private boolean loginStatus;

	public static UserInformation getInstance() {
		return instance;
	}

	public void initUserInformation() {
		loginAccount = null;
		userId = null;
		userType = null;
		loginStatus = false;
	}

	public void setUser(String userId, String loginAccount, UserType userType) {
		this.userId = userId;
		this.loginAccount = loginAccount;
		this.userType = userType;
		loginStatus = true;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	/**
	 * Changes only the account name; the login status stays as it was.
	 */
	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getUserId() {
		return userId;
	}

	public UserType getUserType() {
		return userType;
	}

	public boolean getLoginStatus() {
		return loginStatus;
	}
}
