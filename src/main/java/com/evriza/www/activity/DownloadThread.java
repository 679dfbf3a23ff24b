/*
 * Background thread that fetches a file from a URL through MoreActivity.getFileFromServer, which
 * is also handed the progress dialog. It then asks the activity to install the file and closes the
 * dialog. Any exception is reported to the activity's progressHandler as message code 2.
 */
package com.evriza.www.activity;

import android.app.ProgressDialog;
import android.os.Message;

import java.io.File;

class DownloadThread extends Thread {
  final MoreActivity activity;
  private final ProgressDialog progressDialog;
  private final String url;

  DownloadThread(MoreActivity paramMoreActivity, String paramString, ProgressDialog paramProgressDialog) {
    this.activity = paramMoreActivity;
    this.url = paramString;
    this.progressDialog = paramProgressDialog;
  }

  @Override
  public void run() {
    try {
        File localFile = MoreActivity.getFileFromServer(this.url, this.progressDialog);
        sleep(3000L);
        this.activity.installApk(localFile);
        this.progressDialog.dismiss();
        return;
      } catch (Exception e) {
    	  // Code 2 is the case MoreActivityHandler turns into a download-failure toast.
    	  Message msg = new Message();
    	  msg.what = 2;
    	  this.activity.progressHandler.sendMessage(msg);
    	  e.printStackTrace();
      }
  }
}
