/*
 * Main-thread handler for the followed-friends list, reading data the activity stored in fields
 * before sending the message. Message 0 brings the first page and message 1 a load-more result.
 * The page size of 10 decides whether pull-to-load-more stays on and whether pageIndex moves to
 * the next page.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AttentionFriendHandler extends Handler {

	final MyAttentionFriendActivity activity;

	AttentionFriendHandler(MyAttentionFriendActivity myAttentionFriendActivity) {
		this.activity = myAttentionFriendActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// These two steps run for every message code, so the loading view and the pull refresh
		// always end, even for codes the switch ignores.
		MyAttentionFriendActivity.loadingLayout.setVisibility(View.GONE);
		activity.friendList.stopRefresh();
		switch (msg.what) {
		case 0:// 拉取到第一页列表数据
			if (activity.firstPageFriends != null) {
				if (activity.firstPageFriends.size() != 0) {
					activity.noDataLayout.setVisibility(View.GONE);
					activity.cachedFriends.clear();
					activity.cachedFriends.addAll(activity.firstPageFriends);
					activity.friendAdapter.notifyDataChanged(activity.cachedFriends);
					// 以下if语句用于显示或隐藏更多信息
					if (activity.cachedFriends != null && activity.cachedFriends.size() < 10) {
						activity.friendList.setPullLoadMore(0);
					} else {
						activity.friendList.setPullLoadMore(1);
						// Only a full page moves pageIndex on. For example, 10 items keep
						// load-more on and add 1 to pageIndex, while 7 items turn load-more off
						// and leave pageIndex unchanged.
						activity.pageIndex++;
					}
				} else {
					// An empty first page shows the no-data layout and empties the cached list.
					activity.noDataLayout.setVisibility(View.VISIBLE);
					activity.cachedFriends.clear();
					activity.friendAdapter.notifyDataChanged(activity.cachedFriends);
				}
			}
			break;
		case 1:// 加载更多成功
			if (activity.moreFriends != null) {
				if (activity.firstPageFriends != null) {
					activity.cachedFriends.clear();
					activity.cachedFriends.addAll(activity.firstPageFriends);
					activity.friendAdapter.notifyDataChanged(activity.cachedFriends);
				}
				// 以下if语句用于显示或隐藏更多信息
				if (activity.moreFriends.size() < 10) {
					activity.friendList.setPullLoadMore(0);
				} else {
					activity.friendList.setPullLoadMore(1);
					activity.pageIndex++;
				}
				// Clearing moreFriends means a repeated message 1 with no new fetch changes
				// nothing.
				activity.moreFriends = null;
			}
			break;
		}
	}
}
