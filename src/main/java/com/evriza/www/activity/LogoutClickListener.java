/*
 * Handles the two buttons of MoreActivity's logout dialog. Cancel only closes the dialog. Confirm
 * shows the loading view, opens LoginActivity, logs out of RongIM, finishes the activity, clears
 * the cache and removes the push alias on a background thread.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evriza.jm.R;
import com.evriza.www.activity.start.LoginActivity;
import com.evriza.www.util.CacheManager2;

import io.rong.imkit.RongIM;

class LogoutClickListener implements View.OnClickListener {
  final MoreActivity activity;

  LogoutClickListener(MoreActivity paramMoreActivity) {
    this.activity = paramMoreActivity;
  }

  @Override
  public void onClick(View paramView) {
    switch (paramView.getId()) {
      // Clicks from any other view id are ignored.
      default:
        return;
      case R.id.linear_cancel:
        this.activity.exitDialog.dismiss();
        break;
      case R.id.linear_sure:
        this.activity.exitDialog.dismiss();
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        this.activity.getActivity().startActivity(new Intent(this.activity.context, LoginActivity.class));
        // The RongIM disconnect, logout and push-process kill run only when both the instance and
        // its client exist.
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().getRongIMClient().disconnect(false);
            RongIM.getInstance().getRongIMClient().logout();

            ActivityManager am = (ActivityManager) this.activity.context.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses("io.rong.push");
        }
        
        ((Activity)this.activity.context).finish();
        CacheManager2.getInstance().cleanCache();
        // RemoveAliasTask reads AppConfig.uid. The uid is reset to "0" only after that task posts
        // message 5, so the alias removed belongs to the account being logged out.
        new Thread(new RemoveAliasTask(this)).start();
        break;
    }
  }
}
