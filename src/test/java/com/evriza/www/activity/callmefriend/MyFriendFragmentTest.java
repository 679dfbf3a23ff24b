package com.evriza.www.activity.callmefriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.activity.hall.MainActivityTest;
import com.evriza.www.entity.FansUser;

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
public class MyFriendFragmentTest extends WithServer {

    @Before
    public void newProcess() {
        MyFriendFragment.shouldRefresh = true; // a new process
    }

    private MyFriendFragment start(MainActivity main) {
        Screens.run(1000);
        MainActivityTest.open(main, R.id.linear_friend);
        return (MyFriendFragment) main.getSupportFragmentManager().findFragmentByTag("friendMyFragment");
    }

    private static List<String> rows(MyFriendFragment f) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < f.friendListView.getCount(); i++) out.add(((FansUser) f.friendListView.getItemAtPosition(i)).getName());
        return out;
    }

    /** The row of a screen's list that shows the text. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            TextView name = (TextView) v.findViewById(R.id.name);
            if (name != null && name.getText().toString().equals(text)) return v;
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void fansAreFollowedBackAndFriendsAreSortedByPinyinWithSideBarAndSearch() {
        MainActivity main = (MainActivity) Screens.startLoggedIn("13800000002", "654321");
        MyFriendFragment f = start(main);
        assertEquals(Arrays.asList("我关注的好友", "我的粉丝", "小明"), rows(f));

        f.getView().findViewById(R.id.rl_myFans).performClick();
        Activity fans = Screens.next();
        Screens.run(1000);
        ListView list = (ListView) fans.findViewById(R.id.friend_list);
        row(list, "阿华").findViewById(R.id.img_fans).performClick();
        Screens.run(1000);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(fans).contains("小明"));
        assertTrue(!Screens.texts(fans).contains("阿华"));
        fans.finish();

        // back on the main screen the list reloads
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        Screens.run(1000);
        assertEquals(Arrays.asList("我关注的好友", "我的粉丝", "阿华", "小明"), rows(f));

        View sideBar = f.getView().findViewById(R.id.sidrbar);
        float x = sideBar.getHeight() * 23.5f / 27; // the letter X
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, x, 0));
        assertEquals(3, f.friendListView.getSelectedItemPosition());

        ((TextView) f.getView().findViewById(R.id.filter_edit)).setText("xiao");
        assertEquals(Arrays.asList("小明"), rows(f));
        f.friendListView.performItemClick(null, 0, 0);
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("13800000001", profile.getStringExtra("num"));
        assertEquals(10, profile.getIntExtra("call_source", 0));
    }

    @Test
    public void followingBackAFanAlreadyFollowedShowsTheServersRefusal() {
        MainActivity main = (MainActivity) Screens.startLoggedIn("13800000002", "654321");
        MyFriendFragment f = start(main);
        f.getView().findViewById(R.id.rl_myFans).performClick();
        Activity fans = Screens.next();
        Screens.run(1000);
        row((ListView) fans.findViewById(R.id.friend_list), "小明").findViewById(R.id.img_fans).performClick();
        Screens.run(1000);
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(fans).contains("小明"));
    }
}
