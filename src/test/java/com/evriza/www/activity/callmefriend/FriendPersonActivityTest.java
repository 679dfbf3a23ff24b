package com.evriza.www.activity.callmefriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.activity.hall.MainActivityTest;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class FriendPersonActivityTest extends WithServer {

    @Before
    public void newProcess() {
        MyFriendFragment.shouldRefresh = true; // a new process
    }

    /** 小明 opens 小红's profile from his friends list (and passes the first-visit guide). */
    private FriendPersonActivity open() {
        MainActivity main = (MainActivity) Screens.startLoggedIn("13800000001", "123456");
        Screens.run(1000);
        MainActivityTest.open(main, R.id.linear_friend);
        MyFriendFragment friends = (MyFriendFragment) main.getSupportFragmentManager().findFragmentByTag("friendMyFragment");
        friends.friendListView.performItemClick(null, 2, 2);
        FriendPersonActivity profile = (FriendPersonActivity) Screens.next();
        Screens.next().finish();
        Screens.run(1000);
        return profile;
    }

    private static void awaitPlayer(ShadowMediaPlayer[] player, ShadowMediaPlayer.State state) {
        for (int i = 0; i < 200 && (player[0] == null || player[0].getState() != state); i++) {
            Screens.run(50);
        }
    }

    private static String menu(FriendPersonActivity profile, int row) {
        profile.findViewById(R.id.btn_select).performClick();
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String label = rows.getItemAtPosition(row).toString();
        rows.performItemClick(null, row, row);
        Screens.run(1000);
        return label;
    }

    @Test
    public void theProfileShowsItsDataPhotosAndVoiceAndSaysHello() throws Exception {
        String clip = "http://up.service.example/Voice/13800000002.amr";
        server.store.user("13800000002").put("musicpath", clip);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        FriendPersonActivity profile = open();
        List<String> texts = Screens.texts(profile);
        assertTrue(texts.toString(), texts.contains("小红"));
        assertTrue(texts.contains("离我：1.4km"));
        assertTrue(texts.contains("温柔  可爱  "));
        assertTrue(texts.contains("设计师"));
        assertTrue(texts.contains("100%")); // 好评: the one evaluation received was good
        assertTrue(texts.containsAll(List.of("通话时长", "聊天18分钟", "平均接通", "9分钟"))); // the seed's calls of 12 and 6 minutes
        assertEquals(4, ((AdapterView<?>) profile.findViewById(R.id.gift_gird_view)).getCount()); // of 8 received

        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        profile.findViewById(R.id.img_tape).performClick();
        awaitPlayer(player, ShadowMediaPlayer.State.STARTED); // the clip plays on its own thread
        assertEquals(3000, profile.userInfoHelper.getMediaMax());
        profile.findViewById(R.id.img_tape).performClick();
        awaitPlayer(player, ShadowMediaPlayer.State.END);
        Screens.run(50);
        assertEquals(0, profile.userInfoHelper.getMediaMax());

        profile.findViewById(R.id.ll_sayHelo).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("13800000002", chat.getData().getQueryParameter("targetId"));

        profile.findViewById(R.id.ll_photo).performClick();
        Activity photos = Screens.next();
        Screens.run(1000);
        AdapterView<?> grid = (AdapterView<?>) photos.findViewById(R.id.grid);
        assertEquals(2, grid.getCount());
        grid.performItemClick(null, 1, 1);
        Activity big = Screens.next();
        assertTrue(Screens.texts(big).contains("b.jpg"));
    }

    @Test
    public void theMenuFollowsBlacklistsAndReports() throws Exception {
        FriendPersonActivity profile = open();
        assertEquals("取消关注", menu(profile, 0));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("加关注", menu(profile, 0));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        assertEquals("加入黑名单", menu(profile, 1));
        assertEquals("添加黑名单成功", ShadowToast.getTextOfLatestToast());
        String me = "13800000001";
        Message hello = Message.obtain("13800000002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi"));
        assertFalse(RongIM.getInstance().getRongIMClient().receiveMessage(me, hello));
        assertEquals("移除黑名单", menu(profile, 0));
        assertEquals("移除黑名单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(RongIM.getInstance().getRongIMClient().receiveMessage(me, hello));

        assertEquals("举报该用户", menu(profile, 2));
        profile.phoneDialog.findViewById(R.id.linear_theDiffSex_canCall).performClick();
        Screens.run(1000);
        assertEquals("举报成功，我们会在24小时之内对违规用户进行处理", ShadowToast.getTextOfLatestToast());
        JSONObject report = server.store.records.get(server.store.records.size() - 1);
        assertEquals("广告行为", report.getJSONObject("params").getString("content"));
    }

    /** 小明, who has seen the first-visit guide, taps rows of the active list; returns the profiles opened. */
    private FriendPersonActivity[] openFromTheActiveList(int... rows) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_DATA", 0).edit().putString("FriendFirst", "1").commit();
        MainActivity main = (MainActivity) Screens.startLoggedIn("13800000001", "123456");
        Screens.run(1000);
        MainActivityTest.open(main, R.id.linear_hall);
        View ranking = main.getSupportFragmentManager().findFragmentByTag("callMeFragment").getView();
        ListView list = (ListView) ranking.findViewById(R.id.hall_friend_list).findViewById(android.R.id.list);
        FriendPersonActivity[] profiles = new FriendPersonActivity[rows.length];
        for (int i = 0; i < rows.length; i++) {
            list.performItemClick(null, rows[i], rows[i]);
            profiles[i] = (FriendPersonActivity) Screens.next();
        }
        Screens.run(1000);
        return profiles;
    }

    @Test
    public void aStaleProfileGetsTheServersRefusalsAndABlacklistedOneOffersRemoval() {
        FriendPersonActivity[] twice = openFromTheActiveList(2, 2); // 阿华
        assertEquals("加关注", menu(twice[0], 0));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("加关注", menu(twice[1], 0));
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertEquals("加入黑名单", menu(twice[0], 1));
        assertEquals("添加黑名单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("加入黑名单", menu(twice[1], 1));
        assertEquals("已在黑名单中", ShadowToast.getTextOfLatestToast());

        // back on the profile (it reloads on every resume), it knows the user is on the blacklist
        new Instrumentation().callActivityOnPause(twice[1]);
        new Instrumentation().callActivityOnResume(twice[1]);
        Screens.run(1000);
        assertEquals("移除黑名单", menu(twice[1], 0));
        assertEquals("移除黑名单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOwnProfileHidesTheMenuAndOpensTheOwnAlbum() {
        FriendPersonActivity self = openFromTheActiveList(1)[0]; // 小明
        assertEquals(View.GONE, self.findViewById(R.id.btn_select).getVisibility());
        assertEquals(View.GONE, self.findViewById(R.id.foot).getVisibility());
        self.findViewById(R.id.ll_photo).performClick();
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evriza.www.person.activity.PersonPhotoActivity", album.getComponent().getClassName());
    }
}
