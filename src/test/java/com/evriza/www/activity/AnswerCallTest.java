package com.evriza.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.api.HttpHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class AnswerCallTest extends WithServer {


    /** 小红's phone calls 13800000001, and the server pushes the call to it with the order's id. */
    private JSONObject incomingCall(String mode) throws Exception {
        JSONObject order = new JSONObject(HttpHelper.post("http://app2.example/CallPanelAction.aspx",
                "caller", "13800000002", "answer", "13800000001", "type", "0"));
        UMessage msg = new UMessage();
        msg.text = "小红邀请您通话";
        msg.extra.put("orderId", order.getString("mcid"));
        msg.extra.put("mode", mode);
        msg.extra.put("fromMeterNo", "13800000002");
        msg.extra.put("nick", "小红");
        msg.extra.put("headimg", "");
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).receive(msg);
        Screens.run(200);
        return server.store.calls.get(server.store.calls.size() - 1);
    }

    @Test
    public void anIncomingCallOpensItsScreenAndIsAnswered() throws Exception {
        Screens.startLoggedIn("13800000001", "123456");
        Screens.run(500);
        JSONObject order = incomingCall("0");
        Activity answer = Screens.next();
        assertEquals(AnswerCallActivity.class, answer.getClass());
        assertTrue(Screens.texts(answer).containsAll(List.of("小红", "13800000002")));
        answer.findViewById(R.id.tv_answer_call).performClick();
        Screens.run(500);
        assertEquals("您将接到来自示例公司的电话,请等待。。。", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order.getInt("state"));
    }

    @Test
    public void anAnswerThatReachesNoServerClosesTheScreen() throws Exception {
        Screens.startLoggedIn("13800000001", "123456");
        Screens.run(500);
        incomingCall("0");
        Activity answer = Screens.next();
        server.stop();
        answer.findViewById(R.id.tv_answer_call).performClick();
        Screens.run(500);
        assertTrue(answer.isFinishing());
    }

    @Test
    public void aCallPushedWhileTheAppIsAwayOpensWithTheMainScreenAndIsRefused() throws Exception {
        Screens.startLoggedIn("13800000001", "123456");
        ActivityManager.RunningAppProcessInfo away = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        away.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(List.of(away));
        Screens.next(); // the first start's user guide
        JSONObject order = incomingCall("2");
        assertEquals(null, Screens.next());

        Robolectric.buildActivity(WelcomeActivity.class).setup(); // the user opens the app
        assertEquals(MainActivity.class, Screens.awaitNext(10000).getClass());
        Activity answer = Screens.next();
        assertEquals("13800000002", answer.getIntent().getStringExtra("fromMeterNo"));
        answer.findViewById(R.id.tv_refuse_call).performClick();
        Screens.run(500);
        assertTrue(answer.isFinishing());
        assertEquals(5, order.getInt("state"));
    }
}
