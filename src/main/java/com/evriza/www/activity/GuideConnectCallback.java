/*
 * Connection callback for NewUserGuideActivity's LoginTask and the RongIM client. A successful
 * connect asks the RongCloudEvent singleton for the unread count, using the activity's context. A
 * wrong token or an error code is only logged.
 */
package com.evriza.www.activity;

import android.util.Log;

import com.evriza.www.IM.RongCloudEvent;

import io.rong.imlib.RongIMClient;

class GuideConnectCallback extends RongIMClient.ConnectCallback {
  final NewUserGuideActivity.LoginTask wrapper;

  GuideConnectCallback(NewUserGuideActivity.LoginTask paramLoginTask) {
    this.wrapper = paramLoginTask;
  }

  @Override
  public void onSuccess(String userid) {
    Log.i("dev", "conn success");

    RongCloudEvent.getInstance(this.wrapper.activity.context).getUnreadCount();
  }

  @Override
  public void onTokenIncorrect() {
    Log.i("dev", "conn onTokenIncorrect");
  }

  @Override
  public void onError(RongIMClient.ErrorCode errorcode) {
    Log.i("dev", "conn error：" + errorcode.getValue());
  }
}
