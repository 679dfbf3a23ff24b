/*
 * Shows toasts on its looper's thread from messages whose code picks the text source and duration:
 * codes 1 and 2 carry a string resource id, 3 and 4 carry the text, odd codes are short and even
 * codes long.
 */
package com.evriza.www.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evriza.www.activity.CallMeApp;

class ToastHandler extends Handler {

    ToastHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        final int what = msg.what;
        switch (what) {
        // 1: 短时间资源id, 2: 长时间资源id, 3: 短时间文字, 4: 长时间文字
        case 3:
        case 1:
        case 4:
        case 2:
            final Context context = CallMeApp.getAppContext();
            String body;
            if (what == 1 || what == 2) {
                // obj must be an Integer here; any other type throws ClassCastException.
                body = context.getResources().getString(
                        (Integer) msg.obj);
            } else {
                body = (String) msg.obj;
            }

            // A null text shows nothing.
            if (body != null) {
                if (what == 1 || what == 3) {
                    Toast.makeText(context, body, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(context, body, Toast.LENGTH_LONG)
                            .show();
                }
            }
            break;
        // Any other code is ignored silently.
        default:
            break;
        }
    }
}
