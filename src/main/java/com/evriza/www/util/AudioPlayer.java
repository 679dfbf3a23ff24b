/*
 * Plays audio files with at most one MediaPlayer at a time: each start first releases the previous
 * player and its timer, then prepares a new one synchronously from the given path. The seek-bar
 * overload also reports the duration to the listener, schedules a repeating task on a Timer, and
 * attaches a PlaybackCompletionListener that reports the end and cancels that timer. Stopping
 * cancels the timer before releasing the player.
 */
package com.evriza.www.util;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    private Timer mTimer;

    private TimerTask mTimerTask;

    MediaPlayer mediaPlayer = null;

    AudioPlayerListener audioPlayerProgressListener;

    /**
     * The listener is stored before anything can fail, so the IOException path can report
     * completion through stopPlaying.
     */
    public void startPlaying(String path, SeekBar seekBar, AudioPlayerListener audiolistListener) {
        try {
            audioPlayerProgressListener = audiolistListener;
            stopPlay();
            mediaPlayer = new MediaPlayer();
            Log.i("startPlaying", path + "");
            mediaPlayer.setDataSource(path);
            // prepare() blocks until ready, so getDuration() below already returns the real length
            // in milliseconds.
            mediaPlayer.prepare();
            if (audiolistListener != null)
                audiolistListener.onAudioPlayerStart(seekBar, mediaPlayer.getDuration());
            mediaPlayer.start();
            handlerAudioDuration(seekBar);
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(
                    AudioPlayer.this, audiolistListener, seekBar));
        } catch (IOException e) {
            // On a failed setDataSource or prepare, the player is released and, with a non-null
            // seek bar, completion is reported.
            Log.i(TAG, "prepare() failed");
            stopPlaying(seekBar);
        }
    }

    /**
     * No listener, timer or completion callback here; any listener stored earlier stays set.
     */
    public void startPlaying(String path) {
        try {
            stopPlay();
            mediaPlayer = new MediaPlayer();
            Log.i("startPlaying", path + "");
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.i(TAG, "prepare() failed");
            stopPlay();
        }
    }

    public void stopPlaying(SeekBar seekBar) {
        try {
            stopPlay();
            // Both must be non-null; stopping without a seek bar only releases resources.
            if (seekBar != null && audioPlayerProgressListener != null) {
                audioPlayerProgressListener.onAudioPlayerComplete(seekBar);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void stopPlay() {
        try {
            stopTimer();
            Log.i("stopPlaying", "------");
            // Fields are nulled, so repeated calls do nothing further.
            if (null != mediaPlayer) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private so the completion listener can stop polling without releasing the player.
     */
    final void stopTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    // Polls the playback progress every 10 ms.
    public void handlerAudioDuration(SeekBar seekBar) {
        // Cancelling first keeps a single timer; delay 0 runs the first tick immediately.
        stopTimer();
        mTimer = new Timer();
        mTimerTask = new AudioProgressTask(this, seekBar);
        mTimer.schedule(mTimerTask, 0, 10);
    }

    public void setAudioPlayerProgressListener(AudioPlayerListener listnere) {
        audioPlayerProgressListener = listnere;
    }

    public int pausePlaying() {
        int allLen = 0;
        if (mediaPlayer != null) {
            // The player is paused, not released, so it remains allocated.
            mediaPlayer.pause();
            allLen = mediaPlayer.getCurrentPosition();
        }
        return allLen;
    }

    /**
     * Duration in milliseconds, or 0 with no player.
     */
    public int getMediaMax() {
        int maxLen = 0;
        if (mediaPlayer != null) {
            maxLen = mediaPlayer.getDuration();
        }
        return maxLen;
    }

    public interface AudioPlayerListener {
        void onAudioPlayerStart(SeekBar seekBar, int len);

        void onAudioPlayerProgress(SeekBar seekBar, int progress, int len);

        void onAudioPlayerComplete(SeekBar seekBar);
    }
}
