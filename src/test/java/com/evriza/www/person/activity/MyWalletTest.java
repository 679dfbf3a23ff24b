package com.evriza.www.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.PayMoneyForSmsActivity;
import com.evriza.www.activity.ViewUrlActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class MyWalletTest extends WithServer {


    private static void buyVip(Activity wallet, int period) {
        wallet.findViewById(R.id.rl_vip).performClick();
        ShadowDialog.getLatestDialog().findViewById(period).performClick();
        Screens.run(1500);
    }

    @Test
    public void theWalletPagesItsDetailsAndBuysVipFromTheBalance() throws Exception {
        for (int i = 0; i < 11; i++) {
            server.store.recharge("13800000001", 1);
        }
        Activity wallet = Centre.row(Centre.open("13800000001", "123456"), R.id.rl_myWallet);
        Screens.run(1000);
        assertTrue(Screens.texts(wallet).containsAll(Arrays.asList("500", "111", "未开通")));
        buyVip(wallet, R.id.rl_threeMonth);
        assertEquals("开通3个月VIP成功", Centre.toast());
        assertEquals(31, server.store.user("13800000001").getInt("balance"));
        assertTrue(Screens.texts(wallet).get(7).endsWith("到期"));

        wallet.findViewById(R.id.rl_callmeCoin).performClick();
        Activity coins = Screens.next();
        Screens.run(1000);
        ListView list = coins.findViewById(R.id.friend_list);
        assertTrue(Screens.texts(coins).containsAll(Arrays.asList("消费明细", "31", "开通3个月VIP", "-80")));
        assertEquals(10, list.getAdapter().getCount() - 2);
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        ((ViewGroup) footer).getChildAt(0).performClick();
        Screens.run(1000);
        assertEquals(13, list.getAdapter().getCount() - 2);
    }

    @Test
    public void vipCostsItsPeriodsPriceAndNeedsThatMuchBalance() throws Exception {
        Activity wallet = Centre.row(Centre.open("13800000001", "123456"), R.id.rl_myWallet);
        buyVip(wallet, R.id.rl_sixMonth);
        assertEquals("余额不足，请先充值", Centre.toast());
        assertEquals(0, server.store.user("13800000001").getInt("isvip"));
        buyVip(wallet, R.id.rl_oneMonth);
        assertEquals("开通1个月VIP成功", Centre.toast());
        assertEquals(70, server.store.user("13800000001").getInt("balance"));
    }

    @Test
    public void rechargeOpensThePaymentPagesAndTheSmsPayAnswersUnpaid() throws Exception {
        Activity wallet = Centre.row(Centre.open("13800000001", "123456"), R.id.rl_myWallet);
        wallet.findViewById(R.id.btn_sure).performClick();
        Activity pay = Screens.next();
        pay.findViewById(R.id.rl_pay_for_zhifubao).performClick();
        Activity page = Screens.next();
        assertEquals(ViewUrlActivity.class, page.getClass());
        assertEquals("http://203.0.113.10:51715/payment/alipay.aspx?num=13800000001", page.getIntent().getStringExtra("key_url"));
        pay.findViewById(R.id.rl_pay_for_sms).performClick();
        Activity sms = Screens.next();
        assertEquals(PayMoneyForSmsActivity.class, sms.getClass());
        sms.findViewById(R.id.btn_sms_pay1).performClick();
        assertEquals("该手机不能支付", Centre.toast());
        Screens.run(1000);
        assertEquals(100, server.store.user("13800000001").getInt("balance"));
    }
}
