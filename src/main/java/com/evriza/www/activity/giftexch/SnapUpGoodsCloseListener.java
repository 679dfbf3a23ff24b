/*
 * Finishes the snap-up result activity on click without starting any other screen.
 */
package com.evriza.www.activity.giftexch;

import android.view.View;

class SnapUpGoodsCloseListener implements View.OnClickListener {

    final SnapUpGoodsResultActivity activity;

    SnapUpGoodsCloseListener(SnapUpGoodsResultActivity snapUpGoodsResultActivity) {
        super();
        activity = snapUpGoodsResultActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
