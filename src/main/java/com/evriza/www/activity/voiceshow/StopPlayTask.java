/*
 * Runnable that stops the activity's audio player on its own thread, passing no listener.
 */
package com.evriza.www.activity.voiceshow;

class StopPlayTask implements Runnable{
        final VoiceRecordingActivity activity;

    StopPlayTask(VoiceRecordingActivity voiceRecordingActivity) {
            this.activity = voiceRecordingActivity;
        }

    public void run() {
        activity.player.stopPlaying(null);
    }
    }
