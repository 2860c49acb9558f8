/*
 * Receives Firebase instance-ID token refreshes, caches the new token in the static s_cid and then
 * asks SdkMgr to check it. updateCid is public and static, so other code can set the same cached
 * value without a refresh.
 */
package com.jalderio.h5.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.jalderio.h5.SdkMgr;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

	private static final String TAG = "MyFirebaseIIDService";

	public static String s_cid = null;

	public static void updateCid(String instance_id)
	{
		Log.d(TAG, "fcm token:" + instance_id);
		// A null or empty token leaves the previously cached value in place.
		if (instance_id != null && !instance_id.isEmpty())
		{
			s_cid = instance_id;
		}
	}

	@Override
	public void onTokenRefresh() {
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		Log.d(TAG, "Refreshed token: " + refreshedToken);
		sendRegistrationToServer(refreshedToken);
	}

	private void sendRegistrationToServer(String token)
	{
		updateCid(token);
		// The check runs after the cache update, so it sees the new token.
		SdkMgr.CheckCid();
	}
}
