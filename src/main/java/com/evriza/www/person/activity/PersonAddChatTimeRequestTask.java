/*
 * Background Runnable that sends one chat-time add or update request with the type, value and
 * remark given at construction, then posts the outcome to the activity's timeHandler.
 */
package com.evriza.www.person.activity;

import android.os.Message;

import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;

class PersonAddChatTimeRequestTask implements Runnable {

	final PersonAddChatTimeActivity addChatTimeActivity;
	private final int timeType;
	private final String timeValue, remark;
	PersonAddChatTimeRequestTask(PersonAddChatTimeActivity activity,int type,
			String value, String remakrs){
		addChatTimeActivity=activity;
		timeType=type;
		timeValue=value;
		remark=remakrs;
	}
	@Override
	public void run() {
		ApiResult result = ServerApi.reqAddUpdatePhoneTimeData(timeType, timeValue, remark);
		Message msg = addChatTimeActivity.timeHandler.obtainMessage();
		// A null result is posted as code 0 with no text. Otherwise the server's success code
		// becomes msg.what and its event text becomes msg.obj.
		if (result!=null) {
			msg.what = result.getSuccess();
			msg.obj = result.getEvent();
		}else{
			msg.what = 0;
		}
		msg.sendToTarget();
	}

}
