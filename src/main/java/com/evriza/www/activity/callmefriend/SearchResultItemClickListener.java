/*
 * Logs a page statistic and opens the tapped friend's profile with call_source 6.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.api.StatApi;

/**
 * 搜索结果项点击：跳转好友详情
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFriendResultActivity activity;

    SearchResultItemClickListener(SearchFriendResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        StatApi.pageStatistic("10");// 跳转好友资料量
        Intent intent = new Intent(activity.context, FriendPersonActivity.class);
        // The position is shifted down by one before indexing, so list position 1 opens
        // currentResults index 0.
        intent.putExtra("num", activity.currentResults.get(position - 1).getNum());
        intent.putExtra("call_source", 6);
        activity.startActivity(intent);
    }
}
