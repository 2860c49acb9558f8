/*
 * Runs Facebook login and gathers the user's id, token, permissions and expiry into a string map
 * for an AuthCallback. getFBAccountInfo goes through checkSession, which reuses a cached unexpired
 * token covering every requested permission or otherwise starts a fresh read-permission login
 * whose success runs the same continuation. With needProfile set, name and picture come from the
 * cached Profile or, failing that, from an async Graph request. initFacebookSDK must run first so
 * the CallbackManager exists, and the host activity must pass onActivityResult to that manager.
 * One lazily built instance keeps the context and last login result.
 */
package com.qualevel.gamesdk.crop.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookWrapper {

	private static final String TAG = FacebookWrapper.class.getSimpleName();

	/**
	 * Keys of the map passed to onAuthSuccess. KEY_NAME and KEY_PICTURE are filled only when a
	 * profile is requested.
	 */
	public static final String KEY_FBID = "fbid";
	public static final String KEY_ACCESS_TOKEN = "accessToken";
	public static final String KEY_BUSINESS_TOKEN = "businessToken";
	public static final String KEY_PERMISSIONS = "permissions";
	public static final String KEY_EXPIRES = "expiration";
	public static final String KEY_NAME = "name";
	public static final String KEY_PICTURE = "picture";

	/**
	 * Must be the Activity that starts login, because checkSession casts it to Activity.
	 */
	private Context mContext;
	/**
	 * Last successful login result, used only in checkSession's log line.
	 */
	private LoginResult mLoginResult;

	private AccessTokenTracker accessTokenTracker;
	private ProfileTracker profileTracker;
	private CallbackManager callbackManager;

	private static FacebookWrapper instance;

	/**
	 * Created on the first call, with no locking.
	 */
	public static FacebookWrapper getInstance() {
		if (instance == null) {
			instance = new FacebookWrapper();
		}
		return instance;
	}

	/** The activity gets Facebook's login result. */
	public void facebookAuthInfo(Activity activity, AuthCallback callback, String... permissions) {
		// Stores the activity so checkSession can start login from it, then fetches the account
		// info without profile fields.
		mContext = activity;
		getFBAccountInfo(false, callback, permissions);
	}

	public void logoutByFB() {
		LoginManager.getInstance().logOut();
	}

	public void initFacebookSDK(Context context) {
		this.mContext = context;

		// checkSession registers its login callback with this manager, so the manager must exist
		// before any login starts.
		callbackManager = CallbackManager.Factory.create();

		accessTokenTracker = new AccessTokenTracker() {
			@Override
			protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

			}
		};

		profileTracker = new ProfileTracker() {
			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

			}
		};
	}

	public CallbackManager getCallbackManager() {
		return callbackManager;
	}

	public void getFBAccountInfo(final boolean needProfile, final AuthCallback callback, String... permissions) {
		checkSession(new SessionCallback() {
			@Override
			public void call() {
				// Reached only after checkSession found or obtained a token, so the current token
				// is expected here.
				AccessToken token = AccessToken.getCurrentAccessToken();
				final Map<String, String> params = new HashMap<>();
				params.put(KEY_FBID, token.getUserId());
				params.put(KEY_BUSINESS_TOKEN, "business_token");
				params.put(KEY_ACCESS_TOKEN, token.getToken());
				// Permissions and expiry are stored as the text of the Set and the Date.
				params.put(KEY_PERMISSIONS, token.getPermissions().toString());
				params.put(KEY_EXPIRES, token.getExpires().toString());

				// Without needProfile, the map goes back at once holding only the token fields.
				if (needProfile) {
					Profile profile = Profile.getCurrentProfile();
					// A cached profile answers synchronously, with the picture URI asked at 200 by
					// 200 pixels.
					if (profile != null) {
						params.put(KEY_NAME, Profile.getCurrentProfile().getName());
						params.put(KEY_PICTURE,
								Profile.getCurrentProfile().getProfilePictureUri(200, 200).toString());
						callback.onAuthSuccess(params);
					} else {
						// No cached profile: fetch name and picture from the Graph API
						GraphRequest request = GraphRequest.newMeRequest(token,
								new GraphRequest.GraphJSONObjectCallback() {

									@Override
									public void onCompleted(JSONObject object, GraphResponse response) {
										Log.d(TAG, "on login callback, login successfully");
										// Success is reported even when there is no response or
										// body, and the map then lacks name and picture. A body
										// without a picture field throws JSONException, which is
										// caught, so only the picture is left out.
										if (response != null) {
											JSONObject jsonObj = response.getJSONObject();
											if (jsonObj != null) {
												String name = jsonObj.optString("name");
												params.put(KEY_NAME, name);

												try {
													String picture = jsonObj.getJSONObject("picture")
															.optJSONObject("data").optString("url");
													params.put(KEY_PICTURE, picture);
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}
										}
										callback.onAuthSuccess(params);
									}

								});
						Bundle parameters = new Bundle();
						// Asks for id, name, email and a large picture, but only name and picture
						// are copied into the map.
						parameters.putString("fields", "id,name,email,picture.type(large)");
						request.setParameters(parameters);
						request.executeAsync();
					}
				} else {
					callback.onAuthSuccess(params);
				}
			}
		}, permissions);
	}

	/**
	 * Invoked once a valid Facebook session is available.
	 */
	private interface SessionCallback {
		void call();
	}

	/**
	 * Receives the map built in getFBAccountInfo; within this class, only onAuthSuccess is ever
	 * called.
	 */
	public interface AuthCallback {
		void onAuthSuccess(Map<String, String> values);

		void onAuthCancel(Map<String, String> values);

		void onAuthError(String msg);
	}

	private void checkSession(final SessionCallback cb, String... permissions) {
		Log.i(TAG, "checkSession, mLoginResult=" + mLoginResult);

		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		// Reuse a cached, unexpired token if it already grants all requested permissions
		if (accessToken != null) {
			if (!accessToken.isExpired()) {
				// Each requested permission is checked as a substring of the granted set's text,
				// so "email" matches "[public_profile, email]". With no permissions requested, the
				// loop does nothing and the token is reused.
				String perStr = accessToken.getPermissions().toString();
				Log.i(TAG, "accessToken is not null,get cache permissions:" + perStr);
				boolean permissionStatus = true;
				for (int i = 0; i < permissions.length; i++) {
					if (!perStr.contains(permissions[i])) {
						permissionStatus = false;
						break;
					}
				}
				if (permissionStatus == true) {
					cb.call();
					return;
				}
			} else {
				// An expired token is logged out before the new login starts.
				LoginManager.getInstance().logOut();
			}
		}

		// Otherwise log in again with the requested permissions
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				mLoginResult = loginResult;
				loginResult.getAccessToken().getUserId();
				cb.call();
			}

			@Override
			public void onCancel() {
				LoginManager.getInstance().logOut();
			}

			@Override
			public void onError(FacebookException error) {
				LoginManager.getInstance().logOut();
			}
		});
		// The login result comes back through the host activity's onActivityResult, which must
		// forward it to callbackManager.
		LoginManager.getInstance().logInWithReadPermissions((Activity) mContext, Arrays.asList(permissions));

	}
}
