/*
 * Shows an incoming call panel (head image, nick, number) from the launching intent's extras, and
 * resets five stored UmengDao values to "0" once those extras are read. The refuse and answer
 * buttons both set answerType and run AnswerCallTask, which calls CallApi.answerPanel with the
 * order id and posts the result to an AnswerCallHandler given this activity.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.CallApi;
import com.evriza.www.dao.UmengDao;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.util.RoundImage;
import com.evriza.www.util.ImageLoader2;

public class AnswerCallActivity extends Activity implements View.OnClickListener {
	private TextView refuseText,answerText;
	Context context;
	private String content,orderId,nick,headImgUrl,fromMeterNo,extraInfo,extraNote;
	/**
	 * 0 means refuse and 1 means answer; the task sends it as the string "0" or "1".
	 */
	int answerType;
	/**
	 * Checked only by the answer button; refusing always starts a task.
	 */
	boolean answered = false;
	private RoundImage headImage;
	private TextView nickText,numberText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.answer_call_activity);
		content = getIntent().getStringExtra("content");
		orderId = getIntent().getStringExtra("orderId");
		fromMeterNo = getIntent().getStringExtra("fromMeterNo");
		nick = getIntent().getStringExtra("nick");
		headImgUrl = getIntent().getStringExtra("head_img");
		Log.i("wjn", "fromnum: "+ fromMeterNo +","+ headImgUrl +","+nick);
		UmengDao umengDao = new UmengDao(context);
		// Reset after the extras above have been read, so clearing them does not affect this
		// screen.
		umengDao.setUmengValue("0");
		umengDao.setUmengorderId("0");
		umengDao.setUmengFromNum("0");
		umengDao.setUmengNick("0");
		umengDao.setUmengHeadImg("0");
		initViews();
	}
	
	private void initViews(){
		refuseText = (TextView) findViewById(R.id.tv_refuse_call);
		answerText = (TextView) findViewById(R.id.tv_answer_call);
		headImage = (RoundImage) findViewById(R.id.img_head);
		nickText = (TextView) findViewById(R.id.txt_nick);
		numberText = (TextView) findViewById(R.id.txt_num);
		refuseText.setOnClickListener(this);
		answerText.setOnClickListener(this);
		ImageLoader2.downLoadImage(headImgUrl, headImage);
		nickText.setText(nick);
		numberText.setText(fromMeterNo);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_refuse_call:
			//调用接口，拒绝来电
			answerType = 0;
			new AnswerCallTask().execute();
			break;
		case R.id.tv_answer_call:
			answerType = 1;
			if(!answered){
				new AnswerCallTask().execute();
			}
			break;
		default:
			break;
		}
	}
	
	private class AnswerCallTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) {
			ApiResult result = CallApi.answerPanel(orderId,answerType+"");
			Message msg = handler.obtainMessage();
			// With a null result the message is still sent, and what keeps its default value of 0.
			if (result != null) {
				msg.what = result.getSuccess();
				msg.obj = result.getEvent();
			}
			msg.sendToTarget();
			return null;
		}
		
	}
	Handler handler = new AnswerCallHandler(this);
}
