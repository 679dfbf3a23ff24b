/*
 * Connects HallActiveFriendFrag's pull gestures to loading: pulling down calls requestFriends,
 * pulling up runs a new ActiveFriendLoadTask.
 */
package com.evriza.www.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ActiveFriendRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HallActiveFriendFrag owner;
    ActiveFriendRefreshListener(HallActiveFriendFrag frag){
        owner = frag;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.requestFriends();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A new task is created for each pull because an AsyncTask instance can be executed only
        // once.
        owner.new ActiveFriendLoadTask().execute();
    }
}
