/*
 * Clears the activity's musicPlaying flag, then tells userInfoHelper to stop playback.
 */
package com.evriza.www.activity.callmefriend;

/**
 * 关闭播放
 */
class StopPlayRunnable implements Runnable {

	final FriendPersonActivity activity;

	StopPlayRunnable(FriendPersonActivity friendPersonActivity) {
		this.activity = friendPersonActivity;
	}

	@Override
	public void run() {
		activity.musicPlaying = false;
		activity.userInfoHelper.stopPlay();
	}
}
