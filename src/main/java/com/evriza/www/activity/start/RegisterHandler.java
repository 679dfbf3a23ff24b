/*
 * Receives RegisterFourActivity's login results on the main thread. It closes the upload dialog
 * and sets autoRefresh for every message. On what 1 it clears the collected activities, connects
 * RongIM and opens MainActivity. Any other code shows msg.obj as a toast when that text is
 * non-empty.
 */
package com.evriza.www.activity.start;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

class RegisterHandler extends Handler {

        final RegisterFourActivity registerFourActivity;

        RegisterHandler(RegisterFourActivity act) {
            this.registerFourActivity = act;
        }

        @Override
        public void handleMessage(Message msg) {
                // The dialog is closed before the switch, so it disappears on success and on
                // failure alike.
                DialogUtils.cancelDialog(registerFourActivity.uploadDialog);
            registerFourActivity.autoRefresh = true;
            switch (msg.what) {
                case 1:
                    // Screens tracked by ActivityCollector are finished before MainActivity is
                    // started in a new task, and this screen finishes itself last.
                    ActivityCollector.finishAllActivity();
                    Intent intent = new Intent();
                    intent.setClass(registerFourActivity.activityContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    registerFourActivity.connectRongIM();
                    registerFourActivity.startActivity(intent);
                    registerFourActivity.finish();
                    break;
                default:
                    // LoginRunnable puts user.getEvent() here, or leaves it null when the login
                    // call returned nothing. Null or empty text produces no toast.
                    String failReason = (String) msg.obj;
                    if (!TextUtils.isEmpty(failReason)) {
                        ToastUtil2.showToast(registerFourActivity.activityContext, failReason);
                    }
                    break;
            }
        }
    }
