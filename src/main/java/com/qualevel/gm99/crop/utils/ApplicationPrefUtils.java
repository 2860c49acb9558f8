/*
 * Reads and writes the SDK's settings in the private "atlas_sdk" preferences file. These are the
 * remember flag, last user and password, privacy consent, auto-login flag, an advertising id, and
 * the saved account list. Every setter uses commit, so the write finishes before the setter
 * returns. The account list is stored as one newline-joined string of alternating user names and
 * passwords.
 */
package com.qualevel.gm99.crop.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qualevel.gm99.crop.framework.AtlasGameSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApplicationPrefUtils {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("atlas_sdk", Context.MODE_PRIVATE);
	}

	public static boolean getRecordStatus(Context context) {
		return prefs(context).getBoolean("PREFIX_RECORD", true);
	}

	public static void setRecordStatus(Context context, boolean isRecord) {
		prefs(context).edit().putBoolean("PREFIX_RECORD", isRecord).commit();
	}

	public static String getRememberUserData(Context context, String key) {
		// The caller supplies the key, such as USERNAME; a missing key gives an empty string.
		return prefs(context).getString(key, "");
	}

	public static void setRememberUserData(Context context, String userName) {
		prefs(context).edit().putString("USERNAME", userName).commit();
	}

	public static String getRememberPwdData(Context context, String key) {
		// Same lookup as getRememberUserData, so the caller passes PASSWORD as the key.
		return getRememberUserData(context, key);
	}

	public static void setRememberPwdData(Context context, String passWord) {
		prefs(context).edit().putString("PASSWORD", passWord).commit();
	}

	public static boolean getPrivacyStatus(Context context) {
		return prefs(context).getBoolean("PRIVACY", false);
	}

	public static void setPrivacyStatus(Context context, boolean agreed) {
		prefs(context).edit().putBoolean("PRIVACY", agreed).commit();
	}

	public static boolean getZAStatus(Context context) {
		// Read from manifest meta-data, so AtlasGameSDK.init must run first; a missing key gives
		// false.
		return AtlasGameSDK.metaData.getBoolean("Atlas.ZA");
	}

	/** user0, pwd0, user1, pwd1, ...; null when there are none. */
	public static String[] getAccountInfo(Context context) {
		String saved = prefs(context).getString("ACCOUNTS", "");
		// Splitting an empty string would give one blank entry, so an empty list returns null
		// instead.
		return saved.isEmpty() ? null : saved.split("\n");
	}

	public static void setAccountInfo(Context context, List<String> accountInfo) {
		prefs(context).edit().putString("ACCOUNTS", TextUtils.join("\n", accountInfo)).commit();
	}

	public static void addAccountInfo(Context context, String userName, String passWord) {
		// Puts the new pair first, then copies the saved pairs except one with the same user name.
		// For example, saved a,1,b,2 plus b,3 gives b,3,a,1.
		List<String> accountInfo = new ArrayList<>(Arrays.asList(userName, passWord));
		String[] saved = getAccountInfo(context);
		for (int i = 0; saved != null && i < saved.length; i += 2) {
			if (!saved[i].equals(userName)) {
				accountInfo.add(saved[i]);
				accountInfo.add(saved[i + 1]);
			}
		}
		setAccountInfo(context, accountInfo);
	}

	public static void setAutoLoginFlag(Context context, boolean autoLogin) {
		prefs(context).edit().putBoolean("AUTO_LOGIN", autoLogin).commit();
	}

	public static String getGoogleAdvertiseId(Context context) {
		return prefs(context).getString("GOOGLE_AD_ID", "");
	}
}
