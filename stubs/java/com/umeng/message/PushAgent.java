// Stand-in for the Umeng push SDK: keeps the aliases and the handlers in this process. There is no
// push server; receive() and click() stand for a push arriving and its notification being tapped.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;
import com.umeng.message.b.fp;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final Map<String, String> aliases = new HashMap<String, String>();
    private boolean enabled;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void enable() {
        enabled = true;
    }

    public void onAppStart() {}

    public void setDebugMode(boolean debug) {}

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public synchronized boolean addAlias(String alias, String type) throws fp.e, JSONException {
        aliases.put(type, alias);
        return true;
    }

    public synchronized boolean removeAlias(String alias, String type) throws fp.e, JSONException {
        return alias != null && alias.equals(aliases.get(type)) && aliases.remove(type) != null;
    }

    /** A push message arriving; it reaches the message handler only while push is enabled. */
    public void receive(UMessage msg) {
        if (enabled) {
            messageHandler.dealWithNotificationMessage(context, msg);
        }
    }

    /** The user tapping the notification of a push message. */
    public void click(UMessage msg) {
        clickHandler.handleMessage(context, msg);
    }
}
