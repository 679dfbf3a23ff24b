package com.evriza.www.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.activity.hall.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest extends WithServer {


    @Test
    public void helpOpensOneAnswerAtATimeAndTheHotlineAndTheRechargeMenuOpensThePayPages() {
        MainActivity main = (MainActivity) Screens.startLoggedIn("13800000001", "123456");
        Screens.run(1000);
        MainActivityTest.open(main, R.id.linear_help);
        HelpFragment help = (HelpFragment) main.getSupportFragmentManager().findFragmentByTag("helpFragment");
        help.expandList.expandGroup(0);
        help.expandList.expandGroup(1);
        assertFalse(help.expandList.isGroupExpanded(0));
        assertTrue(help.expandList.isGroupExpanded(1));
        help.getView().findViewById(R.id.tx_score).performClick();
        Activity hotline = Screens.next();
        hotline.findViewById(R.id.linear_sure).performClick();
        assertEquals("tel:4000000000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        MainActivityTest.open(main, R.id.linear_pay);
        PersonPayFragment pay = (PersonPayFragment) main.getSupportFragmentManager().findFragmentByTag("personMoneyFragment");
        pay.getView().findViewById(R.id.rl_pay_for_zhifubao).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://203.0.113.10:51715/payment/alipay.aspx?num=13800000001", page.getStringExtra("key_url"));
        pay.getView().findViewById(R.id.rl_pay_for_sms).performClick();
        assertEquals("com.evriza.www.activity.PayMoneyForSmsActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
