/*
 * Main-thread handler for a photo upload result: it closes the loading dialog, records the outcome
 * in pendingCode, shows a toast and always finishes the activity. Only code 1 sets a result for
 * the caller and tells SetPersonActivity to refresh.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class PersonSetPhotoNameHandler extends Handler {

	final PersonSetPhotoNameActivity setPhotoNameActivity;
	PersonSetPhotoNameHandler(PersonSetPhotoNameActivity activity){
		setPhotoNameActivity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		DialogUtils.cancelDialog(setPhotoNameActivity.loadingDialog);
		switch (msg.what) {
		case 1:
			// Success sets pendingCode to 1 and sets isUploading, whose value goes back in the
			// isUpload extra together with RESULT_UPLOADED.
			setPhotoNameActivity.pendingCode=1;;
			setPhotoNameActivity.isUploading=true;;
			SetPersonActivity.shouldRefresh = true;
			ToastUtil2.showToast(setPhotoNameActivity.context, "上传成功！");
			Intent intent=new Intent(setPhotoNameActivity.context, PersonPhotoActivity.class);
			intent.putExtra("isUpload", setPhotoNameActivity.isUploading);
			setPhotoNameActivity.setResult(PersonSetPhotoNameActivity.RESULT_UPLOADED, intent);
			setPhotoNameActivity.finish();
			break;
		default:
			
			// Any other code sets pendingCode to 2 and finishes without setResult, so the caller
			// receives the default result.
			setPhotoNameActivity.pendingCode=2;;
			String string = (String)msg.obj;
			if(!TextUtils.isEmpty(string)){
				ToastUtil2.showToast(setPhotoNameActivity.context, string);
			}else{
				ToastUtil2.showToast(setPhotoNameActivity.context, "失败！");
			}
			setPhotoNameActivity.finish();
			break;
		}
	}
}
