package com.evriza.www.activity.callmefriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.person.activity.PersonGiftActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class GiftTest extends WithServer {


    /** Picks the catalogue's gift at the position, writes the message and confirms it. */
    public static void sendGift(SendGiftActivity send, int position) {
        Screens.run(1000);
        GridView grid = (GridView) send.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(position), position, position);
        send.popWindow.getContentView().findViewById(R.id.btn_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_sure).performClick();
        Screens.run(1000);
    }

    @Test
    public void aReceivedGiftIsReturnedFromItsDetailAndListedAsSent() throws Exception {
        Activity main = Screens.startLoggedIn("13800000001", "123456");
        // the gift list as the person centre opens it
        PersonGiftActivity gifts = Robolectric.buildActivity(PersonGiftActivity.class,
                new Intent(main, PersonGiftActivity.class).putExtra("key_num", "13800000001")).setup().get();
        Screens.run(1000);
        assertTrue(Screens.texts(gifts).containsAll(List.of("收到的礼物(3)", "送出的礼物(5)")));
        ((ListView) gifts.findViewById(R.id.gift_list)).performItemClick(null, 1, 0);
        Activity detail = Screens.next();
        Screens.run(1000);
        assertTrue(Screens.texts(detail).containsAll(List.of("小红", "礼物：香水", "价值：100考米币", "回赠")));
        detail.findViewById(R.id.btnSendGift).performClick();
        sendGift((SendGiftActivity) Screens.next(), 0);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("90", server.store.user("13800000001").optString("balance")); // whole, as the app parses it

        gifts.findViewById(R.id.tx_right).performClick();
        Screens.run(1000);
        List<String> sent = Screens.texts(gifts);
        int top = sent.indexOf("下拉刷新") + 1;
        assertEquals(List.of("我给", "小红", "赠送", "玫瑰"), sent.subList(top, top + 4));
    }

    @Test
    public void aGiftDearerThanTheBalanceIsRefusedWithTheServersMessage() throws Exception {
        Activity main = Screens.startLoggedIn("13800000004", "222222");
        server.store.user("13800000004").put("balance", 9); // the first gift costs 10
        SendGiftActivity send = Robolectric.buildActivity(SendGiftActivity.class,
                new Intent(main, SendGiftActivity.class).putExtra("key_tnum", "13800000001")).setup().get();
        sendGift(send, 0);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(9, server.store.user("13800000004").getInt("balance"));
        assertEquals(13, server.store.sentGifts.size());
    }
}
