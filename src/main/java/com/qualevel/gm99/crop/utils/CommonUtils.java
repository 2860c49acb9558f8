/*
 * Static helpers for common Android calls. An activity counts as valid only when it is non-null
 * and not finishing. Toasts use the short duration. Device model, OS release and current epoch
 * milliseconds come back as strings.
 */
package com.qualevel.gm99.crop.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class CommonUtils {
	public static boolean isValidActivity(Activity activity) {
		return activity != null && !activity.isFinishing();
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static String getDeviceType() {
		return Build.MODEL;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getSystemTimeMillis() {
		return String.valueOf(System.currentTimeMillis());
	}
}
