/*
 * Routes HallDiscChargeFrag's pull gestures: pull-down sets loadingFlag and calls requestFriends,
 * pull-up clears it and runs a new DiscChargeLoadTask.
 */
package com.evriza.www.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscChargeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HallDiscChargeFrag owner;

    DiscChargeRefreshListener(HallDiscChargeFrag frag) {
        owner = frag;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadingFlag = true;
        owner.requestFriends();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With loadingFlag false, DiscChargeHandler may show the no-more-content toast for an
        // empty extra page; a pull-down keeps that toast silent.
        owner.loadingFlag = false;
        owner.new DiscChargeLoadTask().execute();
    }
}
