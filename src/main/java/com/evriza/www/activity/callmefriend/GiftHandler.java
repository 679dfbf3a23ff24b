/*
 * Applies FriendGiftActivity's gift-list loads on the handler's thread. Code 0 refreshes the
 * adapter from giftList, hides the loading layout and clears refreshing; code 4 calls
 * setPullLoadMore(0) and toasts that there is nothing more.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class GiftHandler extends Handler {

	private final FriendGiftActivity activity;
	GiftHandler(final FriendGiftActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: //初始化数据
			activity.adapter.notifyDataChanged(activity.giftList);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.refreshing = false;
			break;
		case 4: // 没有获取到任何礼物
			activity.listView.setPullLoadMore(0);
			ToastUtil2.showToast(activity, "暂无更多内容");
			break;
		default:
			break;
		}
	}
}
