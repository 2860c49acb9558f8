/*
 * Posts URL-encoded form fields and turns the JSON reply into a callback. Each call runs on a
 * fresh thread, so neither callback method runs on the main thread. Any exception while encoding,
 * connecting, reading or parsing goes to callbackError with that exception's message.
 */
package com.qualevel.gm99.crop.utils;

import com.qualevel.gm99.crop.framework.AtlasGameSDK;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

public class NetUtil {
	public interface DataCallback<T> {
		void callbackSuccess(T data);

		void callbackError(String error);
	}

	/** POSTs to Atlas.ServerUrl + path; the worker thread gets data for code 0, else the message. */
	public static void post(final String path, final Map<String, ?> params, final DataCallback<JSONObject> callback) {
		final String server = AtlasGameSDK.metaData.getString("Atlas.ServerUrl");
		new Thread(() -> {
			JSONObject reply;
			try {
				StringBuilder body = new StringBuilder();
				for (Map.Entry<String, ?> entry : params.entrySet()) {
					// Null values are dropped, and every kept pair ends in '&', so {a=1, b=null}
					// sends "a=1&".
					if (entry.getValue() != null) {
						body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8")).append('&');
					}
				}
				HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
				connection.setDoOutput(true);
				connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
				reply = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
			} catch (Exception e) {
				callback.callbackError(e.getMessage());
				return;
			}
			// A reply without a code field counts as -1 and takes the error path. A success whose
			// data is not an object passes null.
			if (reply.optInt("code", -1) == 0) {
				callback.callbackSuccess(reply.optJSONObject("data"));
			} else {
				callback.callbackError(reply.optString("message"));
			}
		}).start();
	}
}
