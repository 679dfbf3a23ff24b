package com.evriza.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.activity.start.LoginActivity;
import com.evriza.www.activity.start.RegisterFourActivity;
import com.evriza.www.dao.CustomerDao;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithServer {
    private final Context app = RuntimeEnvironment.getApplication();


    @Test
    public void theFirstRunShowsTheGuidePagesAndPageThreeGoesOnToLogin() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Activity guide = Screens.awaitNext(3000);
        assertEquals(BeginActivity.class, guide.getClass());
        assertTrue(app.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE).contains("version"));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        Screens.run(100);
        pager.getChildAt(2).findViewById(R.id.btn_go_app).performClick();
        assertEquals(LoginActivity.class, Screens.next().getClass());
    }

    @Test
    public void aStoredAccountLogsInByItselfAndTheFirstMainScreenShowsTheUserGuide() {
        Activity screen = Screens.startLoggedIn("13800000001", "123456");
        assertEquals(MainActivity.class, screen.getClass());
        Activity guide = Screens.next();
        assertEquals(UserGuideActivity.class, guide.getClass());
        for (int i = 0; i < 3; i++) {
            guide.findViewById(R.id.fl_user_guide).performClick();
        }
        assertTrue(guide.isFinishing());
        assertTrue(app.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE).contains("FIRST"));
    }

    @Test
    public void aLoginAnsweredAfterTheThreeSecondFallbackOpensNoSecondMainScreen() {
        Screens.storeAccount("13800000001", "123456");
        synchronized (server.store) { // the server answers only after the fallback
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        Screens.run(1000);
        int mains = 0;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(MainActivity.class.getName())) mains++;
        }
        assertEquals(1, mains);
    }

    @Test
    public void withoutAStoredAccountTheStartOpensLogin() {
        app.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE).edit().putString("version", "1.0").commit();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(LoginActivity.class, Screens.awaitNext(3000).getClass());
    }

    @Test
    public void aStoredAccountWithAWrongPasswordIsForgottenAndLoginOpens() {
        Activity screen = Screens.startLoggedIn("13800000001", "000000");
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(",请重新登录"));
        assertFalse(new CustomerDao(app).getCustomerData(app));
    }

    @Test
    public void aStoredAccountWithoutAvatarIsAskedForOne() {
        Activity screen = Screens.startLoggedIn("13800000003", "111111");
        assertEquals(RegisterFourActivity.class, screen.getClass());
        assertFalse(screen.getIntent().getBooleanExtra("is_img", true));
    }
}
