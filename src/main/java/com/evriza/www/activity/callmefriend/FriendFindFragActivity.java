/*
 * Shows one of two friend-search fragments in a single container, switched by two tab labels,
 * while the back button closes the screen. initViews builds both fragments once, wires the tabs
 * and shows the fast-search fragment first. A tab click restyles both tabs, hides every fragment
 * the manager holds, and then shows the chosen one. The chosen fragment is added under its tag on
 * first use and only shown after that.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;

import java.util.List;

/**
 * 好友搜索碎片管理器
 */
public class FriendFindFragActivity extends FragmentActivity implements
		View.OnClickListener {

	@SuppressWarnings("unused")
	private Context context;

	// 碎片管理器
	private FragmentManager fragmentManager;
	// 碎片容器
	private LinearLayout fragmentContainer;
	// 两个碎片
	private FriendConditionFragment conditionFragment;
	private FriendFastFragment fastFragment;

	// 回退键
	private Button returnButton;
	// 标题
	private TextView titleText;
	// 两个标签
	private TextView leftTab;
	private TextView rightTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findfriend_main);
		initViews();
	}

	/**
	 * 初始化views
	 */
	private void initViews() {
		context = this;
		fragmentManager = getSupportFragmentManager();
		// 碎片容器
		fragmentContainer = (LinearLayout) findViewById(R.id.linearFragment);

		// Each fragment instance is created once here and reused by every later show call, so any
		// state it keeps survives tab switches.
		conditionFragment = new FriendConditionFragment();
		fastFragment = new FriendFastFragment();

		// 顶部信息
		titleText = (TextView) findViewById(R.id.title_tx);
		titleText.setText("好友搜索");
		leftTab = (TextView) findViewById(R.id.tx_left);
		leftTab.setText("快速搜索");
		rightTab = (TextView) findViewById(R.id.tx_right);
		rightTab.setText("指定条件搜索");
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);

		returnButton.setOnClickListener(this);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);

		// 要显示的页面
		showFastFragment();
	}

	/**
	 * 指定条件搜索的碎片
	 */
	protected void showConditionFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The tag lookup decides between show and add, so this string must match the tag passed to
		// add below; otherwise each tab click would add another copy to the container.
		Fragment findfrag = fragmentManager.findFragmentByTag("conditionFragment");
		if (findfrag != null) {
			transaction.show(findfrag);
		} else {
			transaction.add(R.id.linearFragment, conditionFragment,
					"conditionFragment");
		}
		// commit schedules the transaction on the main thread rather than running it at once.
		transaction.commit();
	}

	/**
	 * 快速搜索的碎片
	 */
	protected void showFastFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment findfrag = fragmentManager.findFragmentByTag("fastFragment");
		if (findfrag != null) {
			transaction.show(findfrag);
		} else {
			transaction.add(R.id.linearFragment, fastFragment, "fastFragment");
		}
		transaction.commit();
	}

	/**
	 * 隐藏所有已经添加的碎片
	 */
	private void hideAllFragments() {
		// getFragments lists what the manager has added, so a fragment is hidden only after it has
		// been shown once; each one is hidden in its own transaction.
		List<Fragment> fragments = fragmentManager.getFragments();
		for (Fragment fg : fragments) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.hide(fg);
			transaction.commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.tx_left:
			// This call runs only when switching to the fast tab, before the fragments are
			// swapped; the right tab does not call it.
			FriendConditionFragment.cleanAllText();
			leftTab.setBackgroundResource(R.drawable.left_press);
			rightTab.setBackgroundResource(R.drawable.right);
			leftTab.setTextColor(getResources().getColorStateList(R.color.white));
			rightTab.setTextColor(getResources().getColorStateList(R.color.gray_def));
			// Both fragments live in R.id.linearFragment, so hiding all of them first leaves only
			// the one shown next visible.
			hideAllFragments();
			showFastFragment();
			break;
		case R.id.tx_right:
			leftTab.setBackgroundResource(R.drawable.left);
			rightTab.setBackgroundResource(R.drawable.right_press);
			leftTab.setTextColor(getResources().getColorStateList(R.color.gray_def));
			rightTab.setTextColor(getResources().getColorStateList(R.color.white));
			hideAllFragments();
			showConditionFragment();
			break;
		default:
			break;
		}
	}

}
