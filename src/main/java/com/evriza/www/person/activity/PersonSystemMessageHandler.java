/*
 * Main-thread handler for system message loads: code 0 ends a load or refresh, and code 4 means
 * there is nothing more to load. Both copy messageList into pendingMessages and refresh the
 * adapter.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class PersonSystemMessageHandler extends Handler{

	final PersonSystemMessageActivity systemMessageActivity;
	PersonSystemMessageHandler(PersonSystemMessageActivity activity){
		systemMessageActivity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==0){
			// On code 0 the loading view gives way to the list, and isRefreshing is cleared
			// whether or not messageList is null.
			systemMessageActivity.loadingLayout.setVisibility(View.GONE);
			systemMessageActivity.listView.setVisibility(View.VISIBLE);
			if(systemMessageActivity.messageList!=null){
				// pendingMessages is cleared before copying so that no entries are duplicated.
				systemMessageActivity.pendingMessages.clear();
				systemMessageActivity.pendingMessages.addAll(systemMessageActivity.messageList);
				systemMessageActivity.adapter.notifyDataChanged(systemMessageActivity.pendingMessages);
			}
			systemMessageActivity.isRefreshing = false;
		}else if(msg.what==4){
			// On code 4 the list is still synced, setPullLoadMore is called with 0 on the list
			// view, and a no-more-content toast is shown.
			if(systemMessageActivity.messageList!=null){
				systemMessageActivity.pendingMessages.clear();
				systemMessageActivity.pendingMessages.addAll(systemMessageActivity.messageList);
				systemMessageActivity.adapter.notifyDataChanged(systemMessageActivity.pendingMessages);
			}
			systemMessageActivity.listView.setPullLoadMore(0);
			ToastUtil2.showToast(systemMessageActivity.context, "暂无更多内容");
		}
	}

}
