/*
 * Sends one evaluation through EvaluateApi and reports the outcome to the dialog's resultHandler,
 * so the request can run on any thread while the reply is handled on that handler's looper.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Message;
import android.util.Log;

import com.evriza.www.api.EvaluateApi;
import com.evriza.www.entity.ApiResult;

class EvaluateRequestTask implements Runnable {

	private final DetailCallEvaluateDialog dialog;
	private final int rating;
	private final String comment;
	private final String reason;
	private final String extra;
	
	EvaluateRequestTask(final DetailCallEvaluateDialog dialog,
						final int rating ,
						final String comment,
						final String reason,
						final String extra) {
		this.dialog = dialog;
		this.rating = rating;
		this.comment = comment;
		this.reason = reason;
		this.extra = extra;
	}
	
	@Override
	public void run() {
		String targetId = dialog.getIntent()
				.getStringExtra("key_meterno");
		Log.i("EvaluateRequest", "meterno:" + targetId);

		// The rating is sent as decimal text, so 4 becomes "4", and the target id comes from the
		// dialog's key_meterno intent extra.
		ApiResult apiResult = EvaluateApi
				.sendEvaluateInfoReq(targetId, rating + "", comment,
						reason, extra);
		Message msg = dialog.resultHandler
				.obtainMessage();
		if (apiResult != null) {
			msg.what = apiResult.getSuccess();
			msg.obj = apiResult.getEvent();
		} else {
			// A null result is reported as code 0 with no obj, which DialogMessageHandler treats
			// as an error.
			msg.what = 0;
		}
		msg.sendToTarget();
	}

}
