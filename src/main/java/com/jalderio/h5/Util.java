/*
 * Looks up a drawable's resource id by its name through ResourceMan.
 */
package com.jalderio.h5;

import android.content.Context;

import com.qualevel.gm99.crop.utils.ResourceMan;

public class Util {
	public static int GetDrawableByName(String name, Context context) {
		return ResourceMan.getDrawableId(context, name);
	}
}
