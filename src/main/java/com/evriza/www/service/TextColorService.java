package com.evriza.www.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 放电中时让状态文字闪烁：DischargeThread 每 800 毫秒广播一次计数，服务停止时结束。
 */
public class TextColorService extends Service {
    volatile boolean stopped;

    @Override
    public void onCreate() {
        super.onCreate();
        new DischargeThread(this).start();
    }

    @Override
    public void onDestroy() {
        stopped = true;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
