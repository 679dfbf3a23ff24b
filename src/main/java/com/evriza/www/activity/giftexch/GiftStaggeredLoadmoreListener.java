/*
 * Load-more callback for the fragment's staggered grid; onLoadmore has an empty body, so a
 * load-more event changes nothing in the fragment.
 */
package com.evriza.www.activity.giftexch;

import com.evriza.www.view.StaggeredGridView.OnLoadMoreListener;

class GiftStaggeredLoadmoreListener implements OnLoadMoreListener {

    final GiftStaggeredFrag frag;

    GiftStaggeredLoadmoreListener(GiftStaggeredFrag giftStaggeredFrag) {
        super();
        frag = giftStaggeredFrag;
    }

    @Override
    public void onLoadmore() {

    }
}
