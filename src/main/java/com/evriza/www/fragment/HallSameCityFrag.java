/*
 * Shows a pull-to-refresh list of same-city users from HallApi.sameCity, queried with a sex
 * filter, a page index and the stored coordinates. onCreateView picks the filter from
 * AppConfig.sex and uploads the coordinates in a LocationUpdateTask. Each SameCityFriendTask
 * replaces or extends friends, posts message 0 to handler and then ends the refresh. onPause sets
 * skipNextLoad, so the first onResume loads the list while a resume after a pause does not.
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
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.HallListAdapter2;
import com.evriza.www.api.HallApi;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.FriendInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HallSameCityFrag extends BaseFragment {
    Context context;
    private PullToRefreshListView listView;
    HallListAdapter2 adapter;
    TextView noDataText;
    LinearLayout loadingLayout;

    List<FriendInfo> friends;
    List<FriendInfo> extraFriends;
    List<FriendInfo> sameCityFriends = null;
    private String location;

    boolean refreshing = false;
    private int pageIndex = 1;
    int pageSize = 2;
    private int sexFilter = 0;

    boolean loadingMore = false;
    boolean skipNextLoad = false;
    /**
     * tag is the page name passed to MobclickAgent.onPageStart.
     */
    private String tag = "HallDiscChargeFrag";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.hall_friends, null);
        listView = (PullToRefreshListView) view
                .findViewById(R.id.hall_friend_list);
        noDataText = (TextView) view.findViewById(R.id.txt_noData);
        noDataText.setText("当前暂无同城陌友数据哦~");
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new HallSameCityPullListener(this));
        sameCityFriends = new ArrayList<FriendInfo>();
        adapter = new HallListAdapter2(context, 5);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        loadingLayout = (LinearLayout) view.findViewById(R.id.rl_loading_layout);
        // sexFilter becomes 2 when AppConfig.sex is "1" and 1 for any other value; with a null sex
        // it stays 0 and no coordinate upload starts.
        if (AppConfig.sex != null) {
            if (AppConfig.sex.equals("1")) {
                sexFilter = 2;
            } else {
                sexFilter = 1;
            }
            // Only the coordinate upload starts here; the list itself is first loaded by onResume.
            new LocationUpdateTask().execute();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        if (skipNextLoad) {
            skipNextLoad = false;
            return;
        }
        loadData();
    }

    @Override
    public void onPause() {
        // Setting skipNextLoad before pausing makes the next onResume return without reloading, so
        // the current list is kept when the fragment comes back.
        skipNextLoad = true;
        super.onPause();
    }

    @Override
    public void loadAllData() {
        super.loadAllData();
        if (listView != null) {
            listView.requestFocusFromTouch();
            listView.getRefreshableView().setSelection(0);
        }
    }

    @Override
    public void refreshData(int typeId) {
        // typeId is taken as the new sex filter and the list reloads from page 1.
        sexFilter = typeId;
        loadData();
    }

    @Override
    public void refreshData(int homeType, int seatType) {
        // seatType is ignored; homeType is used as the sex filter.
        refreshData(homeType);
    }

    final void loadData() {
        // refreshing true selects the replace branch, and pageIndex goes back to 1 for it.
        refreshing = true;
        pageIndex = 1;
        pageSize = 2;
        SameCityFriendTask task = new SameCityFriendTask();
        task.execute();
    }

    private class LocationUpdateTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return this.updateLocation(params);
        }

        protected Void updateLocation(Void... params) {
            ServerApi.upDateLBS(AppConfig.longitude, AppConfig.latitude);
            return null;
        }
    }

    class SameCityFriendTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return this.fetchFriends(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            this.showResult(result);
        }

        protected Void fetchFriends(Void... params) {
            try {
                // Coordinates are joined with a comma, e.g. longitude 116.4 and latitude 39.9 give
                // "116.4,39.9".
                location = AppConfig.longitude + ","
                        + AppConfig.latitude;
                if (refreshing) {
                    friends = HallApi.sameCity(sexFilter, pageIndex, location);
                } else if (friends != null) {
                    // pageIndex首先进行更新不然接口调用的是当前pageindex下的
                    pageIndex++;
                    extraFriends = HallApi.sameCity(sexFilter, pageIndex, location);
                    if (null != extraFriends) {
                        // A merged copy is built and then assigned, so the list object friends
                        // referred to before is not modified on the background thread.
                        List<FriendInfo> merged = new ArrayList<FriendInfo>(friends);
                        merged.addAll(extraFriends);
                        friends = merged;
                    }
                }
                // Message 0 is sent here after success and from the catch block after failure, so
                // the handler runs in either case.
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                // A failed append steps pageIndex back so the next pull asks for the same page,
                // e.g. a failed page 3 leaves pageIndex at 2.
                if (!refreshing && friends != null) {
                    pageIndex--;
                }
                handler.sendEmptyMessage(0);
            }
            return null;
        }

        protected void showResult(Void result) {
            // showResult runs on the UI thread after fetchFriends and does nothing if the list or
            // adapter is missing.
            if (listView == null || adapter == null) {
                return;
            }
            listView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Taps and message 0 go to companion classes built over this fragment.
     */
    AdapterView.OnItemClickListener itemClickListener = new HallSameCityItemClickListener(this);

    protected Handler handler = new HallSameCityHandler(this);
}
