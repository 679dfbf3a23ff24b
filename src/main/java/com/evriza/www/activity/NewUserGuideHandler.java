/*
 * Starts NewUserGuideActivity's login when message 1 arrives. Each message builds a fresh
 * LoginTask, because an AsyncTask instance can be executed only once.
 */
package com.evriza.www.activity;

import android.os.Handler;
import android.os.Message;

class NewUserGuideHandler extends Handler {
  final NewUserGuideActivity activity;

  NewUserGuideHandler(NewUserGuideActivity paramNewUserGuideActivity) {
    this.activity = paramNewUserGuideActivity;
  }

  @Override
  public void handleMessage(Message paramMessage) {
    super.handleMessage(paramMessage);
    if (paramMessage.what == 1)
      this.activity.new LoginTask().execute(new Void[0]);
  }
}
