/*
 * Turns one of four fixed base addresses into a page URL with query parameters. getParamsMap puts
 * the base address under the key "url", beside the game code and product id from the SDK config
 * and the current user's id and login account. URLWrapperUtils lays the caller's extras over that
 * map, and toUrl appends every other non-null entry to the base address.
 */
package com.qualevel.gm99.crop.utils;

import android.app.Activity;
import android.net.Uri;

import com.qualevel.gm99.crop.data.UserInformation;
import com.qualevel.gm99.crop.framework.AtlasGameSDK;

import java.util.HashMap;
import java.util.Map;

public class WebViewUtils {
	public enum WebType {
		RETRIEVE("https://support.example/retrieve"),
		AUTOCHAT("https://support.example/autochat"),
		CENTER("https://support.example/center"),
		ANNOUNCEMENT("https://events.publisher.example/sdk");

		private final String url;

		WebType(String url) {
			this.url = url;
		}
	}

	public static Map<String, String> getParamsMap(Activity activity, WebType type) {
		Map<String, String> params = new HashMap<>();
		params.put("url", type.url);
		params.put("gameCode", AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE"));
		params.put("game_id", AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID"));
		params.put("userId", UserInformation.getInstance().getUserId());
		params.put("loginAccount", UserInformation.getInstance().getLoginAccount());
		return params;
	}

	public static String URLWrapperUtils(Activity activity, WebType type, Map<String, String> params) {
		Map<String, String> all = getParamsMap(activity, type);
		// Caller entries win on a key clash, "url" included, which would swap the base address.
		all.putAll(params);
		return toUrl(all);
	}

	public static String toUrl(Map<String, String> params) {
		Uri.Builder builder = Uri.parse(params.get("url")).buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// HashMap order leaves the order of the query parameters unspecified.
			if (entry.getValue() != null && !entry.getKey().equals("url")) {
				builder.appendQueryParameter(entry.getKey(), entry.getValue());
			}
		}
		return builder.build().toString();
	}
}
