package com.evriza.www.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.view.ScrollerNumberPicker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest extends WithServer {


    @Test
    public void theCentreShowsTheCompletionAsksBelowSixtyAndOpensEachRow() {
        View centre = Centre.open("13800000001", "123456");
        assertTrue(Screens.texts((Activity) centre.getContext()).contains("25%完善度"));
        Dialog complete = ShadowDialog.getLatestDialog();
        assertTrue(complete.isShowing());
        complete.findViewById(R.id.ll_complete).performClick();
        assertEquals(SetPersonActivity.class, Screens.next().getClass());
        assertEquals(SetPersonActivity.class, Centre.row(centre, R.id.rl_myBaseInfo).getClass());
        assertEquals(MyWalletActivity.class, Centre.row(centre, R.id.rl_myWallet).getClass());
        assertEquals(PersonSetPhoneActivity.class, Centre.row(centre, R.id.rl_callsetting).getClass());
        assertEquals(PersonBadManActivity.class, Centre.row(centre, R.id.rl_badMan).getClass());
        centre.findViewById(R.id.rl_myFriend).performClick();
        Screens.run(300);
        assertTrue(((FragmentActivity) centre.getContext()).getSupportFragmentManager().findFragmentByTag("friendMyFragment").isVisible());
    }

    /** Picks one entry of the shared list picker of the profile form and confirms it. */
    private static void pick(SetPersonActivity a, int row, int index) {
        a.findViewById(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((ScrollerNumberPicker) d.findViewById(R.id.picker)).setDefault(index);
        d.findViewById(R.id.linear_sure).performClick();
    }

    @Test
    public void theProfileFormSavesTheFieldsAndPickers() throws Exception {
        View centre = Centre.open("13800000001", "123456");
        Centre.runDataService();
        SetPersonActivity a = (SetPersonActivity) Centre.row(centre, R.id.rl_myBaseInfo);
        assertEquals("12分钟", ((TextView) a.findViewById(R.id.tvCallAllTime)).getText().toString()); // one call made
        assertEquals(3, ((AdapterView<?>) a.findViewById(R.id.gift_gird_view)).getCount()); // the gifts received
        Centre.type(a, R.id.edit_nickname, "小明明");
        Centre.type(a, R.id.edit_job, "工程师");
        a.findViewById(R.id.personInfoBirthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.date_linear_sure).performClick();
        a.findViewById(R.id.personInfoHome).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.city_linear_sure).performClick();
        pick(a, R.id.personInfoHeight, 30);
        pick(a, R.id.personInfoWeight, 0);
        pick(a, R.id.personInfoEmotionalState, 2);
        pick(a, R.id.personInfoIncome, 2);
        pick(a, R.id.personInfoConstellation, 1);
        a.findViewById(R.id.tx_score).performClick();
        Screens.run(1500);
        assertEquals("修改成功", Centre.toast());
        assertEquals(7, shadowOf(a).getResultCode());
        JSONObject u = server.store.user("13800000001");
        assertEquals("小明明 1990-1-1 1,101 175 保密 恋爱中 2K-5K 双鱼座 工程师 保密", u.getString("nick") + " " + u.getString("birth") + " "
                + u.getString("homeprovincesid") + "," + u.getString("homecitiesid") + " " + u.getString("height") + " " + u.getString("weight")
                + " " + u.getString("emotionstate") + " " + u.getString("income") + " " + u.getString("constellation") + " " + u.getString("job")
                + " " + u.getString("education"));
    }

    @Test
    public void theProfileFormChecksItsLimitsChangesAndLockedFields() throws Exception {
        // a home of its own: without one the form counts as changed on every save
        server.store.user("13800000001").put("isauthbirth", 1).put("isauthadd", 1).put("home", "北京北京").put("homeprovincesid", "1")
                .put("homecitiesid", "101");
        SetPersonActivity a = (SetPersonActivity) Centre.row(Centre.open("13800000001", "123456"), R.id.rl_myBaseInfo);
        a.findViewById(R.id.tx_score).performClick();
        assertEquals("暂未进行修改", Centre.toast());
        a.findViewById(R.id.personInfoBirthday).performClick();
        assertEquals("通过身份认证不可修改生日", Centre.toast());
        a.findViewById(R.id.personInfoAreas).performClick();
        assertEquals("通过身份认证不可修改所在地", Centre.toast());
        for (String[] c : new String[][] {{"明", "", "", "昵称为2-10个字"}, {"一二三四五六七八九十一", "", "", "昵称为2-10个字"},
                {"小明", "一二三四五六七八九十一", "", "职业最长为10个字"}, {"小明", "", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一", "个人说明最长为50个字"}}) {
            Centre.type(a, R.id.edit_nickname, c[0]);
            Centre.type(a, R.id.edit_job, c[1]);
            Centre.type(a, R.id.edit_personalNote, c[2]);
            a.findViewById(R.id.tx_score).performClick();
            assertEquals(c[3], Centre.toast());
        }
        assertEquals("小明", server.store.user("13800000001").getString("nick"));
    }
}
