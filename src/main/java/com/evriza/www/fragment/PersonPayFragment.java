/*
 * Shows a quick recharge menu with four payment choices and a back button, all clicked through
 * this fragment's onClick and told apart by view id. Three choices open a web page in
 * WebUrlJumper's viewer with AppConfig.uid appended as the num query value; the SMS choice opens
 * PayMoneyForSmsActivity, and back asks MainActivity to show its sliding menu. MobclickAgent page
 * and session tracking start in onResume and end in onPause under the same tag.
 */
package com.evriza.www.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.PayMoneyForSmsActivity;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.WebUrlJumper;
import com.umeng.analytics.MobclickAgent;

public class PersonPayFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private View rootView;
    /**
     * tag is the page name given to both onPageStart and onPageEnd, so the two calls pair up under
     * one value.
     */
    private String tag = "PersonPayFragment";
    private Button backButton;
    // 支付宝，网银在线，其他充值，短信充值
    private RelativeLayout alipayLayout, bankPayLayout, rechargeLayout,
            smsPayLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // Inflated from the activity context with a null parent; initViews depends on rootView
        // being set first.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.person_money_charge, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        backButton = (Button) rootView.findViewById(R.id.btn_return);
        TextView titleView = (TextView) rootView.findViewById(R.id.title_tx);
        titleView.setText("快速充值");
        alipayLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_pay_for_zhifubao);
        bankPayLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_pay_for_bank);
        rechargeLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_pay_for_recharge);
        smsPayLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_pay_for_sms);
        // Registering this fragment on all five views is what routes them into the id switch in
        // onClick; a view left out here would not respond.
        backButton.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        bankPayLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        smsPayLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                MainActivity.ShowSlidingMenu();
                break;
            case R.id.rl_pay_for_zhifubao:
                // The uid is string-concatenated onto the page address, e.g. uid 1001 becomes
                // num=1001; a null uid would become the text null.
                WebUrlJumper.jumpToWebUrlViewActivity(
                        context,
                        "充值",
                        "http://203.0.113.10:51715/payment/alipay.aspx?num="
                                + AppConfig.uid);
                break;
            case R.id.rl_pay_for_bank:
                WebUrlJumper.jumpToWebUrlViewActivity(
                        context,
                        "充值",
                        "http://203.0.113.10:51715/payment/WcuPay.aspx?num="
                                + AppConfig.uid);
                break;
            case R.id.rl_pay_for_recharge:
                WebUrlJumper.jumpToWebUrlViewActivity(
                        context,
                        "充值",
                        "http://203.0.113.10:51715/payment/easyownlist.aspx?num="
                                + AppConfig.uid);
                break;
            case R.id.rl_pay_for_sms:
                // SMS payment opens a native activity instead of a web page.
                Intent intent = new Intent(context, PayMoneyForSmsActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
