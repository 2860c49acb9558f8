package com.qualevel.gm99.crop.data;

public class UserInformation {
	private static final UserInformation instance = new UserInformation();

	private String LOGIN_ACCOUNT;
	private String userId;
	private UserType userType;
	private boolean loginStatus;

	public static UserInformation getInstance() {
		return instance;
	}

	public void initUserInformation() {
		LOGIN_ACCOUNT = null;
		userId = null;
		userType = null;
		loginStatus = false;
	}

	public void setUser(String userId, String loginAccount, UserType userType) {
		this.userId = userId;
		this.LOGIN_ACCOUNT = loginAccount;
		this.userType = userType;
		loginStatus = true;
	}

	public String getLOGIN_ACCOUNT() {
		return LOGIN_ACCOUNT;
	}

	public void setLOGIN_ACCOUNT(String LOGIN_ACCOUNT) {
		this.LOGIN_ACCOUNT = LOGIN_ACCOUNT;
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
