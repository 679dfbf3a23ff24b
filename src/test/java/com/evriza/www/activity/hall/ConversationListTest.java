package com.evriza.www.activity.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ConversationListTest extends WithServer {


    private static long shortcuts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
    }

    private static void receive(String from) {
        RongIM.getInstance().getRongIMClient().receiveMessage("13800000001",
                Message.obtain(from, Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好")));
    }

    @Test
    public void messagesFromStrangersAreCountedAndListedUnderTheirNames() {
        MainActivity main = (MainActivity) Screens.startLoggedIn("13800000001", "123456");
        long before = shortcuts();
        receive("13800000003");
        Screens.run(1000);
        receive("13800000002");
        Screens.run(1000);
        assertEquals(View.VISIBLE, MainActivity.unreadBadge.getVisibility());
        assertTrue(shortcuts() > before);

        main.findViewById(R.id.linear_systemMessage).performClick();
        Screens.run(300);
        ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.ll_converList)).getChildAt(0);
        assertEquals("小红 (1)", list.getAdapter().getItem(0));
        assertEquals("阿华 (1)", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        Screens.run(100);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("13800000003", chat.getData().getQueryParameter("targetId"));
        assertEquals(View.VISIBLE, MainActivity.unreadBadge.getVisibility());
        list.performItemClick(null, 0, 0);
        Screens.run(100);
        assertEquals(View.GONE, MainActivity.unreadBadge.getVisibility());

        // with the list open, a new sender's row comes at once under its id, then under its name once fetched;
        // once read, the next refresh shows it without a count
        receive("13800000004");
        assertEquals("13800000004 (1)", list.getAdapter().getItem(0));
        Screens.run(1000);
        list = (ListView) ((ViewGroup) main.findViewById(R.id.ll_converList)).getChildAt(0); // the list made anew
        assertEquals("丽丽 (1)", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        Screens.run(1000);
        receive("13800000002");
        assertEquals("小红 (1)", list.getAdapter().getItem(0));
        assertEquals("丽丽", list.getAdapter().getItem(1));

        main.findViewById(R.id.linear_hall).performClick();
        main.findViewById(R.id.linear_systemMessage).performClick();
        Screens.run(300);
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.ll_converList)).getChildCount()); // one list, shown again
    }
}
