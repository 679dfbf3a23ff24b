/*
 * Main-thread handler for the delete result: code 1 removes the selected message from both lists
 * and refreshes the adapter, 0 shows a failure toast, and other codes are ignored.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;

import com.evriza.www.util.ToastUtil2;

class PersonSystemMessageDeleteHandler extends Handler {
	final PersonSystemMessageActivity systemMessageActivity;
	PersonSystemMessageDeleteHandler(PersonSystemMessageActivity activity) {
		systemMessageActivity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// The same selectedIndex is removed from both lists, so the two lists must be in the
			// same order for the same message to go.
			systemMessageActivity.messageList.remove(systemMessageActivity.selectedIndex);
			systemMessageActivity.pendingMessages.remove(systemMessageActivity.selectedIndex);
			systemMessageActivity.adapter.notifyDataChanged(systemMessageActivity.pendingMessages);
			break;
		case 0:
			ToastUtil2.showToast(systemMessageActivity.context, "删除失败");
			break;
		default:
			break;
		}
	
	}

}
