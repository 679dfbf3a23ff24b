/*
 * Handles the audio player's callbacks for a PlayTask: when playback starts, it zeroes the
 * activity's elapsed seconds and restarts the tick timer; progress and completion events are
 * ignored.
 */
package com.evriza.www.activity.voiceshow;

import android.widget.SeekBar;

import com.evriza.www.util.AudioPlayer;

class PlayerListener implements AudioPlayer.AudioPlayerListener{
    final PlayTask task;

    PlayerListener(PlayTask playTask) {
        this.task = playTask;
    }

    public void onAudioPlayerStart(SeekBar seekBar, int i) {
        task.activity.elapsedSeconds = 0;
        task.activity.startRecordTimeTask(task.activity.handler, null);
    }

    public void onAudioPlayerProgress(SeekBar seekBar, int i, int i2) {
    }

    public void onAudioPlayerComplete(SeekBar seekBar) {
    }
}
