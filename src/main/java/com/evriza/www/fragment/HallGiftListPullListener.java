/*
 * Forwards the gift list's pull gestures to its fragment. Pull-down sets loadingFlag true and
 * calls requestGifts; pull-up sets it false and runs a GiftListLoadTask.
 */
package com.evriza.www.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HallGiftListPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final HallGiftListFrag owner;
	HallGiftListPullListener(HallGiftListFrag fragment) {
		owner = fragment;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.loadingFlag = true;
		owner.requestGifts();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.loadingFlag = false;
		// GiftListLoadTask is an inner class of the fragment, so it is created through the owner
		// instance.
		owner.new GiftListLoadTask().execute();
	}
}
