/*
 * Displays the search outcome for code 0 and ignores other codes. A null allResults is shown as a
 * network error and an empty list as no results. Otherwise currentResults are copied into
 * resultList for the adapter, and firstLoad is cleared.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

/**
 * 搜索结果加载完成的结果展示处理器
 */
class SearchResultHandler extends Handler {
    final SearchFriendResultActivity activity;

    SearchResultHandler(SearchFriendResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            activity.loadingLayout.setVisibility(View.GONE);
            if (activity.allResults == null) {
                activity.noResultText.setText("网络连接异常");
                activity.noResultLayout.setVisibility(View.VISIBLE);
                ToastUtil2.showToast(activity.context, "网络连接异常，点击返回搜索");
            } else if (activity.allResults.size() == 0) {
                activity.noResultText.setText("未搜索到相关数据，点击返回搜索");
                activity.noResultLayout.setVisibility(View.VISIBLE);
                ToastUtil2.showToast(activity.context, "未搜索到相关数据，点击后将返回上一页");
            } else {
                // The emptiness test reads allResults, but the rows shown come from
                // currentResults, which the filter listener can replace.
                activity.noResultLayout.setVisibility(View.GONE);
                activity.resultList.clear();
                activity.resultList.addAll(activity.currentResults);
                activity.adapter.notifyDataChanged(activity.resultList);
                activity.firstLoad = false;
            }
        }
    }
}
