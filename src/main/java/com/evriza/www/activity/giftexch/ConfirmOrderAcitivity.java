/*
 * Shows a confirmation summary for a gift exchange or a cloud purchase, built from the launching
 * Intent's extras, and submits the order in the background when the user confirms. initViews picks
 * one of three layouts. A cloud purchase (isClound equal to OneYuanShopActivity.CLOUD_FLAG) shows
 * the quantity and the account's nickname and mobile from AppConfig. A virtual gift (isreal 0)
 * hides every recipient row. A real gift shows the recipient name, address and phone extras.
 * Tapping OK starts CommitOrderTask, which chooses a ShopApi call from the same extras and records
 * orderNo and orderState. On success it opens CommitOrderResultActivity with those two values; on
 * failure it re-enables the button and shows a toast.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.ShopApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 确认订单界面
 * 
 * 
 */
public class ConfirmOrderAcitivity extends Activity implements View.OnClickListener {

    Context context;

    private TextView titleText;// 标题
    private Button okButton;// 提交
    private Button returnButton;// 标题栏的返回按钮

    // 礼物名称
    private TextView giftNameText;

    // 兑换所需要的积分
    private TextView giftScoreText;

    // 商品领取人名字TextView
    private TextView takeGoodNameText;

    // 商品领取人收货地址TextView
    private TextView takeGoodAddrText;

    // 商品领取人电话TextView
    private TextView takeGoodPhoneText;

    // 商品购买份数TextView
    private TextView quantityText;

    // 领取人名称的标签
    private TextView nameLabelText;

    /**
     * Read from the "aid" extra only when the order is submitted, and sent to ShopApi as a string;
     * it is 0 when the extra is absent.
     */
    private int aid;

    /** 留言信息 **/
    private String message;

    private LinearLayout nameLayout;// 領取人姓名
    private LinearLayout joinLayout;// 购买份数
    private LinearLayout addressLayout;// 地址
    private LinearLayout phoneLayout;// 电话

    // 积分行的分界线
    private View goodScoreLine;

    // 积分和领取人分界线
    private View nameLine;

    // 领取人和领取地址的分界线
    private View addressLine;

    // 领取人和购买份数的分界线
    private View joinLine;

    // 等待加载圈
    LinearLayout loadingLayout;

    // 订单号
    private String orderNo;

    // 订单提交标记（1云购物，-1已有订单号，0普通订单）
    private int orderState;

    /**
     * Both MobclickAgent calls use this same string, so each page start pairs with a page end.
     */
    private String pageName = "ConfirmOrderAcitivity";

    /**
     * CommitOrderTask posts message 1 here after a successful submit.
     */
    protected Handler handler = new ConfirmOrderHandler(this);

