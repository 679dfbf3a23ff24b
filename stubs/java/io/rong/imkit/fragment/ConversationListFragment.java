// Stand-in for the RongCloud IM kit: the list of stored conversations of the types named in its
// URI's query (e.g. rong://<package>/conversationlist?private=false), latest first, titled by the
// user information kept for the target id (else the id) with the unread count, refreshed when a message
// or a user's information arrives while it is resumed. A tap opens the conversation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private final Runnable onMessage = this::refresh;
    private Uri uri;
    private ListView listView;
    private final List<Conversation> shown = new ArrayList<Conversation>();
    private final List<String> titles = new ArrayList<String>();

    public static ConversationListFragment getInstance() {
        return new ConversationListFragment();
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongContext.getInstance().setShownConversationList(onMessage, true);
        refresh();
    }

    @Override
    public void onPause() {
        RongContext.getInstance().setShownConversationList(onMessage, false);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        if (listView == null) {
            return;
        }
        shown.clear();
        titles.clear();
        List<String> rows = new ArrayList<String>();
        for (Conversation c : RongIM.getInstance().getRongIMClient().getConversationList()) {
            if (uri.getQueryParameter(c.getConversationType().getName()) != null) {
                UserInfo user = RongContext.getInstance().getUserInfoFromCache(c.getTargetId());
                String title = user == null ? c.getTargetId() : user.getName();
                shown.add(c);
                titles.add(title);
                rows.add(c.getUnreadMessageCount() > 0 ? title + " (" + c.getUnreadMessageCount() + ")" : title);
            }
        }
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RongIM.getInstance().startPrivateChat(getActivity(), shown.get(position).getTargetId(), titles.get(position));
    }
}
