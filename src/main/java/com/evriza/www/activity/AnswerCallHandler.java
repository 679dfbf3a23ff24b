/*
 * Reacts to the outcome of answering a call; every code except 2 closes the activity, and 2 does
 * nothing.
 */
package com.evriza.www.activity;

import android.os.Handler;
import android.os.Message;

import com.evriza.www.util.ToastUtil2;

class AnswerCallHandler extends Handler{
	
	final AnswerCallActivity activity;
	
	AnswerCallHandler(AnswerCallActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (msg.obj != null) {
				ToastUtil2.showToast(activity.context, msg.obj.toString());
			}
			activity.finish();
			break;
		case 1:
			// Only answerType 1 shows the wait toast and marks answered; other types just finish.
			if (activity.answerType==1) {
				ToastUtil2.showToast(activity.context,
						"您将接到来自示例公司的电话,请等待。。。");
				activity.answered=true;
			}
			activity.finish();
			break;
		case 2:
			break;
		// Unlisted codes clear answered and show msg.obj as text before closing.
		default:
			activity.answered = false;
			ToastUtil2.showToast(activity.context, msg.obj.toString());
			activity.finish();
			break;
		}
	}
}
