package com.evriza.www.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.WelcomeActivity;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.dao.CityDao;
import com.evriza.www.dao.ImpressionDao;
import com.evriza.www.dao.ProvinceDao;
import com.evriza.www.dao.TopicDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest extends WithServer {
    private final Application app = RuntimeEnvironment.getApplication();


    /** Creates and starts the next service of this type that the app asked for, as the system would. */
    private <T extends Service> T startNext(Class<T> type) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildService(type, i).create().startCommand(0, 1).get();
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    @Test
    public void theFirstStartStoresTheDictionariesAndTheServiceStops() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        DownDataService service = startNext(DownDataService.class);
        Screens.run(1500);
        assertTrue(new ProvinceDao(app).getProvinceData(app).size() > 1);
        assertTrue(new CityDao(app).getCityData(app).size() > 1);
        assertEquals(5, new TopicDao(app).getAllTopicData(app).size());
        assertEquals(6, new ImpressionDao(app).getAllImpressionData(app).size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void anAutoLoginWithoutServerLogsInAgainOnceTheNetworkIsBack() throws Exception {
        app.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE).edit().putString("FIRST", "first").commit();
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(MainActivity.class, Screens.startLoggedIn("13800000001", "123456").getClass());
        CheckLoginService service = startNext(CheckLoginService.class);
        server = StubServer.start();
        Screens.run(1000);
        assertFalse(shadowOf(service).isStoppedBySelf());
        shadowOf(cm).setActiveNetworkInfo(online);
        Screens.run(1500);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> CheckLoginService.ACTION_CHECK_USER.equals(i.getAction())));
    }
}
