/*
 * Confirmation dialog with a fixed message. OK calls onConfirm, while Cancel and backing out both
 * call onDismiss, so each close reaches one of the two.
 */
package com.qualevel.gm99.crop.floatview.view;

import android.app.AlertDialog;
import android.content.Context;

public class CloseTipsDialog extends AlertDialog {
	public interface DialogListener {
		void onDismiss();

		void onConfirm();
	}

	public CloseTipsDialog(Context context, final DialogListener listener) {
		super(context);
		setMessage("確定要切換帳號嗎？");
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, w) -> listener.onConfirm());
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, w) -> listener.onDismiss());
		setOnCancelListener(d -> listener.onDismiss());
	}
}
