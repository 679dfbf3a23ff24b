/*
 * First step of password recovery: takes a phone or account number and either sends a verification
 * code or, when step two reported a code for that same number, goes straight to
 * FindPwdTwoActivity. Sending shows a loading dialog and runs FindPwdOneQueryTask on a new thread,
 * with FindPwdOneHandler built around this activity. The activity registers itself in
 * ActivityCollector under its tag.
 */
package com.evriza.www.activity.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evriza.jm.R;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.DialogFactory;

public class FindPwdOneActivity extends Activity implements View.OnClickListener {

	private Button nextButton;
	private Button backButton;
	private TextView titleView;
	private TextView actionText;
	EditText phoneEdit;
	Context context;
	Dialog loadingDialog;

	/**
	 * Request code checked in onActivityResult. Only results carrying this code and result code 2,
	 * the value FindPwdTwoActivity uses as RESULT_BACK, are read.
	 */
	private static final int REQUEST_CODE = 6;
	private boolean sent = false;
	private String sentPhone = "";
	String phone;
	String attach;

	private final String tag = "FindPwdOneActivity";

	private Runnable sendRunnable = new FindPwdOneQueryTask(this);
	Handler handler = new FindPwdOneHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_pwd_one);
		ActivityCollector.add(tag, this);
		context = this;
		backButton = (Button) findViewById(R.id.registerBack);
		nextButton = (Button) findViewById(R.id.findpassNext);
		phoneEdit = (EditText) findViewById(R.id.findpasseT);
		titleView = (TextView) findViewById(R.id.titleTxt);
		titleView.setText("找回密码");
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CODE) {
			// Copies the isSend flag and the phoneNum that FindPwdTwoActivity puts in its result
			// intent when the user goes back.
			if (resultCode == 2) {
				sent = data.getBooleanExtra("isSend", false);
				sentPhone = data.getStringExtra("phoneNum");
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registerBack:
			finish();
			break;
		case R.id.findpassNext:
			if (phoneEdit.getText().toString().equals("")) {
				showToast("请输入正确的手机或考米号");
			} else {
				// Comparing with sentPhone lets a user who came back from step two with the same
				// number continue without requesting another code; any other number triggers a new
				// send. The phone and attach fields are forwarded under the act and attch keys.
				if (sentPhone.equals(phoneEdit.getText().toString())) {
					Intent intent = new Intent(context,
							FindPwdTwoActivity.class);
					intent.putExtra("act", phone);
					intent.putExtra("attch", attach);
					startActivity(intent);
				} else {
					sendCode();
				}

			}
			break;
		}
	}

	private void sendCode() {
		if (phoneEdit.getText().toString().equals("")) {
			showToast("请输入正确的手机或考米号");
		} else {
			// A new dialog is created for each send, and its loading text is set before it is
			// shown.
			loadingDialog = DialogFactory.createDialog(context);
			View view = LayoutInflater.from(context).inflate(
					R.layout.page_loading_layout, null);
			loadingDialog.setContentView(view);
			actionText = (TextView) view.findViewById(R.id.current_action);
			actionText.setText("发送中");
			loadingDialog.show();
			Thread sendCodeThread = new Thread(sendRunnable);
			sendCodeThread.start();
		}
	}

	public void showToast(String text) {
		// The toast is centred on screen.
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
