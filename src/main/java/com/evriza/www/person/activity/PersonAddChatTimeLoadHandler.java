/*
 * Main-thread handler for the chat-time data load: on code 0 it hides the loading view, refreshes
 * the adapter and ticks exactly one of three check boxes based on timeType. All other codes are
 * ignored.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class PersonAddChatTimeLoadHandler extends Handler {
	final PersonAddChatTimeActivity addChatTimeActivity;
	PersonAddChatTimeLoadHandler(PersonAddChatTimeActivity activity){
		addChatTimeActivity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			addChatTimeActivity.loadingLayout.setVisibility(View.GONE);
			// timeType is taken from the first entry's getTt(). With no data, or no adapter, it
			// defaults to "1", which is the case that ticks noDayCheck.
			if(addChatTimeActivity.dayChats!=null&&addChatTimeActivity.dayChats.size()>0&&addChatTimeActivity.timeAdapter!=null){
				addChatTimeActivity.timeType = addChatTimeActivity.dayChats.get(0).getTt();
				addChatTimeActivity.timeAdapter.notifyDataChanged(addChatTimeActivity.dayChats);
			}else{
				addChatTimeActivity.timeType="1";
			}
			// "0" selects allDayCheck, "1" selects noDayCheck and any other non-empty value
			// selects someTimeCheck. A null or empty timeType leaves all boxes as they were.
			// Example: a first entry with tt "2" ticks only someTimeCheck.
			if(!TextUtils.isEmpty(addChatTimeActivity.timeType)){
				if(addChatTimeActivity.timeType.equals("0")){
					addChatTimeActivity.allDayCheck.setChecked(true);
					addChatTimeActivity.noDayCheck.setChecked(false);
					addChatTimeActivity.someTimeCheck.setChecked(false);
				}else if(addChatTimeActivity.timeType.equals("1")){
					addChatTimeActivity.noDayCheck.setChecked(true);
					addChatTimeActivity.allDayCheck.setChecked(false);
					addChatTimeActivity.someTimeCheck.setChecked(false);
				}else{
					addChatTimeActivity.someTimeCheck.setChecked(true);
					addChatTimeActivity. allDayCheck.setChecked(false);
					addChatTimeActivity.noDayCheck.setChecked(false);
				}
			}
			break;
		}
	}

	
}
