/*
 * Background task for the avatar step of registration, chosen by isImage and isWxRegister. If
 * isImage is false, it uploads imagePath and posts to registerHandler. If isImage is true and the
 * registration is through WeChat, it calls WXRegister2 with all form fields and the image, then
 * posts to progressHandler. In any other case it uploads the image and posts to registerHandler.
 */
package com.evriza.www.activity.start;

import android.os.Message;

import com.evriza.www.api.ServerApi;
import com.evriza.www.api.WeixinLoginApi;
import com.evriza.www.entity.ApiResult;

/**
 * 
 * 注册头像上传任务
 *
 */
class RegisterAvatarUploadTask implements Runnable{

	final RegisterFourActivity activity;
	RegisterAvatarUploadTask(RegisterFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiResult userProfile = null;
		// This message is taken from registerHandler up front; the WeChat branch uses its own msg2
		// from progressHandler instead.
		Message msg = activity.registerHandler.obtainMessage();
		if(!activity.isImage){
			userProfile = ServerApi.uploadAvatarReq(activity.imagePath);
			// 发送接口结果
			if (userProfile != null) {
				msg.what = userProfile.getSuccess();
				msg.obj = userProfile.getEvent();
			}
			msg.sendToTarget();
		}else if (activity.isWxRegister) {

			userProfile = WeixinLoginApi.WXRegister2(activity.verifyCode,
					activity.wxUser.getOpenid(), activity.wxUser.getNickname(),
					activity.wxUser.getSex(), activity.wxUser.getUnionid(),
					activity.password, activity.mobile, activity.birth, activity.cardId, activity.pid,
					activity.chatTarget, activity.imagePath,activity.extraValue);
			// The WeChat branch reports to progressHandler, not registerHandler, so its result is
			// handled elsewhere.
			Message msg2 = activity.progressHandler.obtainMessage();
			// 发送接口结果
			if (userProfile != null) {
				msg2.what = userProfile.getSuccess();
				msg2.obj = userProfile.getEvent();
			}
			msg2.sendToTarget();
		} else {
			
			userProfile = ServerApi.uploadAvatarReq(activity.imagePath);
			// 发送接口结果
			if (userProfile != null) {
				msg.what = userProfile.getSuccess();
				msg.obj = userProfile.getEvent();
			}
			msg.sendToTarget();
		}
	}
	
}