    public static int cloundFlag = 55;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.confirm_order);
        context = this;
        initViews();
    }

    /**
     * 
     * 初始化UI
     * 
     */

    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_tx);
        titleText.setText("确认订单");

        returnButton = (Button) findViewById(R.id.btn_return);
        returnButton.setBackgroundResource(R.drawable.start_back_bg);

        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setText(R.string.OK);
        okButton.setBackgroundResource(R.drawable.initial_login_btn_selector);

        giftNameText = (TextView) findViewById(R.id.tx_giftName);
        giftScoreText = (TextView) findViewById(R.id.tx_giftScore);
        takeGoodNameText = (TextView) findViewById(R.id.tx_takeGoodName);
        takeGoodAddrText = (TextView) findViewById(R.id.tx_takeGoodAddr);
        takeGoodPhoneText = (TextView) findViewById(R.id.tx_takeGoodPhone);
        nameLabelText = (TextView) findViewById(R.id.tv_takeGoodName);

        quantityText = (TextView) findViewById(R.id.tx_join);
        giftNameText.setText(getIntent().getStringExtra("giftName"));

        nameLayout = (LinearLayout) findViewById(R.id.ll_name);
        addressLayout = (LinearLayout) findViewById(R.id.ll_address);
        joinLayout = (LinearLayout) findViewById(R.id.ll_join);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);

        goodScoreLine = findViewById(R.id.line_goodScore);
        nameLine = findViewById(R.id.line_name);
        addressLine = findViewById(R.id.line_address);
        joinLine = findViewById(R.id.line_join);

        // 云购物时隐藏地址，显示购买份数
        if (getIntent().getIntExtra("isClound", 0) == OneYuanShopActivity.CLOUD_FLAG) {
            addressLayout.setVisibility(View.GONE);
            addressLine.setVisibility(View.GONE);
            joinLayout.setVisibility(View.VISIBLE);
            // Only the row's label changes for this type; the value beside it is still the
            // nickname from AppConfig.
            if (getIntent().getIntExtra("type", 0) == OneYuanShopActivity.AMOUNT_TYPE) {// 考米币
                nameLabelText.setText("考米币：");
            }
            // A missing quantity defaults to 0, so the row then shows "0"; appending "" turns the
            // int into text.
            quantityText.setText((getIntent().getIntExtra("quantity", 0) + "").trim());
            takeGoodNameText.setText(AppConfig.nickname);
            takeGoodPhoneText.setText(AppConfig.mobile);
            // The cloud price comes from the int extra totalPrice, while the other branch reads
            // giftScore as a String extra.
            giftScoreText.setText(getIntent().getIntExtra("totalPrice", 0) + "");

            joinLine.setVisibility(View.VISIBLE);
        } else {
            // A missing isreal extra also defaults to 0, so it is treated as a virtual gift. The
            // name, address and phone rows are hidden along with their dividers, but the score is
            // still set below.
            if (getIntent().getIntExtra("isreal", 0) == 0) { // 为虚拟礼物
                nameLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                addressLine.setVisibility(View.GONE);
                nameLine.setVisibility(View.GONE);
                goodScoreLine.setVisibility(View.GONE);
            } else {
                takeGoodNameText.setText(getIntent().getStringExtra("manName"));
                takeGoodAddrText.setText(getIntent().getStringExtra("manAddress"));
                takeGoodPhoneText.setText(getIntent().getStringExtra("manPhone"));
            }
            giftScoreText.setText(getIntent().getStringExtra("giftScore"));
        }
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);

        // Listeners are attached only after all views are looked up, because onClick uses okButton
        // and loadingLayout.
        okButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:// 返回按钮
                finish();
                break;
            case R.id.btn_ok:// 确定按钮
                // The button is disabled before the task starts, so repeated taps cannot queue
                // further submits while one is running. showResult re-enables it unless the submit
                // succeeded.
                okButton.setEnabled(false);
                loadingLayout.setVisibility(View.VISIBLE);
                new CommitOrderTask().execute();
                break;
            default:
                break;
        }

    }

    /**
     * Runs the submit off the UI thread. It writes aid, message, orderNo and orderState on the
     * activity, and showResult reads them back on the UI thread after doInBackground returns.
     */
    class CommitOrderTask extends AsyncTask<Void, Void, ApiResult> {
        @Override
        protected ApiResult doInBackground(Void... params) {
            ApiResult result = null;
            aid = getIntent().getIntExtra("aid", 0);
            message = getIntent().getStringExtra("message");

            // The branches are checked in order, so the cloud flag wins even when an orderno extra
            // is present. For example, isClound 55 plus an orderno calls commitCloundOrder and
            // sets orderState 1. A non-empty orderno alone resubmits that order with state -1.
            // Otherwise commitOrderNormal is called with cid and state 0.
            if (getIntent().getIntExtra("isClound", 0) == OneYuanShopActivity.CLOUD_FLAG) {
                result = ShopApi.commitCloundOrder(AppConfig.uid,
                        getIntent().getIntExtra("quantity", 0),
                        getIntent().getIntExtra("cid", 0));

                orderState = 1;

            } else if (!TextUtils.isEmpty(getIntent().getStringExtra("orderno"))) {
                orderNo = getIntent().getStringExtra("orderno");
                result = ShopApi.commitOrder(AppConfig.uid, orderNo, aid + "", message);
                orderState = -1;
            } else {
                result = ShopApi.commitOrderNormal(AppConfig.uid, getIntent().getIntExtra("cid", 0), aid + "", message);
                orderState = 0;

            }
            // orderNo is taken from the server only when no orderno extra was passed; in the -1
            // branch it keeps the extra's value. A null result leaves orderNo as it was.
            if (result != null) {
                if (TextUtils.isEmpty(getIntent().getStringExtra("orderno"))) {
                    orderNo = result.getOrderNo();
                }
            } else {
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(ApiResult result) {
            showResult(result);
        }

        /**
         * Called from onPostExecute, so it runs on the UI thread.
         */
        protected void showResult(ApiResult result) {
            super.onPostExecute(result);
            loadingLayout.setVisibility(View.GONE);
            // A null result leaves the button usable and hides the spinner without any toast.
            // Success (getSuccess() == 1) keeps the button disabled while the page moves on.
            okButton.setEnabled(result == null || result.getSuccess() != 1);
            if (result != null) {
                if (result.getSuccess() == 1) {
                    // 提交订单成功后 页面跳转
                    Intent intent = new Intent(context, CommitOrderResultActivity.class);
                    intent.putExtra("orderno", orderNo);
                    intent.putExtra("state", orderState);
                    startActivity(intent);
                    // 页面结束: the handler toasts, returns cloundFlag and finishes
                    handler.sendEmptyMessage(1);
                } else if (!TextUtils.isEmpty(result.getEvent())) {
                    ToastUtil2.showToast(context, result.getEvent());
                } else {
                    ToastUtil2.showToast(context, "提交订单失败，重新提交");

                }
            }
        }
    }
}
