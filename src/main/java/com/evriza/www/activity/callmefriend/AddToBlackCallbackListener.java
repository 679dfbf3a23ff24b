/*
 * Receives the success or error outcome of a RongIMClient add-to-blacklist call, holding the
 * AddBlackListTask that created it.
 */
package com.evriza.www.activity.callmefriend;

import io.rong.imlib.RongIMClient;

/**
 * 添加到黑名单回调
 */
class AddToBlackCallbackListener extends RongIMClient.AddToBlackCallback {

	final FriendPersonActivity.AddBlackListTask task;

	AddToBlackCallbackListener(FriendPersonActivity.AddBlackListTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onError(RongIMClient.ErrorCode e) {

	}
}
