/*
 * Click handler that clears the activity's all-day flag and then calls selectAllDay(), so that
 * call already sees the flag as false.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PersonAddChatTimeCancelListener implements  OnClickListener {
	final PersonAddChatTimeActivity addChatTimeActivity;
	PersonAddChatTimeCancelListener(PersonAddChatTimeActivity activity){
		addChatTimeActivity=activity;
	}
	@Override
	public void onClick(View v) {
		addChatTimeActivity.allDayFlag = false;
		addChatTimeActivity.selectAllDay();
	}

}
