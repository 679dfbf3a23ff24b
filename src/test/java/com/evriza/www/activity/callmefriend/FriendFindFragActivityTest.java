package com.evriza.www.activity.callmefriend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.dao.CityDao;
import com.evriza.www.dao.ProvinceDao;
import com.evriza.www.entity.FriendInfo;
import com.evriza.www.entity.ImpressionTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class FriendFindFragActivityTest extends WithServer {

    @Before
    public void newProcess() {
        FriendConditionFragment.hasCondition = false; // a new process
    }

    /** The search screen, from the meet list's search button. */
    private FriendFindFragActivity start() {
        Activity main = Screens.startLoggedIn("13800000001", "123456");
        Screens.run(1000);
        main.findViewById(R.id.btn_serch).performClick();
        FriendFindFragActivity find = (FriendFindFragActivity) Screens.next();
        Screens.run(1000);
        return find;
    }

    /** The nicks of the results screen, in order. */
    static List<String> results(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.search_friend_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i) instanceof FriendInfo) out.add(((FriendInfo) list.getItemAtPosition(i)).getNick());
        return out;
    }

    private static void popupRow(int row) {
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        rows.performItemClick(null, row, row);
    }

    /** Turns a picker wheel by the given number of rows (positive: later rows). */
    private static void turn(View wheel, int rows) {
        float y = rows * 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y + 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void quickSearchByKeywordAndByTagWithTheCallableFilter() {
        FriendFindFragActivity find = start();
        FriendFastFragment fast = (FriendFastFragment) find.getSupportFragmentManager().findFragmentByTag("fastFragment");
        fast.getView().findViewById(R.id.btn_search).performClick();
        Screens.run(100);
        assertEquals("输入内容为空!", ShadowToast.getTextOfLatestToast());

        ((EditText) fast.getView().findViewById(R.id.friendSearchKey)).setText("13800000");
        fast.getView().findViewById(R.id.btn_search).performClick();
        Activity found = Screens.next();
        Screens.run(1000);
        assertEquals(Arrays.asList("小红", "阿华", "丽丽"), results(found));
        found.findViewById(R.id.btn_select).performClick();
        popupRow(0); // 可通话: 丽丽 does not disturb
        assertEquals(Arrays.asList("小红", "阿华"), results(found));
        popupRow(1); // 全部
        assertEquals(Arrays.asList("小红", "阿华", "丽丽"), results(found));

        AdapterView<?> boyTags = (AdapterView<?>) fast.getView().findViewById(R.id.grid_boy_search_tag);
        assertEquals("健谈", ((ImpressionTag) boyTags.getItemAtPosition(2)).getImpressName());
        boyTags.performItemClick(null, 2, 2);
        found = Screens.next();
        Screens.run(1000);
        assertEquals(Arrays.asList("阿华"), results(found));

        server.on("FunnelSimpleAction.aspx", r -> null); // the search finds no server
        fast.getView().findViewById(R.id.btn_search).performClick();
        found = Screens.next();
        Screens.run(1000);
        assertEquals(View.GONE, found.findViewById(R.id.rl_loading_layout).getVisibility());
        assertEquals("网络连接异常，点击返回搜索", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchByConditionWithTheAgeAreaAndUserTypePickers() {
        ProvinceDao provinces = new ProvinceDao(RuntimeEnvironment.getApplication());
        CityDao cities = new CityDao(RuntimeEnvironment.getApplication());
        // the tables a registration on this phone filled
        provinces.insertProvinceData(1, "北京");
        provinces.insertProvinceData(3, "广东");
        cities.insertCityData(101, 1, "北京");
        cities.insertCityData(301, 3, "广州");
        FriendFindFragActivity find = start();
        find.findViewById(R.id.tx_right).performClick();
        Screens.run(100);
        FriendConditionFragment f = (FriendConditionFragment) find.getSupportFragmentManager().findFragmentByTag("conditionFragment");
        f.getView().findViewById(R.id.condition_btn_search).performClick();
        Screens.run(100);
        assertEquals("请输入搜索条件！", ShadowToast.getTextOfLatestToast());

        f.getView().findViewById(R.id.tv_all).performClick();
        f.getView().findViewById(R.id.edit_age).performClick();
        turn(f.agePicker.getChildAt(1), 35); // 25 -> 60
        f.ageDialog.findViewById(R.id.age_linear_sure).performClick();
        f.getView().findViewById(R.id.edit_pro_city).performClick();
        f.cityDialog.findViewById(R.id.city_linear_sure).performClick();
        f.getView().findViewById(R.id.edit_userType).performClick();
        turn(f.userTypePicker.findViewById(R.id.userType), -1); // 普通用户
        f.userTypeDialog.findViewById(R.id.user_linear_sure).performClick();
        f.getView().findViewById(R.id.condition_btn_search).performClick();
        Activity found = Screens.next();
        Screens.run(1000);
        // in Beijing, 19 to 60, ordinary users: 小红 is not one
        assertEquals(Arrays.asList("小明"), results(found));
    }
}
