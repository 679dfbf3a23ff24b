// Stand-in for the RongCloud IM kit: the conversation view, placed in the app's conversation layout,
// for its activity's data URI rong://<package>/conversation/<type>?targetId=.. : the conversation's
// messages, each with its sender's portrait and name from the app's UserInfoProvider, an input bar
// that sends text, and the plugins the app registered for the type. Portrait and message taps go to
// the app's ConversationBehaviorListener. A framework Fragment, as the layout inflater makes those.
package io.rong.imkit.fragment;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment implements Runnable {
    private Conversation conversation;
    private LinearLayout messageList;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        conversation = new Conversation(Conversation.ConversationType.valueOf(
                uri.getLastPathSegment().toUpperCase(Locale.US)), uri.getQueryParameter("targetId"));
        Context context = getActivity();
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        view.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        bar.addView(send);
        view.addView(bar);
        LinearLayout plugins = new LinearLayout(context);
        for (InputProvider.ExtendProvider provider
                : RongContext.getInstance().getRegisteredExtendProviderList(conversation.getConversationType())) {
            TextView plugin = new TextView(context);
            plugin.setText(provider.obtainPluginTitle(context));
            plugin.setCompoundDrawablesWithIntrinsicBounds(null, provider.obtainPluginDrawable(context), null, null);
            plugin.setOnClickListener(v -> {
                provider.setCurrentConversation(conversation);
                provider.onPluginClick(v);
            });
            plugins.addView(plugin, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        view.addView(plugins);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongContext.getInstance().setShownConversation(this);
        run();
    }

    @Override
    public void onPause() {
        RongContext.getInstance().setShownConversation(null);
        super.onPause();
    }

    private void send() {
        String text = input.getText().toString();
        if (text.trim().length() > 0) {
            input.setText("");
            RongIM.getInstance().getRongIMClient().sendMessage(conversation.getConversationType(),
                    conversation.getTargetId(), TextMessage.obtain(text), "", "", null);
            run();
        }
    }

    /** Shows the conversation's messages, which are read now. */
    @Override
    public void run() {
        Conversation.ConversationType type = conversation.getConversationType();
        RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(type, conversation.getTargetId());
        RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        messageList.removeAllViews();
        for (Message message
                : RongIM.getInstance().getRongIMClient().getLatestMessages(type, conversation.getTargetId(), 100)) {
            UserInfo cached = RongContext.getInstance().getUserInfoFromCache(message.getSenderUserId());
            UserInfo user = cached != null ? cached : new UserInfo(message.getSenderUserId(), null, null);
            LinearLayout row = new LinearLayout(getActivity());
            ImageView portrait = new ImageView(getActivity());
            if (user.getPortraitUri() != null) {
                ImageLoader.getInstance().displayImage(user.getPortraitUri().toString(), portrait);
            }
            portrait.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUserPortraitClick(v.getContext(), type, user);
                }
            });
            row.addView(portrait, new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(getActivity());
            text.setText((user.getName() == null ? user.getUserId() : user.getName()) + ": " + describe(message.getContent()));
            text.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMessageClick(v.getContext(), v, message);
                }
            });
            row.addView(text);
            messageList.addView(row);
        }
    }

    private static String describe(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        return content instanceof RichContentMessage ? ((RichContentMessage) content).getTitle() : "[图片]";
    }
}
