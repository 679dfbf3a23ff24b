/*
 * Applies loaded system messages to the list. Code 0 ends a load or refresh by swapping the
 * loading view for the list, copying allMessages into messageList and clearing isRefreshing; code
 * 4 copies the same way, turns off pull-to-load-more and reports that there is nothing more.
 */
package com.evriza.www.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class SystemMessageHandler extends Handler{
	
	final SystemMessageFragment fragment;
	
	SystemMessageHandler(SystemMessageFragment activity){
		this.fragment=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==0){
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			if(fragment.allMessages!=null){
				// Clearing before addAll keeps messageList an exact copy of allMessages instead of
				// appending duplicates.
				fragment.messageList.clear();
				fragment.messageList.addAll(fragment.allMessages);
				fragment.adapter.notifyDataChanged(fragment.messageList);
			}
			fragment.isRefreshing=false;
		}else if(msg.what==4){
			if(fragment.allMessages!=null){
				fragment.messageList.clear();
				fragment.messageList.addAll(fragment.allMessages);
				fragment.adapter.notifyDataChanged(fragment.messageList);
			}
			fragment.listView.setPullLoadMore(0);
			ToastUtil2.showToast(fragment.context, "暂无更多内容");
		}
	}
}
