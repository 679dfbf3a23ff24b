/*
 * Raises or lowers the media stream volume by one step through an AudioManager that the shared
 * instance fetches lazily, and plays the system feedback sound on each change.
 */
package com.evriza.www.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * 实现声音控制功能
 */
public class VolumeController {

    private static final VolumeController instance = new VolumeController();
    //实现增大声音和降低声音的功能
    private AudioManager audioManager = null;

    public VolumeController() {

    }

    public static VolumeController getIntance() {
        return instance;
    }

    /**
     * 声音增大
     */
    public void highStreamVolume(Context context) {
        // The AudioManager comes from the first Context passed and is reused after that, so
        // Context arguments in later calls are ignored.
        if (audioManager == null)
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * 声音降低
     */
    public void lowerStreamVolume(Context context) {
        if (audioManager == null)
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // STREAM_MUSIC is the stream used for media playback, so other streams such as the ringer
        // are not touched.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
    }
}
