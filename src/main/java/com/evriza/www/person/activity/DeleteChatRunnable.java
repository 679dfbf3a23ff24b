/*
 * Asks the server to delete a chat entry of the current uid by its number. It then posts a message
 * to PersonAddChatTimeActivity's timeHandler: what 3 on success, 4 when no result came back.
 */
package com.evriza.www.person.activity;

import android.os.Message;

import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;

class DeleteChatRunnable implements Runnable {
    private final String chatNumber;
    final PersonAddChatTimeActivity activity;

    DeleteChatRunnable(PersonAddChatTimeActivity activity, String chatNumber) {
        this.activity = activity;
        this.chatNumber = chatNumber;
    }

    @Override
    public void run() {
        ApiResult apiResult = ServerApi.reqDelectChat(AppConfig.uid,
                chatNumber);
        Message message = activity.timeHandler.obtainMessage();
        if (apiResult != null) {
            // A result whose success is not 1 leaves what unset, so the message still goes out
            // with the default 0.
            if (apiResult.getSuccess() == 1) {
                message.what = 3;
            }
        } else {
            message.what = 4;
        }
        message.sendToTarget();
    }
}
