package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;

import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.CallResult;
import com.evriza.www.util.ToastUtil2;

/**
 * 通话状态消息处理器
 */
class DetailCallHandler extends Handler {
    final DetailCallActivity f;

    DetailCallHandler(DetailCallActivity f) {
        this.f = f;
    }

    /**
     * 3-通话结束 4-主叫挂断 5-被叫挂断 7-本方挂断
     */
    @Override
    public void handleMessage(Message message) {
        // Every message overwrites statusLabel with msg.obj. A code with no case, such as -1, only
        // redraws the status list.
        f.statusLabel = (String) message.obj;

        // Codes 2 and 3 request an evaluation. Codes 0, 4 and 5 clear that request. Codes 0, 3, 4
        // and 5 stop the timer.
        switch (message.what) {
        case 0:
            f.needEvaluate = false;
            f.stopTimer();
            break;
        case 1:
            addCallRecord(1, f.statusLabel);
            break;
        case 2:
            addCallRecord(2, f.statusLabel);
            f.needEvaluate = true;
            break;
        case 3:
            f.answered = true;
            addCallRecord(3, f.statusLabel);
            f.needEvaluate = true;

            ToastUtil2.showToast(f.context, "通话结束");
            f.stopTimer();

            // hangUp becomes true only after RongSendMessageCallback reports success. Once a
            // summary has been sent, later end states send no more text.
            if (f.hangUp == false)
                f.sendTextMessage(AppConfig.nickname + "与" + f.nickName
                        + "成功结束通话");

            f.intentToEvaluate();
            break;
        case 4:
            addCallRecord(4, f.statusLabel);
            f.needEvaluate = false;
            f.answered = true;
            f.stopTimer();
            if (f.hangUp == false)
                f.sendTextMessage(AppConfig.nickname + "发起了对" + f.nickName
                        + "的通话," + AppConfig.nickname + "已挂断");

            f.intentToEvaluate();
            break;
        case 5:
            addCallRecord(5, f.statusLabel);
            f.needEvaluate = false;
            f.answered = true;
            f.stopTimer();
            if (f.hangUp == false)
                f.sendTextMessage(AppConfig.nickname + "发起了对" + f.nickName
                        + "的通话," + f.nickName + "已挂断");

            f.intentToEvaluate();
            break;
        case 7:
            // "您挂断了电话"
            ToastUtil2.showToast(f.context, "您挂断了电话");
            f.answered = false;
            break;
        }

        if (f.statusAdapter != null && f.statusEntries != null) {
            f.statusAdapter.notifyDataChanged(f.statusEntries);
        }
    }

    /**
     * Removes the first existing entry with the same type, then appends the new record, stamped
     * with the current formatted time, at the end.
     */
    private void addCallRecord(int type, String strResult) {
        CallResult record = new CallResult(type,
                ToastUtil2.getFormatCallTimeStr(), strResult);
        for (int index = 0; index < f.statusEntries.size(); index++) {
            if (f.statusEntries.get(index).getResult() == type) {
                f.statusEntries.remove(index);
                break;
            }
        }
        f.statusEntries.add(record);
    }
}
