/*
 * Asks the server, off the UI thread, whether an upgrade exists for a version name and channel,
 * then posts the answer to MoreActivity's updateHandler. Update fields travel in a Bundle under
 * "key_" names. The success code goes in what, the event text in obj, and the caller's position in
 * arg1.
 */
package com.evriza.www.activity;

import android.os.Bundle;
import android.os.Message;

import com.evriza.www.entity.UpdateInfo;
import com.evriza.www.api.ServerApi;

class UpgradeCheckTask implements Runnable {
  final MoreActivity activity;
  private final String channelId;
  private final int position;
  private final String versionName;

  /**
   * The first string is the version name and the second the channel id, the order reqAppUpgrade
   * takes them.
   */
  UpgradeCheckTask(MoreActivity paramMoreActivity, String paramString1, String paramString2, int paramInt) {
    this.activity = paramMoreActivity;
    this.versionName = paramString1;
    this.channelId = paramString2;
    this.position = paramInt;
  }

  @Override
  public void run() {
    UpdateInfo updateInfo = ServerApi.reqAppUpgrade(this.versionName, this.channelId);
    Message message = this.activity.updateHandler.obtainMessage();
    if (updateInfo != null) {
      Bundle bundle = new Bundle();
      bundle.putString("key_version", updateInfo.getVer());
      bundle.putString("key_url", updateInfo.getUrl());
      bundle.putString("key_msg", updateInfo.getText());
      bundle.putString("key_size", updateInfo.getSize());
      bundle.putString("key_level", updateInfo.getLevel());
      bundle.putString("key_type", updateInfo.getType());
      message.setData(bundle);
      message.arg1 = this.position;
      message.what = updateInfo.getSuccess();
      message.obj = updateInfo.getEvent();
    }else{
    	// With no reply only what is set, to 0; no bundle, arg1 or obj is attached.
    	message.what =  0;
    }
    message.sendToTarget();
  }
}
