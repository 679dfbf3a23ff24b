/*
 * Click handler that sets the activity's all-day flag to true and then calls selectNoDay(), so
 * that call already sees the flag set.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PersonAddChatTimeOpenListener implements OnClickListener {
	final PersonAddChatTimeActivity addChatTimeActivity;
	PersonAddChatTimeOpenListener(PersonAddChatTimeActivity activity){
		addChatTimeActivity=activity;
	}
	@Override
	public void onClick(View v) {
		addChatTimeActivity.allDayFlag = true;
		addChatTimeActivity.selectNoDay();
	}

}
