package com.evriza.www.IM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.callmefriend.FriendPersonActivity;
import com.evriza.www.activity.callmefriend.PhoneCallDialogActivity;
import com.evriza.www.activity.callmefriend.PhoneCallErrorDialog;
import com.evriza.www.activity.start.LoginActivityTest;
import com.evriza.www.activity.start.LogoutActivity;
import com.evriza.www.crashexception.BackRunningService;
import com.evriza.www.person.activity.PersonPayActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;


@RunWith(RobolectricTestRunner.class)
public class ChatTest extends WithServer {


    /** The next activity the app started, its intent resolved through the manifest as the system would. */
    private static Activity open() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setComponent(new ComponentName(info.packageName, info.name));
        try {
            return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View text(Activity a, String text) {
        return find(a.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static boolean receive(String from, MessageContent content) {
        return RongIM.getInstance().getRongIMClient().receiveMessage("13800000001",
                Message.obtain(from, Conversation.ConversationType.PRIVATE, content));
    }

    /** Logs in as 13800000001 on the login screen and says hello on 小红's profile. */
    private static Activity chatWithXiaohong() {
        LoginActivityTest.logIn(LoginActivityTest.openLogin(), "13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendPersonActivity.class).putExtra("num", "13800000002");
        Activity profile = Robolectric.buildActivity(FriendPersonActivity.class, intent).setup().get();
        Screens.run(1500);
        profile.findViewById(R.id.ll_sayHelo).performClick();
        return open();
    }

    @Test
    public void textIsSentAndReceivedAndTapsOpenTheProfileAndThePhoto() {
        Activity chat = chatWithXiaohong();
        assertEquals("与小红对话", ((TextView) chat.findViewById(R.id.title_tx)).getText().toString());
        ((EditText) find(chat.getWindow().getDecorView(), v -> v instanceof EditText)).setText("你好");
        text(chat, "发送").performClick();
        assertNotNull(text(chat, "小明: 你好"));

        receive("13800000002", TextMessage.obtain("在吗"));
        Screens.run(1500);
        receive("13800000002", ImageMessage.obtain(null, Uri.parse("http://up.service.example/Photo/13800000002_1.jpg")));
        ((ViewGroup) text(chat, "小红: 在吗").getParent()).getChildAt(0).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FriendPersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("13800000002", profile.getStringExtra("num"));
        text(chat, "小红: [图片]").performClick();
        assertEquals(PhotoActivity.class, open().getClass());
    }

    @Test
    public void theGiftPluginSendsAGiftAndTheCallPluginOpensTheCallDialog() {
        Activity chat = chatWithXiaohong();
        assertTrue(((TextView) text(chat, "礼物")).getCompoundDrawables()[1].getBounds().height() > 0);
        text(chat, "礼物").performClick();
        IMSendGiftActivity gifts = (IMSendGiftActivity) Screens.next();
        Screens.run(1000);
        gifts.giftGrid.performItemClick(null, 0, 0);
        gifts.findViewById(R.id.txt_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_sure).performClick();
        Screens.run(1500);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        List<Message> sent = RongIM.getInstance().getRongIMClient()
                .getLatestMessages(Conversation.ConversationType.PRIVATE, "13800000002", 1);
        assertEquals("小明赠送\n玫瑰", ((RichContentMessage) sent.get(0).getContent()).getTitle());

        text(chat, "高清通话").performClick();
        Screens.run(1500);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneCallDialogActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("13800000002", call.getStringExtra("key_num"));
    }

    @Test
    public void theLoginTokenConnectsAPushReconnectsAndAKickOpensTheLogout() throws Exception {
        Activity main = Screens.startLoggedIn("13800000001", "123456");
        assertTrue(receive("13800000002", TextMessage.obtain("1")));
        RongIMClient client = RongIM.getInstance().getRongIMClient();
        client.disconnect(true);
        assertTrue(receive("13800000002", TextMessage.obtain("2")));

        Application app = RuntimeEnvironment.getApplication();
        ServiceController<BackRunningService> service = Robolectric.buildService(BackRunningService.class, shadowOf(app).getNextStartedService()).create();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = main.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        client.changeConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        Screens.run(500);
        assertEquals(LogoutActivity.class, open().getClass());
        service.destroy();
    }

    private static String callError(String peer) {
        InputProvider.ExtendProvider call = RongContext.getInstance().getRegisteredExtendProviderList(Conversation.ConversationType.PRIVATE)[3];
        call.setCurrentConversation(new Conversation(Conversation.ConversationType.PRIVATE, peer));
        call.onPluginClick(null);
        Screens.run(1000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneCallErrorDialog.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("errorMessage");
    }

    @Test
    public void theCallPluginChecksWhomThePeerTalksToAndTheBalance() throws Exception {
        Screens.startLoggedIn("13800000001", "123456");
        assertEquals("对方只和TA关注的陌友通话", callError("13800000004"));
        server.store.user("13800000001").put("balance", 4);
        assertEquals("您的余额不足以通话5分钟", callError("13800000003"));
    }

    @Test
    public void aGiftNeedsAPickAndEnoughBalanceElseItLeadsToRecharge() {
        Screens.startLoggedIn("13800000004", "222222");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMSendGiftActivity.class).putExtra("targetId", "13800000002");
        IMSendGiftActivity gifts = Robolectric.buildActivity(IMSendGiftActivity.class, intent).setup().get();
        Screens.run(1000);
        Screens.tap(gifts, text(gifts, "赠送"));
        assertEquals("请先选择礼物", ShadowToast.getTextOfLatestToast());
        gifts.giftGrid.performItemClick(null, 1, 1);
        Screens.tap(gifts, text(gifts, "赠送"));
        assertTrue(gifts.chargeDialog.isShowing());
        gifts.chargeDialog.findViewById(R.id.linear_sure).performClick();
        assertEquals(PersonPayActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(gifts, text(gifts, "充值"));
        assertEquals(PersonPayActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
