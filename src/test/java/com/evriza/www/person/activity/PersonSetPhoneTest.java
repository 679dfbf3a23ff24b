package com.evriza.www.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.view.ScrollerNumberPicker;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class PersonSetPhoneTest extends WithServer {


    /** The call settings screen of the person centre, with its lifecycle in the test's hand. */
    private static ActivityController<PersonSetPhoneActivity> callSettings(String account, String password) {
        Centre.open(account, password).findViewById(R.id.rl_callsetting).performClick();
        ActivityController<PersonSetPhoneActivity> c = Robolectric.buildActivity(PersonSetPhoneActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Screens.run(1000);
        return c;
    }

    /** Opens the times of the weekday in the given row. */
    private static Activity day(Activity settings, int row) {
        ListView days = settings.findViewById(R.id.chatListView);
        days.performItemClick(days.getChildAt(row), row, row);
        Activity day = Screens.next();
        Screens.run(1000);
        return day;
    }

    private static void addRange(Activity day, int fromHour, int toHour) {
        day.findViewById(R.id.tv_add_time).performClick();
        Activity picker = Screens.next();
        ((ScrollerNumberPicker) picker.findViewById(R.id.timeStart_hour)).setDefault(fromHour);
        ((ScrollerNumberPicker) picker.findViewById(R.id.timeStart_minute)).setDefault(0);
        ((ScrollerNumberPicker) picker.findViewById(R.id.timeEnd_Hour)).setDefault(toHour);
        ((ScrollerNumberPicker) picker.findViewById(R.id.timeEnd_minute)).setDefault(0);
        picker.findViewById(R.id.linear_sure).performClick();
        Centre.giveBack(day, picker);
        Screens.run(1000);
    }

    private static List<String> texts(Activity a, int from) {
        List<String> t = Screens.texts(a);
        return t.subList(from, t.size());
    }

    @Test
    public void whoMayCallIsSetAndAWeekdayTakesAllDay() throws Exception {
        ActivityController<PersonSetPhoneActivity> c = callSettings("13800000002", "654321");
        Activity settings = c.get();
        settings.findViewById(R.id.personInfoReputation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_theDiffSex_canCall).performClick();
        Screens.run(1000);
        assertEquals("设置成功", Centre.toast());
        assertTrue(Screens.texts(settings).contains("仅异性可呼叫"));
        assertEquals(2, server.store.user("13800000002").getInt("calltype"));

        Activity monday = day(settings, 0);
        monday.findViewById(R.id.rl_all_day).performClick();
        Screens.run(1000);
        assertEquals("成功！", Centre.toast());
        c.pause().stop();
        Centre.giveBack(settings, monday);
        c.restart().start().resume();
        Screens.run(1000);
        assertEquals(Arrays.asList("星期一", "全天可通话"), texts(settings, 7).subList(0, 2));
    }

    @Test
    public void aDaysRangesAddUpAndDeleteWhileAllDayAndNoneReplaceThem() throws Exception {
        Activity monday = day(callSettings("13800000002", "654321").get(), 0);
        assertEquals(Arrays.asList("09:00-12:00", "删除", "20:00-23:00", "删除"), texts(monday, 5).subList(0, 4));
        addRange(monday, 14, 18);
        assertEquals("成功！", Centre.toast());
        assertEquals(Arrays.asList("09:00-12:00", "删除", "20:00-23:00", "删除", "14:00-18:00", "删除"), texts(monday, 5).subList(0, 6));
        ListView times = monday.findViewById(R.id.lv_time_fragment);
        times.getChildAt(0).findViewById(R.id.bt_delect_item).performClick();
        Screens.run(1000);
        assertEquals("删除成功！", Centre.toast());
        assertEquals(Arrays.asList("20:00-23:00", "删除", "14:00-18:00", "删除", "+ 添加时间段"), texts(monday, 5));
        monday.findViewById(R.id.rl_all_day).performClick();
        Screens.run(1000);
        assertEquals(Arrays.asList("00:00-24:00", "删除", "+ 添加时间段"), texts(monday, 5));
        addRange(monday, 8, 9);
        assertEquals(Arrays.asList("08:00-09:00", "删除", "+ 添加时间段"), texts(monday, 5));
        monday.findViewById(R.id.cb_no_day).performClick();
        Screens.run(1000);
        assertEquals(Arrays.asList("全天可通话", "全天不可通话", "指定时间段可通话"), texts(monday, 2));
    }

    @Test
    public void aPhoneIsBoundWithTheCodeTheServerSent() throws Exception {
        Activity settings = callSettings("13800000001", "123456").get();
        assertTrue(Screens.texts(settings).contains("未绑定电话"));
        settings.findViewById(R.id.personSetNumberLayout).performClick();
        Activity bind = Screens.next();
        Centre.type(bind, R.id.edit_phone_number, "13912345678");
        bind.findViewById(R.id.personSetNumberSure).performClick();
        Screens.run(1000);
        Activity code = Screens.next();
        Centre.type(code, R.id.edit_code, server.store.lastSmsCode("13912345678"));
        code.findViewById(R.id.personSetNumberSure).performClick();
        Screens.run(1000);
        assertEquals("成功！", Centre.toast());
        assertTrue(code.isFinishing());
        assertTrue(Screens.texts(settings).contains("13912345678"));
        assertEquals("13912345678", server.store.user("13800000001").getString("tel"));
    }

    @Test
    public void theBindScreensCheckTheNumberAndTheCode() throws Exception {
        Activity settings = callSettings("13800000001", "123456").get();
        settings.findViewById(R.id.personSetNumberLayout).performClick();
        Activity bind = Screens.next();
        bind.findViewById(R.id.personSetNumberSure).performClick();
        assertEquals("请输入需要绑定的手机号码！", Centre.toast());
        Centre.type(bind, R.id.edit_phone_number, "1391234567");
        bind.findViewById(R.id.personSetNumberSure).performClick();
        assertEquals("请输入正确的手机号码！", Centre.toast());
        Centre.type(bind, R.id.edit_phone_number, "13912345678");
        bind.findViewById(R.id.personSetNumberSure).performClick();
        Screens.run(1000);
        Activity code = Screens.next();
        code.findViewById(R.id.personSetNumberSure).performClick();
        assertEquals("请输入验证码!", Centre.toast());
        Centre.type(code, R.id.edit_code, "x" + server.store.lastSmsCode("13912345678"));
        code.findViewById(R.id.personSetNumberSure).performClick();
        Screens.run(1000);
        assertEquals("验证码错误", Centre.toast());
        assertTrue(!server.store.user("13800000001").has("tel"));
    }
}
