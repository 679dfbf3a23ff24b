/*
 * Lists gifts received (giftType 1) or sent (giftType 2) in a pull-to-refresh list. The two tabs
 * show gift counts in their titles. initViews builds the views and loads page 1 at once. Each
 * onResume starts GiftSummaryTask, which fetches both counts and, in updateTitles, reformats the
 * titles and sends message 3 to the handler. GiftListTask fetches a page from GiftApi and replaces
 * or extends gifts, then posts message 0 or 4. Its onPostExecute sets the load-more state by
 * comparing pageGifts with the count for the current tab. inCount, outCount, giftType, pageIndex
 * and refreshing are shared between the UI thread and these tasks.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.GiftListAdapter;
import com.evriza.www.api.GiftApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.GiftInfo;
import com.evriza.www.entity.ItemCounts;
import com.evriza.www.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PersonGiftActivity
 * @Description: 礼物列表页面 
 *
 */
public class PersonGiftActivity extends Activity implements View.OnClickListener, PullToRefreshListView.PullListViewListener {
	
	Context context;//上下文context
	PullToRefreshListView listView;//下拉刷新列表
	GiftListAdapter adapter;//礼物列表使用的adapter
	LinearLayout loadingLayout;//数据加载Layout
	TextView inTab;
	TextView outTab;
	
	/**
	 * Formatted from string resources with the current counts. Because inCount and outCount are
	 * still 0 in initViews, the first titles show 0.
	 */
	String inTitle;
	String outTitle;
	private Button backButton;
	private LinearLayout noGiftLayout;
	/**
	 * Holds the most recent summary task. A new one replaces it on each resume.
	 */
	private GiftSummaryTask summaryTask;
	
	private int inCount;//收到礼物的数量
	private int outCount;//发送礼物的数量

	// 1为收到，2为发出
	int giftType = 1;
	/**
	 * When true, GiftListTask replaces gifts with the fetched page. When false, a non-empty page
	 * is appended.
	 */
	boolean refreshing = false;
	
	List<GiftInfo> gifts = new ArrayList<GiftInfo>();
	/**
	 * updateGiftList reads this field to decide the load-more state. The lists with the same name
	 * in doInBackground are locals and do not assign it.
	 */
	List<GiftInfo> pageGifts = new ArrayList<GiftInfo>();
	private int pageIndex = 1;
	private String pageName = "PersonInGiftListActivity";
	
