package com.evriza.www.activity.callmefriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.api.CallApi;
import com.evriza.www.entity.CallResult;
import com.evriza.www.entity.FriendInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class CallTest extends WithServer {


    /** Taps num's row in the main screen's hall list (discharging users) and returns the loaded profile. */
    static Activity profile(Activity main, String num) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.hall_friend_list)).getRefreshableView();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof FriendInfo && num.equals(((FriendInfo) item).getNum())) {
                list.performItemClick(null, i, 0);
                Activity p = Screens.next();
                Screens.next(); // the one-time call guide
                Screens.run(1000);
                return p;
            }
        }
        throw new AssertionError("no row " + num);
    }

    static Activity main(String account, String password) {
        Activity main = Screens.startLoggedIn(account, password);
        Screens.run(1000);
        return main;
    }

    /**
     * Calls from the profile and confirms the fee. The call screen's status query at resume may ask before the order's
     * id is back or after: then the stand-in counts it as the poll that reports the ringing. With ringing, the screen
     * resumes without network, so the order rings (state 1) until the screen's 3 s timer polls it.
     */
    static ActivityController<DetailCallActivity> call(Activity profile, boolean ringing) {
        profile.findViewById(R.id.ll_callingState).performClick();
        Screens.next().findViewById(R.id.linear_sure).performClick();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager net = shadowOf(cm);
        NetworkInfo up = cm.getActiveNetworkInfo();
        if (ringing) net.setActiveNetworkInfo(null);
        ActivityController<DetailCallActivity> c = Robolectric.buildActivity(DetailCallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        net.setActiveNetworkInfo(up);
        for (int t = 0; t < 100 && c.get().orderId.isEmpty(); t++) {
            Screens.run(50);
        }
        Screens.run(50);
        return c;
    }

    static List<String> rows(DetailCallActivity call) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < call.statusAdapter.getCount(); i++) {
            out.add(((CallResult) call.statusAdapter.getItem(i)).getMsg());
        }
        return out;
    }

    private JSONObject order(String id) {
        for (JSONObject o : server.store.calls) {
            if (o.optString("id").equals(id)) return o;
        }
        return null;
    }

    @Test
    public void callsInARowAreEachPolledUntilTheyEndAndOpenTheirEvaluation() throws Exception {
        Activity profile = profile(main("13800000002", "654321"), "13800000001");
        for (int i = 1; i <= 5; i++) {
            DetailCallActivity call = call(profile, false).get();
            assertEquals("呼叫中", ShadowToast.getTextOfLatestToast());
            Screens.run(9500);
            assertEquals("call " + i, List.of("正在呼叫，请注意接听来电", "通话已接通", "通话结束"), rows(call));
            assertEquals("通话结束", ShadowToast.getTextOfLatestToast());
            Activity evaluate = Screens.next();
            assertEquals(DetailCallEvaluateActivity.class, evaluate.getClass());
            assertEquals("13800000001", evaluate.getIntent().getStringExtra("key_meterno"));
            assertEquals(String.valueOf(50 - i), server.store.user("13800000002").optString("balance")); // whole, as the app parses it
        }
    }

    @Test
    public void aCallNeedsABalanceForFiveMinutes() throws Exception {
        server.store.user("13800000004").put("balance", 4); // 4 minutes at 1 coin a minute
        Activity main = main("13800000004", "222222");
        profile(main, "13800000001").findViewById(R.id.ll_callingState).performClick();
        Activity error = Screens.next();
        assertEquals(PhoneCallErrorDialog.class, error.getClass());
        assertTrue(Screens.texts(error).contains("您的余额不足以通话5分钟"));
        server.store.recharge("13800000004", 1);
        profile(main, "13800000001").findViewById(R.id.ll_callingState).performClick();
        Activity dialog = Screens.next();
        assertEquals(PhoneCallDialogActivity.class, dialog.getClass());
        assertTrue(Screens.texts(dialog).contains("5分钟"));
    }

    @Test
    public void aRingingCallEndsWhenTheCallerHangsUpOrTheCalleeRefuses() throws Exception {
        Activity profile = profile(main("13800000002", "654321"), "13800000001");
        ActivityController<DetailCallActivity> c = call(profile, false);
        for (int t = 0; t < 100 && rows(c.get()).isEmpty(); t++) Screens.run(50);
        assertEquals(List.of("正在呼叫，请注意接听来电"), rows(c.get()));
        c.get().findViewById(R.id.btn_return).performClick();
        Screens.run(500);
        assertEquals("您挂断了电话", ShadowToast.getTextOfLatestToast());
        assertEquals(4, order(c.get().orderId).getInt("state"));
        c.pause().stop().destroy();

        DetailCallActivity call = call(profile, true).get();
        CallApi.answerPanel(call.orderId, "0"); // the callee's refusal, as AnswerCallActivity sends it
        Screens.run(3500);
        assertEquals(List.of("对方已挂断"), rows(call));
        Activity back = Screens.next();
        assertEquals(FriendPersonActivity.class, back.getClass());
        assertEquals("13800000001", back.getIntent().getStringExtra("num"));
        assertEquals(50, server.store.user("13800000002").getInt("balance"));
    }
}
