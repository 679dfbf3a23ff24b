/*
 * Handles the commit button on the snap-up result screen: when the activity's success flag is set,
 * it copies the gift details the screen received into an intent for CommitOrderActivity and starts
 * it.
 */
package com.evriza.www.activity.giftexch;

import android.content.Intent;
import android.view.View;

class SnapUpGoodsCommitListener implements View.OnClickListener {

    final SnapUpGoodsResultActivity activity;

    SnapUpGoodsCommitListener(SnapUpGoodsResultActivity snapUpGoodsResultActivity) {
        super();
        activity = snapUpGoodsResultActivity;
    }

    @Override
    public void onClick(View v) {
        // The order page opens only after a successful snap-up (isSuccess "1"), and this page
        // finishes either way.
        if (activity.success) {
            Intent intent = new Intent(activity.context, CommitOrderActivity.class);
            // The incoming name extra is passed on as gift_name; the other keys keep their names.
            intent.putExtra("gift_name", activity.getIntent().getStringExtra("name"));
            intent.putExtra("showprice", activity.getIntent().getStringExtra("showprice"));
            intent.putExtra("score", activity.getIntent().getStringExtra("score"));
            intent.putExtra("isreal", activity.getIntent().getStringExtra("isreal"));
            intent.putExtra("orderNo", activity.getIntent().getStringExtra("orderNo"));
            // cid falls back to 0 when absent, while missing string extras pass on as null.
            intent.putExtra("cid", activity.getIntent().getIntExtra("cid", 0));
            intent.putExtra("desc", activity.getIntent().getStringExtra("desc"));
            intent.putExtra("gift_img", activity.getIntent().getStringExtra("gift_img"));
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
