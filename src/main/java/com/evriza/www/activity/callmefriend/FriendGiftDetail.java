/*
 * Shows the details of one gift, identified by the "key_num" and "key_pid" extras, and offers a
 * button to send a gift to the "key_tnum" user. The "key_type" extra sets the label and button
 * texts before loading begins. GiftDetailTask fetches the gift in the background, stores it in the
 * gift field and sends message 0 to GiftDetailHandler. Pressing the send button opens
 * SendGiftActivity for the target number.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.GiftApi;
import com.evriza.www.entity.GiftInfo;
import com.umeng.analytics.MobclickAgent;

public class FriendGiftDetail extends Activity implements View.OnClickListener {
	private Context context;
	TextView sendGiftName;
	TextView sendGiftTime;
	TextView giftName;
	TextView giftValue;
	TextView giftAdvice;
	ImageView giftImage;
	String targetNick;
	GiftInfo gift;
	private String keyNum;
	private String targetNum;
	private String pid;
	private TextView sendGiftLabel;
	private Button returnButton;
	private Button sendGiftButton;
	/**
	 * Read from the "key_type" extra; with the default of 0, the layout's own label and button
	 * texts stay unchanged.
	 */
	int giftType = 0;
	int isSelf = 0;

	private final String pageName = "FriendGiftDetail";

	protected Handler handler = new GiftDetailHandler(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_gift_detail);
		context = FriendGiftDetail.this;
		keyNum = getIntent().getStringExtra("key_num");
		targetNum = getIntent().getStringExtra("key_tnum");
		targetNick = getIntent().getStringExtra("key_tnick");
		pid = getIntent().getStringExtra("key_pid");
		giftType = getIntent().getIntExtra("key_type", 0);
		isSelf = getIntent().getIntExtra("key_isself", 0);
		initViews();
		// The views are looked up in initViews before the task starts, so they already exist when
		// the handler message arrives.
		new GiftDetailTask().execute();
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

	private void initViews() {
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView titletx = (TextView) findViewById(R.id.title_tx);
		titletx.setText("礼物详情");
		sendGiftButton = (Button) findViewById(R.id.btnSendGift);
		sendGiftName = (TextView) findViewById(R.id.tv_send_gift_name);
		sendGiftTime = (TextView) findViewById(R.id.tv_send_gift_time);
		giftName = (TextView) findViewById(R.id.tv_gift_detail_name);
		giftValue = (TextView) findViewById(R.id.tv_gift_detail_value);
		giftAdvice = (TextView) findViewById(R.id.tv_gift_detail_advice);
		sendGiftLabel = (TextView) findViewById(R.id.tv_send_gift);// 赠送人和接收人
		// Type 1 changes only the button text to "回赠"; type 2 also changes the person label to
		// "接收人：" and the button to "再赠".
		if (giftType == 1) {
			sendGiftButton.setText("回赠");
		}
		if (giftType == 2) {
			sendGiftLabel.setText("接收人：");
			sendGiftButton.setText("再赠");
		}
		giftImage = (ImageView) findViewById(R.id.img_gift);
		returnButton.setOnClickListener(this);
		sendGiftButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.btnSendGift:
			Intent intent = new Intent();
			intent.setClass(context, SendGiftActivity.class);
			// The concatenation always passes a String, so a missing "key_tnum" extra is passed on
			// as the text "null".
			intent.putExtra("key_tnum", targetNum + "");
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

	private class GiftDetailTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The network call runs off the UI thread; message 0 is sent only after gift has
				// been assigned, and on an exception no message is sent and the trace is printed.
				gift = GiftApi.reqGiftDetail(keyNum, pid);
				handler.sendEmptyMessage(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Nothing runs after the background work; all display of the result is left to the
		 * handler.
		 */
		@Override
		protected void onPostExecute(Void result) {
		}
	}
}
