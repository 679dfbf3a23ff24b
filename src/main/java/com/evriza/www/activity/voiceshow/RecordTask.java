/*
 * Runnable that starts the recorder off the main thread and stores the returned file path on the
 * activity.
 */
package com.evriza.www.activity.voiceshow;

import java.io.IOException;

class RecordTask implements Runnable{
        final VoiceRecordingActivity activity;

    RecordTask(VoiceRecordingActivity voiceRecordingActivity){
            this.activity = voiceRecordingActivity;
        }

    public void run() {
        // Stamped before recording starts, so stopRecording's 5000 ms check measures from this
        // moment; if startRecording throws, recordPath keeps its old value.
        activity.recordStartTime = System.currentTimeMillis();
        try {
        activity.recordPath = activity.recorder.startRecording(activity.context,activity.handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    }
