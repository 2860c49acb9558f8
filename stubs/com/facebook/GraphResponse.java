// Stand-in: Facebook SDK (sign-in service).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
	private final JSONObject object;

	GraphResponse(JSONObject object) {
		this.object = object;
	}

	public JSONObject getJSONObject() {
		return object;
	}
}
