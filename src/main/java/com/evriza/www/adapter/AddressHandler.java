package com.evriza.www.adapter;

import android.os.Handler;
import android.os.Message;

import com.evriza.www.activity.giftexch.AddressManagerActivity;
import com.evriza.www.util.ToastUtil2;

/**
 * On success, forwards the deleted address's row index to AddressManagerActivity's handler as
 * what 0. If that activity instance is null, nothing is sent.
 */
class AddressHandler extends Handler {
    final AddressAdapter owner;

    AddressHandler(AddressAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void handleMessage(Message m) {
        switch (m.what) {
            case 1:
                if (AddressManagerActivity.instance != null) {
                    Message message = AddressManagerActivity.instance.getHandler()
                            .obtainMessage();
                    message.arg1 = owner.addresses.indexOf(m.obj);
                    message.what = 0;
                    AddressManagerActivity.instance.getHandler().sendMessage(message);
                }
                break;
            // Any other value, including 0, shows the failure toast.
            default:
                ToastUtil2.showToast(owner.context, "删除失败");
                break;
        }
    }
}
