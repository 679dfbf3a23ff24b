/*
 * Sends every click of its view to RegisterTwoActivity.requestVerifyCode. The countdown timer
 * attaches it to the resend button again when the countdown ends.
 */
package com.evriza.www.activity.start;

import android.view.View;

class RegisterTwoClickListener implements View.OnClickListener {

    final RegisterTwoActivity activity;

    RegisterTwoClickListener(RegisterTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestVerifyCode();
    }
}
