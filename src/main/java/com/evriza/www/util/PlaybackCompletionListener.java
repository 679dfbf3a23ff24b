/*
 * Runs when a player started through the seek-bar overload reaches the end: it reports completion
 * for that seek bar, then cancels the progress timer.
 */
package com.evriza.www.util;

import android.media.MediaPlayer;
import android.widget.SeekBar;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private final AudioPlayer.AudioPlayerListener listener;
    private final SeekBar seekBar;
    final AudioPlayer audioPlayer;

    PlaybackCompletionListener(AudioPlayer player, AudioPlayer.AudioPlayerListener listener1,
                               SeekBar seekBar) {
        audioPlayer = player;
        listener = listener1;
        this.seekBar = seekBar;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null)
            listener.onAudioPlayerComplete(seekBar);
        audioPlayer.stopTimer();
    }
}
