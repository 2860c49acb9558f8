/*
 * Builds parameter maps for login, registration and ad-parameter uploads and posts them through
 * NetUtil to /login, /register and /adParams. The replies go to the given callback.
 */
package com.qualevel.gm99.crop.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.qualevel.gm99.crop.data.HttpRequestEntity;
import com.qualevel.gm99.crop.data.UserType;
import com.qualevel.gm99.crop.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BusinessCallsUtils {
	/** account, password: the account's, Facebook's access and business tokens, or Google's auth code. */
	public static void doLoginAction(Activity activity, UserType type, String account, String password, BusinessLoginCallBack callback) {
		Map<String, String> params = new HashMap<>();
		// The enum name, such as FACEBOOK_TYPE, is sent, and BusinessLoginCallBack turns the
		// reply's userType back into the enum with UserType.valueOf.
		params.put("userType", type.name());
		params.put("account", account);
		params.put("password", password);
		// The device's ANDROID_ID is sent with every login.
		params.put("device", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
		NetUtil.post("/login", params, callback);
	}

	public static void doRegisterAction(Activity activity, String userName, String passWord, String email, RegisterCallBack callback) {
		Map<String, String> params = new HashMap<>();
		params.put("account", userName);
		params.put("password", passWord);
		params.put("email", email);
		NetUtil.post("/register", params, callback);
	}

	public static void uploadADParams(Context context, Bundle params, NetUtil.DataCallback<JSONObject> callback) {
		// Copies every Bundle entry into a map, keeping each value's own type.
		NetUtil.post("/adParams", new HttpRequestEntity(params), callback);
	}
}
