/*
 * Owns a floating button added over the game activity. Tapping it opens a menu that passes each
 * choice to FloatViewPresenter. One instance per process is tied to the first activity it is asked
 * for. destroyFloatView removes the button and drops the instance. The instance also holds the
 * current role and a flag from /unread, which picks the normal or unread button image.
 */
package com.qualevel.gm99.crop.floatview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.floatview.model.RoleData;
import com.qualevel.gm99.crop.floatview.presenter.FloatViewPresenter;
import com.qualevel.gm99.crop.utils.NetUtil;
import com.qualevel.gm99.crop.utils.ResourceMan;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FloatViewManagerImpl {
	private static FloatViewManagerImpl instance;
	private final Activity activity;
	private final FloatViewPresenter presenter = new FloatViewPresenter();
	private ImageView floatView;
	private RoleData roleData = new RoleData(null, null, null);
	private int fbStateFlag;

	private FloatViewManagerImpl(Activity activity) {
		this.activity = activity;
	}

	public static FloatViewManagerImpl getInstance(Context context) {
		if (instance == null) {
			// The context is cast to Activity. Later calls with another context still get the
			// first activity's instance.
			instance = new FloatViewManagerImpl((Activity) context);
		}
		return instance;
	}

	public void showFloatView() {
		if (floatView == null) {
			floatView = new ImageView(activity);
			floatView.setOnClickListener(v -> new AlertDialog.Builder(activity)
					.setItems(new String[] {"Announcement", "User center", "Facebook", "Service", "Setting"}, (d, which) -> {
						if (which == 0) {
							presenter.showAnnouncement(activity);
						} else if (which == 1) {
							presenter.showUserCenter(activity);
						} else if (which == 2) {
							presenter.showFBSocialCenter(activity);
						} else if (which == 3) {
							presenter.showService(activity);
						} else {
							presenter.showSetting(activity);
						}
					}).show());
			// The button is 120 by 120 pixels and is built only once; later calls just make it
			// visible again.
			activity.addContentView(floatView, new ViewGroup.LayoutParams(120, 120));
			setUnreadState();
		}
		floatView.setVisibility(View.VISIBLE);
	}

	public void hideFloatView() {
		if (floatView != null) {
			floatView.setVisibility(View.GONE);
		}
	}

	public void destroyFloatView() {
		if (floatView != null) {
			((ViewGroup) floatView.getParent()).removeView(floatView);
		}
		// Clearing the instance lets the next getInstance bind to a new activity.
		instance = null;
	}

	public void setRoleData(String serverId, String roleId, String roleName) {
		roleData = new RoleData(serverId, roleId, roleName);
		// Setting a role refreshes the unread flag for that role, with no caller callback.
		getUnreadState(activity, null);
	}

	public RoleData getRoleData() {
		return roleData;
	}

	public int getFbStateFlag() {
		return fbStateFlag;
	}

	public void setFbStateFlag(int fbStateFlag) {
		this.fbStateFlag = fbStateFlag;
	}

	public void setUnreadState() {
		if (floatView != null) {
			// Flag 1 picks the unread image; 0, the default, or any other value picks the normal
			// one.
			floatView.setImageResource(ResourceMan.getDrawableId(activity, fbStateFlag == 1 ? "sdk_float_unread" : "sdk_float"));
		}
	}

	public void getUnreadState(Context context, final NetUtil.DataCallback<JSONObject> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("userId", UserInformation.getInstance().getUserId());
		params.put("roleId", roleData.getRoleId());
		NetUtil.post("/unread", params, new NetUtil.DataCallback<JSONObject>() {
			@Override
			public void callbackSuccess(JSONObject data) {
				activity.runOnUiThread(() -> {
					// A missing fb_state_flag reads as 0, which shows the normal image.
					fbStateFlag = data.optInt("fb_state_flag");
					setUnreadState();
					if (callback != null) {
						callback.callbackSuccess(data);
					}
				});
			}

			@Override
			public void callbackError(String error) {
				// On error the flag and image stay as they were.
				if (callback != null) {
					callback.callbackError(error);
				}
			}
		});
	}
}
