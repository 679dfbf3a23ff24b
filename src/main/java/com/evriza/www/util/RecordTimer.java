package com.evriza.www.util;

import android.media.MediaRecorder;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends what == 2 to the handler once a second while running.
 */
public class RecordTimer {

    private final Handler handler;
    private Timer timer;

    public RecordTimer(Handler handler) {
        this.handler = handler;
    }

    /**
     * Stops any running count and starts a new one; the recorder is not read.
     */
    public void restartTimer(MediaRecorder recorder) {
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        }, 1000, 1000);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
