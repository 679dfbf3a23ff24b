/*
 * Lets the user edit their hobby text and save it. onClick validates the text. A changed value
 * starts UpdateHobbyTask, which shows a progress dialog, calls ServerApi.updateHobby off the UI
 * thread and posts the outcome to handler. Unchanged text is returned to the caller at once with
 * RESULT_OK. The hobby field holds the starting value from the intent and is overwritten with the
 * trimmed new text just before the task runs, so the task reads the value to send from that field.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.api.ServerApi;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

public class PersonInfoHobbyActivity extends Activity implements OnClickListener{

	private EditText hobbyEdit;
	private Button sendButton;
	private TextView titleText;
	private String pageName = "PersonInfoHobbyActivity";
	String hobby;
	public final static int HOBBY_REQUEST_CODE=2;
	private int role;
	Context context;
	Dialog progressDialog;
	/**
	 * Receives the message from UpdateHobbyTask: what is the server's success value, or 0 when no
	 * result came back, and obj is the result's event.
	 */
	protected Handler handler=new HobbyHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = PersonInfoHobbyActivity.this;
		setContentView(R.layout.person_hobby_info);
		initViews();
	}

	private void initViews() {
		hobby=getIntent().getStringExtra("key_hobby");
		role=getIntent().getIntExtra("key_role", 1);
		Button backButton=(Button)findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		titleText=(TextView)findViewById(R.id.title_tx);
		titleText.setText("修改兴趣爱好");
		sendButton=(Button)findViewById(R.id.btnSend);
		sendButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		hobbyEdit = (EditText)findViewById(R.id.edit_hobby);
		hobbyEdit.setText(hobby);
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
		switch(v.getId()){
		case R.id.btn_return:
			this.finish();
			break;
		case R.id.btnSend:
			String content=hobbyEdit.getText().toString();
			if(content!=null&&!"".equals(content)){
				// Text equal to the starting value skips the server call. The comparison and the
				// 11-character limit both use the untrimmed text, so " ab " counts as 4
				// characters.
				if(!content.equals(hobby)){
				if(content.length()>11){
					ToastUtil2.showToast(context,"长度最多为11个字");
					return;
				}
				hobby=content.trim();
				new UpdateHobbyTask().execute();
				}
				else
				{
					Intent data=new Intent().putExtra("key_hobby", hobby);
					this.setResult(RESULT_OK,data);
					this.finish();
				}
			}else{
				ToastUtil2.showToast(context,"兴趣爱好不能为空!");
			}
			break;
		}
	}
	
	private class UpdateHobbyTask extends AsyncTask<Object,Integer,Void>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=DialogFactory.createDialog(context);
			progressDialog.show();
		}
		@Override
		protected Void doInBackground(Object... params) {
			ApiResult result=ServerApi.updateHobby(AppConfig.uid+"", hobby);
			Message msg=handler.obtainMessage();
			if(result!=null){
				msg.what=result.getSuccess();
				msg.obj=result.getEvent();
			}else{
				// With no result, obj stays unset, so the handler sees only what=0.
				msg.what=0;
			}
			msg.sendToTarget();
			return null;
		}
		
	}
}
