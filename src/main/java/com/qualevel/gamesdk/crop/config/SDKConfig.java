/*
 * Static game settings; AtlasGameSDK reads them by field name and GoogleActivity uses the client
 * id.
 */
package com.qualevel.gamesdk.crop.config;

public class SDKConfig {
	public static String GAMECODE = "dtsh5";
	public static String PRODUCTID = "1082";
	public static String FACEBOOK_APP_ID = "1082000000000000";
	public static String GOOGLE_CLIENT_ID = "1082-dtsh5.apps.googleusercontent.com";
}
