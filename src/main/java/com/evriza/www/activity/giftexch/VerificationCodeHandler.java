/*
 * Completes the image download on the main thread: message 3 dismisses the activity's progress
 * dialog and, when the download decoded a bitmap, sets it as the code button's background; other
 * codes are ignored.
 */
package com.evriza.www.activity.giftexch;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class VerificationCodeHandler extends Handler {

    final VerificationCodeActivity activity;

    VerificationCodeHandler(VerificationCodeActivity verificationCodeActivity) {
        super();
        activity = verificationCodeActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {// 加载完毕
            activity.progressDialog.dismiss();
            if (activity.codeBitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(activity.codeBitmap);
                activity.codeImageButton.setBackgroundDrawable(drawable);
            }
        }
    }
}
