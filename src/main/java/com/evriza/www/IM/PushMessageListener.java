/*
 * On each push notification, reconnects the IM client with the token saved in prefs under
 * "rytoken", then logs the logged-in user's ids read through CustomerDao. It always returns false.
 */
package com.evriza.www.IM;

import android.util.Log;

import com.evriza.www.dao.CustomerDao;

import io.rong.imlib.RongIMClient;
import io.rong.notification.PushNotificationMessage;

class PushMessageListener implements RongIMClient.OnReceivePushMessageListener
{
    final RongCloudEvent event;

    PushMessageListener(RongCloudEvent event)
    {
        this.event = event;
    }

    public boolean onReceivePushMessage(
            PushNotificationMessage message)
    {
        event.connect( event.prefs.getString( "rytoken", ""));
        CustomerDao customerDao = new CustomerDao(RongCloudEvent.appContext);
        Log.i( "wjn", "登陆者ID：" + customerDao.getUserID() + "， " + CustomerDao.getIdent());
        return false;
    }
}
