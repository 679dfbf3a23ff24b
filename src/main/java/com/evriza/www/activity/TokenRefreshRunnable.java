/*
 * Logs in again with the stored uid and password and, when a user comes back, saves its RongIM
 * token to AppConfig.rongToken; a null result keeps the old token.
 */
package com.evriza.www.activity;

import com.evriza.www.api.AccountApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ImUser;

class TokenRefreshRunnable implements Runnable{
	
	final RongConnectCallback callback;
	
	TokenRefreshRunnable(RongConnectCallback callback){
		this.callback=callback;
	}
	
	@Override
	public void run() {
		ImUser imUser=AccountApi.login(AppConfig.uid, AppConfig.password, "", "", "0",callback.loginTask.welcomeActivity.context);
		if(imUser!=null){
			AppConfig.rongToken=imUser.getRytoken();
		}
	}
}
