/*
 * Turns messages into UI updates for the recording screen: what 2 advances the clock by one
 * second, what 3 resets it and restarts the timer, and what 4 moves the screen into the stopped,
 * ready-to-play state. It is created with the activity, so it runs on the activity's thread and
 * writes the activity's package-private fields and views directly.
 */
package com.evriza.www.activity.voiceshow;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.jm.R;

class RecordHandler extends Handler {
    final VoiceRecordingActivity activity;

    RecordHandler(VoiceRecordingActivity voiceRecordingActivity) {
        activity = voiceRecordingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            // Ticks stop counting once elapsedSeconds reaches 51, so it tops out at 51.
            if (activity.elapsedSeconds >= 51) {
                return;
            }
            activity.elapsedSeconds += 1;
            String time;
            // Pads single digits, so 7 seconds shows as 00:07 and 12 seconds as 00:12.
            if (activity.elapsedSeconds < 10) {
                time = "00:0" + activity.elapsedSeconds;
            } else {
                time = "00:" + activity.elapsedSeconds;
            }
            activity.progressBar.setProgress((int) activity.elapsedSeconds);
            activity.startTimeView.setText(time);
        } else if (msg.what == 3) {
            activity.startTimeView.setText("00:00");
            // The end label and bar maximum are set only in playback-ready state 2 and only when
            // the player reports a nonzero length; for example, a length of 8 shows 00:08.
            if (activity.state == 2 && activity.player.getMediaMax() != 0) {
                if (activity.player.getMediaMax() < 10) {
                    activity.endTimeView.setText("00:0" + activity.player.getMediaMax());
                } else {
                    activity.endTimeView.setText("00:" + activity.player.getMediaMax());
                }
                activity.progressBar.setMax(activity.player.getMediaMax());
            }
            // The timer restarts whatever the state, so the clock begins ticking from 00:00 again.
            activity.startRecordTimeTask(activity.handler, null);
        } else if (msg.what == 4) { //录音结束
            activity.state = 2;
            activity.recordImage.setImageResource(R.drawable.stop_play);
            activity.elapsedSeconds = 0;
            activity.noFinishView.setVisibility(View.VISIBLE);
            activity.yesFinishView.setVisibility(View.VISIBLE);
            activity.stopRecordTimeTask();
            return;
        }
    }
}
