/*
 * Polls connectivity every 500 ms on its own thread, then creates LoginTask as an inner instance
 * of the given service.
 */
package com.evriza.www.service;

import com.evriza.www.util.ToastUtil2;

// 等待网络可用后执行登录验证任务
class NetworkWaitRunnable implements Runnable {
    final CheckLoginService service;

    NetworkWaitRunnable(CheckLoginService service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (!ToastUtil2.isNetworkAvailable(service.context)) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The task is started from this worker thread, and its result reaches the service only
        // through the handler.
        service.new LoginTask().execute();
    }
}
