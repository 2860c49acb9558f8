/*
 * Static shortcut that returns the same shared FloatViewManagerImpl instance.
 */
package com.qualevel.gm99.crop.floatview;

import android.content.Context;

public class FloatViewManager {
	public static FloatViewManagerImpl getInstance(Context context) {
		return FloatViewManagerImpl.getInstance(context);
	}
}
