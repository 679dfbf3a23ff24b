// Stand-in for the RongCloud IM kit (IMKit): the app-facing side of the in-process IM client
// (io.rong.imlib.RongIMClient). It counts unread messages, opens the app's conversation screen
// through its rong:// URI, lists conversations (ConversationListFragment), and hands the behaviour
// listener and the input extensions to the conversation view (ConversationFragment).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static RongIM instance;
    private static RongIMClient.OnReceiveMessageListener receiveListener;

    private final RongIMClient client = new RongIMClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnReceiveUnreadCountChangedListener unreadListener;
    private Conversation.ConversationType[] unreadTypes;

    public static void init(Context context) {
        RongContext.init(context);
        final RongIM im = new RongIM();
        instance = im;
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            boolean handled = receiveListener != null && receiveListener.onReceived(message, left);
            RongContext.getInstance().onMessageReceived();
            im.notifyUnreadCount();
            return handled;
        });
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return instance.client.connect(token, callback);
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setOnReceivePushMessageListener(RongIMClient.OnReceivePushMessageListener listener) {
        RongIMClient.setOnReceivePushMessageListener(listener);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.getInstance().behaviorListener = listener;
    }

    public static void resetInputExtensionProvider(Conversation.ConversationType type,
            InputProvider.ExtendProvider[] providers) {
        RongContext.getInstance().extendProviders.put(type, providers);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.getInstance().setGetUserInfoProvider(provider);
    }

    /** The listener hears the unread count of the given types now and whenever it changes. */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
            Conversation.ConversationType... types) {
        unreadListener = listener;
        unreadTypes = types;
        notifyUnreadCount();
    }

    private void notifyUnreadCount() {
        final OnReceiveUnreadCountChangedListener listener = unreadListener;
        if (listener != null) {
            final int count = client.getUnreadCount(unreadTypes);
            main.post(() -> listener.onMessageIncreased(count));
        }
    }

    /** Opens the conversation, which reads its messages: rong://<package>/conversation/private?targetId=..&title=.. */
    public void startPrivateChat(Context context, String targetId, String title) {
        if (client.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId)) {
            notifyUnreadCount();
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
