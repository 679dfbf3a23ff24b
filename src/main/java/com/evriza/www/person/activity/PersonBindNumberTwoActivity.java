/*
 * Second step of binding: the user enters the verification code for the number passed as
 * "key_tel". A non-empty code opens a progress dialog and runs BindPhoneTask on a new thread with
 * the number and code. A BindPhoneHandler built with this activity is created with the object. The
 * activity registers with ActivityCollector under pageName, whose text differs from the class
 * name.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.ToastUtil2;

public class PersonBindNumberTwoActivity extends Activity implements View.OnClickListener{

	private Button returnButton;
	private EditText codeEdit;	
	String tel;
	boolean needImage;
	boolean needTopics;
	boolean needPhone;
	Context context = null;
	Dialog progressDialog = null;
	/**
	 * Also the key under which ActivityCollector holds this activity.
	 */
	private String pageName = "PersonSetNumber2Activity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_set_number_two);
		context = this;
		ActivityCollector.add(pageName, this);
		initViews();
	}
	private void initViews() {
		// Read with true as default; this class stores the flags but never reads them itself.
		needPhone = getIntent().getBooleanExtra("is_phone", true);
		needImage = getIntent().getBooleanExtra("is_img", true);
		needTopics = getIntent().getBooleanExtra("is_chattopics",true);
		
		returnButton = (Button) this.findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView title = (TextView) findViewById(R.id.title_tx);
		title.setText("绑定电话");

		// The number is passed to the task unchanged, with no validity check here.
		tel = getIntent().getStringExtra("key_tel");
		
		returnButton.setOnClickListener(this);
		Button sureButton = (Button) findViewById(R.id.personSetNumberSure);
		sureButton.setOnClickListener(this);
		codeEdit = (EditText) findViewById(R.id.edit_code);		
	}
	
	private void bindPhoneWithCode(String phoneNum, String code) {
		progressDialog = DialogFactory.createDialog(context);
		progressDialog.show();
		new Thread(new BindPhoneTask(this, phoneNum, code)).start();
	}
	
	Handler handler = new BindPhoneHandler(this);

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.personSetNumberSure:
			String code = codeEdit.getText().toString();
			// Only an empty field is rejected, and the code is sent untrimmed.
			if(code == null || "".equals(code)) {
				ToastUtil2.showToast(PersonBindNumberTwoActivity.this, "请输入验证码!");
			} else {
				bindPhoneWithCode(tel, code);
			}
			break;
		}
	}
	

}
