package com.evriza.www.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evriza.www.Screens;
import com.evriza.www.activity.hall.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aStoredAccountLogsInByItselfAndOpensTheMainScreen() {
        Activity screen = Screens.startLoggedIn("13800000001", "123456");
        assertEquals(MainActivity.class, screen.getClass());
    }
}
