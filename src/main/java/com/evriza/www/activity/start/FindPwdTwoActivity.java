/*
 * Second step of password recovery: shows the phone received from step one, lets the user type the
 * verification code, and submits it. On creation it reads the act and attch extras and starts a
 * 100-second countdown while the resend button is disabled and has no listener. It runs
 * FindPwdRequestTask or FindPwdTwoQueryTask on new threads, with FindPwdHandler built around this
 * activity. Going back returns RESULT_BACK with the phone, so FindPwdOneActivity can skip
 * resending for that number.
 */
package com.evriza.www.activity.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

public class FindPwdTwoActivity extends Activity implements View.OnClickListener {

	private Button completeButton;
	private Button backButton;
	Button resendButton;
	private TextView titleView;
	private TextView phoneText;
	String phone;
	String attach;

	EditText codeEdit;
	private boolean sent;
	/**
	 * Result code, value 2, that FindPwdOneActivity checks for before reading the isSend and
	 * phoneNum extras.
	 */
	public static final int RESULT_BACK = 2;
	String statusText;
	Context context;
	Dialog loadingDialog;
	private TextView actionText;
	String pendingText;

	private final String tag = "FindPwdTwoActivity";

	View.OnClickListener clickListener = new FindPwdTwoClickListener(this);

	private Runnable resendRunnable = new FindPwdTwoQueryTask(this);
	private Runnable verifyRunnable = new FindPwdRequestTask(this);
	Handler handler = new FindPwdHandler(this);
	private FindPwdCountDownTimer2 countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_pwd_two);
		context = this;
		ActivityCollector.add(tag, this);
		Intent intent = getIntent();
		phone = intent.getStringExtra("act");
		attach = intent.getStringExtra("attch");
		initViews();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.registerBack);
		resendButton = (Button) findViewById(R.id.btn_resend_code);
		completeButton = (Button) findViewById(R.id.findPwdComplete);
		codeEdit = (EditText) findViewById(R.id.codeEdt);
		phoneText = (TextView) findViewById(R.id.tvmobile);
		titleView = (TextView) findViewById(R.id.titleTxt);
		titleView.setText("找回密码");
		phoneText.setText(phone);
		backButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		// Clearing the listener and disabling the button keep resend taps from doing anything
		// while countDownTimer runs. The timer gets 100 seconds with 1-second ticks.
		resendButton.setOnClickListener(null);
		resendButton.setEnabled(false);
		countDownTimer = new FindPwdCountDownTimer2(this, (100 * 1000), 1000);
		countDownTimer.start();
	}

	/**
	 * Starts a new thread running FindPwdTwoQueryTask on each call, so calls that overlap start
	 * requests in parallel.
	 */
	protected void resendCode() {
		Thread findPwdThread = new Thread(resendRunnable);
		findPwdThread.start();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.registerBack:
			intent = new Intent(context, FindPwdOneActivity.class);
			// sent is always true on this path, so step one treats the number as having received a
			// code.
			sent = true;
			intent.putExtra("isSend", sent);
			intent.putExtra("phoneNum", phone);
			setResult(RESULT_BACK, intent);
			finish();
			break;

		case R.id.findPwdComplete:
			submitCode();
			break;
		}
	}

	private void submitCode() {
		// The typed code overwrites attach, replacing the value received from step one, before
		// FindPwdRequestTask runs.
		attach = codeEdit.getText().toString();
		if (TextUtils.isEmpty(attach)) {
			ToastUtil2.showToast(context, "请输入您的验证码");
			return;
		}

		loadingDialog = DialogFactory.createDialog(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.page_loading_layout, null);
		loadingDialog.setContentView(view);
		actionText = (TextView) view.findViewById(R.id.current_action);
		loadingDialog.show();
		Thread updatePwdThread = new Thread(verifyRunnable);
		updatePwdThread.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown so it stops ticking once the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

}
