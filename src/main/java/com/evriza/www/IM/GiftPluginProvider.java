/*
 * Adds a gift button, with its own icon and the title 礼物, to the RongIM input extension bar.
 * Tapping it opens IMSendGiftActivity and passes the current conversation's target id as
 * "targetId".
 */
package com.evriza.www.IM;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.evriza.jm.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;

public class GiftPluginProvider extends InputProvider.ExtendProvider {

    private Context context;

    public GiftPluginProvider(RongContext context) {
        super(context);
        this.context = context;
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.btn_im_send_gift_selector);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "礼物";
    }

    @Override
    public void onPluginClick(View view) {
        Intent intent = new Intent(context, IMSendGiftActivity.class);
        // The stored context is the RongContext, not an Activity, so FLAG_ACTIVITY_NEW_TASK is
        // needed to start an activity from it. The gift screen is also kept out of the recent-apps
        // list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra("targetId", getCurrentConversation().getTargetId());
        
        context.startActivity(intent);

    }
}
