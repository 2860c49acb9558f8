/*
 * Handles the actions of the floating menu button: sign-out confirmation, the Facebook social
 * center, the service chat, the user center and announcements. Each show method returns early when
 * its precondition fails (activity finishing, not logged in, or no role chosen), in the last two
 * cases with a localized toast. Otherwise it hides the float view through the FloatViewManagerImpl
 * singleton and opens a dialog, a browser or an activity. It registers a callback where needed so
 * the float view or its unread state is restored on dismissal. Every show method that passes its
 * check ends by recording a click with its own type code through statisticClick.
 */
package com.qualevel.gm99.crop.floatview.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.qualevel.gamesdk.callback.AnnouncementCallback;
import com.qualevel.gamesdk.callback.CallbackInstance;
import com.qualevel.gamesdk.callback.UserCenterCallback;
import com.qualevel.gamesdk.crop.facebook.FacebookWrapper;
import com.qualevel.gamesdk.crop.facebook.view.FacebookSocialActivity;
import com.qualevel.gm99.crop.activity.WebViewActivity;
import com.qualevel.gm99.crop.data.HttpRequestEntity;
import com.qualevel.gm99.crop.data.SerializableMap;
import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.data.UserType;
import com.qualevel.gm99.crop.floatview.FloatViewManager;
import com.qualevel.gm99.crop.floatview.FloatViewManagerImpl;
import com.qualevel.gm99.crop.floatview.model.RoleData;
import com.qualevel.gm99.crop.floatview.view.CloseTipsDialog;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;
import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.CommonUtils;
import com.qualevel.gm99.crop.utils.NetUtil;
import com.qualevel.gm99.crop.utils.ResourceMan;
import com.qualevel.gm99.crop.utils.WebViewUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class FloatViewPresenter {

	public static final String TAG = FloatViewPresenter.class.getSimpleName();



	/**
	 * The context must be an Activity because it is cast here; a finishing activity gets no dialog
	 * and no click record.
	 */
	public void showSetting(final Context context) {
		if(((Activity)context).isFinishing()) {
			return;
		}

		FloatViewManagerImpl.getInstance(context).hideFloatView();

		Dialog dialog = new CloseTipsDialog(context, new CloseTipsDialog.DialogListener() {
			@Override
			public void onDismiss() {
				FloatViewManagerImpl.getInstance(context).showFloatView();
			}

			@Override
			public void onConfirm() {
				// Sign-out order matters: the user type is read for the Facebook logout before
				// initUserInformation runs. Auto-login is turned off and the float view destroyed
				// before the game is told through the switch-account callback.
				UserInformation.getInstance().setLoginAccount(null);
				if (UserType.FACEBOOK_TYPE == UserInformation.getInstance().getUserType()) {
					FacebookWrapper.getInstance().logoutByFB();
				}
				UserInformation.getInstance().initUserInformation();
				ApplicationPrefUtils.setAutoLoginFlag(context, false);

				FloatViewManager.getInstance(context).destroyFloatView();
				CallbackInstance.getInstance().getSwitchAccountCallback().onFinished();
			}
		});

		// A failure to show the dialog is only logged, and the click is still recorded below.
		try {
			dialog.show();
		} catch (Exception e) {
			Log.e(TAG, "showSetting error:" + e.getMessage());
		}

		statisticClick(context, 15);
	}

	public void showFBSocialCenter(Context context) {

		// When getRoleData().isNull() reports no role, a toast asks the player to choose one and
		// nothing opens.
		if (FloatViewManagerImpl.getInstance(context).getRoleData().isNull()) {
			String message = context.getResources().getText(ResourceMan.getStringId(context, "toast_choose_role_info")).toString();
			CommonUtils.showToast(context, message);
			return;
		}

		FloatViewManagerImpl floatViewManager = FloatViewManagerImpl.getInstance(context);

		// A Facebook state flag of 1 is reset to 0 and setUnreadState is called before the
		// activity opens.
		if (floatViewManager.getFbStateFlag() == 1) {
			floatViewManager.setFbStateFlag(0);
			floatViewManager.setUnreadState();
		}

		floatViewManager.hideFloatView();

		// Account, role, device and config values travel to FacebookSocialActivity as string
		// extras. The game and app ids come from AtlasGameSDK.reflectValueSDKConfigValue by key.
		Bundle bundle = new Bundle();
		bundle.putString("loginAccount", UserInformation.getInstance().getLoginAccount());
		bundle.putString("serverId", FloatViewManagerImpl.getInstance(context).getRoleData().getServerId());
		bundle.putString("roleId", FloatViewManagerImpl.getInstance(context).getRoleData().getRoleId());
		bundle.putString("roleName", FloatViewManagerImpl.getInstance(context).getRoleData().getRoleName());

		bundle.putString("deviceModel", CommonUtils.getDeviceType());
		bundle.putString("devicePlate", "android");
		bundle.putString("osVersion", CommonUtils.getOSVersion());
		bundle.putString("gpid", ApplicationPrefUtils.getGoogleAdvertiseId(context));

		bundle.putString("gameId", AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID"));
		bundle.putString("appId", AtlasGameSDK.reflectValueSDKConfigValue("FACEBOOK_APP_ID"));

		Intent intent = new Intent(context, FacebookSocialActivity.class);
		intent.putExtras(bundle);
		// NEW_TASK allows starting the activity from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		statisticClick(context, 13);
	}

	public void showService(Context context) {

		if (!UserInformation.getInstance().getLoginStatus()) {
			String message = context.getResources().getText(ResourceMan.getStringId(context, "toast_login_info")).toString();
			CommonUtils.showToast(context, message);
			return;
		}

		FloatViewManagerImpl.getInstance(context).hideFloatView();

		Map<String, String> requestChatParams = new HashMap<String, String>();
		requestChatParams.put("serverId", FloatViewManagerImpl.getInstance(context).getRoleData().getServerId());
		// URLWrapperUtils builds the chat URL from the server id. When it returns null no browser
		// opens, though the float view stays hidden and the click is still recorded.
		String url = WebViewUtils.URLWrapperUtils((Activity)context, WebViewUtils.WebType.AUTOCHAT, requestChatParams);
		if (url != null) {
			// ACTION_VIEW hands the URL to whichever installed app handles it.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}

		statisticClick(context, 14);
	}

	public void showUserCenter(Context context) {

		if (!UserInformation.getInstance().getLoginStatus()) {
			String message = context.getResources().getText(ResourceMan.getStringId(context, "toast_login_info")).toString();
			CommonUtils.showToast(context, message);
			return;
		}

		FloatViewManagerImpl.getInstance(context).hideFloatView();

		// Registered on CallbackInstance before the activity starts; on dismissal it shows the
		// hidden float view again.
		UserCenterCallback userCenterCallback = new UserCenterCallback() {
			@Override
			public void onViewShow() {
			}

			@Override
			public void onViewDismiss() {
				FloatViewManagerImpl.getInstance(context).showFloatView();
			}
		};
		CallbackInstance.getInstance().setUserCenterCallback(userCenterCallback);

		Intent intent = new Intent(context, WebViewActivity.class);

		// The params map is wrapped in SerializableMap so it can travel as an intent extra, and
		// webType carries the enum's string form.
		Map<String, String> requestParams = WebViewUtils.getParamsMap((Activity)context, WebViewUtils.WebType.CENTER);

		SerializableMap serializableMap = new SerializableMap();
		serializableMap.setMap(requestParams);
		intent.putExtra("requestData", serializableMap);
		intent.putExtra("webType", WebViewUtils.WebType.CENTER.toString());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intent);

		statisticClick(context, 12);
	}

	public void showAnnouncement(Context context) {

		if (FloatViewManagerImpl.getInstance(context).getRoleData().isNull()) {
			String message = context.getResources().getText(ResourceMan.getStringId(context, "toast_choose_role_info")).toString();
			CommonUtils.showToast(context, message);
			return;
		}

		FloatViewManagerImpl.getInstance(context).hideFloatView();

		// Unlike the user center, dismissal here re-queries the unread state instead of showing
		// the float view directly.
		AnnouncementCallback announcementCallback = new AnnouncementCallback() {
			@Override
			public void onViewShow() {
			}

			@Override
			public void onViewDismiss() {
				FloatViewManagerImpl.getInstance(context).getUnreadState(context, null);
			}
		};
		CallbackInstance.getInstance().setAnnouncementCallback(announcementCallback);

		Intent intent = new Intent(context, WebViewActivity.class);
		Map<String, String> requestParams = getACParamsMap(FloatViewManagerImpl.getInstance(context).getRoleData());

		SerializableMap serializableMap = new SerializableMap();
		serializableMap.setMap(requestParams);
		intent.putExtra("requestData", serializableMap);
		intent.putExtra("webType", WebViewUtils.WebType.ANNOUNCEMENT.toString());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		statisticClick(context, 11);
	}

	/**
	 * Builds the announcement request map from a fixed url entry plus the game, user, role and
	 * timestamp fields, which pass through HttpRequestEntity and are copied back as strings.
	 */
	private Map<String, String> getACParamsMap(RoleData roleData) {

		Map<String, String> requestParams = new HashMap<String, String>();

		String gameCode = AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE");
		String productId = AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID");
		String userId = UserInformation.getInstance().getUserId();
		String loginAccount = UserInformation.getInstance().getLoginAccount();
		String timeStamp = CommonUtils.getSystemTimeMillis();

		requestParams.put("url", "https://events.publisher.example/sdk");

		Bundle params = new Bundle();
		params.putString("game_id", productId);
		params.putString("gameCode", gameCode);
		params.putString("userId", userId);
		params.putString("role_id", roleData.getRoleId());
		params.putString("sid", roleData.getServerId());
		params.putString("plat", "android");
		params.putString("roleName", roleData.getRoleName());
		params.putString("loginAccount", loginAccount);
		params.putString("timeStamp", timeStamp);

		HttpRequestEntity httpRequestEntity = new HttpRequestEntity(params);
		Set<Map.Entry<String, Object>> entrySet =  httpRequestEntity.entrySet();

		// Copy the non-null entries of the request entity as strings
		for(Iterator<Map.Entry<String, Object>> it = entrySet.iterator(); it.hasNext(); ){
			Map.Entry<String, Object> entry = it.next();
			String key = entry.getKey();
			Object object = entry.getValue();

			if (object != null) {
				// Entries with a null value are left out, so a null role name yields no roleName
				// key rather than the text "null".
				requestParams.put(key, object.toString());
			}
 		}

		return requestParams;
	}

	/**
	 * Reports a click of the given type code through BusinessUtil; success and error are both only
	 * logged, so callers never see a failure.
	 */
	public void statisticClick(Context context, int type) {
		BusinessUtil.statisticClick(context, type, new NetUtil.DataCallback<JSONObject>() {
			@Override
			public void callbackSuccess(JSONObject result) {
				Log.e(TAG, "statisticClick callbackSuccess:" + result);
			}

			@Override
			public void callbackError(String error) {
				Log.e(TAG, "statisticClick callbackError:" + error);
			}
		});
	}
}
