package com.evriza.www.person.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.api.FriendApi;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class PersonListsTest extends WithServer {


    @Test
    public void theBlacklistListsAManAndRemovesHim() throws Exception {
        View centre = Centre.open("13800000001", "123456");
        FriendApi.addBlackList("13800000003");
        Activity blacklist = Centre.row(centre, R.id.rl_badMan);
        Screens.run(1000);
        assertEquals(Arrays.asList("阿华", "考米号：13800000003", "移除"), texts(blacklist, 3));
        ListView men = blacklist.findViewById(R.id.badManList);
        men.getChildAt(1).findViewById(R.id.btn_remove).performClick();
        Screens.run(1000);
        assertEquals("成功！", Centre.toast());
        assertEquals(Arrays.asList("黑名单为空"), texts(blacklist, 3));
        assertEquals(0, shadowOf(blacklist).getResultIntent().getIntExtra("key_badman", -1));
    }

    @Test
    public void answeredCallsAndGiftsBothWaysAreListed() throws Exception {
        SetPersonActivity profile = (SetPersonActivity) Centre.row(Centre.open("13800000002", "654321"), R.id.rl_myBaseInfo);
        profile.findViewById(R.id.rl_callAllTime).performClick();
        Activity calls = Screens.next();
        Screens.run(1000);
        assertEquals(Arrays.asList("呼叫对象", "通话时长", "呼叫时间", "消费金额", "评价"), texts(calls, 4).subList(0, 5));
        calls.findViewById(R.id.tx_right).performClick();
        Screens.run(1000);
        assertEquals(Arrays.asList("13800000004", "6Min", "05/25 22:00", "13800000001", "12Min", "05/20 21:00"), texts(calls, 8));
        profile.findViewById(R.id.layout_personGift).performClick();
        Activity gifts = Screens.next();
        Screens.run(1000);
        List<String> shown = texts(gifts, 2);
        shown.remove("下拉刷新"); // the list's empty header, among the rows only where the list laid it out
        assertEquals(Arrays.asList("收到的礼物(8)", "送出的礼物(2)", "丽丽", "送来"), shown.subList(0, 4));
        gifts.findViewById(R.id.tx_right).performClick();
        Screens.run(1000);
        assertEquals(Arrays.asList("我给", "小明", "赠送"), texts(gifts, 5).subList(0, 3));
    }

    @Test
    public void aSystemMessageOpensIsMarkedReadAndIsDeleted() throws Exception {
        Activity main = (Activity) Centre.open("13800000001", "123456").getContext();
        main.findViewById(R.id.rl_systemmsg).performClick();
        Activity messages = Screens.next();
        Screens.run(1000);
        ListView list = messages.findViewById(R.id.hall_friend_list);
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.img_isread).getVisibility());
        list.performItemClick(list.getChildAt(2), 2, 2);
        Activity detail = Screens.next();
        Screens.run(1000);
        assertEquals(Arrays.asList("系统通知", "2015-06-01 09:00:00", "欢迎加入，完善资料可获得积分奖励。"), texts(detail, 2));
        detail.findViewById(R.id.btn_return).performClick();
        Centre.giveBack(messages, detail);
        Screens.run(300);
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.img_isread).getVisibility());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_sure).performClick();
        Screens.run(1000);
        assertEquals(Arrays.asList("系统消息", "2015-06-01 09:00:00", "欢迎加入，完善资料可获得积分奖励。"), texts(messages, 3));
    }

    private static List<String> texts(Activity a, int from) {
        List<String> t = Screens.texts(a);
        return t.subList(from, t.size());
    }
}
