/*
 * Click listener that dismisses the activity's discharge dialog, skipping the call while the
 * dialog field is still null.
 */
package com.evriza.www.activity.hall;

import android.view.View;

class DialogDismissListener implements View.OnClickListener{
	final MainActivity activity;
	DialogDismissListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
	@Override
	public void onClick(View v) {
		if(activity.dischargeDialog != null) activity. dischargeDialog.dismiss();
	}
}
