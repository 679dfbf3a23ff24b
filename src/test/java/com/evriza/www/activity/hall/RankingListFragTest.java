package com.evriza.www.activity.hall;

import static com.evriza.www.activity.hall.MeetListFragmentTest.filter;
import static com.evriza.www.activity.hall.MeetListFragmentTest.names;
import static com.evriza.www.activity.hall.MeetListFragmentTest.pullUp;
import static com.evriza.www.activity.hall.MeetListFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        // men first (the user's sex is unknown): the last login first, the most gifts, the newest
        assertEquals(Arrays.asList("小明", "阿华"), names(rank.activeFriendFrag));
        assertEquals(Arrays.asList("小明", "阿华"), names(rank.giftListFrag));
        assertEquals(Arrays.asList("阿华", "小明"), names(rank.regListFrag));

        filter(screen, 1); // 只看女生
        assertEquals(Arrays.asList("丽丽", "小红"), names(rank.activeFriendFrag));
        tab(screen, 1);
        filter(screen, 0); // the gift list's first row: everyone
        assertEquals(Arrays.asList("小红", "小明", "丽丽", "阿华"), names(rank.giftListFrag));
        assertTrue(Screens.texts(rank.getActivity()).containsAll(Arrays.asList("礼物总值  800考米币", "礼物总值  300考米币")));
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
}
