/*
 * Login callback for registration. A successful reply logs the user in exactly as a login would,
 * then tells the register screen. An error goes only to the register screen, so the base class's
 * dialog and SnackBar are not used.
 */
package com.qualevel.gm99.crop.business;

import android.app.Activity;

import org.json.JSONObject;

public class RegisterCallBack extends BusinessLoginCallBack {
	private final IRegisterCallback registerCallback;

	public interface IRegisterCallback {
		void RegisterCallbackSuccess(String success);

		void RegisterCallbackError(String error);
	}

	public RegisterCallBack(Activity activity, String userName, String passWord, IRegisterCallback registerCallback) {
		super(activity, userName, passWord);
		this.registerCallback = registerCallback;
	}

	@Override
	public void callbackSuccess(JSONObject data) {
		super.callbackSuccess(data);
		activity.runOnUiThread(() -> registerCallback.RegisterCallbackSuccess("success"));
	}

	@Override
	public void callbackError(final String error) {
		activity.runOnUiThread(() -> registerCallback.RegisterCallbackError(error));
	}
}
