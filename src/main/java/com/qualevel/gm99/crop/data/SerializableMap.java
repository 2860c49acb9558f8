/*
 * Serializable holder for a string map, which WebViewActivity reads from the requestData extra.
 */
package com.qualevel.gm99.crop.data;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {
	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
