// Stand-in: Facebook SDK (sign-in service); with no Graph server, /me answers the token's user id.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

import org.json.JSONObject;

public class GraphRequest {
	private final AccessToken token;
	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
		this.token = token;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
		return new GraphRequest(token, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	/**
	 * Answers locally with only the token's user id; Facebook's SDK fetches the requested fields
	 * from the Graph API.
	 */
	public void executeAsync() {
		JSONObject me = new JSONObject(parameters.getString("fields", "id").contains("id")
				? Collections.singletonMap("id", token.getUserId()) : Collections.emptyMap());
		new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse(me)));
	}
}
