// Stand-in: material design SnackBar (not served); shows its text for three seconds.
package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

public class SnackBar extends Dialog {
	private OnHideListener onHideListener;

	public interface OnHideListener {
		void onHide();
	}

	public SnackBar(Activity activity, String text) {
		super(activity);
		// A bare TextView in a default dialog, not the library's styled sliding bar.
		TextView view = new TextView(activity);
		view.setId(android.R.id.message);
		view.setText(text);
		setContentView(view);
		setOnDismissListener(d -> {
			if (onHideListener != null) {
				onHideListener.onHide();
			}
		});
	}

	public void setOnhideListener(OnHideListener onHideListener) {
		this.onHideListener = onHideListener;
	}

	@Override
	public void show() {
		super.show();
		new Handler().postDelayed(this::dismiss, 3000);
	}
}
