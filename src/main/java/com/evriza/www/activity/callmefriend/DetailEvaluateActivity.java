/*
 * Shows call evaluations for the number passed in the intent, split into three tabs whose
 * `currentTab` codes (2, 1, 0) are sent to `EvaluateApi` to choose which list to load. Each load
 * runs an `EvaluateLoadTask`. On the background thread it reads three totals from
 * `GiftApi.reqEvalNum` and fetches one page of `ChatMessage` items, replacing `evaluations` when
 * `refreshing` is set and appending otherwise. Back on the UI thread, `onPostExecute` formats the
 * three total texts, posts message 0 to the handler and sets the list footer by comparing the
 * loaded size with the current tab's total. The task and the activity share the `page`,
 * `refreshing`, count and list fields.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.EvaluationAdapter;
import com.evriza.www.api.EvaluateApi;
import com.evriza.www.api.GiftApi;
import com.evriza.www.entity.ChatMessage;
import com.evriza.www.entity.ItemCounts;
import com.evriza.www.view.PullToRefreshListView;
import com.evriza.www.view.PullToRefreshListView.PullListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DetailEvaluateActivity extends Activity implements OnClickListener, PullListViewListener {
	private Context context;
	private LocalActivityManager localActivityManager = null;
	private Button returnButton;
	TextView tabLeft, tabCenter, tabRight;
	PullToRefreshListView listView;
	/**
	 * Tab code sent as a string with each request and used by `showResults` to pick the matching
	 * total: 2 goes with `goodCount`, 1 with `mediumCount`, 0 with `badCount`.
	 */
	private int currentTab = 2;// 根据不同的tab项取对应的内容(好/中，差)
	List<ChatMessage> evaluations;
	EvaluationAdapter adapter;
	LinearLayout loadingLayout;
	/**
	 * Read by the task: when true the fetched page replaces `evaluations`, when false it is
	 * appended to it.
	 */
	boolean refreshing = false;
	private EvaluateLoadTask loadTask;
	/**
	 * One-based page passed to `detailEvaluateInfoReq`; each refresh sets it back to 1 and each
	 * `onLoadMore` adds 1.
	 */
	private int page = 1; // 翻页(跳转)控制
	private String tag = DetailEvaluateActivity.class.getSimpleName();
	private int goodCount;
	private int mediumCount;
	private int badCount;
	String goodText, mediumText, badText;
	private String targetNum;
	private int evalType;
	private boolean isSelf;
	/**
	 * Receives bare message codes from the task: 2 after all requests succeed, 4 when an appended
	 * page comes back empty, and 0 once the count texts are formatted.
	 */
	private Handler handler = new DetailEvaluateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_evaluate);
		context = this;
		// The local activity manager receives the saved state through `dispatchCreate` before the
		// views are built.
		createActivityManager(savedInstanceState);
		initViews();
	}

	private void initViews() {
		returnButton = (Button) this.findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView titleTx = (TextView) this.findViewById(R.id.title_tx);
		titleTx.setText("通话评价");
		// Extras read here: `key_num` is the target of every request, `key_type` defaults to 0,
		// and `key_isself` defaults to false and is handed to each adapter.
		targetNum = getIntent().getStringExtra(
				"key_num");
		evalType = getIntent().getIntExtra("key_type",
				0);
		isSelf = getIntent().getBooleanExtra("key_isself", false);
		tabLeft = (TextView) this.findViewById(R.id.tx_left);
		// The left tab starts selected, which matches the default `currentTab` of 2.
		tabLeft.setSelected(true);
		tabCenter = (TextView) this.findViewById(R.id.tx_center);
		tabRight = (TextView) this.findViewById(R.id.tx_right);
		listView = (PullToRefreshListView) this
				.findViewById(R.id.hall_friend_list);

		adapter = new EvaluationAdapter(context);
		adapter.setKey_isself(isSelf);
		loadingLayout = (LinearLayout) this
				.findViewById(R.id.rl_loading_layout);
		listView.setAdapter(adapter);
		listView.setPullListViewListener(this);
		listView.setFastScrollEnabled(false);
		// Pull-to-load starts off; `showResults` sets the footer state after each load.
		listView.setPullLoadEnable(false);
		listView.setPullLoadVisible(false);
		// Row clicks get a listener only when viewing one's own evaluations.
		if (isSelf)
			listView.setOnItemClickListener(new EmptyItemClickListener(this));
		returnButton.setOnClickListener(this);
		tabLeft.setOnClickListener(this);
		tabCenter.setOnClickListener(this);
		tabRight.setOnClickListener(this);
		// The first load starts from here, so it runs as part of `onCreate`.
		loadFirstPage();
	}

	public void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	private void createActivityManager(Bundle savedInstanceState) {
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);
	}

	private void loadFirstPage() {
		// Setting `refreshing` makes the task replace the list instead of appending to it.
		refreshing = true;
		page = 1;
		loadingLayout.setVisibility(View.VISIBLE);
		loadTask = new EvaluateLoadTask();
		loadTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tx_left: {
			// Each tab case installs a fresh adapter so the previous tab's rows disappear at once,
			// restyles the three tabs so only the chosen one is pressed with white text, and
			// reloads page 1.
			currentTab = 2;
			adapter = new EvaluationAdapter(context);
			adapter.setKey_isself(isSelf);
			listView.setAdapter(adapter);
			tabLeft.setBackgroundResource(R.drawable.left_press);
			tabCenter.setBackgroundResource(R.drawable.center);
			tabRight.setBackgroundResource(R.drawable.right);
			tabLeft.setTextColor(getResources()
					.getColorStateList(R.color.white));
			tabCenter.setTextColor(getResources().getColorStateList(
					R.color.gray_def));
			tabRight.setTextColor(getResources().getColorStateList(
					R.color.gray_def));
			onRefresh();
		}
			break;
		case R.id.tx_center: {
			currentTab = 1;
			adapter = new EvaluationAdapter(context);
			adapter.setKey_isself(isSelf);
			listView.setAdapter(adapter);
			tabLeft.setBackgroundResource(R.drawable.left);
			tabCenter.setBackgroundResource(R.drawable.center_press);
			tabRight.setBackgroundResource(R.drawable.right);
			tabLeft.setTextColor(getResources().getColorStateList(
					R.color.gray_def));
			tabCenter
					.setTextColor(getResources().getColorStateList(R.color.white));
			tabRight.setTextColor(getResources().getColorStateList(
					R.color.gray_def));
			onRefresh();
		}
			break;
		case R.id.tx_right: {
			currentTab = 0;
			adapter = new EvaluationAdapter(context);
			adapter.setKey_isself(isSelf);
			listView.setAdapter(adapter);
			tabLeft.setBackgroundResource(R.drawable.left);
			tabCenter.setBackgroundResource(R.drawable.center);
			tabRight.setBackgroundResource(R.drawable.right_press);
			tabLeft.setTextColor(getResources().getColorStateList(
					R.color.gray_def));
			tabCenter.setTextColor(getResources().getColorStateList(
					R.color.gray_def));
			tabRight
					.setTextColor(getResources().getColorStateList(R.color.white));
			onRefresh();
		}
			break;
		case R.id.btn_return:
			finish();
			break;
		}
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		page = 1;
		// `loadFirstPage` sets `refreshing` and `page` again and starts a new task.
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		// Advances the page and starts a task without touching `refreshing`.
		page++;
		new EvaluateLoadTask().execute();
	}

	/**
	 * The `String` parameters are not read, and the result is always null; the outcome travels
	 * through the shared fields instead.
	 */
	private class EvaluateLoadTask extends AsyncTask<String, Void, ItemCounts> {

		@Override
		protected ItemCounts doInBackground(String... params) {
			return fetchEvaluations(params);
		}

		protected ItemCounts fetchEvaluations(String... params) {
			try {
				// Three separate `reqEvalNum` calls, reading index 0, 1 and 2 of the returned
				// list. The fields are written on the background thread and read later in
				// `showResults`.
				goodCount = GiftApi.reqEvalNum(targetNum).get(0);
				mediumCount = GiftApi.reqEvalNum(targetNum).get(1);
				badCount = GiftApi.reqEvalNum(targetNum).get(2);

				// The three branches differ only in the tab code they send.
				if (currentTab == 2) {
					if (refreshing) {
						evaluations = EvaluateApi.detailEvaluateInfoReq(
								targetNum + "", currentTab + "", page);
					} else {
						List<ChatMessage> evals = EvaluateApi
								.detailEvaluateInfoReq(targetNum + "", currentTab
										+ "", page);
						// An empty page leaves the list as it is and sends message 4; any other
						// page is appended.
						if (evals.size() == 0) {
							handler.sendEmptyMessage(4);
						} else {
							evaluations.addAll(evals);
						}
					}
				} else if (currentTab == 1) {
					if (refreshing) {
						evaluations = EvaluateApi.detailEvaluateInfoReq(
								targetNum + "", currentTab + "", page);
					} else {
						List<ChatMessage> evals = EvaluateApi
								.detailEvaluateInfoReq(targetNum + "", currentTab
										+ "", page);
						if (evals.size() == 0) {
							handler.sendEmptyMessage(4);
						} else {
							evaluations.addAll(evals);
						}
					}
				} else if (currentTab == 0) {
					if (refreshing) {
						evaluations = EvaluateApi.detailEvaluateInfoReq(
								targetNum + "", currentTab + "", page);
					} else {
						List<ChatMessage> evals = EvaluateApi
								.detailEvaluateInfoReq(targetNum + "", currentTab
										+ "", page);
						if (evals.size() == 0) {
							handler.sendEmptyMessage(4);
						} else {
							evaluations.addAll(evals);
						}
					}
				}
				// Sent only when no request threw. On an exception the trace is printed, no
				// message is sent, and `onPostExecute` still runs with the counts left from the
				// last success.
				handler.sendEmptyMessage(2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(ItemCounts result) {
			showResults(result);
		}

		protected void showResults(ItemCounts result) {
			// Each total is inserted into its string resource with `String.format`.
			goodText = String.format(context.getString(R.string.goodEval),
					goodCount);
			mediumText = String.format(context.getString(R.string.mediumEval),
					mediumCount);
			badText = String.format(context.getString(R.string.badEval),
					badCount);
			handler.sendEmptyMessage(0);
			// Footer state 1 means more rows remain, and 2, 3 or 4 mark the good, medium or bad
			// tab as complete. For example, on the good tab with 10 rows loaded and `goodCount`
			// 25, 10 < 25 gives 1; at 25 rows it gives 2. A null list also takes the complete
			// state.
			if (listView != null && adapter != null) {
				listView.stopRefresh();
				if (currentTab == 2) {
					if (evaluations != null && evaluations.size() < goodCount) {
						listView.setPullLoadMore(1);
					} else {
						listView.setPullLoadMore(2);
					}
				} else if (currentTab == 1) {
					if (evaluations != null && evaluations.size() < mediumCount) {
						listView.setPullLoadMore(1);
					} else {
						listView.setPullLoadMore(3);
					}
				} else if (currentTab == 0) {
					if (evaluations != null && evaluations.size() < badCount) {
						listView.setPullLoadMore(1);
					} else {
						listView.setPullLoadMore(4);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

}
