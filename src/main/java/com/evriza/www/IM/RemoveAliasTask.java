/*
 * Runnable started by ConnectionStatusWatcher when the account is kicked offline. It removes the
 * AppConfig.uid alias of type "callme_type" from the push agent, printing any exception instead of
 * passing it on.
 */
package com.evriza.www.IM;

import com.alibaba.fastjson.JSONException;
import com.evriza.www.entity.AppConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.b.fp;

class RemoveAliasTask implements Runnable {
	final ConnectionStatusWatcher connectionListener;
	
	RemoveAliasTask(ConnectionStatusWatcher listener) {
		this.connectionListener = listener;
	}

	@Override
	public void run() {
		PushAgent mPushAgent = PushAgent.getInstance(RongCloudEvent.appContext);
		try {
			mPushAgent.removeAlias( AppConfig.uid, "callme_type");
		} catch (fp.e e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
