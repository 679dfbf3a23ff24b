/*
 * Presents the recharge options and routes each tap. Three rows open payment pages on the same
 * server through WebUrlJumper under the title 充值, each passing AppConfig.uid as the num query
 * parameter. The SMS row starts PayMoneyForSmsActivity, and the back button finishes the screen.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.PayMoneyForSmsActivity;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.WebUrlJumper;
import com.umeng.analytics.MobclickAgent;

public class PersonPayActivity extends Activity implements OnClickListener{
	private Button backButton;	
	private RelativeLayout alipayLayout,bankLayout,rechargeLayout,smsLayout;
	private Context context;
	/**
	 * Page name reported to MobclickAgent in onResume and onPause; it differs from the class name,
	 * so reports appear under this value.
	 */
	private String pageName = "PersonPayFragment";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.person_money_charge);
		initViews();
	}
	private void initViews() {
		backButton=(Button)findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView title=(TextView)findViewById(R.id.title_tx);
		title.setText("快速充值");
		alipayLayout=(RelativeLayout)findViewById(R.id.rl_pay_for_zhifubao);
		bankLayout=(RelativeLayout)findViewById(R.id.rl_pay_for_bank);
		rechargeLayout=(RelativeLayout)findViewById(R.id.rl_pay_for_recharge);
		smsLayout=(RelativeLayout)findViewById(R.id.rl_pay_for_sms);
		backButton.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
		smsLayout.setOnClickListener(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		// context is this activity, set in onCreate, so these calls match passing this.
		MobclickAgent.onResume(context);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(context);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_return:
			this.finish();
			break;
		case R.id.rl_pay_for_zhifubao:
			// The payment page receives the user id only through the URL, concatenated without
			// encoding; for example, uid 123 gives num=123.
			WebUrlJumper.jumpToWebUrlViewActivity(context, "充值","http://203.0.113.10:51715/payment/alipay.aspx?num="+AppConfig.uid);
			break;
		case R.id.rl_pay_for_bank:
			WebUrlJumper.jumpToWebUrlViewActivity(context, "充值","http://203.0.113.10:51715/payment/WcuPay.aspx?num="+AppConfig.uid);
			break;
		case R.id.rl_pay_for_recharge:
			WebUrlJumper.jumpToWebUrlViewActivity(context, "充值","http://203.0.113.10:51715/payment/easyownlist.aspx?num="+AppConfig.uid);
			break;
		case R.id.rl_pay_for_sms:
			// SMS payment is handled by a native activity rather than a web page.
			this.startActivity(new Intent(context,PayMoneyForSmsActivity.class));
			break;
	}
	}
}
