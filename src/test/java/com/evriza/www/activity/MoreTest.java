package com.evriza.www.activity;

import static com.evriza.www.activity.start.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.start.LoginActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MoreTest extends WithServer {
    private final Context app = RuntimeEnvironment.getApplication();


    /** A returning user's start, then the side menu's More entry. */
    private Activity openMore() {
        app.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE).edit().putString("FIRST", "first").commit();
        Activity main = Screens.startLoggedIn("13800000001", "123456");
        main.findViewById(R.id.linear_more).performClick();
        Screens.run(100);
        return main;
    }

    private static Activity open(Activity main, int id) {
        main.findViewById(id).performClick();
        return Screens.next();
    }

    @Test
    public void theMoreScreenOpensItsPagesSendsFeedbackAndChecksTheVersion() throws Exception {
        Activity main = openMore();
        assertEquals(NoviceGuideActivity.class, open(main, R.id.rl_more_novice).getClass());
        Activity help = open(main, R.id.rl_more_help);
        assertEquals("http://203.0.113.38:51715/help.aspx", help.getIntent().getStringExtra("key_url"));
        assertEquals(CallHotLineDialogActivity.class, open(main, R.id.rl_more_serviceTel).getClass());
        Activity feedback = open(main, R.id.rl_more_opinion);
        type(feedback, R.id.edt_suggestion, "很好用");
        feedback.findViewById(R.id.btn_suggestion_ok).performClick();
        Screens.run(1000);
        assertTrue(feedback.isFinishing());
        JSONObject sent = server.store.records.stream().filter(r -> r.optString("path").equals("FeedBack.aspx"))
                .findFirst().get().getJSONObject("params");
        assertEquals("很好用", sent.getString("content"));
        main.findViewById(R.id.rl_more_version).performClick();
        Screens.run(1000);
        assertEquals("当前版本为最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChangedPasswordIsKeptForTheNextStartAndLoggingOutForgetsTheAccount() throws Exception {
        Activity main = openMore();
        Activity modify = open(main, R.id.rl_more_modifyPwd);
        assertTrue(Screens.texts(modify).contains("绑定手机号码：13800000001"));
        type(modify, R.id.edit_fillIn_oldPwd, "123456");
        type(modify, R.id.edit_fillIn_newPwd, "778899");
        type(modify, R.id.edit_fillIn_reNewPwd, "778899");
        modify.findViewById(R.id.btn_sure).performClick();
        Screens.run(1000);
        assertEquals("778899", server.store.user("13800000001").getString("pass"));
        assertTrue(new CustomerDao(app).getCustomerData(app));
        assertEquals("778899", AppConfig.password);

        main.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_sure).performClick();
        assertEquals(LoginActivity.class, Screens.next().getClass());
        Screens.run(500);
        assertFalse(new CustomerDao(app).getCustomerData(app));
    }
}
