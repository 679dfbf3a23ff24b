/*
 * Deletes one address on message 0: arg1 holds the index to drop from the activity's addresses
 * list, and updateListView then redraws the list; other codes are ignored.
 */
package com.evriza.www.activity.giftexch;

import android.os.Handler;
import android.os.Message;

class AddressManagerHandler extends Handler {

    final AddressManagerActivity activity;
    
    AddressManagerHandler(AddressManagerActivity addressManagerActivity) {
        super();
        activity = addressManagerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {// 删除地址
            // A null or empty list skips the removal; otherwise arg1 must be a valid index.
            if (activity.addresses != null && activity.addresses.size() > 0) {
                activity.addresses.remove(msg.arg1);
                activity.updateListView();
            }
        }
    }
}
