/*
 * Steps a first-run guide through three full-screen images, one per tap. A tap on either the frame
 * or the skip text adds one to step, and showStep acts on the new value. Steps 2 and 3 swap the
 * background image. Step 4 stores FIRST as "first" in the MY_DATA preferences and finishes the
 * activity. onResume and onPause bracket the page for analytics.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.util.MyScrollLayout;
import com.umeng.analytics.MobclickAgent;

public class UserGuideActivity extends Activity implements View.OnClickListener{

	private TextView skipText; 
	private FrameLayout guideLayout;
	private Context context;
	private final String pageName="UserGuideActivity";
	/**
	 * Step 1 is the image set by the layout, and each tap adds one.
	 */
	private int step=1;
	public static final int GUIDE_REQUEST_CODE=97;
	private MyScrollLayout scrollLayout;
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.userguide);
		initView();
	}

	private void initView() {
		guideLayout=(FrameLayout) findViewById(R.id.fl_user_guide);
		skipText=(TextView)findViewById(R.id.tv_user_guide);
		skipText.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		preferences=getSharedPreferences("MY_DATA", MODE_PRIVATE);
		preferencesEditor=preferences.edit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_user_guide:
		// Both views fall through to the same code, so the skip text advances one step like a
		// frame tap instead of jumping to the end.
		case R.id.tv_user_guide:
			step++;
			showStep();
			break;
		}
	}

	private void showStep() {
		switch (step) {
		case 2:
			guideLayout.setBackgroundResource(R.drawable.user_guide_2);
			break;
		case 3:
			guideLayout.setBackgroundResource(R.drawable.user_guide_3);
			break;
		case 4:
			preferencesEditor.putString("FIRST", "first");
			// commit writes the flag synchronously, before finish is called. Steps past 4 match no
			// case.
			preferencesEditor.commit();
			finish();
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
}
