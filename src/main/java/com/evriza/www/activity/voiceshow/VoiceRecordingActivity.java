/*
 * Screen that records a short voice clip, plays it back, and then deletes it or publishes it with
 * an editable description text. Clicks on the record image move the state field through 0 (idle),
 * 1 (recording), 2 (ready to play) and 3 (playing), starting RecordTask, PlayTask or StopPlayTask
 * threads. RecordHandler then updates the clock, progress bar and buttons from timer and recorder
 * messages. Two AsyncTasks fetch the description text and upload the file; both use the voiceType
 * intent extra.
 */
package com.evriza.www.activity.voiceshow;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.VoiceApi;
import com.evriza.www.util.AudioRecorder;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.ClassInfo;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.AudioPlayer;
import com.evriza.www.util.RecordTimer;
import com.evriza.www.util.ToastUtil2;
import com.evriza.www.util.VolumeController;

import java.io.File;
import java.io.IOException;

/**
 * 声音秀的录音管理界面
 */

public class VoiceRecordingActivity extends Activity implements View.OnClickListener {
    private EditText voiceEdit;         //声音秀的文案编辑

    /**
     * Package-private so that RecordHandler, PlayerListener and the task classes can read and
     * change these views and values directly.
     */
    SeekBar progressBar;
    ImageView recordImage;              //录音状态
    TextView noFinishView;              //删除录音
    TextView yesFinishView;             //发布录音
    TextView startTimeView;             //录音时间明细
    TextView endTimeView;               //录音时间总和
    private boolean editClicked = false;
    int state = 0;        //0：开始录音   1：录音中          2：停止录音开始播放     3：停止播放
    private Button backButton;
    private TextView titleView;
    Context context;
    private RecordTimer timer = null;
    private ClassInfo description;
    AudioPlayer player;
    AudioRecorder recorder;
    //录音启动时间
    long recordStartTime = 0;
    //录制时长
    long elapsedSeconds = 0;
    //录音的保存路径
    String recordPath = "";
    /**
     * Built while the activity is constructed, so it is bound to the main thread; it is the one
     * handler passed to the timer and the recorder.
     */
    final Handler handler = new RecordHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = VoiceRecordingActivity.this;
        setContentView(R.layout.recording_voice_show);
        // Uses the same key that onDestroy passes to ActivityCollector.finish.
        ActivityCollector.add("VoiceRecordActivity", VoiceRecordingActivity.this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.finish("VoiceRecordActivity");
        // Stops recording, playback and the tick timer when the screen is destroyed.
        recorder.stopRecording(null);
        player.stopPlay();
        stopRecordTimeTask();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_tx);
        titleView.setText("发布声音");
        backButton = (Button) findViewById(R.id.btn_return);
        backButton.setBackgroundResource(R.drawable.start_back_bg);
        voiceEdit = (EditText) findViewById(R.id.edit_voiceString);
        progressBar = (SeekBar) findViewById(R.id.voice_progressBar);
        recordImage = (ImageView) findViewById(R.id.img_recording);
        noFinishView = (TextView) findViewById(R.id.txt_noFinish);
        yesFinishView = (TextView) findViewById(R.id.txt_yesFinish);
        startTimeView = (TextView) findViewById(R.id.txt_starTime);
        endTimeView = (TextView) findViewById(R.id.txt_endTime);
        recordImage.setOnClickListener(this);
        noFinishView.setOnClickListener(this);
        yesFinishView.setOnClickListener(this);
        voiceEdit.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Player and recorder are created here, so onClick and onDestroy depend on initViews
        // having run first.
        player = new AudioPlayer();
        recorder = new AudioRecorder();
        new LoadDescriptionTask().execute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.edit_voiceString:
                if (!editClicked) {
                    editClicked = true;
                    voiceEdit.setClickable(true);
                }
                break;
            case R.id.img_recording:           //录音控制
                // Record-image clicks form the state machine: 0 starts recording, 1 stops it, 2
                // starts playback and moves to 3, and 3 pauses and returns to 2.
                if (state == 0) {
                    startRecord();
                } else if (state == 1) {  //停止录音
                    stopRecording();
                } else if (state == 2) {  //2：停止录音开始播放
                    state = 3;
                    recordImage.setBackgroundResource(R.drawable.pause_voice);
                    startPlayback(recordPath);
                } else {            //3：停止播放
                    state = 2;
                    recordImage.setBackgroundResource(R.drawable.play_voice);
                    pausePlayer();
                }
                break;
            case R.id.txt_noFinish:      //取消录音数据
                // Deletes the clip and returns the screen to state 0 with the delete and publish
                // buttons hidden; afterwards recordPath is null, so a second click does nothing.
                if (recordPath != null) {
                    File file = new File(recordPath);
                    file.delete();
                    recordPath = null;
                    ToastUtil2.showToast(context, "删除录音成功");
                    startTimeView.setText("00:00");
                    endTimeView.setText("00:00");
                    progressBar.setProgress(0);
                    state = 0;
                    recordImage.setImageResource(R.drawable.start_recording);
                    noFinishView.setVisibility(View.GONE);
                    yesFinishView.setVisibility(View.GONE);
                }
                break;
            case R.id.txt_yesFinish:   //发布录音文件
                // Uploads whatever recordPath currently holds; the result is handled by
                // PublishTask's onPostExecute on the main thread.
                new PublishTask().execute();
                break;
        }
    }

    /**
     * 开启录音计时线程
     */
    public void startRecordTimeTask(Handler handler, MediaRecorder recorder) {
        // The timer is created once, with the first handler given; later calls reuse it and only
        // restart it with the new recorder argument.
        if (timer == null) {
            timer = new RecordTimer(handler);
        }
        timer.restartTimer(recorder);
    }

    /**
     * 停止录音计时线程
     */
    public void stopRecordTimeTask() {
        if (timer != null) {
            timer.stopTimer();
        }
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        // Playback is stopped twice: once on a worker thread here, and once directly below before
        // the recorder starts.
        stopPlayer(recordPath);
        startTimeView.setText("00:00");
        // 51 seconds matches the cap at which RecordHandler stops counting ticks.
        endTimeView.setText("00:51");
        state = 1;            //录音中
        recordImage.setImageResource(R.drawable.play_voice);  //停止录音按钮
        player.stopPlaying(null);
        VolumeController.getIntance().highStreamVolume(context);
        // Recording starts on a worker thread, and RecordTask sets recordPath once the recorder
        // returns, so the path may not be set yet when this method ends.
        new Thread(new RecordTask(this)).start();
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // Takes of 5000 ms or less are discarded: the recorder is released without message 4, the
        // file is deleted, the UI returns to state 0 and the timer stops.
        if (recordPath != null && System.currentTimeMillis() - recordStartTime <= 5000) {
            recorder.stopRecording(null);
            File file = new File(recordPath);
            file.delete();
            recordPath = null;
            ToastUtil2.showToast(context, R.string.record_time_short);
            startTimeView.setText("00:00");
            endTimeView.setText("00:00");
            state = 0;
            recordImage.setImageResource(R.drawable.start_recording);
            progressBar.setProgress(0);
            stopRecordTimeTask();
        } else {
            // Longer takes keep the file; this branch passes the handler, unlike the short-take
            // branch, and leaves the switch to state 2 to RecordHandler's message 4.
            try {
                recorder.stopRecording(handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始播放录音文件
     *
     * @param path
     */
    private void startPlayback(String path) {
        new Thread(new PlayTask(this,path)).start();
    }

    /**
     * 停止播放
     *
     * @param path 播放的文件地址
     */
    public void stopPlayer(String path) {
        new Thread(new StopPlayTask(this)).start();
    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {
        if (player != null) {
            // The bar jumps to the position that pausePlaying returns, and the timer stops so the
            // clock does not advance while paused.
            progressBar.setProgress(player.pausePlaying());
        }
        stopRecordTimeTask();

    }

    /**
     * 获取录音描述
     */
    class LoadDescriptionTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            // Returns 1 only when the voiceType extra is non-empty and the API returns a
            // description; an empty extra skips the network call.
            if (TextUtils.isEmpty(getIntent().getStringExtra("voiceType"))) {
                return 0;
            } else {
                description = VoiceApi.getVoiceDescription(getIntent().getStringExtra("voiceType"));
                if (description != null) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (integer == 1) {
                // Runs on the main thread; a description "abc" shows as "abc（内置文案，点击可修改）", and
                // otherwise only the hint suffix appears.
                voiceEdit.setText(description.getDescription() + "（内置文案，点击可修改）");
            } else {
                voiceEdit.setText("（内置文案，点击可修改）");
            }
        }
    }

    /**
     * 后台发布声音
     */
    class PublishTask extends AsyncTask<Void, Void, ApiResult> {

        @Override
        protected ApiResult doInBackground(Void... params) {
            // Sends the voiceType extra and the current recordPath; a null result is reported as a
            // failure in onPostExecute.
            ApiResult result = VoiceApi.publishVoice(getIntent().getStringExtra("voiceType"), recordPath);
            if (result == null) {
                return null;
            } else {
                return result;
            }
        }

        @Override
        protected void onPostExecute(ApiResult apiResult) {
            super.onPostExecute(apiResult);
            if (apiResult != null) {
                // Success code 1 hides the delete and publish buttons; any other code shows the
                // server's event text, or a generic failure toast when that text is empty.
                if (apiResult.getSuccess() == 1) {
                    ToastUtil2.showToast(context, "声音秀发布成功");
                    noFinishView.setVisibility(View.GONE);
                    yesFinishView.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(apiResult.getEvent())) {
                        ToastUtil2.showToast(context, apiResult.getEvent());
                    } else {
                        ToastUtil2.showToast(context, "声音秀发布失败");
                    }
                }
            } else {
                ToastUtil2.showToast(context, "声音秀发布失败");
            }
        }
    }

}
