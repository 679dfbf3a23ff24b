/*
 * Uploads a suggestion off the UI thread. It copies the edit text into the activity, sends it with
 * the current uid, and posts the server's success code and event text to the activity's handler.
 */
package com.evriza.www.activity;

import android.os.Message;

import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.api.ServerApi;

class SuggestionSubmitTask implements Runnable {
  final SuggestionActivity activity;

  SuggestionSubmitTask(SuggestionActivity paramSuggestionActivity) {
    this.activity = paramSuggestionActivity;
  }

  @Override
  public void run() {
    this.activity.suggestionText = this.activity.suggestionEdit.getText().toString();
    ApiResult result = ServerApi.upSuggestion(AppConfig.uid + "", this.activity.suggestionText);
    Message message = this.activity.handler.obtainMessage();
    if (result != null) {
      message.what = result.getSuccess();
      message.obj = result.getEvent();
    }else{
    	// A null result still posts a message, with code 0 and no obj.
    	message.what = 0;
    }
    message.sendToTarget();
  }
}
