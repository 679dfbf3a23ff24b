/*
 * Second registration step: shows the phone number, takes a verification code and submits it on a
 * background thread. onCreate reads the phone, "attch" and RegSendInfo extras, then initViews
 * disables the resend button and starts a countdown of 100000 ms with 1000 ms ticks. Work is
 * delegated to helper objects built with this activity: a handler, a click listener, a send-phone
 * task run by requestVerifyCode and a validate task run by submitVerifyCode. Package-private
 * fields let those helpers reach the views and data. Both back paths return RESULT_BACK with
 * isSend set to true.
 */
package com.evriza.www.activity.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.RegSendInfo;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

public class RegisterTwoActivity extends Activity implements View.OnClickListener {
	public static final int RESULT_BACK = 2;
	private final String tag = "RegisterTwoActivity";

	private Button backButton;
	private Button nextButton;
	Button resendButton;

	EditText verifyCodeEdit;
	private TextView actionView;
	private TextView mobileView;
	Dialog loadingDialog;
	RegSendInfo sendPhoneInfo;
	Context context;
	String phone;
	private boolean isSend;
	private RegisterTwoCountDownTimer timer;
	String attachment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_step_two);
		context = this;
		ActivityCollector.add("RegisterTwoActivity", this);
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		attachment = intent.getStringExtra("attch");
		sendPhoneInfo = (RegSendInfo) intent.getSerializableExtra("regSendPhone");

		initViews();
	}



	private void initViews() {
		backButton = (Button) findViewById(R.id.registerBack);
		nextButton = (Button) findViewById(R.id.registerNext2);
		resendButton = (Button) findViewById(R.id.btn_resend_code);
		verifyCodeEdit = (EditText) findViewById(R.id.vcodeEdt);
		mobileView = (TextView) findViewById(R.id.tvmobile);
		mobileView.setText(phone);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// Resend starts with no listener and disabled, and the countdown below runs for 100
		// seconds.
		resendButton.setOnClickListener(null);
		resendButton.setEnabled(false);

		startCountdown(100000);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.registerBack:
				intent = new Intent(context, RegisterOneActivity.class);
				isSend = true;
				intent.putExtra("isSend", isSend);
				intent.putExtra("phoneNum", phone);
				// Unlike the back key, this path also returns the phone number as "phoneNum".
				setResult(RESULT_BACK, intent);
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				finish();
				break;

			case R.id.registerNext2:
				submitVerifyCode();
				break;

			default:
				break;
		}

	}


	/**
	 * These helpers are created with the activity object, before onCreate runs, and all receive
	 * this instance.
	 */
	Handler timerHandler = new RegisterTwoHandler(this);

	View.OnClickListener clickListener = new RegisterTwoClickListener(this);

	protected void requestVerifyCode() {
		new Thread(requestCodeTask).start();
	}

	private Runnable requestCodeTask = new RegisterTwoSendPhoneTask(this);
	private Runnable submitTask = new RegisterTwoValidateTask(this);

	private void submitVerifyCode() {
		if (TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
			ToastUtil2.showToast(context, "请输入您的验证码");
		} else {
			// A new dialog is built on each submit and kept in the field so both back paths can
			// dismiss it.
			loadingDialog = DialogFactory.createDialog(context);
			View viewload = LayoutInflater.from(context).inflate(R.layout.page_loading_layout, null);
			loadingDialog.setContentView(viewload);
			actionView = (TextView) viewload.findViewById(R.id.current_action);
			actionView.setText("发送中");
			loadingDialog.show();
			new Thread(submitTask).start();
		}
	}

	final void startCountdown(int delay) {
		timer = new RegisterTwoCountDownTimer(this, delay, 1000L);
		timer.start();
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled before the activity is torn down so that it stops ticking.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterTwoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterTwoActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result here carries only isSend; finish is called and the key event still goes to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			isSend = true;
			intent.putExtra("isSend", isSend);
			setResult(RESULT_BACK, intent);
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
