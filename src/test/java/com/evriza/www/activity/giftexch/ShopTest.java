package com.evriza.www.activity.giftexch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ShopTest extends WithServer {


    /** Logs in, opens the gift-exchange entry of the menu and waits for the goods grid. */
    private static Activity shop(String account, String password) {
        Activity main = Screens.startLoggedIn(account, password);
        // the shop takes the score from the profile that the main screen loads
        for (int t = 0; t < 50 && ((MainActivity) main).detailUser == null; t++) {
            Screens.run(100);
        }
        main.findViewById(R.id.linear_giftExchange).performClick();
        Screens.run(1500);
        return main;
    }

    /** Taps the view showing this text (or its nearest clickable parent) and opens the screen it starts, after its loads. */
    private static Activity tap(Activity screen, String text) {
        click(screen, text);
        Activity next = Screens.awaitNext(3000);
        Screens.run(1000);
        return next;
    }

    private static void click(Activity screen, String text) {
        View v = find(screen.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Where the top left of this text is drawn on the screen. */
    private static int[] at(Activity screen, String text) {
        int[] at = new int[2];
        find(screen.getWindow().getDecorView(), text).getLocationInWindow(at);
        return at;
    }

    /** Puts a finger down just inside x, y, moves it by dx and lifts it, as a user would. */
    private static void drag(Activity screen, int x, int y, int dx) {
        View decor = screen.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 2, y + 2, 0));
        for (int i = 1; i <= 4 && dx != 0; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 20 * i, MotionEvent.ACTION_MOVE, x + 2 + dx * i / 4, y + 2, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x + 2 + dx, y + 2, 0));
        Screens.run(500);
    }

    private static void touch(Activity screen, String text) {
        Screens.tap(screen, find(screen.getWindow().getDecorView(), text));
        Screens.run(500);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Scrolls a goods page to its bottom, as a finger would, which loads the buyers. */
    private static List<String> scrollDown(Activity goods) {
        ScrollView sv = goods.findViewById(R.id.scrollView);
        sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight() - sv.getHeight());
        sv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        Screens.run(1000);
        return Screens.texts(goods);
    }

    /** Opens the screen the app started last and keeps its controller, for a later resume. */
    private static ActivityController<? extends Activity> openNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String toastAfterClick(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Screens.run(800);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theShopShowsGoodsPendingOrdersHowToGetScoreAndTheOrderHistory() {
        Activity main = shop("13800000002", "654321");
        List<String> grid = Screens.texts(main);
        assertTrue(grid.toString(), grid.containsAll(List.of("蓝牙耳机", "保温杯", "电影票", "移动电源", "智能手环", "机械键盘", "1200")));
        assertEquals("1", ((TextView) main.findViewById(R.id.btn_tipsPoint)).getText().toString());
        touch(main, "保温杯");
        assertEquals(NormalShoppingActivity.class, Screens.awaitNext(3000).getClass());
        assertEquals(HowToGetScoreActivity.class, tap(main, "如何获取积分").getClass());
        main.findViewById(R.id.txt_myScore).performClick();
        Activity history = Screens.awaitNext(3000);
        Screens.run(1500);
        assertTrue(Screens.texts(history).containsAll(List.of("1200", "50", "201506031200003", "智能手环")));
    }

    @Test
    public void anOrdinaryGoodIsBoughtWithTheFirstAddress() {
        Activity main = shop("13800000001", "123456");
        Activity goods = tap(main, "蓝牙耳机");
        assertTrue(scrollDown(goods).contains("小红"));
        Activity commit = tap(goods, "点击购买");
        assertTrue(Screens.texts(commit).contains("北京市朝阳区建国路1号"));
        Activity confirm = tap(commit, "马上换");
        View ok = confirm.findViewById(R.id.btn_ok);
        ok.performClick();
        if (ok.isEnabled()) ok.performClick(); // a quick second tap orders nothing more
        Activity result = Screens.awaitNext(3000);
        Screens.run(1000);
        assertEquals(CommitOrderResultActivity.class, result.getClass());
        assertEquals("提交订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ConfirmOrderAcitivity.cloundFlag, shadowOf(confirm).getResultCode());
        JSONObject order = server.store.order(result.getIntent().getStringExtra("orderno"));
        assertEquals("1", order.optString("aid"));
        assertEquals(200, server.store.user("13800000001").optInt("score"));
        assertEquals(4, server.store.goods(1).optInt("quantity"));
    }

    @Test
    public void theLastOneYuanCodeSoldDrawsTheWinner() {
        Activity main = shop("13800000001", "123456");
        Activity goods = tap(main, "移动电源");
        for (int i = 0; i < 4; i++) goods.findViewById(R.id.img_add).performClick();
        assertEquals("5", ((TextView) goods.findViewById(R.id.txt_totalCost)).getText().toString());
        Activity commit = tap(goods, "立即参与");
        assertTrue(Screens.texts(commit).contains("参与人次：5"));
        Activity confirm = tap(commit, "马上换");
        assertEquals(CommitOrderResultActivity.class, tap(confirm, confirm.getString(R.string.OK)).getClass());
        assertEquals(95, server.store.user("13800000001").optInt("balance"));

        Activity drawn = tap(main, "移动电源");
        List<String> texts = Screens.texts(drawn);
        assertTrue(texts.toString(), texts.containsAll(List.of("星点号：13800000001", server.store.goods(4).optString("cloudnumber"))));
        assertTrue(scrollDown(drawn).contains("小明"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images as a phone does
    public void aFlashSaleAnsweredRightTakesTheAddressAndOnlyOnce() {
        Activity main = shop("13800000001", "123456");
        Activity sale = tap(main, "智能手环");
        assertEquals(View.GONE, sale.findViewById(R.id.loading_layout).getVisibility());
        Activity verify = tap(sale, "马上抢");
        assertTrue(Screens.texts(verify).contains("请输入图中算式的结果"));
        assertTrue(verify.findViewById(R.id.code_img).getBackground() instanceof BitmapDrawable);
        assertEquals("验证码为空，请输入验证码", toastAfterClick(verify, R.id.btn_sure));
        type(verify, R.id.code_edit, "8");
        assertEquals("答案不对哦~", toastAfterClick(verify, R.id.btn_sure));
        type(verify, R.id.code_edit, "7");
        verify.findViewById(R.id.btn_sure).performClick();
        Activity won = Screens.awaitNext(3000);
        String orderNo = won.getIntent().getStringExtra("orderNo");
        assertTrue(Screens.texts(won).contains("抢购成功"));
        Activity commit = tap(won, "点此填写收货地址");
        Activity confirm = tap(commit, "马上换");
        tap(confirm, confirm.getString(R.string.OK));
        assertEquals("1", server.store.order(orderNo).optString("aid"));
        assertEquals(300, server.store.user("13800000001").optInt("score"));

        server.on("up.service.example/Commodity/verify_6.jpg", r -> "3+4=?".getBytes()); // no image
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        sale = tap(main, "智能手环");
        assertEquals(View.GONE, sale.findViewById(R.id.loading_layout).getVisibility());
        Activity again = tap(sale, "马上抢");
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertEquals(List.of(), crashes);
        type(again, R.id.code_edit, "7");
        assertEquals("您已秒杀一次不能重复秒杀哦!", toastAfterClick(again, R.id.btn_sure));
    }

    @Test
    public void addressesAreAddedEditedByATapAndDeletedByASwipe() {
        Activity main = shop("13800000001", "123456");
        Activity commit = tap(tap(main, "蓝牙耳机"), "点击购买");
        commit.findViewById(R.id.rl_address).performClick();
        ActivityController<? extends Activity> list = openNext();
        Screens.run(1000);
        for (String street : List.of("上海市浦东新区世纪大道100号", "广州市天河区体育西路3号")) {
            Activity add = tap(list.get(), "新增收货地址");
            type(add, R.id.tx_takeGoodName, "小明");
            type(add, R.id.tx_takeGoodPhone, "13900000000");
            type(add, R.id.tx_takeGoodAddr, street);
            assertEquals("添加新地址成功", toastAfterClick(add, R.id.btn_sure));
            list.pause().stop().restart().start().resume();
            Screens.run(1000);
        }
        touch(list.get(), "上海市浦东新区世纪大道100号");
        Activity edit = Screens.awaitNext(3000);
        assertTrue(Screens.texts(edit).containsAll(List.of("编辑地址", "上海市浦东新区世纪大道100号", "13900000000")));
        type(edit, R.id.tx_takeGoodAddr, "上海市浦东新区世纪大道9号");
        assertEquals("编辑地址成功", toastAfterClick(edit, R.id.btn_sure));

        int right = list.get().getWindow().getDecorView().getWidth() - 20, third = at(list.get(), "广州市天河区体育西路3号")[1];
        drag(list.get(), right, third, -200);
        drag(list.get(), right, third, 0); // 删除, shown at the row's end
        Screens.run(1000);
        assertEquals(List.of("北京市朝阳区建国路1号", "上海市浦东新区世纪大道100号"), streets(list.get()));
        list.pause().stop().restart().start().resume();
        Screens.run(1000);
        assertEquals(List.of("北京市朝阳区建国路1号", "上海市浦东新区世纪大道9号"), streets(list.get()));

        synchronized (server.store) { // two rows deleted in quick succession, answered afterwards
            for (String street : List.of("北京市朝阳区建国路1号", "上海市浦东新区世纪大道9号")) {
                int y = at(list.get(), street)[1];
                drag(list.get(), right, y, -200);
                drag(list.get(), right, y, 0);
            }
        }
        Screens.run(1000);
        assertEquals(List.of(), streets(list.get()));
        list.pause().stop().restart().start().resume();
        Screens.run(1000);
        assertEquals(List.of(), streets(list.get()));
    }

    @Test
    public void reopeningTheShopWhileItsGoodsLoadListsEachGoodOnce() {
        Activity main = shop("13800000001", "123456");
        int goods = GiftStaggeredFrag.instance.goodsList.size();
        synchronized (server.store) { // both loads are answered afterwards
            main.findViewById(R.id.linear_giftExchange).performClick();
            Screens.run(100);
            main.findViewById(R.id.linear_giftExchange).performClick();
            Screens.run(100);
        }
        Screens.run(1500);
        assertEquals(goods, GiftStaggeredFrag.instance.goodsList.size());
    }

    private static List<String> streets(Activity list) {
        List<String> texts = Screens.texts(list);
        texts.removeIf(t -> !t.endsWith("号"));
        return texts;
    }

    @Test
    public void sharingAnOrderToWeChatAddsTheScoreOnce() {
        Activity confirm = tap(tap(tap(shop("13800000001", "123456"), "蓝牙耳机"), "点击购买"), "马上换");
        confirm.findViewById(R.id.btn_ok).performClick();
        Screens.run(1500);
        ActivityController<? extends Activity> result = openNext();
        assertEquals(200, server.store.user("13800000001").optInt("score"));
        share(result.get(), R.id.img_shareWX);
        result.pause().resume();
        Screens.run(1500);
        assertEquals(210, server.store.user("13800000001").optInt("score"));
        assertEquals(CommitOrderResultActivity.shareRequestCode, Screens.next().getIntent().getIntExtra("isShare", 0));

        ActivityController<CommitOrderResultActivity> again = Robolectric.buildActivity(CommitOrderResultActivity.class,
                result.getIntent()).setup();
        share(again.get(), R.id.img_friendCircle);
        again.pause().resume();
        Screens.run(1500);
        assertEquals("该订单已获得过分享积分", ShadowToast.getTextOfLatestToast());
        assertEquals(210, server.store.user("13800000001").optInt("score"));
    }

    @Test
    public void aGoodSoldOutOrDearerThanTheScoreIsNotBought() throws Exception {
        server.store.user("13800000001").put("score", 299);
        Activity main = shop("13800000001", "123456");
        Activity cup = tap(main, "保温杯");
        assertTrue(Screens.texts(cup).contains("宝贝已售完"));
        assertEquals("宝贝已售完", toastAfterClick(cup, R.id.btn_ok));
        Activity earphones = tap(main, "蓝牙耳机");
        assertTrue(Screens.texts(earphones).contains("积分不够"));
        assertEquals("积分不够哟!~", toastAfterClick(earphones, R.id.btn_ok));
    }

    @Test
    public void theOneYuanCountStaysWithinTheStockAndTheWallet() throws Exception {
        server.store.user("13800000001").put("balance", 0);
        Activity main = shop("13800000001", "123456");
        Activity tickets = tap(main, "电影票");
        tickets.findViewById(R.id.img_minus).performClick();
        assertEquals("请输入云购码数量", toastAfterClick(tickets, R.id.btn_shop));
        type(tickets, R.id.edit_joinNumber, "12");
        assertEquals("8", ((TextView) tickets.findViewById(R.id.edit_joinNumber)).getText().toString());
        assertEquals("已超出当前可购云购码数量", toastAfterClick(tickets, R.id.img_add));
        assertEquals("积分不足", toastAfterClick(tickets, R.id.btn_shop));
        type(tickets, R.id.edit_joinNumber, "5");
        assertEquals(500, tap(tickets, "立即参与").getIntent().getIntExtra("totalPrice", 0));

        Activity power = tap(main, "移动电源");
        assertEquals("星点币不足", toastAfterClick(power, R.id.btn_shop));
    }

    @Test
    public void aFlashSaleSoldOutEndedOrNotStartedCannotBeBought() throws Exception {
        JSONObject band = server.store.goods(6);
        band.put("quantity", 0);
        Activity main = shop("13800000001", "123456");
        Activity soldOut = tap(main, "智能手环");
        assertTrue(Screens.texts(soldOut).containsAll(List.of("宝贝已抢光", "小红")));
        assertEquals("宝贝已被抢光哦~", toastAfterClick(soldOut, R.id.btn_ok));
        band.put("quantity", 2).put("end", System.currentTimeMillis() - 1000);
        Activity ended = tap(main, "智能手环");
        assertTrue(Screens.texts(ended).containsAll(List.of("秒杀已结束", "小红")));
        assertEquals("秒杀时间已过~", toastAfterClick(ended, R.id.btn_ok));

        GiftPanicBuyingActivity early = (GiftPanicBuyingActivity) tap(main, "机械键盘");
        early.running = false;
        assertTrue(Screens.texts(early).containsAll(List.of("活动暂未开始", "23")));
        assertEquals("还没到抢购时间", toastAfterClick(early, R.id.btn_ok));
    }

    @Test
    public void theAddressFormWantsANameAnAddressAndAGoodPhone() {
        Activity form = Robolectric.buildActivity(FillInOrderActivity.class).setup().get();
        assertEquals("尚未填写收货人姓名", toastAfterClick(form, R.id.btn_sure));
        type(form, R.id.tx_takeGoodName, "小明");
        assertEquals("尚未填写收货人地址", toastAfterClick(form, R.id.btn_sure));
        type(form, R.id.tx_takeGoodAddr, "北京市朝阳区建国路1号");
        assertEquals("尚未填写收货人联系电话", toastAfterClick(form, R.id.btn_sure));
        type(form, R.id.tx_takeGoodPhone, "1380000000");
        assertEquals("电话格式不正确", toastAfterClick(form, R.id.btn_sure));
    }

    /** Taps 分享获得积分奖励 and a WeChat target; WeChat's reply opens the app's WXEntryActivity. */
    private static void share(Activity result, int target) {
        result.findViewById(R.id.btn_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(target).performClick();
        assertEquals(WXEntryActivity.class, Screens.next().getClass());
    }
}
