package com.evriza.www.activity.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.FriendInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MeetListFragmentTest extends WithServer {

    @Before
    public void newProcess() {
        // a new process has no location fix yet
        AppConfig.latitude = 0;
        AppConfig.longitude = 0;
    }

    private MeetListFragment start() {
        MainActivity main = (MainActivity) Screens.startLoggedIn("13800000001", "123456");
        Screens.run(1500);
        return (MeetListFragment) main.getSupportFragmentManager().findFragmentByTag("meetListFragment");
    }

    /** The nicks a hall list shows, in order. */
    static List<String> names(Fragment list) {
        ListView rows = ((PullToRefreshListView) list.getView().findViewById(R.id.hall_friend_list)).getRefreshableView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            if (rows.getItemAtPosition(i) instanceof FriendInfo) out.add(((FriendInfo) rows.getItemAtPosition(i)).getNick());
        return out;
    }

    /** Pulls a hall list up (the library calls its listener when the pull is released). */
    @SuppressWarnings("unchecked")
    static void pullUp(Fragment list) throws Exception {
        PullToRefreshListView view = (PullToRefreshListView) list.getView().findViewById(R.id.hall_friend_list);
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(view)).onPullUpToRefresh(view);
        Screens.run(1000);
    }

    /** Opens the title bar's filter popup and taps its row. */
    static void filter(ViewGroup screen, int row) {
        screen.findViewById(R.id.btn_selectSex).performClick();
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        rows.performItemClick(null, row, row);
        Screens.run(1000);
    }

    /** Taps the tab of the pager's page. */
    static void tab(ViewGroup screen, int page) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabPageIndicator)).getChildAt(0)).getChildAt(page).performClick();
        Screens.run(1000);
    }

    @Test
    public void theDischargeListAndTheSameCityListWithTheSexFilter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.95);
        fix.setLongitude(116.35);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        MeetListFragment meet = start();
        // the user's sex is unknown here (AppConfig.sex ""), so the lists show men first
        assertEquals(Arrays.asList("小明"), names(meet.discChargeFrag));
        JSONObject me = server.store.user("13800000001");
        assertEquals(39.95, me.getDouble("lat"), 1e-9);
        assertEquals(116.35, me.getDouble("lon"), 1e-9);

        tab((ViewGroup) meet.getView(), 1);
        assertFalse(meet.locationDialog.isShowing());
        assertEquals(Arrays.asList(), names(meet.sameCityFrag));
        filter((ViewGroup) meet.getView(), 1); // 只看女生
        assertEquals(Arrays.asList("小红"), names(meet.sameCityFrag));
    }

    @Test
    public void withoutALocationFixTheSameCityTabShowsTheDialog() {
        MeetListFragment meet = start();
        tab((ViewGroup) meet.getView(), 1);
        assertTrue(meet.locationDialog.isShowing());
    }

    @Test
    public void theLastFilterRowShowsEveryoneAndPagingEndsWithAToast() throws Exception {
        MeetListFragment meet = start();
        filter((ViewGroup) meet.getView(), 3); // 只看可通话
        assertEquals(Arrays.asList("小明", "小红"), names(meet.discChargeFrag));
        pullUp(meet.discChargeFrag);
        assertEquals("暂无更多内容", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("小明", "小红"), names(meet.discChargeFrag));
    }
}
