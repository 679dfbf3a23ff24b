/*
 * Runnable that BackRunningService.removePushAgent starts on its own thread to remove the user's
 * push alias of type "callme_type". It takes the user id from CustomerDao and falls back to
 * AppConfig.uid when that is null or empty; with neither, nothing is removed. Every exception is
 * caught and printed, so a failed removal never reaches the thread.
 */
package com.evriza.www.crashexception;

import android.util.Log;

import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.b.fp;

import org.json.JSONException;

class PushAliasRemover implements Runnable {

	final BackRunningService service;
	
	PushAliasRemover(BackRunningService service) {
		this.service = service;
	}
	
	public void run() {
		PushAgent pushAgent = PushAgent.getInstance(service.getApplicationContext());
		if (pushAgent != null) {
			CustomerDao dao;
			try {
				dao = new CustomerDao(service.getApplicationContext());
				String id = dao.getUserID();
				if (id != null && !id.equals("")) {
					Log.i(service.tag, "id=" + id);
					boolean ret;
					ret = pushAgent.removeAlias(id, "callme_type");
					Log.i(service.tag, "remove:" + ret + ", id=" + id);
				} else {
					if (AppConfig.uid != null && !AppConfig.uid.equals("")) {
						Log.i(service.tag, "Customer.account=" + AppConfig.uid);
						boolean ret;
						ret = pushAgent.removeAlias(AppConfig.uid, "callme_type");
						Log.i(service.tag, "remove:" + ret + ", Customer.account=" + AppConfig.uid);
					}
				}
			} catch (fp.e e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
