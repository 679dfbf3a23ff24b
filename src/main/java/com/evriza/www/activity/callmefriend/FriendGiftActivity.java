/*
 * Lists the gifts of the friend whose number arrives in the "key_num" extra, in a pull-to-refresh
 * list. loadGifts and onLoadMore both run GiftListTask. That task first fetches the total gift
 * count and then one page, which either replaces giftList or is appended to it, and posts messages
 * to GiftHandler. onPostExecute stops the refresh animation, compares the list size with the count
 * to set the load-more state, and redraws the adapter.
 */
package com.evriza.www.activity.callmefriend;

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
import com.evriza.www.entity.GiftInfo;
import com.evriza.www.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FriendGiftActivity extends Activity implements View.OnClickListener,
		PullToRefreshListView.PullListViewListener {
	private Button returnButton;
	PullToRefreshListView listView;
	GiftListAdapter adapter;
	LinearLayout loadingLayout;
	private Context context;
	boolean refreshing = false;
	List<GiftInfo> giftList = new ArrayList<GiftInfo>();
	/**
	 * The page number is 1-based; loadGifts resets it and onLoadMore advances it.
	 */
	private int pageIndex = 1;
	private String friendNumber;
	private int giftCount;
	private GiftListTask loadTask;
	private int adapterType = 1;
	private String pageName = "FriendGiftActivity";

	/**
	 * GiftHandler receives message 0 after each successful load and message 4 when an appended
	 * page comes back empty.
	 */
	protected Handler handler = new GiftHandler(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_gift_list);
		context = FriendGiftActivity.this;
		friendNumber = getIntent().getStringExtra("key_num");
		initViews();
	}

	private void initViews() {
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView titletx = (TextView) findViewById(R.id.title_tx);
		titletx.setText("礼物列表");
		returnButton.setOnClickListener(this);
		adapter = new GiftListAdapter(context, adapterType);
		listView = (PullToRefreshListView) findViewById(R.id.gift_list);
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		listView.setAdapter(adapter);
		listView.setPullListViewListener(this);
		listView.setFastScrollEnabled(false);
		// Pulling up to load more is off at first; onPostExecute sets the load-more state once the
		// first result is known.
		listView.setPullLoadEnable(false);
		listView.setPullLoadVisible(false);
		loadGifts();
	}

	private void loadGifts() {
		refreshing = true;
		// A refresh always restarts from page 1, and the refreshing flag makes the task replace
		// the list rather than append to it.
		pageIndex = 1;
		loadingLayout.setVisibility(View.VISIBLE);
		loadTask = new GiftListTask();
		loadTask.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		// If a load is still running when the screen comes back, the loading overlay is shown
		// again.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	private class GiftListTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				List<Integer> temp = GiftApi.reqGiftNumber(friendNumber);
				// Only the first element of the count response is used, as the total that
				// onPostExecute compares against the loaded list size.
				giftCount = temp.get(0);
				List<GiftInfo> tempgifts;
				if (refreshing) {
					giftList = GiftApi
							.reqGiftInfoListData(friendNumber, String.valueOf(pageIndex));
				} else {
					tempgifts = GiftApi.reqGiftInfoListData(friendNumber, String.valueOf(pageIndex));
					// An empty page is not appended; message 4 is sent instead, and message 0
					// follows below as well.
					if (tempgifts.size() == 0) {
						handler.sendEmptyMessage(4);
					} else {
						giftList.addAll(tempgifts);
					}
				}
				handler.sendEmptyMessage(0);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (listView != null && adapter != null) {
				listView.stopRefresh();
				// Example: giftCount 25 with 20 gifts loaded gives state 1; with 25 loaded, or if
				// the list is null, it gives state 2.
				if (giftList != null && giftList.size() < giftCount) {
					listView.setPullLoadMore(1);
				} else {
					listView.setPullLoadMore(2);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRefresh() {
		loadGifts();
	}

	@Override
	public void onLoadMore() {
		// The page number is advanced before the task starts, so doInBackground reads the new
		// value.
		pageIndex++;
		new GiftListTask().execute();
	}
}
