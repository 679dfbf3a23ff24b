/*
 * Forwards the friend list's pull gestures to its fragment. Pull-down calls loadData again, and
 * pull-up starts a RegListFriendTask bound to the owner instance; unlike the other pull listeners,
 * neither path sets a flag first.
 */
package com.evriza.www.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HallRegListPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final HallRegListFriendFrag owner;
	HallRegListPullListener(HallRegListFriendFrag fragment) {
		owner = fragment;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.loadData();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.new RegListFriendTask().execute();
	}
}
