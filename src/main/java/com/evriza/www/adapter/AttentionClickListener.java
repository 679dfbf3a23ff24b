/*
 * Tap handler for FriendAdapter's follow icon: it stores the tapped row in the adapter's shared
 * clickedPosition and shows the loading layout, then starts an AttentionTask that reads that
 * position.
 */
package com.evriza.www.adapter;

import android.view.View;

import com.evriza.www.activity.callmefriend.MyAttentionFriendActivity;

/**
 * 点击关注按钮时记录位置并发起关注请求
 * 
 */
class AttentionClickListener implements View.OnClickListener {
  final FriendAdapter friendAdapter;
  private final int position;

  AttentionClickListener(FriendAdapter friendAdapter, int position) {
    this.friendAdapter = friendAdapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    friendAdapter.clickedPosition = position;
    MyAttentionFriendActivity.loadingLayout.setVisibility(View.VISIBLE);

    friendAdapter.new AttentionTask().execute();
  }
}
