/*
 * Dialog button listener that starts the APK download from the URL captured at construction,
 * through the activity's downloadApk.
 */
package com.evriza.www.activity.hall;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener{
	final MainActivity activity;
	private final String url;
	ConfirmClickListener(MainActivity mainActivity, String url) {
		this.activity = mainActivity;
		this.url = url;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity. downloadApk(url);
	}
}
