/*
 * Shows the photo list after FriendPhotoActivity has loaded it. The loading view hides for every
 * message, and the no-data view shows when photos is null or empty.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 照片列表消息处理器
 */
class PhotoListHandler extends Handler {

	final FriendPhotoActivity activity;

	PhotoListHandler(FriendPhotoActivity friendPhotoActivity) {
		this.activity = friendPhotoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingLayout.setVisibility(View.GONE);
		switch (msg.what) {
		// 加载成功
		case 1:
			if(activity.photos != null){
				activity.photoAdapter.notifyDataChanged(activity.photos);
				// Each photo is also registered with the adapter in its string form through
				// addNumber, after the full list has been handed over.
				for(int i = 0;i < activity.photos.size(); i++){
					activity.photoAdapter.addNumber("" +activity.photos.get(i));
				}
				if(activity.photos.size() > 0){
					activity.noDataLayout.setVisibility(View.GONE);
				}else{
					activity.noDataLayout.setVisibility(View.VISIBLE);
				}
			}else{
				activity.noDataLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
