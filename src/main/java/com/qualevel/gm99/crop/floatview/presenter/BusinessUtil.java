/*
 * Posts a click-statistics event to /statistic with the given type number, the logged-in user id
 * and the current role id. Getting the role creates FloatViewManagerImpl if it does not exist yet,
 * and in that case the context must be an Activity.
 */
package com.qualevel.gm99.crop.floatview.presenter;

import android.content.Context;

import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.floatview.FloatViewManagerImpl;
import com.qualevel.gm99.crop.floatview.model.RoleData;
import com.qualevel.gm99.crop.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BusinessUtil {
	public static void statisticClick(Context context, int type, NetUtil.DataCallback<JSONObject> callback) {
		RoleData role = FloatViewManagerImpl.getInstance(context).getRoleData();
		Map<String, String> params = new HashMap<>();
		params.put("type", String.valueOf(type));
		params.put("userId", UserInformation.getInstance().getUserId());
		params.put("roleId", role.getRoleId());
		NetUtil.post("/statistic", params, callback);
	}
}
