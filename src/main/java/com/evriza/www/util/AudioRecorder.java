/*
 * Records microphone audio as AMR narrow-band into a new file under the app cache directory, using
 * one MediaRecorder held by the shared instance. startRecording replaces any existing recorder,
 * then prepares and starts a new one and posts message 3 carrying the recorder to the caller's
 * Handler. stopRecording releases the recorder and posts message 4.
 */
package com.evriza.www.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 语音录制
 */
public class AudioRecorder {

    private static final AudioRecorder instance = new AudioRecorder();
    private MediaRecorder recorder = null;
    /**
     * Recording limit in milliseconds, so 60000 caps a clip at 60 seconds.
     */
    private final int maxDuration = 60000;

    public AudioRecorder() {

    }

    public static AudioRecorder getIntance() {
        return instance;
    }

    public MediaRecorder getMediaRecorder() {
        return recorder;
    }

    /**
     * 开始录制
     */
    public String startRecording(Context context, final Handler handler) {
        File file = null;
        // The previous recorder is released first so that only one recorder holds the microphone
        // at a time.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        try {
            File fileCachePath = CacheDirUtil.getCacheDirectory(context);
            // Naming the file after the current time in milliseconds gives each recording its own
            // file.
            String path = fileCachePath.getAbsolutePath() + "/" + System.currentTimeMillis() + ".amr";
            file = new File(path);
            Log.i("fileCachePath:", file.getAbsolutePath() + "--");
            if (!file.exists()) {
                file.createNewFile();
            }

            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            //设置最大录音时长
            recorder.setMaxDuration(maxDuration);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            // The recorder is sent to the Handler as message 3 after prepare and just before
            // start, so the receiving side holds the live recorder.
            Message msg = handler.obtainMessage(3, recorder);
            handler.sendMessage(msg);
            recorder.start();
        } catch (IOException e) {
            // On failure the recorder is released and cleared, but the file path is still
            // returned.
            Log.i("AudioRecord", "prepare() failed");
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 停止录制
     */
    public void stopRecording(Handler handler) {
        try {
            // release() is called without stop(), and it frees the recorder whether or not it is
            // still recording.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        } catch (IllegalStateException e) {
            Log.i("AudioRecord", "IllegalStateException");
        } finally {
            // Message 4 is sent from finally, so the Handler is told of the stop even when release
            // throws IllegalStateException.
            if (handler != null) {
                handler.sendEmptyMessage(4);
            }
        }
    }

}
