/*
 * Dialog listener that closes the activity on confirm only when its level field equals "1"; any
 * other level leaves it open.
 */
package com.evriza.www.activity.hall;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	ExitClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity. level.equals("1")){
			activity. finish();
		}
	}

}
