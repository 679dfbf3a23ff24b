/*
 * First step of binding a phone number. The screen shows the number passed as "key_tel" and
 * prefills the input with it. On confirm it checks the trimmed entry with
 * ToastUtil2.isPhoneNumberValid. A valid number opens a progress dialog and runs
 * SendVerificationCodeTask on a new thread with that number. The activity registers itself with
 * ActivityCollector under its class name.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

public class PersonBindNumberActivity extends Activity implements View.OnClickListener{

	private TextView bindNumberView;
	private Button returnButton;
	private EditText phoneEdit;
	
	Context context;
	
	private String tel; // number that may already be bound
	String inputPhone;
	private String pageName = "PersonBindNumberActivity";
	
	Dialog progressDialog = null;

	/**
	 * Read from the intent with true as default. Here only needPhone is used: when it is false, a
	 * prompt to bind a number first is shown.
	 */
	boolean needPhone;
	boolean needImage;
	boolean needTopics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_set_number);
		context = this;
		ActivityCollector.add("PersonBindNumberActivity", this);
		initViews();
	}
	private void initViews() {		
		needPhone = getIntent().getBooleanExtra("is_phone", true);
		needImage = getIntent().getBooleanExtra("is_img",true);
		needTopics = getIntent().getBooleanExtra("is_chattopics",true);
		
		returnButton = (Button) this.findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView title = (TextView) findViewById(R.id.title_tx);
		title.setText("绑定电话");
		if(!needPhone) {
			ToastUtil2.showToast(context, "请先绑定电话号码");
		}

		tel = getIntent().getStringExtra("key_tel");
		bindNumberView = (TextView) findViewById(R.id.tv_bindNumber);
		
		bindNumberView.setText(tel);
		
		final Button sureButton = (Button) findViewById(R.id.personSetNumberSure);
		phoneEdit = (EditText) findViewById(R.id.edit_phone_number);
		
		// An empty value or "0" counts as no bound number, so the input stays blank.
		if(!TextUtils.isEmpty(tel)&&!tel.equals("0")) {
		phoneEdit.setText(tel);
		}
		
		sureButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}
	
	/**
	 * Built when the activity object is constructed, with this activity, so it exists before
	 * onCreate and before any task thread starts.
	 */
	Handler handler = new BindNumberHandler(this);
	
	private void bindPhone(String phoneNum) {
		// The dialog is kept in a package-private field; nothing in this class dismisses it.
		progressDialog = DialogFactory.createDialog(context);
		progressDialog.show();
		new Thread(new SendVerificationCodeTask(this, phoneNum)).start();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.personSetNumberSure:
			// Empty input prompts for a number, and non-empty but invalid input prompts for a
			// correct one. Only a valid number starts binding.
			inputPhone = phoneEdit.getText().toString().trim();
			if(inputPhone != null && !"".equals(inputPhone)) {
				if(ToastUtil2.isPhoneNumberValid(inputPhone) == true) {
					bindPhone(inputPhone);
				} else {
					ToastUtil2.showToast(context, "请输入正确的手机号码！");
				}
			} else {
				ToastUtil2.showToast(context, "请输入需要绑定的手机号码！");
			}
			break;
		}
	}
	
}
