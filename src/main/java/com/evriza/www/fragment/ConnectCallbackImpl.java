/*
 * Receives the result of an IM connection made from a BeginFragment LoginTask: success asks
 * RongCloudEvent, built with the task owner's context, for the unread count, while a bad token or
 * an error is only logged.
 */
package com.evriza.www.fragment;

import android.util.Log;

import com.evriza.www.IM.RongCloudEvent;

import io.rong.imlib.RongIMClient;

class ConnectCallbackImpl extends RongIMClient.ConnectCallback {
    final BeginFragment.LoginTask loadTask;

    ConnectCallbackImpl(BeginFragment.LoginTask task) {
        this.loadTask = task;
    }

    @Override
    public void onSuccess(String s) {
        Log.i("jdoe", "conn success");
        RongCloudEvent.getInstance(loadTask.owner.context).getUnreadCount();
    }

    @Override
    public void onTokenIncorrect() {
        Log.i("jdoe", "conn onTokenIncorrect");

    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        Log.i("jdoe", "conn error：" + e.getValue());
    }
}
