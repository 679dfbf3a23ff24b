/*
 * Screen for topping up by SMS, with a title bar, three styled tabs and four buttons that each
 * start a payment for a fixed amount. onClick restyles the tabs so the pressed tab gets its
 * pressed background and white text while the other two go gray; tab clicks change only their
 * look. Each pay button calls pay with its amount. pay builds a request URL from the amount, an
 * MD5 of a random string joined with the amount, a literal and the user id, the user id itself,
 * and a second random value as order id, then hands the URL to the payment SDK. The activity
 * registers itself in ActivityCollector under its page name.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.HashUtils;
import com.evriza.www.util.ToastUtil2;
import com.evriza.www.view.CustomerViewPager;
import com.umeng.analytics.MobclickAgent;
import com.vsofo.yhxfpay.SDKAPI;

import java.util.ArrayList;
import java.util.List;

public class PayMoneyForSmsActivity extends Activity implements View.OnClickListener {
	public static final int TAB_LEFT = 1, TAB_CENTER = 2, TAB_RIGHT = 3;

	private TextView leftTab, centerTab, rightTab;

	private ArrayList<View> tabViews;

	private List<TextView> tabTexts;

	private CustomerViewPager viewPager;

	private Button returnButton, pay1Button, pay2Button, pay3Button, pay4Button;

	private int currentTab = 1;
	
	Context context;
	
	private String pageName = "PayMoneyForSmsActivity";

	/** Called when the activity is first created.*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_money_for_sms);
		ActivityCollector.add(pageName, this);
		context = this;
		initView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView titleTxt = (TextView) findViewById(R.id.title_tx);
		titleTxt.setText("短信充值");
		leftTab = (TextView) findViewById(R.id.tx_left);
		centerTab = (TextView) findViewById(R.id.tx_center);
		rightTab = (TextView) findViewById(R.id.tx_right);
		// The left tab starts selected. Later tab clicks set backgrounds and text colors directly
		// and do not change this selected flag.
		leftTab.setSelected(true);
		tabTexts = new ArrayList<TextView>();
		tabTexts.add(leftTab);
		tabTexts.add(centerTab);
		tabTexts.add(rightTab);
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setOnClickListener(this);
		leftTab.setOnClickListener(this);
		centerTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
		pay1Button = (Button) findViewById(R.id.btn_sms_pay1);
		pay2Button = (Button) findViewById(R.id.btn_sms_pay2);
		pay3Button = (Button) findViewById(R.id.btn_sms_pay3);
		pay4Button = (Button) findViewById(R.id.btn_sms_pay4);
		pay1Button.setOnClickListener(this);
		pay2Button.setOnClickListener(this);
		pay3Button.setOnClickListener(this);
		pay4Button.setOnClickListener(this);

	}

	private void pay(int money) {
		// The hash input is the random text, then the amount, the literal 101 and the user id. For
		// example, pay(20) hashes the random string followed by 20101 and then the uid.
		String key=ToastUtil2.random32()+money+"101"+AppConfig.uid;
		// A second, separate random value goes into the URL as the order id.
		String time = ToastUtil2.random32();
		String tempUrl = "http://203.0.113.10:51715/payment/notesdkpay.aspx?mz=%s&md5=%s&uid=%s&oid=%s";
		// All four placeholders are %s, so the amount is written as plain decimal text.
		tempUrl = String.format(tempUrl, money,HashUtils.md5(key),AppConfig.uid,time);
		// From here the payment SDK takes over, and its outcome comes back through
		// PayResultListener, which holds this activity.
		SDKAPI.startPay(this, tempUrl, "示例商城",new PayResultListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tab case sets all three tabs, so only the tab just clicked looks pressed, whatever
		// the tabs looked like before.
		case R.id.tx_left:
			leftTab.setBackgroundResource(R.drawable.left_press);
			centerTab.setBackgroundResource(R.drawable.center);
			rightTab.setBackgroundResource(R.drawable.right);
			leftTab.setTextColor(getResources()
					.getColorStateList(R.color.white));
			centerTab.setTextColor(getResources().getColorStateList(
					R.color.gray_def));
			rightTab.setTextColor(getResources().getColorStateList(
					R.color.gray_def));
			break;
		case R.id.tx_center:
			leftTab.setBackgroundResource(R.drawable.left);
			centerTab.setBackgroundResource(R.drawable.center_press);
			rightTab.setBackgroundResource(R.drawable.right);
			leftTab.setTextColor(getResources()
					.getColorStateList(R.color.gray_def));
			centerTab.setTextColor(getResources().getColorStateList(
					R.color.white));
			rightTab.setTextColor(getResources().getColorStateList(
					R.color.gray_def));
			break;
		case R.id.tx_right:
			leftTab.setBackgroundResource(R.drawable.left);
			centerTab.setBackgroundResource(R.drawable.center);
			rightTab.setBackgroundResource(R.drawable.right_press);
			leftTab.setTextColor(getResources()
					.getColorStateList(R.color.gray_def));
			centerTab.setTextColor(getResources().getColorStateList(
					R.color.gray_def));
			rightTab.setTextColor(getResources().getColorStateList(
					R.color.white));
			break;
		case R.id.btn_return:
			this.finish();
			break;
		// Buttons 1 to 4 map to the amounts 30, 20, 15 and 5, in that order.
		case R.id.btn_sms_pay1:
			pay(30);
			break;
		case R.id.btn_sms_pay2:
			pay(20);
			break;
		case R.id.btn_sms_pay3:
			pay(15);
			break;
		case R.id.btn_sms_pay4:
			pay(5);
			break;
		default:
			break;
		}
	}
}
