/*
 * For each incoming IM message, replaces event.friendDao with a new FriendDao and checks the
 * message's target id against the friend table. An id not yet in the table is stored in
 * event.targetId, and a DetailFetchTask is started to load it. Both paths return false.
 */
package com.evriza.www.IM;

import android.util.Log;

import com.evriza.www.dao.FriendDao;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class MessageReceiveListener implements RongIMClient.OnReceiveMessageListener
{
    final RongCloudEvent event;

    MessageReceiveListener(RongCloudEvent event)
    {
        this.event = event;
    }

    public boolean onReceived(io.rong.imlib.model.Message message,
            int remainingCount)
    {
        Log.i( "wjn", "走了融云接收消息");
        event.friendDao = new FriendDao(RongCloudEvent.appContext);
        if (event.friendDao.selectFriendDataByAccount(message.getTargetId())) {
            return false;
        }
        event.targetId = message.getTargetId();
        event.new DetailFetchTask().execute();
        return false;
    }
}
