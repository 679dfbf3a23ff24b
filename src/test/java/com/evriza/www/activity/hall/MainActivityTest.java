package com.evriza.www.activity.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithServer {


    private MainActivity start() {
        // a returning user: the first-run guide was seen
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_DATA", 0).edit().putString("FIRST", "first").commit();
        MainActivity main = (MainActivity) Screens.startLoggedIn("13800000001", "123456");
        Screens.run(1500);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps a sliding menu entry and returns the texts then on screen. */
    public static List<String> open(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        Screens.run(1500);
        return Screens.texts(main);
    }

    @Test
    public void theMenuOpensEachScreenUnderTheProfileHeaderAndBackExits() throws Exception {
        server.store.user("13800000001").put("scount", 2);
        MainActivity main = start();
        assertEquals("小明", text(main, R.id.sliding_user_nick));
        assertEquals("13800000001", text(main, R.id.sliding_user_num));
        assertEquals("放电中", text(main, R.id.sliding_user_state));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_sys_select).getVisibility());

        assertTrue(open(main, R.id.linear_hall).contains("活跃榜"));
        open(main, R.id.linear_systemMessage);
        assertEquals(View.VISIBLE, main.findViewById(R.id.Linear_converList).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.LinearFragment).getVisibility());
        assertTrue(open(main, R.id.linear_friend).contains("我的粉丝"));
        assertTrue(open(main, R.id.linear_giftExchange).contains("积分乐园"));
        assertTrue(open(main, R.id.linear_help).contains("联系400客服"));
        assertTrue(open(main, R.id.linear_more).contains("退出登录"));
        assertTrue(open(main, R.id.ll_meet).contains("同城"));

        if (MainActivity.slidingMenu.isMenuShowing()) MainActivity.slidingMenu.toggle();
        main.onBackPressed();
        assertTrue(MainActivity.slidingMenu.isMenuShowing());
        main.onBackPressed();
        Screens.run(100);
        assertEquals("再按一次退出本程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void dischargeAndDisturbSwitchTheStateAndShowTheDialog() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.iv_discharge).performClick();
        Screens.run(1000);
        assertEquals(5, server.store.user("13800000001").getInt("cstate"));
        assertEquals("空闲中", text(main, R.id.sliding_user_state));
        assertTrue(main.dischargeDialog.isShowing());

        main.dischargeDialog.dismiss();
        main.findViewById(R.id.iv_disturb).performClick();
        Screens.run(1000);
        assertEquals(3, server.store.user("13800000001").getInt("cstate"));
        assertEquals("免打扰中", text(main, R.id.sliding_user_state));
        assertTrue(main.dischargeDialog.isShowing());
    }

    @Test
    public void withoutAProfileTheTogglesOnlyToast() throws Exception {
        server.on("MeterCenterAction.aspx", r -> null); // the server does not answer the profile
        MainActivity main = start();
        main.findViewById(R.id.iv_discharge).performClick();
        Screens.run(100);
        assertEquals("未获取到个人中心的信息，暂不能进行相关操作", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store.user("13800000001").getInt("cstate"));
    }

    private static JSONObject release(StubServer server) throws Exception {
        java.lang.reflect.Field seed = Store.class.getDeclaredField("seed");
        seed.setAccessible(true);
        return ((JSONObject) seed.get(server.store)).getJSONObject("release");
    }

    @Test
    public void aNewerVersionOffersTheDownload() throws Exception {
        release(server).put("ver", "1.1").put("type", "1");
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        assertTrue(shadowOf((AlertDialog) dialog).getMessage().toString().startsWith("最新版本：1.1"));
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        release(server).put("type", "1");
        start();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
