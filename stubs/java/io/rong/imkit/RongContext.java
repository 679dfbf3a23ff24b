// Stand-in for the RongCloud IM kit: the kit's context, set up by RongIM.init; it also asks the
// app's UserInfoProvider for user names and keeps each answer by the user id that it names, and keeps
// what the conversation screen uses: the behaviour listener, the input bar's plugins and the
// conversation on screen, and the conversation lists on screen (each told when a message or a user's
// information first arrives).
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private RongIM.UserInfoProvider userInfoProvider;
    RongIM.ConversationBehaviorListener behaviorListener;
    final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extendProviders =
            new EnumMap<Conversation.ConversationType, InputProvider.ExtendProvider[]>(Conversation.ConversationType.class);
    private Runnable shownConversation;
    private final Set<Runnable> shownLists = new LinkedHashSet<Runnable>();
    private final Map<String, UserInfo> users = new HashMap<String, UserInfo>();

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }

    void setGetUserInfoProvider(RongIM.UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    public InputProvider.ExtendProvider[] getRegisteredExtendProviderList(Conversation.ConversationType type) {
        InputProvider.ExtendProvider[] providers = extendProviders.get(type);
        return providers == null ? new InputProvider.ExtendProvider[0] : providers;
    }

    public void setShownConversation(Runnable onMessage) {
        shownConversation = onMessage;
    }

    /** A conversation list on screen, refreshed when a message arrives; removed with shown false. */
    public void setShownConversationList(Runnable onMessage, boolean shown) {
        if (shown) {
            shownLists.add(onMessage);
        } else {
            shownLists.remove(onMessage);
        }
    }

    void onMessageReceived() {
        if (shownConversation != null) {
            shownConversation.run();
        }
        for (Runnable list : shownLists) {
            list.run();
        }
    }

    /** The user's information, kept by the id that the provider's answer names; the lists on screen show a newcomer. */
    public UserInfo getUserInfoFromCache(String userId) {
        UserInfo user = userInfoProvider == null ? null : userInfoProvider.getUserInfo(userId);
        if (user != null && users.put(user.getUserId(), user) == null) {
            new Handler(Looper.getMainLooper()).post(() -> shownLists.forEach(Runnable::run));
        }
        return users.get(userId);
    }
}
