/*
 * Connects the game activity to the SDK. Init loads setup, registers login and switch-account
 * listeners on the shared CallbackInstance, then opens the login screen. Init has to run before
 * Login, so the listeners are in place when a login result arrives. A successful login shows the
 * floating button and calls CheckCid. CheckCid posts the push token together with the user id.
 */
package com.jalderio.h5;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jalderio.h5.fcm.MyFirebaseInstanceIDService;
import com.qualevel.gamesdk.callback.CallbackInstance;
import com.qualevel.gamesdk.callback.LoginCallback;
import com.qualevel.gm99.crop.activity.SDKLoginActivity;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.floatview.FloatViewManagerImpl;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SdkMgr {
	public static void Init(final Activity activity) {
		AtlasGameSDK.init(activity);
		CallbackInstance.getInstance().setLoginCallback((code, data) -> {
			if (code == LoginCallback.SUCCESS) {
				FloatViewManagerImpl.getInstance(activity).showFloatView();
				CheckCid();
			}
		});
		CallbackInstance.getInstance().setSwitchAccountCallback(() -> Login(activity));
		Login(activity);
	}

	public static void Login(Activity activity) {
		activity.startActivity(new Intent(activity, SDKLoginActivity.class));
	}

	public static void CheckCid() {
		// Skips the post when no token is held yet or no user is logged in. Nothing is queued, so
		// the token is only sent by a later call.
		if (MyFirebaseInstanceIDService.s_cid == null || !UserInformation.getInstance().getLoginStatus()) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("cid", MyFirebaseInstanceIDService.s_cid);
		params.put("userId", UserInformation.getInstance().getUserId());
		NetUtil.post("/cid", params, new NetUtil.DataCallback<JSONObject>() {
			@Override
			public void callbackSuccess(JSONObject data) {
				Log.d("SdkMgr", "cid sent");
			}

			@Override
			public void callbackError(String error) {
				Log.e("SdkMgr", "cid error:" + error);
			}
		});
	}
}