	/**
	 * Gets message 0 after a list fetch that does not throw, 4 for an empty later page, and 3 once
	 * the titles have been reformatted.
	 */
	protected Handler handler = new GiftHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_gift_list);
		this.context = this;
		initViews();
	}

	/**
	 * 初始化各Views
	 */
	private void initViews() {
		this.noGiftLayout = ((LinearLayout) findViewById(R.id.ll_no_gift_msg));
		this.backButton = (Button) findViewById(R.id.btn_return);
		this.backButton.setBackgroundResource(R.drawable.start_back_bg);
		
		TextView titleText = (TextView) findViewById(R.id.title_tx);
		titleText.setText("礼物列表");
		
		this.inTab = ((TextView) findViewById(R.id.tx_left));
		this.outTab = ((TextView) findViewById(R.id.tx_right));
		// String.format fills in the count. The resource text must hold a format specifier that
		// accepts an int.
		this.inTitle = String.format(this.context.getString(R.string.giftInTitle), this.inCount);
		this.outTitle = String.format(this.context.getString(R.string.giftOutTitle), this.outCount);
		
		this.inTab.setText(this.inTitle);
		this.outTab.setText(this.outTitle);

		this.backButton.setOnClickListener(this);

		this.inTab.setOnClickListener(this);
		this.outTab.setOnClickListener(this);

		this.adapter = new GiftListAdapter(this.context, this.giftType);

		this.listView = ((PullToRefreshListView) findViewById(R.id.gift_list));
		this.loadingLayout = ((LinearLayout) findViewById(R.id.rl_loading_layout));
		this.listView.setAdapter(this.adapter);
		this.listView.setPullListViewListener(this);
		this.listView.setFastScrollEnabled(false);
		// Load-more starts disabled and its footer hidden. Only updateGiftList changes the
		// load-more state later.
		this.listView.setPullLoadEnable(false);
		this.listView.setPullLoadVisible(false);
		this.listView.setOnItemClickListener(new GiftItemClickListener2(this));
		
		// Page 1 is loaded as soon as the views exist. The counts arrive separately, from
		// onResume.
		loadGiftList();
	}

	/**
	 * 加载礼物列表
	 */
	private void loadGiftList() {
		this.refreshing = true;
		this.pageIndex = 1;
		// Makes the loading layout visible before every full reload, including each tab switch.
		this.loadingLayout.setVisibility(View.VISIBLE);
		new GiftListTask().execute();
	}

	/**
	 * 获取收到/发出礼物的数量，并更新标题
	 */
    private void loadGiftSummary() {
		this.summaryTask = new GiftSummaryTask();
		// An empty String array is passed only to satisfy the AsyncTask signature. doInBackground
		// ignores its parameters.
		this.summaryTask.execute(new String[0]);
	}

	/**
	 * 友盟统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.pageName);
		// Counts are fetched on every resume, so titles reflect gifts sent or received while the
		// user was on another screen.
		loadGiftSummary();
		this.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.pageName);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tx_left://收到礼物列表
			// A new adapter for the chosen type is set before reloading, so rows match the tab.
			// Tab styling and the reload are the same for both tabs.
			this.giftType = 1;
			this.adapter = new GiftListAdapter(this.context, this.giftType);
			this.listView.setAdapter(this.adapter);
			this.inTab.setBackgroundResource(R.drawable.left_press);
			this.outTab.setBackgroundResource(R.drawable.right);
			this.inTab.setTextColor(getResources().getColorStateList(R.color.white));
			this.outTab.setTextColor(getResources().getColorStateList(R.color.gray_def));
			onRefresh();
			break;
		case R.id.tx_right://发出礼物列表
			this.giftType = 2;
			this.adapter = new GiftListAdapter(this.context, this.giftType);
			this.listView.setAdapter(this.adapter);
			this.inTab.setBackgroundResource(R.drawable.left);
			this.outTab.setBackgroundResource(R.drawable.right_press);
			this.inTab.setTextColor(getResources().getColorStateList(R.color.gray_def));
			this.outTab.setTextColor(getResources().getColorStateList(R.color.white));
			onRefresh();
			break;
		case R.id.btn_return:
			finish();
			break;
		}
	}

	@Override
	public void onRefresh() {
		loadGiftList();
	}

	@Override
	public void onLoadMore() {
		this.pageIndex += 1;
		new GiftListTask().execute();
	}

	/**
	 * @ClassName: GiftListTask
	 * @Description:加载礼物列表数据AsyncTask
	 */
	private class GiftListTask extends AsyncTask<Void, Void, Void> {
		private GiftListTask() {
		}

		@Override
		protected Void doInBackground(Void[] param) {
			try {
				// Only types 1 and 2 fetch anything. For any other value no request is made, but
				// message 0 is still sent.
				if (PersonGiftActivity.this.giftType == 1 ) {
					if (PersonGiftActivity.this.refreshing) {
						PersonGiftActivity.this.gifts = GiftApi.reqGiftInfoListData(AppConfig.uid,
								String.valueOf(PersonGiftActivity.this.pageIndex));
					} else {
						List<GiftInfo> pageGifts = GiftApi.reqGiftInfoListData(AppConfig.uid,
								String.valueOf(PersonGiftActivity.this.pageIndex));
						// An empty later page sends message 4 and leaves gifts unchanged.
						if (pageGifts.size() == 0)
							PersonGiftActivity.this.handler.sendEmptyMessage(4);
						else
							PersonGiftActivity.this.gifts.addAll(pageGifts);
					}
				} else if (PersonGiftActivity.this.giftType == 2) {
					if (PersonGiftActivity.this.refreshing) {
						PersonGiftActivity.this.gifts = GiftApi.reqOutGiftInfoListData(AppConfig.uid,
								String.valueOf(PersonGiftActivity.this.pageIndex));
					} else {
						List<GiftInfo> pageGifts = GiftApi.reqOutGiftInfoListData(AppConfig.uid,
								String.valueOf(PersonGiftActivity.this.pageIndex));
						if (pageGifts.size() == 0)
							PersonGiftActivity.this.handler.sendEmptyMessage(4);
						else
							PersonGiftActivity.this.gifts.addAll(pageGifts);
					}
				}
				// Skipped when either request throws. The exception is printed, and onPostExecute
				// still runs.
				PersonGiftActivity.this.handler.sendEmptyMessage(0);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void paramVoid) {
			updateGiftList(paramVoid);
		}

		protected void updateGiftList(Void paramVoid) {
			// Returns before stopping the refresh animation if the list or adapter was never set
			// up.
			if ((PersonGiftActivity.this.listView == null) || (PersonGiftActivity.this.adapter == null))
				return;
			PersonGiftActivity.this.listView.stopRefresh();
			if (PersonGiftActivity.this.giftType == 1) {//收到的礼物列表
				// Example: with inCount 25 and pageGifts holding fewer than 25 entries, 1 is
				// passed to setPullLoadMore. With inCount 0 the test fails and 2 is passed.
				if ((PersonGiftActivity.this.pageGifts != null) && (PersonGiftActivity.this.pageGifts.size() < PersonGiftActivity.this.inCount))
					PersonGiftActivity.this.listView.setPullLoadMore(1);
				else
					PersonGiftActivity.this.listView.setPullLoadMore(2);
			} else if (PersonGiftActivity.this.giftType == 2) {//发出的礼物列表
				// For sent gifts the comparison uses outCount, and the fallback value passed is 0.
				if ((PersonGiftActivity.this.pageGifts != null) && (PersonGiftActivity.this.pageGifts.size() < PersonGiftActivity.this.outCount))
					PersonGiftActivity.this.listView.setPullLoadMore(1);
				else
					PersonGiftActivity.this.listView.setPullLoadMore(0);
			}
			PersonGiftActivity.this.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * @ClassName: GiftSummaryTask
	 * @Description:获取各项礼物数量
	 */
	private class GiftSummaryTask extends AsyncTask<String, String, ItemCounts> {
		
		@Override
		protected ItemCounts doInBackground(String[] params) {
			try {
				// Each count comes from a separate reqGiftNumber call: index 0 for received, index
				// 1 for sent. If either call throws, the counts not yet assigned keep their
				// previous values.
				PersonGiftActivity.this.inCount = GiftApi.reqGiftNumber(AppConfig.uid).get(0);
				PersonGiftActivity.this.outCount = GiftApi.reqGiftNumber(AppConfig.uid).get(1);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Always returns null, and updateTitles does not use its parameter. The counts travel
			// through the fields instead.
			return null;
		}

		@Override
		protected void onPostExecute(ItemCounts paramCounts) {
			updateTitles(paramCounts);
		}

		/**
		 * Runs on the UI thread after the counts were written. It only stores the new title
		 * strings and sends message 3; it does not set any tab text itself.
		 */
		protected void updateTitles(ItemCounts paramCounts) {
			PersonGiftActivity.this.inTitle = String.format(PersonGiftActivity.this.context.getString(R.string.giftInTitle),
					PersonGiftActivity.this.inCount);
			PersonGiftActivity.this.outTitle = String.format(PersonGiftActivity.this.context.getString(R.string.giftOutTitle),
					PersonGiftActivity.this.outCount);
			PersonGiftActivity.this.handler.sendEmptyMessage(3);
		}
	}
	
}
