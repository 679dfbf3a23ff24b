package com.evriza.www.util;

import android.os.Handler;
import android.os.Message;

/**
 * Tells the time picker's selecting listener, if any, that a time was chosen (message 1).
 */
class TimePickerHandler extends Handler {
    final TimePicker timePicker;

    TimePickerHandler(TimePicker timePicker) {
        this.timePicker = timePicker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && timePicker.selectingListener != null) {
            timePicker.selectingListener.selected(true);
        }
    }
}
