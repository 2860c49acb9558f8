/*
 * Map form of a Bundle for posting, built by copying every key and its value.
 */
package com.qualevel.gm99.crop.data;

import android.os.Bundle;

import java.util.HashMap;

public class HttpRequestEntity extends HashMap<String, Object> {
	public HttpRequestEntity(Bundle params) {
		for (String key : params.keySet()) {
			put(key, params.get(key));
		}
	}
}
