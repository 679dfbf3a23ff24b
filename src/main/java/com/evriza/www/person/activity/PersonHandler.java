/*
 * Handler for PersonActivity that hides the loading view for every message and calls
 * showUserInfo() only when msg.what is 1.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PersonHandler extends Handler {
	final PersonActivity personActivity;
	PersonHandler(PersonActivity activity){
		personActivity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		personActivity.loadingLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 1:
			personActivity.showUserInfo();
			break;
		}
	}
}
