/*
 * Click listener that shows activity.photoDialog, which must be created before any click arrives.
 */
package com.evriza.www.activity.start;

import android.view.View;

/**
 * 显示头像对话框
 * 
 * 
 */
class ShowDialogClickListener implements View.OnClickListener {

	final RegisterFourActivity activity;

	ShowDialogClickListener(RegisterFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.show();
	}
}
