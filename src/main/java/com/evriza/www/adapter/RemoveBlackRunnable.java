/*
 * Runs the removal request off the main thread and posts to the adapter's handler the server's
 * success flag as what and its event text as obj; a null result posts what 0 with no text.
 */
package com.evriza.www.adapter;

import android.os.Message;

import com.evriza.www.api.GiftApi;
import com.evriza.www.entity.ApiResult;

class RemoveBlackRunnable implements Runnable {
    final BadManAdapter owner;

    private final String number;

    RemoveBlackRunnable(BadManAdapter adapter, String number) {
        owner = adapter;
        this.number = number;
    }

    @Override
    public void run() {

        ApiResult bean = GiftApi.reqRemoveBlackOrFriend(1, number);
        Message m = owner.handler.obtainMessage();
        if (bean != null) {
            m.what = bean.getSuccess();
            m.obj = bean.getEvent();
        } else {
            m.what = 0;
        }
        m.sendToTarget();

    }
}
