package com.evriza.www.activity.hall;

import static com.evriza.www.activity.hall.MeetListFragmentTest.filter;
import static com.evriza.www.activity.hall.MeetListFragmentTest.names;
import static com.evriza.www.activity.hall.MeetListFragmentTest.pullUp;
import static com.evriza.www.activity.hall.MeetListFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.callmefriend.GiftTest;
import com.evriza.www.activity.callmefriend.SendGiftActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class RankingListFragTest extends WithServer {


    private RankingListFrag start() {
        MainActivity main = (MainActivity) Screens.startLoggedIn("13800000001", "123456");
        Screens.run(1000);
        MainActivityTest.open(main, R.id.linear_hall);
        return (RankingListFrag) main.getSupportFragmentManager().findFragmentByTag("callMeFragment");
    }

    @Test
    public void theActiveGiftAndRegistrationListsWithTheirFilters() {
        RankingListFrag rank = start();
        ViewGroup screen = (ViewGroup) rank.getView();
        // men first (the user's sex is unknown): the last login first, the newest
        assertEquals(Arrays.asList("小明", "阿华"), names(rank.activeFriendFrag));
        assertEquals(Arrays.asList("阿华", "小明"), names(rank.regListFrag));
        for (int gift : new int[] {1, 0}) // 巧克力 (50) and 玫瑰 (10) to 小红
            GiftTest.sendGift(Robolectric.buildActivity(SendGiftActivity.class, new Intent(rank.getActivity(), SendGiftActivity.class)
                    .putExtra("key_tnum", "13800000002")).setup().get(), gift);

        filter(screen, 1); // 只看女生
        assertEquals(Arrays.asList("丽丽", "小红"), names(rank.activeFriendFrag));
        tab(screen, 1);
        filter(screen, 1); // 送礼榜: by the gifts sent, both sexes
        assertEquals(Arrays.asList("小明", "阿华", "丽丽", "小红"), names(rank.giftListFrag));
        assertTrue(Screens.texts(rank.getActivity()).containsAll(Arrays.asList("礼物总值  510考米币", "礼物总值  300考米币")));
        filter(screen, 0); // 收礼榜: by the gifts received
        assertEquals(Arrays.asList("小红", "小明", "丽丽", "阿华"), names(rank.giftListFrag));
        assertTrue(Screens.texts(rank.getActivity()).containsAll(Arrays.asList("礼物总值  860考米币", "礼物总值  300考米币")));
        tab(screen, 2);
        filter(screen, 3); // 只看可通话: 丽丽 does not disturb
        assertEquals(Arrays.asList("阿华", "小红", "小明"), names(rank.regListFrag));
    }

    @Test
    public void theLastFilterRowShowsEveryoneOnTheActiveListAndPagingEndsWithAToast() throws Exception {
        RankingListFrag rank = start();
        filter((ViewGroup) rank.getView(), 3);
        assertEquals(4, names(rank.activeFriendFrag).size());
        pullUp(rank.activeFriendFrag);
        assertEquals("暂无更多内容", ShadowToast.getTextOfLatestToast());
        assertEquals(4, names(rank.activeFriendFrag).size());
    }

    @Test
    public void aFailedRefreshOfTheRegistrationListLeavesItsListAndTheNextPullLoadsPageTwo() throws Exception {
        RankingListFrag rank = start();
        ViewGroup screen = (ViewGroup) rank.getView();
        tab(screen, 2);
        server.on("HallRegListAction.aspx", r -> "{\"success\":1}".getBytes()); // a page without its data list
        filter(screen, 3);
        List<String> pages = new ArrayList<>();
        server.on("HallRegListAction.aspx", r -> {
            pages.add(r.p("pi"));
            return "{\"success\":1,\"data\":[]}".getBytes(); // no more rows
        });
        pullUp(rank.regListFrag);
        assertEquals(Arrays.asList("2"), pages);
        assertEquals(Arrays.asList("阿华", "小明"), names(rank.regListFrag));
    }
}
