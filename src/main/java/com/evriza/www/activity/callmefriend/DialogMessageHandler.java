/*
 * Passes each result code to DetailCallEvaluateDialog.sendSuccessMessage: code 1 goes with empty
 * text, and any other code with msg.obj cast to a String, which is null when EvaluateRequestTask
 * got no result.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;

class DialogMessageHandler extends Handler {
	
	private final DetailCallEvaluateDialog dialog;
	
	DialogMessageHandler(final DetailCallEvaluateDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			dialog.sendSuccessMessage(msg.what, "");
			break;
		default:
			String errorMsg = (String) msg.obj;
			dialog.sendSuccessMessage(msg.what, errorMsg);
			break;
		}
	}
}
