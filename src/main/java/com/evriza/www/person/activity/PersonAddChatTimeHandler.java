/*
 * Main-thread handler for chat-time request results: it closes the progress dialog, shows a toast
 * chosen by msg.what, and on success codes adjusts the list layout's visibility and reloads
 * through loadData(). Codes other than 1, 3 and 4 fall to the default branch, which reads its text
 * from msg.obj.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class PersonAddChatTimeHandler extends Handler{

	final PersonAddChatTimeActivity addChatTimeActivity;
	PersonAddChatTimeHandler(PersonAddChatTimeActivity activity){
		addChatTimeActivity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The progress dialog is closed first for every code, success or failure.
		DialogUtils.cancelDialog(addChatTimeActivity.progressDialog);
		switch (msg.what) {
		case 1:
			ToastUtil2.showToast(addChatTimeActivity.context, "成功！");
			// After a successful save, the list is hidden when the all-day flag is set and shown
			// otherwise.
			if(addChatTimeActivity.allDayFlag){
				addChatTimeActivity.listLayout.setVisibility(View.GONE);
			}else{
				addChatTimeActivity.listLayout.setVisibility(View.VISIBLE);
			}
			addChatTimeActivity.loadData();
			break;
		case 4:
			ToastUtil2.showToast(addChatTimeActivity.context, "删除失败！");
			break;
		case 3:
			ToastUtil2.showToast(addChatTimeActivity.context, "删除成功！");
			// On delete success, the entry at selectedCount is removed only if the list is
			// non-empty; if that leaves it empty, the list layout is hidden.
			if(addChatTimeActivity.dayChats.size()>0){
				addChatTimeActivity.dayChats.remove(addChatTimeActivity.selectedCount);
				if(addChatTimeActivity.dayChats.size()==0){
					addChatTimeActivity.listLayout.setVisibility(View.GONE);
				}
			}
			addChatTimeActivity.loadData();
			break;
		default:
			// Any other code, including 0, shows msg.obj if it is non-empty and a generic failure
			// toast otherwise; msg.obj must be a String or null for the cast to work.
			String string = (String)msg.obj;
			if(!TextUtils.isEmpty(string)){
				ToastUtil2.showToast(addChatTimeActivity.context, string);
			}else{
				ToastUtil2.showToast(addChatTimeActivity.context, "失败！");
			}
			break;
		}
	}

}
