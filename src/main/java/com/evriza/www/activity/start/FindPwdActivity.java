/*
 * Resets a forgotten password on one screen: the user enters a phone number, requests a
 * verification code, then submits the code and a new password. The resend button checks the phone,
 * shows a loading dialog and runs RegSendCodeRunnable on a new thread, with FindPwdSendHandler
 * built around this activity. The confirm button checks all three fields and runs FindPwdTask. Its
 * background call to AccountApi.findPwd fills the shared result field, which onPostExecute then
 * reads on the UI thread. Both paths share loadingDialog, which is dismissed whenever the activity
 * finishes.
 */
package com.evriza.www.activity.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.AccountApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;

public class FindPwdActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private Button sureButton;
	private TextView titleView;
	EditText phoneEdit;

	private EditText codeEdit;
	private EditText pwdEdit;

	private ApiResult result;

	CountDownTimer codeTimer;
	Context context;
	private TextView actionText;
	Dialog loadingDialog;
	Button resendButton;
	Runnable resendRunnable = new RegSendCodeRunnable(this);
	Handler handler = new FindPwdSendHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.find_pwd);
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.titleTxt);
		titleView.setText("找回密码");
		backButton = (Button) findViewById(R.id.registerBack);
		sureButton = (Button) findViewById(R.id.btn_sure);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		pwdEdit = (EditText) findViewById(R.id.edit_pwd);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		resendButton = (Button) findViewById(R.id.btn_resend_code);
		resendButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		// Built with a 100-second span ticking every second; this class only creates it here and
		// cancels it in onDestroy.
		codeTimer = new FindPwdCountDownTimer(this, 100 * 1000, 1000);
	}

	@Override
	public void onClick(View v) {
		// A fresh loading view is inflated on every click, including back, and becomes the loading
		// dialog's content only in the two request branches.
		View view = LayoutInflater.from(context).inflate(
				R.layout.page_loading_layout, null);
		switch (v.getId()) {
		case R.id.registerBack:
			finish();
			break;
		case R.id.btn_resend_code:
			if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
				ToastUtil2.showToast(context, "请填写手机号码！");
				return;
			}
			if (!ToastUtil2.isPhoneNumberValid(phoneEdit.getText().toString())) {
				ToastUtil2.showToast(context, "请输入正确的手机号码");
				return;
			}
			// Each code request replaces loadingDialog with a new dialog, while the confirm branch
			// below reuses one that already exists.
			loadingDialog = DialogFactory.createDialog(context);
			loadingDialog.setContentView(view);
			actionText = (TextView) view.findViewById(R.id.current_action);
			actionText.setText("发送中");
			loadingDialog.show();
			Thread sendCodeThread = new Thread(resendRunnable);
			sendCodeThread.start();
			break;
		case R.id.btn_sure:
			if (TextUtils.isEmpty(phoneEdit.getText())) {
				ToastUtil2.showToast(context, "请输入手机号");
				return;
			}
			if (TextUtils.isEmpty(codeEdit.getText())) {
				ToastUtil2.showToast(context, "请输入验证码");
				return;
			}
			if (TextUtils.isEmpty(pwdEdit.getText())) {
				ToastUtil2.showToast(context, "请输入密码");
				return;
			}

			// A password that is not 6-20 digits is rejected here before a request is made.
			if (!ToastUtil2.isNumeric(pwdEdit.getText().toString())
					|| pwdEdit.getText().length() < 6
					|| pwdEdit.getText().length() > 20) {
				ToastUtil2.showToast(context, "密码为6-20位纯数字");
				return;
			}
			if (loadingDialog == null) {
				loadingDialog = DialogFactory.createDialog(context);
			}
			loadingDialog.setContentView(view);

			actionText = (TextView) view.findViewById(R.id.current_action);
			actionText.setText("修改中");

			loadingDialog.show();

			new FindPwdTask().execute();

			break;
		}
	}
	
	/**
	 * Also dismisses loadingDialog, so the dialog is closed whenever the activity finishes,
	 * whichever path led there.
	 */
	@Override
	public void finish() {
		super.finish();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Reads the three EditText values on the background thread and stores the response in the
	 * outer result field. The onPostExecute parameter shadows that field, which is why it is
	 * reached as FindPwdActivity.this.result.
	 */
	class FindPwdTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			result = AccountApi.findPwd(phoneEdit.getText()
					.toString(), codeEdit.getText().toString(), pwdEdit
					.getText().toString());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			DialogUtils.cancelDialog(loadingDialog);
			if (FindPwdActivity.this.result != null) {
				// A success value of 1 opens LoginActivity in a new task and finishes this screen.
				// Otherwise a non-empty event text from the result is shown, or else a generic
				// failure toast; a null result also gets the generic toast.
				if (FindPwdActivity.this.result.getSuccess() == 1) {
					ToastUtil2.showToast(context, "修改成功！");
					Intent intent = new Intent(context, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					FindPwdActivity.this.finish();
				} else {
					if (!TextUtils.isEmpty(FindPwdActivity.this.result
							.getEvent())) {
						ToastUtil2.showToast(context,
								FindPwdActivity.this.result.getEvent());
					} else {
						ToastUtil2.showToast(context, "修改失败！");
					}
				}
			} else {
				ToastUtil2.showToast(context, "修改失败！");
			}
		}
	}
}
