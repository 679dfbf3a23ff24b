/*
 * Applies a goods response to the fragment on message 0: it ends pull-to-refresh, rebuilds
 * goodsList from allGoods, shows or hides the temp-order count on tipsButton, and may request the
 * next page before the final adapter update.
 */
package com.evriza.www.activity.giftexch;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GiftStaggeredDataHandler extends Handler {

    final GiftStaggeredFrag frag;

    GiftStaggeredDataHandler(GiftStaggeredFrag giftStaggeredFrag) {
        super();
        frag = giftStaggeredFrag;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (frag.gridView != null && frag.adapter != null) {
                    frag.gridView.onRefreshComplete();
                }
                // allGoods supplies the rows and goodsResponse the size of the latest page; if
                // either is null, only the refresh end happens.
                if (frag.allGoods != null && frag.goodsResponse != null) {
                    frag.goodsList.clear();
                    // The adapter sees the emptied list here and the refilled list at the end.
                    frag.adapter.notifyDataChanged(frag.goodsList);
                    frag.goodsList.addAll(frag.allGoods.getGoodInfos());
                    // For example, a count of 3 shows the button with the text 3, while 0 hides
                    // it.
                    if (frag.allGoods.getTempordercount() > 0) {
                        frag.tipsButton.setVisibility(View.VISIBLE);
                        frag.tipsButton.setText(frag.allGoods.getTempordercount() + "");
                    } else {
                        frag.tipsButton.setVisibility(View.GONE);
                    }
                    // Asks once for the next page when the last response holds a full page of
                    // 10. The response list is cleared before each request, so the check only sees
                    // what loadGoods puts back.
                    if (frag.goodsResponse.getGoodInfos().size() == 10) {
                        frag.page++;
                        frag.goodsResponse.getGoodInfos().clear();
                        frag.loadGoods();
                    }
                    frag.adapter.notifyDataChanged(frag.goodsList);
                }
                break;
            default:
                break;
        }
    }
}
