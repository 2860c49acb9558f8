/*
 * Alert dialog with a fixed privacy-consent message. Only its OK button stores the privacy-agreed
 * flag, so closing it any other way leaves the flag unset.
 */
package com.qualevel.gm99.crop.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;

public class TipDialog extends AlertDialog {
	public TipDialog(final Context context) {
		super(context);
		setMessage("我們會依隱私政策收集與使用您的資料，同意後繼續。");
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, w) -> ApplicationPrefUtils.setPrivacyStatus(context, true));
	}
}
