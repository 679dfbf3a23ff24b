/*
 * Dismisses the activity's rule dialog on click; the null check means a click before the dialog
 * exists does nothing.
 */
package com.evriza.www.activity.giftexch;

import android.view.View;

class OneYuanShopDismissListener implements View.OnClickListener {

    final OneYuanShopActivity activity;
    
    OneYuanShopDismissListener(OneYuanShopActivity oneYuanShopActivity) {
        super();
        activity = oneYuanShopActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.ruleDialog != null) {
            activity.ruleDialog.dismiss();
        }
    }
}
