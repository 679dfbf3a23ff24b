/*
 * Shows the outcome of a suggestion submission. Code 1 shows a success toast, clears the input and
 * closes SuggestionActivity. Any other code shows the text in obj, or a generic failure toast when
 * that text is null or empty.
 */
package com.evriza.www.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.ToastUtil2;

class SuggestionHandler extends Handler {
  final SuggestionActivity activity;

  SuggestionHandler(SuggestionActivity paramSuggestionActivity) {
    this.activity = paramSuggestionActivity;
  }

  @Override
  public void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
    case 1:
      ToastUtil2.showToast(this.activity.context, "提交成功！");
      this.activity.suggestionEdit.setText("");
      this.activity.finish();
      break;
    default:
      String operateMessage = (String)paramMessage.obj;
      if(!TextUtils.isEmpty(operateMessage)){
    	  ToastUtil2.showToast(this.activity.context, operateMessage);
      }else{
    	  ToastUtil2.showToast(this.activity.context, "失败！");
      }
      break;
    }
  }
}
