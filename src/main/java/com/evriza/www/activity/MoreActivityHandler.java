/*
 * Handles messages for MoreActivity's background work. Code 5 follows the push-alias removal at
 * logout, and code 2 follows a failed APK download; any other code is ignored.
 */
package com.evriza.www.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.ToastUtil2;

class MoreActivityHandler extends Handler {
  final MoreActivity activity;

  MoreActivityHandler(MoreActivity paramMoreActivity) {
    this.activity = paramMoreActivity;
  }

  @Override
  public void handleMessage(Message paramMessage) {
    super.handleMessage(paramMessage);
    switch (paramMessage.what) {
      default:
        return;
      case 5:
        // Alias removed after logout: hide loading and clear the local account data
        this.activity.loadingLayout.setVisibility(View.GONE);
        new CustomerDao(this.activity.context).deleteAllCustomerData();
        // The uid falls back to "0" rather than empty, while ident and rongToken are emptied.
        AppConfig.uid = "0";
        AppConfig.ident = "";
        AppConfig.rongToken = "";
        break;
      case 2:
    	// Sent by DownloadThread when fetching or installing the update throws.
    	ToastUtil2.showToast(this.activity.context, "下载新版本失败");
        break;
    }
  }
}
