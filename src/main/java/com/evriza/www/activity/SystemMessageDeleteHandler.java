/*
 * Applies the delete task's result: code 0 toasts a failure, and code 1 removes the entry at
 * deletePosition from both message lists and refreshes the adapter.
 */
package com.evriza.www.activity;

import android.os.Handler;
import android.os.Message;

import com.evriza.www.util.ToastUtil2;

class SystemMessageDeleteHandler extends Handler{
	
	final SystemMessageFragment fragment;
	
	SystemMessageDeleteHandler(SystemMessageFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ToastUtil2.showToast(fragment.context, "删除失败");
			break;
		case 1:
			// deletePosition was already shifted down by one from the list position by the
			// long-click listener.
			fragment.allMessages.remove(fragment.deletePosition);
			fragment.messageList.remove(fragment.deletePosition);
			fragment.adapter.notifyDataChanged(fragment.messageList);
			break;
		}
	}

}
