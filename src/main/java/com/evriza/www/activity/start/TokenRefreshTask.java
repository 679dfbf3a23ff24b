/*
 * Logs in again with the saved uid and password, passing "0", only to get a fresh RongIM token.
 * The token is stored in AppConfig.rongToken. A null response leaves the old token unchanged.
 */
package com.evriza.www.activity.start;

import com.evriza.www.api.AccountApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ImUser;

class TokenRefreshTask implements Runnable {

	final LoginConnectCallback task;

	TokenRefreshTask(LoginConnectCallback loginConnectCallback) {
		task = loginConnectCallback;
	}

	@Override
	public void run() {
		// 发起登录请求(用于获取是融云的token值)
		ImUser im_user = AccountApi.login(AppConfig.uid, AppConfig.password,
				"", "", "0", task.activity.context);
		if (im_user != null) {
			AppConfig.rongToken = im_user.getRytoken();
		}
	}
}
