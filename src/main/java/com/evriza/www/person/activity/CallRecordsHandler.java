/*
 * Applies loaded call records to PersonCallRecordsActivity on message 0. On message 4, meaning no
 * more data, it turns off load-more and shows a toast.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class CallRecordsHandler extends Handler {
    final PersonCallRecordsActivity activity;

    CallRecordsHandler(PersonCallRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            if (activity.records != null) {
                // pageRecords is replaced rather than appended to, so each load shows exactly the
                // contents of records.
                activity.pageRecords.clear();
                activity.pageRecords.addAll(activity.records);
                activity.adapter.notifyDataChanged(activity.pageRecords);
            }
            // Loading is hidden and refreshing is cleared even when records is null.
            activity.loadingLayout.setVisibility(View.GONE);
            activity.refreshing = false;
        } else if (msg.what == 4) {
            // Passing 0 here, together with the "no more content" toast, stops further load-more.
            activity.listView.setPullLoadMore(0);
            ToastUtil2.showToast(activity.context, "暂无更多内容");
        }
    }
}
