/*
 * Applies a finished same-city load on the main thread when message 0 arrives. The shown list is
 * replaced with friends, and the load-more batch held in extraFriends decides the page advance and
 * an end-of-list toast.
 */
package com.evriza.www.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class HallSameCityHandler extends Handler {
	final HallSameCityFrag owner;
	HallSameCityHandler(HallSameCityFrag fragment) {
		owner = fragment;
	}
	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            owner.loadingLayout.setVisibility(View.GONE);
            if (owner.friends != null) {
            	// An empty result shows the no-data text and returns early, so refreshing and
            	// extraFriends are left as they were.
            	if(owner.friends.size() == 0){
            		owner.sameCityFriends.clear();
            		owner.sameCityFriends.addAll(owner.friends);
            		owner.adapter.notifyDataChanged(owner.sameCityFriends);
            		owner.noDataText.setVisibility(View.VISIBLE);
            		return;
            	}
                owner.refreshing = false;
                owner.noDataText.setVisibility(View.GONE);

                owner.sameCityFriends.clear();
                owner.sameCityFriends.addAll(owner.friends);
                owner.adapter.notifyDataChanged(owner.sameCityFriends);
            }
            if (owner.extraFriends != null) {
            	if(owner.extraFriends.size() == 0){
            		// loadingMore is true after a pull-down and false after a pull-up, so the
            		// no-more-content toast appears only for an empty pull-up batch.
            		if(!owner.loadingMore){
            			ToastUtil2.showToast(owner.context, "暂无更多内容");
            		}
            	}else{
            		// Only a non-empty batch moves pageSize to the next page.
            		owner.pageSize++;
                    owner.extraFriends.clear();
            	}
                // Nulling extraFriends means the next message reacts only to a newly fetched
                // batch.
                owner.extraFriends = null;
            }
        }
    }
}
