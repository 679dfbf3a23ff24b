/*
 * Applies countdown and loading messages to GiftPanicBuyingActivity, where the what value doubles
 * as the remaining count that is passed to formatTime as a string. The countdown's end is what
 * changes the activity's running and canBuy flags.
 */
package com.evriza.www.activity.giftexch;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.jm.R;

class GiftPanicBuyingHandler extends Handler {

    final GiftPanicBuyingActivity activity;

    GiftPanicBuyingHandler(GiftPanicBuyingActivity giftPanicBuyingActivity) {
        super();
        activity = giftPanicBuyingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A countdown value is formatted first. Then 30 reloads, 0 ends the countdown and enables
        // buying, and the saved verification image hides loading.
        if (msg.what != GiftPanicBuyingActivity.VERIFICATION_CODE_SAVED)
            activity.formatTime(String.valueOf(msg.what));
        switch (msg.what) {
            case 30:
                // A new LoadGiftTask is made each time, since an AsyncTask instance can execute
                // only once.
                activity.new LoadGiftTask().execute();
                break;
            case 0:// 倒计时完成
                activity.running = false;
                // Within this handler canBuy turns true only when the count reaches 0, and the
                // button's text and background switch at the same moment.
                activity.canBuy = true;
                activity.actionButton.setText("马上抢");
                activity.countdownLayout.setVisibility(View.GONE);
                activity.remainingTimeText.setVisibility(View.GONE);
                activity.actionButton.setBackgroundResource(R.drawable.initial_login_btn_selector);
                break;
            case GiftPanicBuyingActivity.VERIFICATION_CODE_SAVED:// 加载完毕
                activity.loadingLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
