package com.evriza.www.api;

import android.content.Context;
import android.util.Log;

import com.evriza.www.entity.AppConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.b.fp;

import org.json.JSONException;

/**
 * 登录后alias的设置
 */
class PushAliasTask implements Runnable {

	private final Context context;

	PushAliasTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {

		String aliasKey = "callme_type";

		PushAgent mPushAgent = PushAgent.getInstance(context);

		try {
			// 上传定位
			ServerApi.upDateLBS(AppConfig.longitude,
					AppConfig.latitude);
			// 将原有的alias删除
			mPushAgent.removeAlias(AccountApi.currentUser.getAccount(), aliasKey);
			mPushAgent.addAlias(AccountApi.currentUser.getAccount(),
					aliasKey);
			boolean b = mPushAgent.addAlias(AccountApi.currentUser.getAccount(),
					aliasKey);
			Log.i("dev", "addalias:" + b);
		} catch (fp.e e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
