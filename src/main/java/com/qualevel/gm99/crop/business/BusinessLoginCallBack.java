/*
 * Handles the server reply to a login post. On success it runs on the UI thread and records the
 * user in UserInformation. It then saves the credentials when remembering is on, dismisses any
 * dialog, finishes the login activity, and passes userId and loginAccount to the host's login
 * listener. On error it dismisses the dialog and shows the message in a SnackBar.
 */
package com.qualevel.gm99.crop.business;

import android.app.Activity;
import android.app.Dialog;

import com.gc.materialdesign.widgets.SnackBar;
import com.qualevel.gamesdk.callback.CallbackInstance;
import com.qualevel.gamesdk.callback.LoginCallback;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.data.UserType;
import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BusinessLoginCallBack implements NetUtil.DataCallback<JSONObject> {
	protected final Activity activity;
	private final String userName, passWord;
	private Dialog dialog;

	public BusinessLoginCallBack(Activity activity, String userName, String passWord) {
		this.activity = activity;
		this.userName = userName;
		this.passWord = passWord;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void callbackSuccess(final JSONObject data) {
		// All of this work is posted to the UI thread because it touches the dialog, the activity
		// and the host listener.
		activity.runOnUiThread(() -> {
			String userId = data.optString("userId"), loginAccount = data.optString("loginAccount");
			// valueOf throws IllegalArgumentException for a missing or unknown userType, and then
			// nothing after it runs.
			UserInformation.getInstance().setUser(userId, loginAccount, UserType.valueOf(data.optString("userType")));
			// A null userName skips saving. Remembering defaults to true until it is turned off in
			// preferences.
			if (userName != null && ApplicationPrefUtils.getRecordStatus(activity)) {
				ApplicationPrefUtils.setRememberUserData(activity, userName);
				ApplicationPrefUtils.setRememberPwdData(activity, passWord);
				ApplicationPrefUtils.addAccountInfo(activity, userName, passWord);
			}
			if (dialog != null) {
				dialog.dismiss();
			}
			// The listener runs after finish, so the login screen is already closing when the host
			// hears of success.
			activity.finish();
			Map<String, String> result = new HashMap<>();
			result.put("userId", userId);
			result.put("loginAccount", loginAccount);
			CallbackInstance.getInstance().getLoginCallback().onResult(LoginCallback.SUCCESS, result);
		});
	}

	@Override
	public void callbackError(final String error) {
		activity.runOnUiThread(() -> {
			if (dialog != null) {
				dialog.dismiss();
			}
			new SnackBar(activity, error).show();
		});
	}
}
