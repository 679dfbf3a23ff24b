/*
 * Shows a pull-to-refresh list of friends fetched with HallApi.regListFriend. loadData resets
 * paging and starts a RegListFriendTask, whose background step fills or extends friends and posts
 * message 0 to handler, after which onPostExecute ends the refresh and notifies the adapter. The
 * friend type starts from AppConfig.sex and can be replaced, together with a filter id, through
 * refreshData. Every onResume reloads unless skipNextLoad is set, and that flag is cleared as it
 * is used.
 */
package com.evriza.www.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.evriza.jm.R;
import com.evriza.www.adapter.HallListAdapter2;
import com.evriza.www.api.HallApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.FriendInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HallRegListFriendFrag extends BaseFragment {
    Context context;
    private PullToRefreshListView listView;
    HallListAdapter2 adapter;
    LinearLayout loadingLayout;

    List<FriendInfo> friends;
    List<FriendInfo> moreFriends;
    List<FriendInfo> extraFriends = null;

    boolean refreshing = false;
    private int friendType;
    private int pageIndex = 1;
    /**
     * pageSize is reset to 2 by loadData and is the value passed in the page argument when more
     * friends are appended.
     */
    int pageSize = 2;
    /**
     * filterId stays -1 until refreshData supplies one.
     */
    private int filterId = -1;

    boolean skipNextLoad = false;
    private String tag = "HallRegListFriendFrag";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.hall_friends, null);
        listView = (PullToRefreshListView) view
                .findViewById(R.id.hall_friend_list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new HallRegListPullListener(this));
        extraFriends = new ArrayList<FriendInfo>();
        adapter = new HallListAdapter2(context, 2);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        loadingLayout = (LinearLayout) view.findViewById(R.id.rl_loading_layout);
        // AppConfig.sex "1" gives type 2 and any other value gives 1; a null sex skips this first
        // load and leaves friendType at 0 for the load in onResume.
        if (AppConfig.sex != null) {
            if (AppConfig.sex.equals("1")) {
                friendType = 2;
                loadData();
            } else {
                friendType = 1;
                loadData();
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        // skipNextLoad suppresses exactly one reload and is then cleared.
        if (skipNextLoad) {
            skipNextLoad = false;
            return;
        }
        loadData();
    }

    @Override
    public void loadAllData() {
        super.loadAllData();
        // loadAllData scrolls back to the first row after the base class work, and only once the
        // list view exists.
        if (listView != null) {
            listView.requestFocusFromTouch();
            listView.getRefreshableView().setSelection(0);
        }
    }

    @Override
    public void refreshData(int typeId, int _filterId) {
        // The new type and filter are stored before loadData, so the task started there uses them
        // from page 1.
        super.refreshData(typeId);
        this.filterId = _filterId;
        friendType = typeId;
        loadData();
    }

    /**
     * 加载请求数据的接口
     */
    final void loadData() {
        // refreshing true makes the task replace friends instead of appending to it.
        refreshing = true;
        pageIndex = 1;
        pageSize = 2;
        RegListFriendTask task = new RegListFriendTask();
        task.execute();
    }

    class RegListFriendTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return this.fetchFriends(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            this.showResult(result);
        }

        /**
         * Runs on the background thread; any exception from the API is swallowed and message 0 is
         * still sent, so the handler runs after both success and failure.
         */
        protected Void fetchFriends(Void... params) {
            try {
                if (refreshing) {
                    friends = HallApi.regListFriend(friendType, pageIndex, filterId);
                } else if (friends != null) {
                    moreFriends = HallApi.regListFriend(friendType, pageSize, filterId);
                    if (null != moreFriends) {
                        friends.addAll(moreFriends);
                    }
                }
            } catch (Exception e) {
            }
            handler.sendEmptyMessage(0);
            return null;
        }

        protected void showResult(Void result) {
            super.onPostExecute(result);
            // showResult runs on the UI thread through onPostExecute and returns quietly if the
            // views were never created.
            if (listView == null || adapter == null) {
                return;
            }
            listView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Item taps and message 0 are handled by companion classes that hold this fragment.
     */
    AdapterView.OnItemClickListener itemClickListener = new HallRegListItemClickListener(this);

    protected Handler handler = new HallRegListHandler(this);
}
