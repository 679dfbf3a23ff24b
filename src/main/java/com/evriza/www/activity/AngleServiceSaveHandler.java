/*
 * Handles the save result on this handler's thread. The loading dialog is dismissed first for
 * every code; code 1 then returns the selected contents to the caller under result code 6 and
 * closes the activity.
 */
package com.evriza.www.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class AngleServiceSaveHandler extends Handler{
	
	final AngleSeviceActivity activity;
	
	AngleServiceSaveHandler(AngleSeviceActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		DialogUtils.cancelDialog(activity.loadingDialog);
		switch (msg.what) {
			case 1:
				ToastUtil2.showToast(activity.context, "成功！");
				activity.setResult(6, new Intent().putExtra("key_angleservice", activity.selectedContents));
				activity.finish();
				break;
			// Any other code is a failure; when msg.obj holds a non-empty String it is shown
			// instead of the generic failure text.
			default :
				String errorMsg=(String) msg.obj;
				if(!TextUtils.isEmpty(errorMsg)){
					ToastUtil2.showToast(activity.context, errorMsg);
				}else{
					ToastUtil2.showToast(activity.context, "修改失败！");
				}
				break;
		}
	}
}
