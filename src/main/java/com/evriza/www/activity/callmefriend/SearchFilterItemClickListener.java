/*
 * Switches the shown search results from the filter popup. Position 0 shows only the callable
 * subset, position 1 shows all results, and userId is set to 1 or -1 to match. The adapter is then
 * refreshed and the list scrolls to the top.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.util.ToastUtil2;

/**
 * 筛选弹窗菜单项点击：userId 1=可通话, -1=全部
 */
class SearchFilterItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFriendResultActivity activity;

    SearchFilterItemClickListener(SearchFriendResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        switch (position) {
        case 0:
            // 可通话
            activity.userId = 1;
            // A missing or empty callable list keeps the current rows on screen and only shows a
            // toast, although userId is still set to 1.
            if (activity.newResults != null && activity.newResults.size() > 0) {
                activity.currentResults = activity.newResults;

                if (activity.listView != null && activity.adapter != null) {
                    activity.adapter.notifyDataChanged(activity.currentResults);
                    activity.listView.requestFocusFromTouch();
                    activity.listView.setSelection(0);
                }
            } else {
                ToastUtil2.showToast(activity.context, "暂无搜索到“可通话”陌友");
            }
            break;
        case 1:
            // 全部
            activity.userId = -1;

            // If allResults is null, the adapter is refreshed with whatever currentResults already
            // holds.
            if (activity.allResults != null) {
                activity.currentResults = activity.allResults;
            }
            if (activity.listView != null && activity.adapter != null) {
                activity.adapter.notifyDataChanged(activity.currentResults);
                activity.listView.requestFocusFromTouch();
                activity.listView.setSelection(0);

            }
            
            break;
        }

        // Any position dismisses the popup, including ones outside 0 and 1.
        activity.popupMenu.dismiss();
    }
}
