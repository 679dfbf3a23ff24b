/*
 * Reads the service's stopped flag once per pass, so setting it ends the loop after at most one
 * more sleep. Every new thread starts its count again at 0.
 */
package com.evriza.www.service;

import android.content.Intent;

// 每800毫秒广播一次递增的计数，直到服务标记为停止
class DischargeThread extends Thread {

    final TextColorService service;

    DischargeThread(TextColorService textColorService) {
        super();
        this.service = textColorService;
    }

    @Override
    public void run() {
        int i = 0;
        while (true) {
            if (!service.stopped) {
                Intent intent = new Intent();
                intent.putExtra("i", i++);
                intent.setAction("android.intent.action.discharge");
                service.sendBroadcast(intent);
                try {
                    DischargeThread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }
    }
}
