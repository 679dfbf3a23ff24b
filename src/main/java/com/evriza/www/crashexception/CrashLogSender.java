/*
 * AsyncTask that posts a crash report to the log endpoint, with its arguments ordered as title,
 * content and user id, and tries at most twice. When a reply's success field is "1", it clears the
 * stored log path in the "callmelog" preferences and calls FileUtils.deleteFile. A
 * SendTimeoutHandler on the main looper cancels the task if it is still running 30 seconds after
 * doInBackground starts; onPostExecute removes that pending timeout.
 */
package com.evriza.www.crashexception;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.evriza.www.activity.CallMeApp;
import com.evriza.www.api.HttpHelper;
import com.evriza.www.util.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashLogSender extends AsyncTask<String, Void, Void> {
	private Handler timeoutHandler;
	private final int timeoutMillis = 1000 * 30;
	private final int timeoutMsg = 1001;

	/**
	 * Lets SendTimeoutHandler reach this task in order to cancel it.
	 */
	CrashLogSender self = null;

	protected Void doInBackground(String... args) {
		Log.i("SendCrashLog", "doInBackground.......");
		timeoutHandler.sendEmptyMessageDelayed(timeoutMsg, timeoutMillis);
		// Needs at least three arguments and non-empty content; otherwise nothing is sent.
		if (args.length >= 3 && args[1].length() > 0) {
			for (int i = 0; i < 2; i++) {
				Log.i("SendCrashLog", "doInBackground.......i=" + i);

				String result = HttpHelper.post("http://api.example/System/AddLog.aspx",
						"num", args[2], 
						"title", args[0], 
						"model",Build.MODEL,
						"version",Build.VERSION.RELEASE, 
						"package","com.evriza.jmm",
						"content", args[1]);
				Log.i("SendCrashLog", "resultFlag="+result);
				// A reply that is not JSON keeps its raw text as the flag, so a bare "1" also
				// counts as success. A null or empty reply fails the attempt.
				String resultFlag = result;
				if (result != null) {
					try {
						if (!result.equals("")) {
							JSONObject json = new JSONObject(result);
							resultFlag = json.getString("success");
						} 
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if ((resultFlag != null) && (resultFlag.equals("1"))) {
					SharedPreferences shared = CallMeApp.getAppContext().getSharedPreferences("callmelog", 0);
					SharedPreferences.Editor editor = shared.edit();

					String delFile = shared.getString("logfile", "");
					editor.putString("logfile", "");
					editor.putString("logtitle", "");
					editor.commit();
					Log.i("SendCrashLog", "deleteFile logFile=" + delFile);
					if ((delFile != null) && (!delFile.equals(""))) {
						// Cuts the path at its last slash, so for /sdcard/Callme/log/X.log the
						// argument passed to deleteFile is /sdcard/Callme/log.
						int end = delFile.lastIndexOf("/");
						delFile = delFile.substring(0, end);
						Log.i("SendCrashLog", "deleteFile logFile=" + FileUtils.deleteFile(delFile));
					}
					break;
				}
			}
		}

		Log.d("SendCrashLog", "Device model sent.");
		return null;
	}

	/**
	 * Runs on the main thread after a normal finish; a task cancelled by the timeout gets
	 * onCancelled instead.
	 */
	protected void onPostExecute(Void result) {
		cancelTimeout(result);
	}

	protected void cancelTimeout(Void result) {
		timeoutHandler.removeMessages(timeoutMsg);
	}

	public CrashLogSender() {
		timeoutHandler = new SendTimeoutHandler(this);
		self = this;
	}

}
