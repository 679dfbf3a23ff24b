// Stand-in for the Umeng push SDK: the handler of arriving messages. No notification is drawn.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, a_2 msg) {}
}
