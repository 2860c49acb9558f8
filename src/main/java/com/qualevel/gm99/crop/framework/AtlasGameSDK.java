/*
 * init caches the app's manifest meta-data before running AtlasApplicationImpl setup; if the
 * package lookup fails, it caches an empty Bundle instead. reflectValueSDKConfigValue returns a
 * public static SDKConfig field as text, so "GAMECODE" gives that field's string. Any lookup
 * failure gives null.
 */
package com.qualevel.gm99.crop.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qualevel.gamesdk.crop.config.SDKConfig;

public class AtlasGameSDK {
	public static Bundle metaData;

	public static void init(Context context) {
		try {
			metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			metaData = new Bundle();
		}
		new AtlasApplicationImpl().onCreate(context);
	}

	public static String reflectValueSDKConfigValue(String name) {
		try {
			return String.valueOf(SDKConfig.class.getField(name).get(null));
		} catch (Exception e) {
			return null;
		}
	}
}
