/*
 * Reacts to IM connection status changes. On a disconnect it asks the shared RongCloudEvent to
 * reconnect with AppConfig.rongToken. When the account logs in on another device, it broadcasts a
 * logout action and starts RemoveAliasTask on a new thread. Every other status is ignored.
 */
package com.evriza.www.IM;

import android.content.Intent;
import android.util.Log;

import com.evriza.www.entity.AppConfig;

import io.rong.imlib.RongIMClient;

class ConnectionStatusWatcher implements RongIMClient.ConnectionStatusListener
{
    final RongCloudEvent event;

    ConnectionStatusWatcher(RongCloudEvent event)
    {
        this.event = event;
    }

    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus)
    {
        switch (connectionStatus) {
        case DISCONNECTED:
            Log.i( "wjn", "断开连接后重新连接融云");

            event.connect( AppConfig.rongToken);
            break;

        case KICKED_OFFLINE_BY_OTHER_CLIENT:
            Log.i( "wjn", "用户账户在其他设备登录");
            
            Intent intent = new Intent("com.evriza.www.action.logout_callme");
            RongCloudEvent.appContext.sendBroadcast(intent);
            
            new Thread(new RemoveAliasTask(this)).start();
            break;

        default:
            break;
        }
    }
}
