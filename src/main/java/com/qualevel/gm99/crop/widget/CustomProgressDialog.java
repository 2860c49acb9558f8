/*
 * A ProgressDialog that carries a fixed "please wait" message from construction on.
 */
package com.qualevel.gm99.crop.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {
	public CustomProgressDialog(Context context) {
		super(context);
		setMessage("請稍候…");
	}
}
