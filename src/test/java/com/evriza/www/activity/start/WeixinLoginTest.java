package com.evriza.www.activity.start;

import static com.evriza.www.activity.start.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.giftexch.CommitOrderResultActivity;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.WxUser;
import com.evriza.www.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * WeChat login. The sign-in stand-in has no WeChat client, and the user-info call goes to api.weixin.qq.com over https,
 * which no stand-in serves; the screens after it are opened with the extras that call's answer would give.
 */
@RunWith(RobolectricTestRunner.class)
public class WeixinLoginTest extends WithServer {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void guideSeen() {
        app.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE).edit().putString("FIRST", "first").commit();
    }

    private static Activity response(int type, int errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", type).putExtra("_wxapi_baseresp_errcode", errCode)
                .putExtra("_wxapi_sendauth_resp_token", "auth-code-1");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** The phone-binding screen as WXEntryActivity opens it for a WeChat user not yet bound. */
    private static Activity bindPhone(String unionid, String headimgurl, String phone, String code) {
        WxUser wx = new WxUser();
        wx.setOpenid("open-" + unionid);
        wx.setNickname("微信用户");
        wx.setUnionid(unionid);
        wx.setSex(2);
        wx.setHeadimgurl(headimgurl);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", wx);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeixinLoginActivity.class).putExtra("userBundle", bundle);
        Activity bind = Robolectric.buildActivity(WeixinLoginActivity.class, intent).setup().get();
        type(bind, R.id.edit_phone, phone);
        bind.findViewById(R.id.btn_resend_code).performClick();
        Screens.run(500);
        type(bind, R.id.edit_code, code == null ? "" : code);
        return bind;
    }

    private Activity confirm(Activity bind, String phone) {
        type(bind, R.id.edit_code, server.store.lastSmsCode(phone));
        type(bind, R.id.edit_pwd, "123456");
        bind.findViewById(R.id.btn_sure).performClick();
        return Screens.awaitNext(3000);
    }

    @Test
    public void weChatIsNotInstalledAndAnAuthResponseIsTakenUp() {
        assertEquals("请先安装微信", LoginActivityTest.toastAfterClick(LoginActivityTest.openLogin(), R.id.btn_weixin));
        LoginActivity.wxAuthInProgress = true;
        Activity entry = response(1, 0);
        assertFalse(LoginActivity.wxAuthInProgress);
        assertFalse(entry.isFinishing());
        assertEquals(View.VISIBLE, entry.findViewById(R.id.rl_loading_layout).getVisibility());
        assertNull(Screens.awaitNext(1000));
        assertTrue(response(1, -2).isFinishing());
        CommitOrderResultActivity.needsRefresh = false;
        assertTrue(response(2, 0).isFinishing());
        assertTrue(CommitOrderResultActivity.needsRefresh);
    }

    @Test
    public void aNewWeChatUserBindsAPhoneCompletesTheProfileAndTheAvatarAndEndsLoggedIn() throws Exception {
        String phone = "13900000077";
        Activity complete = confirm(bindPhone("wx-union-9", "", phone, null), phone);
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
        Activity four = Screens.next();
        assertEquals(RegisterFourActivity.class, four.getClass());
        RegisterTest.pickPhoto(four);
        four.findViewById(R.id.registerFinish).performClick();
        assertEquals(MainActivity.class, Screens.awaitNext(5000).getClass());
        assertEquals("wx-union-9", server.store.user(phone).getString("unionid"));
        assertFalse(server.store.user(phone).getString("img").isEmpty());
        assertEquals("wx-union-9", AppConfig.province);
        assertEquals("微信用户", AppConfig.avatarUrl);
        assertTrue(new CustomerDao(app).getCustomerData(app));
        assertEquals("微信用户", AppConfig.avatarUrl);
    }

    @Test
    public void anExistingUserWithAnIncompleteProfileCompletesItBeforeLoggingIn() throws Exception {
        server.store.user("13800000002").put("birth", "");
        Activity complete = confirm(bindPhone("wx-union-2", "http://up.service.example/wx/head.jpg", "13800000002", null), "13800000002");
        assertEquals(WeixinCompleteMsgActivity.class, complete.getClass());
        assertNull(Screens.awaitNext(1000));
        complete.findViewById(R.id.registerBornTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.date_linear_sure).performClick();
        complete.findViewById(R.id.location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.city_linear_sure).performClick();
        RegisterTest.pickTopics(complete);
        complete.findViewById(R.id.btn_sure).performClick();
        assertEquals(MainActivity.class, Screens.awaitNext(3000).getClass());
        assertFalse(server.store.user("13800000002").getString("birth").isEmpty());
        assertEquals("wx-union-2", server.store.user("13800000002").getString("unionid"));
    }

    @Test
    public void anExistingUserBindsWeChatAndIsAskedForAnAvatarOnlyWhenNoneExists() throws Exception {
        Activity main = confirm(bindPhone("wx-union-1", "http://up.service.example/wx/head.jpg", "13800000001", null), "13800000001");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("wx-union-1", server.store.user("13800000001").getString("unionid"));

        Activity four = confirm(bindPhone("wx-union-3", "", "13800000003", null), "13800000003");
        assertEquals(RegisterFourActivity.class, four.getClass());
        RegisterTest.pickPhoto(four);
        four.findViewById(R.id.registerFinish).performClick();
        assertEquals(MainActivity.class, Screens.awaitNext(5000).getClass());
        assertEquals("wx-union-3", server.store.user("13800000003").getString("unionid"));
    }
}
