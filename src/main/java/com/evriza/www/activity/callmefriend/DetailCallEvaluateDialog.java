/*
 * Confirms an evaluation before it is submitted. It reads the rating, topic and impression texts
 * from the intent and hides the topic or impression row when that text is null or empty. When the
 * user taps confirm, it parses the rating code and starts one background request with the tag ids
 * and order id. sendSuccessMessage returns a result with code 2 and a bundle holding the success
 * value, plus a message on failure, then closes the dialog.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;

/**
 * 评论对话框
 * */
public class DetailCallEvaluateDialog extends Activity implements View.OnClickListener {
	/** 好评对像 */
	private TextView goodLabel;
	/** 好评 */
	private TextView goodEvaluateView;
	/** 聊天话题 */
	private TextView topicView;
	/** 印象对像 */
	private TextView impressionLabel;
	/** 印象 */
	private TextView impressionView;
	/** 确认按钮 */
	private LinearLayout sureLayout;
	/** 对方昵称 */
	private String targetName;
	/** 评价 */
	private String goodEvaluate;
	/** 聊天主题 */
	private String chatTopic;
	/** 印象 */
	private String impression;
	private Context context;
	/** 聊天话题框 */
	private LinearLayout topicLayout;
	/** 印象框 */
	private LinearLayout impressionLayout;
	/** 是否已提交 */
	private boolean submitting;
	Handler resultHandler = new DialogMessageHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.detail_evaluate_dialog);
		initViews();
	}
	
	private void initViews() {
		goodLabel = (TextView) findViewById(R.id.tv_goodEvaluate_nickName);
		goodEvaluateView = (TextView) findViewById(R.id.tv_evaluate_goodEvaluate);
		topicView = (TextView) findViewById(R.id.tv_evaluate_topic);
		impressionLabel = (TextView) findViewById(R.id.tv_impression_nickName);
		impressionView = (TextView) findViewById(R.id.tv_evaluate_impression);
		sureLayout = (LinearLayout) findViewById(R.id.linear_sure);
		sureLayout.setOnClickListener(this);
		topicLayout = (LinearLayout) findViewById(R.id.line_evaluateDialog_chttopic);
		impressionLayout = (LinearLayout) findViewById(R.id.line_evaluateDialog_impression);
		// The other party is always labelled with the fixed "对方" rather than the nickname passed
		// in the intent.
		targetName = "对方";
		goodEvaluate = getIntent().getStringExtra("key_goodEvaluate");
		chatTopic = getIntent().getStringExtra("key_chattopic");
		impression = getIntent().getStringExtra("key_impression");
		goodLabel.setText("您对" + targetName + "的评价为:");
		goodEvaluateView.setText(goodEvaluate);
		if (chatTopic == null || chatTopic.equals("")) {
			topicLayout.setVisibility(View.GONE);
		} else {
			topicView.setText(chatTopic);
		}
		if (impression == null || impression.equals("")) {
			impressionLayout.setVisibility(View.GONE);
		} else {
			impressionLabel.setText("对" + targetName + "的印象为:");
			impressionView.setText(impression);
		}

	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.linear_sure:
				// key_st holds the rating code as text, for example "3", and is parsed to 3 here.
				// The ids and order id are passed on as strings, which may be empty.
				submitEvaluate(Integer.parseInt(getIntent().getStringExtra("key_st")), getIntent().getStringExtra("key_simid"),
						getIntent().getStringExtra("key_tpid"), getIntent().getStringExtra("key_orderId"));
				break;
		}
	}
	
	/**
	 * 提交评价
	 * */
	private void submitEvaluate(int st, String si, String tp, String orderId) {
		// This class only ever sets the flag to true, so once a request has started, further taps
		// on confirm do nothing while this dialog lives.
		if (submitting) {
			return;
		}
		submitting = true;
		EvaluateRequestTask requestTask = new EvaluateRequestTask(this, st, si, tp, orderId);
		// The request runs on its own thread, started once for this dialog.
		Thread requestThread = new Thread(requestTask);
		requestThread.start();
	}
	
	
	public void sendSuccessMessage(int code, String message) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		// The message is added only on failure. The caller shows it, or a generic failure text
		// when it is empty.
		if (code != 1) {
			bundle.putString("message", message);
		}
		bundle.putInt("success", code);
		intent.putExtras(bundle);
		// Result code 2 is the value DetailCallEvaluateActivity checks before reading the bundle,
		// and finish returns control to it straight away.
		setResult(2, intent);  
		finish();
	}
	
	
}
