/*
 * Click handler for submitting the registration avatar. Without a chosen image it shows a prompt.
 * Otherwise it calls editProfileAvatar, but only while autoRefresh allows it.
 */
package com.evriza.www.activity.start;

import android.view.View;

import com.evriza.jm.R;
import com.evriza.www.util.ToastUtil;

/**
 * 注册上传图片
 * 
 * 
 */
class RegisterAvatarClickListener implements View.OnClickListener {

	final RegisterFourActivity activity;

	RegisterAvatarClickListener(RegisterFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 当头像路径为空
		if (activity.imagePath == null) {
			ToastUtil.showToast(activity, R.string.register4uploadImg);
		} else {
			// autoRefresh works as a one-shot guard. It is cleared before the call, so extra taps
			// start nothing until the activity sets it again.
			if (activity.autoRefresh) {
				activity.autoRefresh = false;
				activity.editProfileAvatar();
			}
		}
	}
}
