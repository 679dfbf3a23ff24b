/*
 * Feedback form with a text box and a submit button. On submit, onClick refuses text over 100
 * characters or empty text with a toast. Otherwise submitSuggestion runs submitTask on a new
 * thread. submitTask and handler are both built when the activity is constructed and both hold
 * this activity. The return button finishes the screen, and onResume and onPause bracket the page
 * for analytics.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

public class SuggestionActivity extends Activity implements View.OnClickListener {
	private static String pageName = "SuggestionActivity";

	private Button returnButton, okButton;

	EditText suggestionEdit;

	String suggestionText;

	Context context;

	/**
	 * One Runnable is created per activity and reused, so every submit starts a new thread that
	 * runs this same instance.
	 */
	private Runnable submitTask = new SuggestionSubmitTask(this);

	Handler handler = new SuggestionHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.suggestion_activity);
		initView();
	}

	/**
	 *@methodName initView
	 *<p>Describe: 绑定控件</p>
	 *
	 */
	private void initView() {
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView titleTxt = (TextView) findViewById(R.id.title_tx);
		titleTxt.setText("意见反馈");
		okButton = (Button) findViewById(R.id.btn_suggestion_ok);
		suggestionEdit = (EditText) findViewById(R.id.edt_suggestion);

		returnButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟页面统计开始
		MobclickAgent.onPageStart(pageName);
		// .onPause需要回调这个
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟页面统计结束
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			this.finish();
			break;
		case R.id.btn_suggestion_ok:
			// The text is kept in the field suggestionText, which always holds the last text the
			// user tried to submit.
			suggestionText = suggestionEdit.getText().toString();
			// Length is checked before emptiness. For example, 101 characters gets the length
			// toast, and 0 characters falls through to the empty check.
			if (suggestionText.length() > 100) {
				ToastUtil2.showToast(this, "请不要超过100字");
			} else {
				if (suggestionText == null || "".equals(suggestionText)) {
					ToastUtil2.showToast(context, "请填写意见反馈!");
				} else {
					submitSuggestion();
				}
			}
			break;
		}
	}

	/**
	 *@methodName submitSuggestion
	 *<p>Describe: 在后台线程提交意见反馈</p>
	 *void
	 */
	private void submitSuggestion() {
		// submitTask runs on a fresh background thread each time, which keeps its work off the UI
		// thread.
		new Thread(submitTask).start();
	}

}
