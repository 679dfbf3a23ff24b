/*
 * Receives the success or error outcome of a RongIMClient remove-from-blacklist call, holding the
 * RemoveBlackListTask that created it.
 */
package com.evriza.www.activity.callmefriend;

import io.rong.imlib.RongIMClient;

/**
 * 从黑名单移除回调
 */
class RemoveFromBlackCallbackListener extends RongIMClient.RemoveFromBlacklistCallback {

	final FriendPersonActivity.RemoveBlackListTask task;

	RemoveFromBlackCallbackListener(FriendPersonActivity.RemoveBlackListTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {

	}
}
