/*
 * Shows the outcome of a gift exchange, based on the isSuccess extra. The value "1" sets the
 * success text and image, and the confirm button invites the user to fill in a delivery address.
 * Any other value sets the failure texts and image. Back and confirm clicks are handled by
 * SnapUpGoodsCloseListener and SnapUpGoodsCommitListener, each given this activity.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.util.ActivityCollector;
import com.umeng.analytics.MobclickAgent;

/**
 *兑换礼物结果页面
 */
public class SnapUpGoodsResultActivity extends Activity {
	Context context;
	/**
	 * Defaults to false and is set true only on the success path.
	 */
	boolean success;
	
	private TextView titleText;
	private Button backButton;
	private ImageView resultImage;
	private TextView resultText;
	private TextView messageText;
	private TextView hintText;
	private TextView noteText;
	private TextView tipText;
	private TextView answerText;
	private TextView detailText;
	private TextView extraText;
	private Button confirmButton;
	
	private LinearLayout resultLayout;
	
	private String pageName = "SnapUpGoodsResultActivity";
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		// Registers with ActivityCollector on every resume rather than once per start.
		ActivityCollector.add(pageName, this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.commit_order_success);
		context = this;
		initViews();
	}
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_tx);
		backButton = (Button) findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		confirmButton = (Button) findViewById(R.id.btn_ok);
		confirmButton.setBackgroundResource(R.drawable.initial_login_btn_selector);
		resultText = (TextView) findViewById(R.id.buy_result);
		resultImage = (ImageView) findViewById(R.id.img_failed);
		answerText = (TextView) findViewById(R.id.correct_answer);
		messageText = (TextView) findViewById(R.id.result_msg);
		titleText.setText("兑换礼物");
		// The caller must supply isSuccess; only the exact string "1" counts as success, so values
		// such as "0" or "true" take the failure branch.
		if(getIntent().getStringExtra("isSuccess").equals("1")){
			success = true;
			confirmButton.setText("点此填写收货地址");
			resultText.setText(R.string.snapUpSuccess);
			messageText.setText(R.string.callYouAboutOrder);
			resultImage.setBackgroundResource(R.drawable.success);
		}else{
			resultImage.setBackgroundResource(R.drawable.failed);
			confirmButton.setText(R.string.OK);
			resultText.setText(R.string.commitOrder_failed);
			messageText.setText(R.string.callYouAboutFailed);
		}
		backButton.setOnClickListener(new SnapUpGoodsCloseListener(SnapUpGoodsResultActivity.this));
		confirmButton.setOnClickListener(new SnapUpGoodsCommitListener(SnapUpGoodsResultActivity.this));
	}

}
