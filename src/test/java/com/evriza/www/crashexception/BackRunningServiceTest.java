package com.evriza.www.crashexception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.activity.start.LogoutActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class BackRunningServiceTest extends WithServer {
    private final Application app = RuntimeEnvironment.getApplication();


    @Test
    public void aForcedLogoutWhileTheAppIsInFrontOpensTheLogoutScreenWhichReturnsToLogin() {
        Activity main = Screens.startLoggedIn("13800000001", "123456");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackRunningService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(BackRunningService.class, started).create().startCommand(0, 1);
        shadowOf(app).clearNextStartedActivities();
        // what the IM client's status listener broadcasts when the account logs in elsewhere
        main.sendBroadcast(new Intent("com.evriza.www.action.logout_callme"));
        Screens.run(200);
        Intent logout = shadowOf(app).getNextStartedActivity();
        assertEquals("com.evriza.www.action.logout_callme", logout.getAction());
        assertEquals(null, shadowOf(app).getNextStartedActivity()); // one logout screen, though the service was started twice
        Activity dialog = Robolectric.buildActivity(LogoutActivity.class, logout).setup().get();
        dialog.findViewById(R.id.reLogin_btn).performClick();
        assertEquals("com.evriza.www.action.login_callme", shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(new CustomerDao(app).getCustomerData(app));
        assertEquals("0", AppConfig.uid);
    }

    @Test
    public void aCrashIsWrittenDownAndSentToTheLogEndpoint() throws Exception {
        AppConfig.uid = "13800000002";
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        worker.join();
        Screens.run(1000);
        JSONObject sent = server.store.records.stream().filter(r -> r.optString("path").equals("System/AddLog.aspx"))
                .findFirst().get().getJSONObject("params");
        assertEquals("java.lang.IllegalStateException", sent.getString("title"));
        assertEquals("13800000002", sent.getString("num"));
        assertTrue(sent.getString("content").contains("boom"));
        assertEquals("", app.getSharedPreferences("callmelog", 0).getString("logfile", "?"));
    }
}
