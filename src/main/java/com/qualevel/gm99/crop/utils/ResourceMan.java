/*
 * Finds layout, string, drawable and view ids by name at run time in the context's own package,
 * through Resources.getIdentifier, which returns 0 for an unknown name.
 */
package com.qualevel.gm99.crop.utils;

import android.content.Context;

public class ResourceMan {
	public static int getLayoutId(Context context, String name) {
		return getId(context, name, "layout");
	}

	public static int getStringId(Context context, String name) {
		return getId(context, name, "string");
	}

	public static int getDrawableId(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public static int getResourceId(Context context, String name) {
		return getId(context, name, "id");
	}

	private static int getId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
