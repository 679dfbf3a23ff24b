// Stand-in for the Umeng push SDK: the handler of arriving messages. No notification is drawn.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {}
}
