package com.evriza.www.activity.voiceshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;


@RunWith(RobolectricTestRunner.class)
public class VoiceRecordingTest extends WithServer {


    /**
     * Records a take of the given seconds with Robolectric's recorder, which writes no sound: the microphone's bytes
     * are put in the take's file, and the start time is moved back instead of waiting.
     */
    static void record(VoiceRecordingActivity rec, int seconds) throws Exception {
        rec.recordImage.performClick();
        for (int t = 0; t < 50 && (rec.recordPath == null || rec.recordPath.isEmpty() || rec.recordStartTime == 0); t++) {
            Screens.run(50);
        }
        rec.recordStartTime -= seconds * 1000L;
        Files.write(Paths.get(rec.recordPath), "#!AMR\n".getBytes());
        rec.recordImage.performClick();
        Screens.run(100);
    }

    @Test
    public void aTakeIsPlayedDeletedRecordedAgainAndPublished() throws Exception {
        Activity main = Screens.startLoggedIn("13800000001", "123456");
        Screens.run(500);
        main.findViewById(R.id.linear_listen).performClick();
        Screens.run(500);
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.findViewById(R.id.img_voice_title_two) != null) v.findViewById(R.id.img_voice_title_two).performClick();
        }
        VoiceRecordingActivity rec = (VoiceRecordingActivity) Screens.next();
        Screens.run(500);
        assertTrue(Screens.texts(rec).contains("为你唱一首我最喜欢的歌（内置文案，点击可修改）"));

        record(rec, 6);
        assertEquals(2, rec.state);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rec.recordPath), new ShadowMediaPlayer.MediaInfo(6000, 0));
        rec.recordImage.performClick(); // play
        Screens.run(300);
        assertEquals(3, rec.state);
        rec.recordImage.performClick(); // pause
        assertEquals(2, rec.state);
        String first = rec.recordPath;
        rec.noFinishView.performClick();
        Screens.run(100);
        assertEquals("删除录音成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(first).exists());

        record(rec, 8);
        rec.yesFinishView.performClick();
        Screens.run(500);
        assertEquals("声音秀发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("唱首歌", server.store.user("13800000001").getString("musicname"));
        assertTrue(server.store.user("13800000001").getString("musicpath").endsWith(".amr"));
    }

    @Test
    public void aTakeOfFiveSecondsOrLessIsDropped() throws Exception {
        VoiceRecordingActivity rec = Robolectric.buildActivity(VoiceRecordingActivity.class,
                new Intent().putExtra("voiceType", "1")).setup().get();
        record(rec, 4);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rec.state);
        assertEquals(null, rec.recordPath);
        assertEquals(null, rec.recorder.getMediaRecorder()); // the microphone is released
    }

    @Test
    public void leavingTheScreenWhileRecordingReleasesTheMicrophone() throws Exception {
        ActivityController<VoiceRecordingActivity> screen = Robolectric.buildActivity(VoiceRecordingActivity.class,
                new Intent().putExtra("voiceType", "1")).setup();
        VoiceRecordingActivity rec = screen.get();
        rec.recordImage.performClick();
        for (int t = 0; t < 50 && rec.recorder.getMediaRecorder() == null; t++) Screens.run(50);
        rec.findViewById(R.id.btn_return).performClick();
        screen.pause().stop().destroy();
        assertEquals(null, rec.recorder.getMediaRecorder());
    }
}
