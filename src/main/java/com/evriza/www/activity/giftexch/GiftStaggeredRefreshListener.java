/*
 * Connects the pull-to-refresh gesture on the fragment's staggered grid to reloadGoods, the same
 * method GiftStaggeredReloadHandler runs on message 0, so both paths reload the same way.
 */
package com.evriza.www.activity.giftexch;

import com.evriza.www.view.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GiftStaggeredRefreshListener implements PullToRefreshBase.OnRefreshListener<StaggeredGridView> {

    final GiftStaggeredFrag frag;

    GiftStaggeredRefreshListener(GiftStaggeredFrag giftStaggeredFrag) {
        super();
        frag = giftStaggeredFrag;
    }

    @Override
    public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        frag.reloadGoods();
    }
}
