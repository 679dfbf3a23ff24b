/*
 * Handles the completion code from DownDataService's init task on the handler's thread. Code 2
 * stops the service through its own stop broadcast, and every other code shows a toast asking the
 * user to connect.
 */
package com.evriza.www.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evriza.www.util.ToastUtil2;

class DownDataHandler extends Handler {
    final DownDataService service;

    DownDataHandler(DownDataService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The task sends 2, not MSG_DONE (1), and only once both topics and impressions hold
            // more than one entry.
            case 2:
                Intent intent = new Intent();
                intent.setAction(DownDataService.ACTION_DOWN_DATA);//更新成功后停止服务
                intent.putExtra("stopService", 1);
                service.sendBroadcast(intent);
                break;
            default:
                ToastUtil2.showToast(service.context, "初始化数据失败！请联网...");
                break;
        }
    }
}
