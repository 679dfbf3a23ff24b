/*
 * Main-thread handler for upload results on the profile editor. It hides the loading view; then
 * code 1 shows a success toast, code 2 puts avatarPath at the head of the user's photo list, and
 * any other code shows the server text or a generic failure.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class SetPersonUploadHandler extends Handler{

	final SetPersonActivity setPersonActivity;
	SetPersonUploadHandler(SetPersonActivity activity){
		setPersonActivity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		setPersonActivity.loadingLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 1:
			if (setPersonActivity.isAvatarEdit) {
				ToastUtil2.showToast(setPersonActivity.context, "上传头像成功，请等待管理员审核！");
			} else {
				// After a successful non-avatar upload, avatarPath is cleared.
				setPersonActivity.avatarPath = "";
				ToastUtil2.showToast(setPersonActivity.context, "上传成功！");
			}
			break;
		case 2:
			if (setPersonActivity.user != null) {
				// The path is inserted at index 0 of getStphotos(), and the adapter is then
				// refreshed with that list and 0.
				setPersonActivity.user.getStphotos().add(0, setPersonActivity.avatarPath);
				setPersonActivity.photoAdapter.notifyDataChanged(setPersonActivity.user.getStphotos(), 0);
			}
			break;
		default:
			// msg.obj is cast to String; a null or empty value falls back to the generic failure
			// text.
			String msgString = (String)msg.obj;
			if(!TextUtils.isEmpty(msgString)){
				ToastUtil2.showToast(setPersonActivity.context, msgString);
			}else{
				ToastUtil2.showToast(setPersonActivity.context, "操作失败！");
			}
			break;
		}
	}

}
