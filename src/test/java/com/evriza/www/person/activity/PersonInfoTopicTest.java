package com.evriza.www.person.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.WelcomeActivity;
import com.evriza.www.activity.hall.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class PersonInfoTopicTest extends WithServer {


    private static void tapTopics(Activity topics, int... positions) {
        GridView grid = topics.findViewById(R.id.grid_topic);
        for (int p : positions) {
            grid.performItemClick(grid.getChildAt(p), p, p);
        }
    }

    /** The topics that the grid draws in the chosen colour. */
    private static List<String> chosen(Activity topics) {
        GridView grid = topics.findViewById(R.id.grid_topic);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.tx_findFriend_tag);
            if (t.getCurrentTextColor() == topics.getResources().getColor(R.color.hall_selectTextColor)) out.add(t.getText().toString());
        }
        return out;
    }

    /** Opens the topics of the profile form. */
    private static Activity topics(Activity profile) {
        profile.findViewById(R.id.personInfoTopic).performClick();
        Activity topics = Screens.next();
        Screens.run(1000);
        return topics;
    }

    @Test
    public void theChosenTopicsShowChosenAndTwoToFourGoBackToTheProfileAndAreSaved() throws Exception {
        View centre = Centre.open("13800000001", "123456");
        Activity profile = Centre.row(centre, R.id.rl_myBaseInfo);
        Activity topics = topics(profile);
        assertEquals(List.of("情感", "音乐"), chosen(topics));
        tapTopics(topics, 0);
        topics.findViewById(R.id.personInfoPurposeSure).performClick(); // the bottom 确定 does what 完成 does
        assertEquals("你至少选择2项", Centre.toast());
        tapTopics(topics, 0, 2, 3, 4);
        assertEquals("最多可选择4项", Centre.toast());
        tapTopics(topics, 0, 2, 4);
        topics.findViewById(R.id.personInfoPurposeSure).performClick();
        Centre.giveBack(profile, topics);
        profile.findViewById(R.id.tx_score).performClick();
        Screens.run(1500);
        assertEquals("修改成功", Centre.toast());
        assertEquals("2,4,5", server.store.user("13800000001").getString("topics"));
        // back in the person centre, which loads the profile again
        new Instrumentation().callActivityOnPause((Activity) centre.getContext());
        new Instrumentation().callActivityOnResume((Activity) centre.getContext());
        Screens.run(1000);
        assertEquals(List.of("音乐", "旅行", "美食"), chosen(topics(Centre.row(centre, R.id.rl_myBaseInfo))));
    }

    @Test
    public void aLoginWithoutTopicsAsksForThemAndSavesThemThroughSetChatTarget() throws Exception {
        server.store.user("13800000001").put("topics", "");
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE).edit().putString("version", "1.0").commit();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Activity login = Screens.awaitNext(5000);
        Centre.type(login, R.id.edtAcc, "13800000001");
        Centre.type(login, R.id.edtPwd, "123456");
        login.findViewById(R.id.login).performClick();
        Activity topics = Screens.awaitNext(5000);
        Screens.run(1000);
        tapTopics(topics, 1, 4);
        topics.findViewById(R.id.tx_score).performClick();
        assertEquals(MainActivity.class, Screens.awaitNext(5000).getClass());
        Screens.run(1000);
        assertEquals("2,5", server.store.user("13800000001").getString("topics"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class, Screens.awaitNext(5000).getClass());
    }
}
