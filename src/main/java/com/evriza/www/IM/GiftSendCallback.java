/*
 * Receives the result of sending a gift message through RongIMClient. On success it shows the
 * toast 赠送成功 on the activity's context; failures are ignored and show nothing.
 */
package com.evriza.www.IM;

import com.evriza.www.util.ToastUtil2;

import io.rong.imlib.RongIMClient;

	class GiftSendCallback extends RongIMClient.SendMessageCallback {

		final IMSendGiftActivity activity;

		/**
		 * 发送消息的回调
		 */
		GiftSendCallback(IMSendGiftActivity imSendGiftActivity) {
			activity = imSendGiftActivity;
		}

		public void onError(Integer integer, RongIMClient.ErrorCode errorcode) {
		}

		public void onSuccess(Integer integer) {
			ToastUtil2.showToast(activity.context, "赠送成功");

		}
	}
