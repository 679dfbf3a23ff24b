/*
 * Recomputes the buy state on each edit: onTextChanged calls the activity's updateBuyState after
 * every change to the watched text, and the other two callbacks are left empty.
 */
package com.evriza.www.activity.giftexch;

import android.text.Editable;
import android.text.TextWatcher;

class OneYuanShopTextWatcher implements TextWatcher {

    final OneYuanShopActivity activity;

    OneYuanShopTextWatcher(OneYuanShopActivity oneYuanShopActivity) {
        super();
        activity = oneYuanShopActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateBuyState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
