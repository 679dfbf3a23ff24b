/*
 * Callback for an IM reconnect attempt that only logs success or error and does nothing on an
 * incorrect token, so a failed attempt is not retried from here.
 */
package com.evriza.www.IM;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class ReconnectCallback extends RongIMClient.ConnectCallback
{
    final RongCloudEvent event;

    ReconnectCallback(RongCloudEvent event)
    {
        this.event = event;
    }

    public void onTokenIncorrect()
    {
    }

    public void onSuccess(String s)
    {
        Log.i( "wjn", "reconnect onSuccess");

    }

    public void onError(RongIMClient.ErrorCode errorCode)
    {
        Log.i( "wjn", "reconnect onError");
    }
}
