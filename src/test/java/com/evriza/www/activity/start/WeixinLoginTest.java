package com.evriza.www.activity.start;

import static com.evriza.www.activity.start.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.WelcomeActivity;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * WeChat login from the login screen's button. The WeChat stand-in answers for the account signed in on the phone
 * (WXAPIFactory.account), and the server stand-in gives that account's user info.
 */
@RunWith(RobolectricTestRunner.class)
public class WeixinLoginTest extends WithServer {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void guideSeen() {
        app.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE).edit().putString("FIRST", "first").commit();
    }

    /** Taps the WeChat button with the phone's WeChat signed in as wxid; gives the screen that the sign-in opens. */
    private static Activity signIn(String wxid) {
        WXAPIFactory.account = wxid;
        LoginActivityTest.openLogin().findViewById(R.id.btn_weixin).performClick();
        assertEquals(WXEntryActivity.class, Screens.next().getClass());
        return Screens.awaitNext(5000);
    }

    /** On the phone-binding screen: the phone, the SMS code from the stand-in's log and a password. */
    private Activity confirm(Activity bind, String phone) {
        assertEquals(WeixinLoginActivity.class, bind.getClass());
        type(bind, R.id.edit_phone, phone);
        bind.findViewById(R.id.btn_resend_code).performClick();
        Screens.run(500);
        type(bind, R.id.edit_code, server.store.lastSmsCode(phone));
        type(bind, R.id.edit_pwd, "12345");
        assertEquals("密码为6-20位纯数字", LoginActivityTest.toastAfterClick(bind, R.id.btn_sure));
        type(bind, R.id.edit_pwd, "123456");
        bind.findViewById(R.id.btn_sure).performClick();
        return Screens.awaitNext(3000);
    }

    /** On the completion screen: a birth date, an area and two topics. */
    private static void complete(Activity complete) {
        assertEquals(WeixinCompleteMsgActivity.class, complete.getClass());
        Screens.run(1000); // the area lists load; the area DAOs fail on a query while another thread writes
        complete.findViewById(R.id.registerBornTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.date_linear_sure).performClick();
        assertEquals("请输入您的所在地！", LoginActivityTest.toastAfterClick(complete, R.id.btn_sure));
        complete.findViewById(R.id.location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.city_linear_sure).performClick();
        assertEquals("请选择想聊话题！", LoginActivityTest.toastAfterClick(complete, R.id.btn_sure));
        RegisterTest.pickTopics(complete);
        complete.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void aNewWeChatUserBindsAPhoneCompletesTheProfileAndARestartLogsInByTheUnionid() throws Exception {
        String phone = "13900000077";
        complete(confirm(signIn("wxid_new"), phone));
        assertEquals(MainActivity.class, Screens.awaitNext(3000).getClass());
        JSONObject user = server.store.user(phone);
        assertEquals("wx-union-wxid_new", user.getString("unionid"));
        assertEquals("wxid_new", user.getString("nick"));
        assertEquals("http://up.service.example/wx/wxid_new.jpg", user.getString("img"));

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class, Screens.awaitNext(5000).getClass());
        assertEquals(phone, AppConfig.uid);
    }

    @Test
    public void aBoundWeChatUserGoesStraightToTheMainScreenAndReceivesMessages() {
        Activity main = signIn("wxid_lili");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("13800000004", AppConfig.uid);
        Screens.run(500);
        RongIM.getInstance().getRongIMClient().receiveMessage("13800000004",
                Message.obtain("13800000001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好")));
        main.findViewById(R.id.linear_systemMessage).performClick();
        Screens.run(300);
        ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.ll_converList)).getChildAt(0);
        assertEquals("小明 (1)", list.getAdapter().getItem(0));
    }

    @Test
    public void aNewWeChatUserWithoutAHeadImageIsAskedForAnAvatar() throws Exception {
        String phone = "13900000078";
        complete(confirm(signIn("wxid_nohead"), phone));
        Activity four = Screens.next();
        assertEquals(RegisterFourActivity.class, four.getClass());
        RegisterTest.pickPhoto(four);
        four.findViewById(R.id.registerFinish).performClick();
        assertEquals(MainActivity.class, Screens.awaitNext(5000).getClass());
        assertEquals("wx-union-nohead", server.store.user(phone).getString("unionid"));
        assertFalse(server.store.user(phone).getString("img").isEmpty());
        assertEquals("wx-union-nohead", AppConfig.unionId);
        assertEquals("无头像", AppConfig.nickname);
        assertTrue(new CustomerDao(app).getCustomerData(app));
        assertEquals("无头像", AppConfig.nickname);
    }

    @Test
    public void anExistingUserWithAnIncompleteProfileCompletesItBeforeLoggingIn() throws Exception {
        server.store.user("13800000002").put("birth", "");
        server.on("Province.aspx", r -> null); // the area lists can't be fetched; the bundled ones serve
        Activity complete = confirm(signIn("wxid_hong"), "13800000002");
        assertEquals(WeixinCompleteMsgActivity.class, complete.getClass());
        assertNull(Screens.awaitNext(1000));
        assertEquals(View.GONE, complete.findViewById(R.id.loading_layout).getVisibility());
        complete(complete);
        assertEquals(MainActivity.class, Screens.awaitNext(3000).getClass());
        assertFalse(server.store.user("13800000002").getString("birth").isEmpty());
        assertEquals("wx-union-wxid_hong", server.store.user("13800000002").getString("unionid"));
    }

    @Test
    public void anExistingUserBindsWeChatAndIsAskedForAnAvatarOnlyWhenNoneExists() throws Exception {
        Activity main = confirm(signIn("wxid_ming"), "13800000001");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("wx-union-wxid_ming", server.store.user("13800000001").getString("unionid"));

        new CustomerDao(app).deleteAllCustomerData();
        Activity four = confirm(signIn("wxid_nohead"), "13800000003");
        assertEquals(RegisterFourActivity.class, four.getClass());
        RegisterTest.pickPhoto(four);
        four.findViewById(R.id.registerFinish).performClick();
        assertEquals(MainActivity.class, Screens.awaitNext(5000).getClass());
        assertEquals("wx-union-nohead", server.store.user("13800000003").getString("unionid"));
    }
}
