package com.evriza.www.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.WelcomeActivity;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.person.activity.PersonInfoTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends WithServer {
    private final Context app = RuntimeEnvironment.getApplication();


    /** The start of a user who saw the guide and has no stored account: Welcome opens Login. */
    public static Activity openLogin() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_DATA", Context.MODE_PRIVATE).edit()
                .putString("version", "1.0").putString("FIRST", "first").commit();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return Screens.awaitNext(3000);
    }

    public static Activity logIn(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.edtAcc)).setText(account);
        ((EditText) login.findViewById(R.id.edtPwd)).setText(password);
        login.findViewById(R.id.login).performClick();
        return Screens.awaitNext(5000);
    }

    /** Taps a view and gives the toast it posts to the main thread. */
    static String toastAfterClick(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Screens.run(50);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anAccountAndPasswordLogInStoreTheAccountAndOpenTheMainScreen() {
        Activity main = logIn(openLogin(), "13800000001", "123456");
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(new CustomerDao(app).getCustomerData(app));
        assertEquals("123456", AppConfig.password);
        assertEquals("13800000001", AppConfig.uid);
        assertEquals("小明", AppConfig.nickname);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordShowTheirMessages() {
        Activity login = openLogin();
        assertEquals("请输入您的帐号", toastAfterClick(login, R.id.login));
        ((EditText) login.findViewById(R.id.edtAcc)).setText("13800000001");
        assertEquals("请输入您的密码", toastAfterClick(login, R.id.login));
        assertEquals(null, logIn(login, "13800000001", "000000"));
        assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAccountWithoutAvatarAddsOneAndIsStoredWithItsOwnNick() throws Exception {
        Activity four = logIn(openLogin(), "13800000003", "111111");
        assertEquals(RegisterFourActivity.class, four.getClass());
        RegisterTest.pickPhoto(four);
        four.findViewById(R.id.registerFinish).performClick();
        assertEquals(MainActivity.class, Screens.awaitNext(5000).getClass());
        assertTrue(new CustomerDao(app).getCustomerData(app));
        assertEquals("阿华", AppConfig.nickname);
    }

    @Test
    public void anAccountWithoutTopicsIsSentToPickThem() throws Exception {
        server.store.user("13800000001").put("topics", "");
        Activity next = logIn(openLogin(), "13800000001", "123456");
        assertEquals(PersonInfoTopicActivity.class, next.getClass());
        assertTrue(next.getIntent().getBooleanExtra("isLogin", false));
    }
}
