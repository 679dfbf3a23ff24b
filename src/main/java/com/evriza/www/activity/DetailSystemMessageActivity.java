/*
 * Shows one system notice. Each onResume starts LoadSystemMessageTask, which fetches the message
 * by the "key_tid" and "key_type" intent extras (both default 0) and fills the type, date and
 * content views. The return button reports whether a message loaded, as key_success inside a
 * "key_bundle" extra, with result code 12.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.NoticeMessage;

public class DetailSystemMessageActivity extends Activity implements View.OnClickListener {
	private Button returnButton;
	private TextView titleText,typeText,dateText,contentText;
	private Context context;
	public static final int RESULT_CODE = 12;
	private NoticeMessage systemMessage;
	/**
	 * Stays 0 until a message is loaded, then becomes 1; it is the value reported to the caller.
	 */
	private int success = 0;
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen fetches the message again.
		new LoadSystemMessageTask().execute();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_system_msg);
		context = this;
		initViews();
	}
	
	private void initViews(){
		titleText = (TextView)findViewById(R.id.title_tx);
		titleText.setText("详细系统消息");
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		returnButton.setOnClickListener(this);
		typeText = (TextView) findViewById(R.id.tx_system_type);
		dateText = (TextView) findViewById(R.id.tx_system_date);
		contentText = (TextView) findViewById(R.id.tx_system_content);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			// The caller must read getBundleExtra("key_bundle").getInt("key_success"), not a
			// top-level extra.
			Bundle bundle = new Bundle();
			bundle.putInt("key_success", success);
			Intent intent = new Intent();
			intent.putExtra("key_bundle", bundle);
			setResult(RESULT_CODE, intent);
			this.finish();
		default:
			break;
		}
	}
	
	public class LoadSystemMessageTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) {
			systemMessage = ServerApi.getSystemMessage(getIntent().getIntExtra("key_tid", 0),getIntent().getIntExtra("key_type", 0));
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A null message leaves the views empty and success at 0.
			if (systemMessage != null) {
				success = 1;
				typeText.setText(systemMessage.getName());
				dateText.setText(systemMessage.getAddTime());
				contentText.setText(systemMessage.getContent());
			}
		}
	}
}
