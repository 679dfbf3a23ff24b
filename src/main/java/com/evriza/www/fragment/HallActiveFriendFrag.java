/*
 * Hall list that loads pages of FriendInfo from HallApi.activeFriend on a background task and then
 * refreshes a HallListAdapter2 created with mode 1. Each resume and each refreshData call resets
 * the paging state and loads page 1. When firstPage is false, the task instead appends page
 * nextPageIndex to friendList. sourceType, derived from AppConfig.sex or passed to refreshData,
 * goes with every request.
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
import android.widget.ListView;

import com.evriza.jm.R;
import com.evriza.www.adapter.HallListAdapter2;
import com.evriza.www.api.HallApi;
import com.evriza.www.api.StatApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.FriendInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 大厅最新好友列表页
 */
public class HallActiveFriendFrag extends BaseFragment {

    HallListAdapter2 adapter;
    Context context;
    LinearLayout loadingLayout;
    PullToRefreshListView listView;
    /**
     * Stays 0 when AppConfig.sex is null, since only a non-null sex sets it.
     */
    private int sourceType;

    List<FriendInfo> friends = null;
    List<FriendInfo> friendList;

    boolean firstPage = false;
    private int pageIndex = 1;
    List<FriendInfo> extraFriendList;
    /**
     * requestFriends sets it to 2, and the load task itself never changes it.
     */
    int nextPageIndex = 2;

    /**
     * Nothing in this class sets it to true; when it is true, the next onResume clears it and
     * skips one reload.
     */
    boolean skipNextResume = false;

    private String pageName = "HallActiveFriendFrag";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.hall_friends, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.hall_friend_list);
        // Mode BOTH enables both pull-down and pull-up gestures on the list, each reported to
        // ActiveFriendRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 刷新监听
        listView.setOnRefreshListener(new ActiveFriendRefreshListener(this));
        friends = new ArrayList<FriendInfo>();
        adapter = new HallListAdapter2(context, 1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        loadingLayout = (LinearLayout) rootView.findViewById(R.id.rl_loading_layout);
        // Example: sex "1" gives sourceType 2 and "0" gives 1; the statistic call with "28" is
        // also skipped when sex is null.
        if (AppConfig.sex != null) {
            if (AppConfig.sex.equals("1")) {
                sourceType = 2;
            } else {
                sourceType = 1;
            }
            StatApi.pageStatistic("28");
        }

        return rootView;
    }

    AdapterView.OnItemClickListener itemClickListener = new ActiveFriendItemClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            // Every resume without the skip flag reloads from page 1, dropping any appended pages.
            requestFriends();
        }
    }

    @Override
    public void loadAllData() {
        super.loadAllData();
        if (listView != null) {
            // Scrolls the inner ListView back to the first row without reloading data.
            listView.requestFocusFromTouch();
            ((ListView) listView.getRefreshableView()).setSelection(0);
        }
    }

    @Override
    public void refreshData(int clientGrade) {
        super.refreshData(clientGrade);
        // The argument replaces sourceType outright, so later resumes also request with it.
        this.sourceType = clientGrade;
        requestFriends();
    }

    @Override
    public void refreshData(int homeType, int seatType) {
        // seatType is ignored and homeType becomes the new sourceType.
        refreshData(homeType);
    }

    /**
     * 进行数据请求
     */
    final void requestFriends() {
        // Resetting these before execute makes the new task take the first-page branch;
        // nextPageIndex goes back to 2.
        firstPage = true;
        pageIndex = 1;
        nextPageIndex = pageIndex + 1;
        new ActiveFriendLoadTask().execute();
    }

    /**
     * 数据请求任务
     */
    class ActiveFriendLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                if (firstPage) {
                    // Replaces friendList with the returned list, which may be null; while
                    // friendList is null, append runs request nothing.
                    friendList = HallApi.activeFriend(sourceType, pageIndex);
                } else {
                    if (friendList != null) {
                        extraFriendList = HallApi.activeFriend(sourceType, nextPageIndex);
                        if (extraFriendList != null) {
                            friendList.addAll(extraFriendList);
                        }
                    }

                }
                // Sent from the background thread after either branch. If an exception is thrown
                // first, the empty catch skips this message, but onPostExecute still runs.
                handler.sendEmptyMessage(0);

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // 通知构架进行数据刷新
            if (listView != null && adapter != null) {
                // Runs on the main thread after the background work, so the adapter is notified
                // even when loading failed.
                adapter.notifyDataSetChanged();
            }
        }

    }

    protected Handler handler = new ActiveFriendHandler(this);
}
