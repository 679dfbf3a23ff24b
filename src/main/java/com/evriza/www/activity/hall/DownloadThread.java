/*
 * Worker thread that downloads the update APK, showing progress in the given dialog, then installs
 * it and closes the dialog; any exception sends code 1002, which MainActivityHandler shows as a
 * download failure toast.
 */
package com.evriza.www.activity.hall;

import android.app.ProgressDialog;

import com.evriza.www.activity.MoreActivity;

import java.io.File;

class DownloadThread extends Thread {
	final MainActivity activity;
	private final String fileUrl;
	private final ProgressDialog progressDialog;
	DownloadThread(MainActivity mainActivity, String fileUrl, ProgressDialog progressDialog) {
		this.activity = mainActivity;
		this.fileUrl = fileUrl;
		this.progressDialog = progressDialog;
	}
	@Override
	public void run() {
		try {
			// 下载版本更新的APK
			File file = MoreActivity.getFileFromServer(fileUrl, progressDialog);
			sleep(3000);
			// 安装APK文件
			activity.installApk(file);
			progressDialog.dismiss();
		} catch (Exception e) {
			// A failure in the download, the wait or the install ends here and skips the dismiss
			// above.
			activity. handler.sendEmptyMessage(1002);
			e.printStackTrace();
		}
	}
}
