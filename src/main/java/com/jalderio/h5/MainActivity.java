/*
 * Hands this activity to SdkMgr.Init, which sets up the SDK and opens the login screen.
 */
package com.jalderio.h5;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkMgr.Init(this);
	}
}
