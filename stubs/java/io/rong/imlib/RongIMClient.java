// Stand-in for the RongCloud IM library (IMLib): a small IM client kept in the app's process. The
// IM server is not rebuilt: it maps a token to its user, so here a non-empty token stands for the
// user (connect reports as the user id the <num> of the app server's "im-<num>-<random>" tokens, else
// the token itself) and an empty one is incorrect. Sent messages are stored in their conversations;
// receiveMessage stands for the server handing this client a message, changeConnectionStatus for the
// server changing its connection. Callbacks run on the main thread, as the real client's do.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.notification.PushNotificationMessage;

public class RongIMClient {
    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class AddToBlackCallback extends OperationCallback {}

    public static abstract class RemoveFromBlacklistCallback extends OperationCallback {}

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnReceivePushMessageListener {
        boolean onReceivePushMessage(PushNotificationMessage message);
    }

    private static OnReceiveMessageListener receiveListener;
    private static OnReceivePushMessageListener pushListener;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    private final Map<String, List<Message>> history = new HashMap<String, List<Message>>();
    private final Set<String> blacklist = new HashSet<String>();
    private ConnectionStatusListener statusListener;
    private String userId;
    private String pushUserId;
    private int lastMessageId;

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setOnReceivePushMessageListener(OnReceivePushMessageListener listener) {
        pushListener = listener;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public RongIMClient connect(final String token, final ConnectCallback callback) {
        final boolean ok = token != null && token.length() > 0;
        final String id = ok ? token.replaceFirst("^im-(.+)-[^-]*$", "$1") : null;
        synchronized (this) {
            userId = pushUserId = id;
        }
        main.post(() -> {
            if (!ok) {
                callback.onTokenIncorrect();
                return;
            }
            if (statusListener != null) {
                statusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            }
            callback.onSuccess(id);
        });
        return this;
    }

    /** With isReceivePush, messages to the user still come as pushes (receiveMessage). */
    public synchronized void disconnect(boolean isReceivePush) {
        pushUserId = isReceivePush ? pushUserId : null;
        userId = null;
    }

    /** The server changing this client's connection: any status but CONNECTED ends it. */
    public void changeConnectionStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            disconnect(status == ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    public void logout() {
        disconnect(false);
    }

    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
            String pushContent, String pushData, final SendMessageCallback callback) {
        final Message message = Message.obtain(targetId, type, content);
        final boolean sent;
        synchronized (this) {
            message.setSenderUserId(userId);
            store(message, false);
            sent = userId != null;
        }
        main.post(() -> {
            if (callback == null) {
                return;
            }
            if (sent) {
                callback.onSuccess(message.getMessageId());
            } else {
                callback.onError(message.getMessageId(), ErrorCode.RC_NET_UNAVAILABLE);
            }
        });
        return message;
    }

    /**
     * The server handing this client a message sent to toUserId (the message's target is its
     * sender). Only a message to the connected user from a sender not on the blacklist arrives: it is
     * stored as unread and passed to the receive listener. Returns whether it arrived. To a user who
     * disconnected with push on, it comes as a push to the push listener instead.
     */
    public boolean receiveMessage(String toUserId, Message message) {
        final boolean push;
        synchronized (this) {
            push = userId == null && toUserId.equals(pushUserId);
        }
        if (push && pushListener != null) {
            pushListener.onReceivePushMessage(new PushNotificationMessage());
        }
        synchronized (this) {
            if (userId == null || !userId.equals(toUserId) || blacklist.contains(message.getTargetId())) {
                return false;
            }
            message.setSenderUserId(message.getTargetId());
            store(message, true);
        }
        if (receiveListener != null) {
            receiveListener.onReceived(message, 0);
        }
        return true;
    }

    private void store(Message message, boolean unread) {
        message.setMessageId(++lastMessageId);
        String key = message.getConversationType().getName() + ":" + message.getTargetId();
        Conversation conversation = conversations.remove(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
        }
        conversation.setLatestMessage(message.getContent());
        history.computeIfAbsent(key, k -> new ArrayList<Message>()).add(message);
        if (unread) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        conversations.put(key, conversation);
    }

    /** The conversations, latest first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<Conversation>(conversations.values());
        Collections.reverse(list);
        return list;
    }

    /** The last count messages of the conversation, oldest first. */
    public synchronized List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        List<Message> all = history.get(type.getName() + ":" + targetId);
        return all == null ? new ArrayList<Message>() : new ArrayList<Message>(all.subList(Math.max(0, all.size() - count), all.size()));
    }

    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            if (Arrays.asList(types).contains(conversation.getConversationType())) {
                count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    public synchronized boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(type.getName() + ":" + targetId);
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
        return conversation != null;
    }

    public void addToBlacklist(String userId, AddToBlackCallback callback) {
        changeBlacklist(userId, true, callback);
    }

    public void removeFromBlacklist(String userId, RemoveFromBlacklistCallback callback) {
        changeBlacklist(userId, false, callback);
    }

    /** A blacklist change needs the server, so it fails while not connected. */
    private void changeBlacklist(String id, boolean add, final OperationCallback callback) {
        final boolean ok;
        synchronized (this) {
            ok = userId != null;
            if (ok && add) {
                blacklist.add(id);
            } else if (ok) {
                blacklist.remove(id);
            }
        }
        main.post(() -> {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
            }
        });
    }
}
