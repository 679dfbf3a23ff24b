/*
 * Click handler that only forwards the click to the activity's selectSomeTime(). Unlike the open
 * and cancel listeners, it changes no flag.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PersonAddChatTimeSaveListener implements OnClickListener {
	final PersonAddChatTimeActivity addChatTimeActivity;
	PersonAddChatTimeSaveListener(PersonAddChatTimeActivity activity){
		addChatTimeActivity=activity;
	}
	@Override
	public void onClick(View v) {
		addChatTimeActivity.selectSomeTime();
	}

}
