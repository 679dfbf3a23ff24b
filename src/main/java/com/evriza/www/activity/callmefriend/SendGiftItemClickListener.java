/*
 * Records the tapped gift as selected and highlights it in the adapter. If the send popup is not
 * already open, it fills in the target number and shows the popup at the bottom of the screen.
 */
package com.evriza.www.activity.callmefriend;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

/**
 * 礼物列表项点击：选中并弹出赠送/取消弹窗
 */
class SendGiftItemClickListener implements AdapterView.OnItemClickListener {
    final SendGiftActivity activity;

    SendGiftItemClickListener(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.selectedIndex = position;
        activity.adapter.setSelectItem(activity.selectedIndex);

        if (!activity.popWindow.isShowing()) {
            activity.sendToText.setText(activity.targetNum);
            activity.popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

    }
}
