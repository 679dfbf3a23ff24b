/*
 * Main-thread dispatcher for messages posted by the activity's worker threads: each what code maps
 * to one activity method or field change, and every message is dropped once the activity is
 * flagged as stopped.
 */
package com.evriza.www.activity.hall;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evriza.www.util.ToastUtil2;

/**
 * 来自网络请求的消息处理Handler
 */
class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the stop are discarded, not held for later.
        if (activity.isStopped) {
            return;
        }
        // Code 1005 is left out of the log, unlike every other code.
        if(msg.what != 1005 ){
            Log.i("Callme.MainActivity", "msg.what=" + msg.what);
        }
        super.handleMessage(msg);
        switch (msg.what) {
            case 1004:
                activity.checkVersion(msg);
                break;
            case 1003:
                // Code 1003 copies meterCenterData into detailUser before setPersonInfo runs, so
                // the assignment has to stay first.
                activity.detailUser = activity.meterCenterData;
                activity.setPersonInfo();
                break;

            case 1005:
                activity.dischargeState();
                break;
            case 1006:
                activity.changeDischargeStatus();
                break;
            case 1007:
                activity.changeDisturbStatus();
                break;
            case 1002:
                ToastUtil2.showToast(MainActivity.context, "下载新版本失败");
                break;
            case 1008:
                activity.statusChangeFail(msg);
                break;
            case 1009:
                activity.exitPending = false;
                break;
            case 1001:
                activity.tipDischarge();
                break;
        }
    }
}
