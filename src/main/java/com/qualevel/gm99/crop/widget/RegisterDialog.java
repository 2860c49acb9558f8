/*
 * Registration dialog whose views are found by name through ResourceMan. Its actions all go to the
 * IRegisterDialogAction the caller supplies, and the constructor only builds and wires the dialog
 * without showing it. The record toggle starts from the stored preference. Each tap flips the
 * toggle, saves the new state and reports it through setRecordView. The service and privacy links
 * only forward to the action.
 */
package com.qualevel.gm99.crop.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.ResourceMan;

public class RegisterDialog extends Dialog {
	public interface IRegisterDialogAction {
		void showServiceAction();

		void showPrivacyAction();

		void setRecordView(boolean isRecord);

		void doRegisterAction(String userName, String passWord);
	}

	public RegisterDialog(final Activity activity, CustomProgressDialog progressDialog, final IRegisterDialogAction action) {
		super(activity);
		setContentView(ResourceMan.getLayoutId(activity, "sdk_dialog_register"));
		final EditText etAccount = (EditText) findViewById(ResourceMan.getResourceId(activity, "etAccount"));
		final EditText etPassword = (EditText) findViewById(ResourceMan.getResourceId(activity, "etPassword"));
		final View ivRecord = findViewById(ResourceMan.getResourceId(activity, "ivRecord"));
		ivRecord.setSelected(ApplicationPrefUtils.getRecordStatus(activity));
		ivRecord.setOnClickListener(v -> {
			ivRecord.setSelected(!ivRecord.isSelected());
			ApplicationPrefUtils.setRecordStatus(activity, ivRecord.isSelected());
			action.setRecordView(ivRecord.isSelected());
		});
		findViewById(ResourceMan.getResourceId(activity, "tvService")).setOnClickListener(v -> action.showServiceAction());
		findViewById(ResourceMan.getResourceId(activity, "tvPrivacy")).setOnClickListener(v -> action.showPrivacyAction());
		findViewById(ResourceMan.getResourceId(activity, "btnRegister")).setOnClickListener(v -> {
			String userName = etAccount.getText().toString().trim();
			String passWord = etPassword.getText().toString().trim();
			// Both trimmed fields must be non-empty; otherwise the tap is ignored and the dialog
			// stays open. The dialog is dismissed before the action runs, and the action receives
			// the trimmed values, not the raw text.
			if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
				dismiss();
				action.doRegisterAction(userName, passWord);
			}
		});
	}
}
