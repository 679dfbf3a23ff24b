package com.evriza.www.util;

import android.os.Handler;
import android.os.Message;

/**
 * Tells the user-type picker's selecting listener, if any, that a type was chosen (message 1).
 */
class UserTypePickerHandler extends Handler {
    final UserTypePicker userTypePicker;

    UserTypePickerHandler(UserTypePicker userTypePicker) {
        this.userTypePicker = userTypePicker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && userTypePicker.selectingListener != null) {
            userTypePicker.selectingListener.selected(true);
        }
    }
}
