/*
 * Runnable that starts playback of one recorded file off the main thread, driving the activity's
 * progress bar through a PlayerListener.
 */
package com.evriza.www.activity.voiceshow;

class PlayTask implements Runnable {
    private final String path;
    final VoiceRecordingActivity activity;

    PlayTask(VoiceRecordingActivity playTask, String str) {
        this.activity = playTask;
        this.path = str;
    }

    public void run() {
        activity.player.startPlaying(this.path,activity.progressBar, new PlayerListener(this));
    }
}
