/*
 * Runs the welcome screen: a paged MyScrollLayout whose pages are matched by a row of indicator
 * dots, with login and register buttons that open their own activities. onCreate sets
 * MobclickAgent analytics options, registers the activity with ActivityCollector, starts
 * ChannelCodeRunnable on a background thread and then builds the views. When the layout reports a
 * page change through OnViewChange, the disabled state moves to that page's dot. onResume and
 * onPause open and close manual analytics page tracking, and getChannelCode reads the
 * UMENG_CHANNEL manifest meta-data, falling back to a fixed default.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evriza.jm.R;
import com.evriza.www.activity.start.LoginActivity;
import com.evriza.www.activity.start.RegisterOneActivity;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.listener.ViewChangeListener;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.MyScrollLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页
 */
public class InitialActivity extends Activity implements View.OnClickListener,
		ViewChangeListener {
	private MyScrollLayout scrollLayout;
	/**
	 * Dot i stands for page i, so the dot container must hold at least as many ImageView children
	 * as the scroll layout has pages, in the same order.
	 */
	private ImageView[] pointImages;
	private int pageCount;
	/**
	 * Index of the one dot kept disabled to mark the visible page; every other dot stays enabled.
	 */
	private int currentPage;
	private Button loginButton, registerButton;
	private CustomerDao customerData;
	Context context;
	/**
	 * The same key is used for ActivityCollector and for onPageStart/onPageEnd, so the
	 * registration and both analytics calls refer to one page name.
	 */
	private String pageName = "InitialActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.initial);
		context = this;
		MobclickAgent.setDebugMode(false);
		// 关闭默认的Activity时长统计
		MobclickAgent.openActivityDurationTrack(false);
		// 联网读取在线参数配置
		MobclickAgent.updateOnlineConfig(context);
		// 关闭异常捕获功能
		MobclickAgent.setCatchUncaughtExceptions(false);
		ActivityCollector.add(pageName, this);
		// The runnable gets this activity and starts before initViews, so it runs alongside view
		// setup rather than after it.
		new Thread(new ChannelCodeRunnable(this)).start();
		// 初始化界面
		initViews();
	}

	private void initViews() {
		scrollLayout = (MyScrollLayout) findViewById(R.id.scrollLayout);
		LinearLayout linear = (LinearLayout) findViewById(R.id.scroll_point_layout);
		// pageCount comes from the scroll layout's children; getChildAt on the dot container
		// returns null past its last child, and the loop would then fail on setEnabled.
		pageCount = scrollLayout.getChildCount();
		pointImages = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++) {
			pointImages[i] = (ImageView) linear.getChildAt(i);
			pointImages[i].setEnabled(true);
			pointImages[i].setOnClickListener(this);
			// The tag stores the page index, but onClick only matches the two button ids, so a
			// tapped dot falls through to the default branch.
			pointImages[i].setTag(i);
		}
		currentPage = 0;
		// Needs at least one page, since index 0 is read directly; after this, dot 0 is the only
		// disabled one.
		pointImages[currentPage].setEnabled(false);
		scrollLayout.SetOnViewChangeListener(this);
		// 初始化按钮
		loginButton = (Button) findViewById(R.id.welcome_btn_login);
		registerButton = (Button) findViewById(R.id.welcome_btn_register);
		// 注册设置监听事件
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	private void selectPoint(int id) {
		// Ignores out-of-range and repeated indices. With three pages, -1 or 3 is dropped; moving
		// from page 0 to 1 re-enables dot 0 and disables dot 1.
		if (id < 0 || id > pageCount - 1 || currentPage == id) {
			return;
		}
		pointImages[currentPage].setEnabled(true);
		pointImages[id].setEnabled(false);
		currentPage = id;
	}

	@Override
	public void OnViewChange(int currentPage2) {
		selectPoint(currentPage2);
	}

	/**
	 * @return 根据 "UMENG_CHANNEL" 返回对应的渠道值，若为空，返回默认渠道值
	 */
	public static String getChannelCode(Context context) {
		String metaData = getMetaData(context, "UMENG_CHANNEL");
		// A missing key, or any failure inside getMetaData, yields null and so the fixed default
		// code.
		return (metaData == null) ? "57" : metaData;
	}

	/**
	 * @param ctx
	 * @param metaKey
	 * @return 获取Application中metaData的对应值
	 */
	private static String getMetaData(Context ctx, String metaKey) {
		try {
			PackageManager pm = ctx.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			// If the manifest declares no meta-data, info.metaData is null, and the resulting
			// exception is caught below, so the method returns null.
			Object value = info.metaData.get(metaKey);
			// Non-string values are turned into text, so an integer meta-data value such as 12
			// comes back as "12".
			if (value != null)
				return value.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.welcome_btn_register:
			context.startActivity(new Intent(context, RegisterOneActivity.class));
			break;
		case R.id.welcome_btn_login:
			context.startActivity(new Intent(context, LoginActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Default activity duration tracking is switched off in onCreate, so this page is timed
		// only by the onPageStart here and the onPageEnd in onPause.
		super.onResume();
		// 页面显示
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 页面结束
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
}
