/*
 * Lets code post message 0 to reload the fragment's goods; handleMessage calls reloadGoods on the
 * handler's looper thread and ignores other codes.
 */
package com.evriza.www.activity.giftexch;

import android.os.Handler;
import android.os.Message;

class GiftStaggeredReloadHandler extends Handler {

    final GiftStaggeredFrag frag;

    GiftStaggeredReloadHandler(GiftStaggeredFrag giftStaggeredFrag) {
        super();
        frag = giftStaggeredFrag;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {// 刷新数据
            frag.reloadGoods();
        }
    }
}
