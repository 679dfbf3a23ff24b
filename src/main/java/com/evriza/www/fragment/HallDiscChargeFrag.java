/*
 * Ranking list that loads pages of FriendInfo from HallApi.discChargeFriend on a background task
 * into friendList, then refreshes a HallListAdapter2 created with mode 4. requestFriends starts
 * over at page 1. When firstPage is false, the task appends the next page and advances pageIndex
 * only on a non-empty result. onPause sets skipNextResume, so resumes after a pause do not reload.
 * sourceType, from AppConfig.sex or refreshData, goes with each request.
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
import android.widget.TextView;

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
 * 点卡排行列表
 */
public class HallDiscChargeFrag extends BaseFragment {
    HallListAdapter2 adapter;
    Context context;
    LinearLayout loadingLayout;
    private PullToRefreshListView listView;
    TextView emptyView;

    List<FriendInfo> friends = null;
    List<FriendInfo> friendList;

    boolean firstPage = false;
    private int pageIndex = 1;
    List<FriendInfo> extraFriendList;
    /**
     * Reset to 2 on each reload; the load task does not read it.
     */
    int type = 2;

    /**
     * Stays 0 when AppConfig.sex is null.
     */
    private int sourceType = 0;
    boolean skipNextResume = false;
    boolean loadingFlag = false;

    private String pageName = "HallDiscChargeFrag";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.hall_friends, null);
        listView = (PullToRefreshListView) rootView
                .findViewById(R.id.hall_friend_list);
        emptyView = (TextView) rootView.findViewById(R.id.txt_noData);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 刷新监听
        listView.setOnRefreshListener(new DiscChargeRefreshListener(this));
        friends = new ArrayList<FriendInfo>();
        adapter = new HallListAdapter2(context, 4);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        loadingLayout = (LinearLayout) rootView.findViewById(R.id.rl_loading_layout);
        if (AppConfig.sex != null) {
            if (AppConfig.sex.equals("1")) {
                sourceType = 2;
            } else {
                sourceType = 1;
            }
            // The statistic call with "23" is sent only when sex is known, together with the
            // sourceType choice above.
            StatApi.pageStatistic("23");
        }

        return rootView;
    }

    AdapterView.OnItemClickListener itemClickListener = new DiscChargeItemClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        // Example: create then resume loads page 1; pause sets the flag; the next resume clears it
        // and skips loading. Each later pause and resume repeats this, so after the first load a
        // plain return to this page shows the list as it was.
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            requestFriends();
        }
    }

    @Override
    public void onPause() {
        skipNextResume = true;
        super.onPause();
    }

    @Override
    public void loadAllData() {
        super.loadAllData();
        if (listView != null) {
            listView.requestFocusFromTouch();
            ((ListView) listView.getRefreshableView()).setSelection(0);
        }
    }

    @Override
    public void refreshData(int clientGrade) {
        // The argument becomes sourceType, and page 1 is reloaded at once.
        this.sourceType = clientGrade;
        requestFriends();
    }

    @Override
    public void refreshData(int homeType, int seatType) {
        // seatType is ignored; homeType is treated as the new sourceType.
        refreshData(homeType);
    }

    /**
     * 进行数据请求
     */
    final void requestFriends() {
        // firstPage true sends the next task down the page-1 branch; pageIndex 1 means a later
        // append asks for page 2.
        firstPage = true;
        pageIndex = 1;
        type = 2;
        new DiscChargeLoadTask().execute();
    }

    /**
     * 数据请求任务
     */
    class DiscChargeLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (firstPage) {
                    // friendList is replaced, not merged, so appended pages are dropped; a null
                    // return stops later appends until a page-1 load returns a list.
                    friendList = HallApi.discChargeFriend(sourceType, pageIndex);
                } else {
                    if (friendList != null) {
                        // The first load-more after a reset asks for page 2; pageIndex advances only
                        // when that page returns results.
                        int nextPage = pageIndex + 1;
                        // Example: with pageIndex 2, nextPage is 3; if page 3 comes back empty,
                        // pageIndex stays 2 and the next append asks for page 3 again.
                        extraFriendList = HallApi.discChargeFriend(sourceType, nextPage);
                        if (extraFriendList != null && !extraFriendList.isEmpty()) {
                            pageIndex = nextPage;
                            friendList.addAll(extraFriendList);
                        }
                    }
                }
                // An exception thrown above is swallowed before this line, so message 0 is not
                // sent then; onPostExecute still runs.
                handler.sendEmptyMessage(0);
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // 通知构架进行数据刷新
            if (listView != null && adapter != null) {
                // onRefreshComplete ends the pull gesture's progress state before the adapter is
                // told the data changed.
                listView.onRefreshComplete();
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected Handler handler = new DiscChargeHandler(this);

}
