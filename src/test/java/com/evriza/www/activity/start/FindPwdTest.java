package com.evriza.www.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.EditText;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class FindPwdTest extends WithServer {
    private static final String PHONE = "13800000003";


    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theLoginLinkResetsThePasswordWithAnSmsCode() throws Exception {
        Activity login = LoginActivityTest.openLogin();
        login.findViewById(R.id.loginFindPwd).performClick();
        Activity find = Screens.next();
        assertEquals(FindPwdActivity.class, find.getClass());
        type(find, R.id.edit_phone, PHONE);
        find.findViewById(R.id.btn_resend_code).performClick();
        Screens.run(1000);
        assertEquals("验证短信已发送至您的手机", ShadowToast.getTextOfLatestToast());
        type(find, R.id.edit_code, server.store.lastSmsCode(PHONE));
        type(find, R.id.edit_pwd, "246810");
        find.findViewById(R.id.btn_sure).performClick();
        assertEquals(LoginActivity.class, Screens.awaitNext(3000).getClass());
        assertEquals("246810", server.store.user(PHONE).getString("pass"));
    }

    @Test
    public void theTwoStepPairSendsANewPasswordAndReturnsToLogin() throws Exception {
        Activity one = Robolectric.buildActivity(FindPwdOneActivity.class).setup().get();
        type(one, R.id.findpasseT, PHONE);
        one.findViewById(R.id.findpassNext).performClick();
        Activity two = Screens.awaitNext(3000);
        assertEquals(FindPwdTwoActivity.class, two.getClass());
        type(two, R.id.codeEdt, server.store.lastSmsCode(PHONE));
        two.findViewById(R.id.findPwdComplete).performClick();
        assertEquals(LoginActivity.class, Screens.awaitNext(3000).getClass());
        assertNotEquals("111111", server.store.user(PHONE).getString("pass"));
    }
}
