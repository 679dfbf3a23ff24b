/*
 * Shows a fixed screen on how to earn points: onCreate inflates the layout and sets up the title
 * and back button. onResume and onPause bracket each visible period for Umeng page timing, and
 * every resume also sends page statistic "47" through StatApi.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.StatApi;
import com.umeng.analytics.MobclickAgent;

/**
 * 如何获取积分
 */
public class HowToGetScoreActivity extends Activity {
	private TextView titleText;//标题
	private Button backButton;
	private String pageName = "HowToGetScoreActivity";
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		StatApi.pageStatistic("47");
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_score);
		initViews();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_tx);
		titleText.setText("获得积分");
		backButton = (Button) findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		// The back button's click handling is delegated to HowToGetScoreCloseListener, which is
		// given this activity.
		backButton.setOnClickListener(new HowToGetScoreCloseListener(HowToGetScoreActivity.this));
	}

}
