/*
 * Runnable that starts playback of the given path through the activity's userInfoHelper.
 */
package com.evriza.www.activity.callmefriend;

class StartPlayRunnable implements Runnable {

	final FriendPersonActivity activity;
	private final String path;

	StartPlayRunnable(FriendPersonActivity friendPersonActivity, String path) {
		this.activity = friendPersonActivity;
		this.path = path;
	}

	@Override
	public void run() {
		activity.userInfoHelper.startPlaying(path);
	}
}
