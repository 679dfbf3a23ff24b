/*
 * Background step of logout that removes the push alias of type "callme_type" for the current
 * AppConfig.uid. It then posts message 5 so MoreActivity's handler can hide the loading view and
 * clear the stored account.
 */
package com.evriza.www.activity;

import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.b.fp;

import org.json.JSONException;

import com.evriza.www.entity.AppConfig;

class RemoveAliasTask implements Runnable {
  final LogoutClickListener clickListener;

  RemoveAliasTask(LogoutClickListener paramLogoutClickListener) {
    this.clickListener = paramLogoutClickListener;
  }

  @Override
  public void run() {
    PushAgent pa = PushAgent.getInstance(this.clickListener.activity.context);

    try {
        boolean boo = pa.removeAlias(AppConfig.uid, "callme_type");
        Log.i("dev", "remove:" + boo + ", " + AppConfig.uid);
        // Posted only when removeAlias returns without throwing; any exception is only printed.
        this.clickListener.activity.progressHandler.sendEmptyMessage(5);
    }
    catch (fp.e e) {
        e.printStackTrace();
    } 
    catch (JSONException e) {
        e.printStackTrace();
    }
    catch (Exception e) {
        e.printStackTrace();
    }
  }
}
