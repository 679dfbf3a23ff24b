/*
 * Handles a version-check reply, dismissing the loading dialog first for every code. On code 1 it
 * compares the installed version with the one in the bundle: arg1 of 1 only shows or hides
 * versionLayout, while any other arg1 either opens the upgrade dialog or toasts that the app is
 * current. Any other code toasts a request failure.
 */
package com.evriza.www.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class MoreHandler extends Handler{
	
	final MoreActivity activity;
	
	MoreHandler(MoreActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		DialogUtils.cancelDialog(activity.loadingDialog);
		switch (msg.what) {
		case 1:
			String versionName = msg.getData().getString("key_version");
			String currentVersionName = ToastUtil2
					.getAppVersion(activity.context);
			String appUrl = msg.getData().getString("key_url");
			String versionMessage = msg.getData().getString("key_msg");
			String versionSize = msg.getData().getString("key_size");
			if (msg.arg1 == 1) {
				// An empty or missing version name leaves the UI untouched in either branch.
				if (!TextUtils.isEmpty(versionName)) {
					if (ToastUtil2.compareVersions(currentVersionName, versionName) < 0) {
						activity.versionLayout.setVisibility(View.VISIBLE);
					} else {
						activity.versionLayout.setVisibility(View.GONE);
					}
				}
			} else {
				if (!TextUtils.isEmpty(versionName)) {
					if (ToastUtil2.compareVersions(currentVersionName, versionName) < 0) {
						// The dialog text puts the new version name and its size in megabytes
						// before the server's change notes.
						versionMessage = "最新版本：" + versionName
								+ "\n最新版本大小:" + versionSize + "M" + "\n更新内容：\n"
								+ versionMessage;
						activity.showUpgradeDialog(appUrl, versionMessage);
					} else {
						ToastUtil2.showToast(activity.context, "当前版本为最新版本");
					}
				}
			}
			break;
		default:
			ToastUtil2.showToast(activity.context, "请求失败");
			break;
		}
	}
	
}
