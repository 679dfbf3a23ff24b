/*
 * Forwards the same-city list's pull gestures and sets loadingMore before each load;
 * HallSameCityHandler reads it to decide on the empty-batch toast. Pull-down sets it true and
 * calls loadData, and pull-up sets it false and runs SameCityFriendTask.
 */
package com.evriza.www.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HallSameCityPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final HallSameCityFrag owner;
	HallSameCityPullListener(HallSameCityFrag fragment) {
		owner = fragment;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.loadingMore = true;
		owner.loadData();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.loadingMore = false;
		owner.new SameCityFriendTask().execute();
	}
}
