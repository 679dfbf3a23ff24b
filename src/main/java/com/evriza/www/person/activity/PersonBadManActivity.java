/*
 * Shows the user's blacklist in a pull-to-refresh list. LoadBadManTask fetches a page from
 * ServerApi.reqFriendBoardData into badManList and then posts message 0 to dataHandler. Pulling to
 * refresh resets to page 1 and loads again. Leaving through the title back button or the hardware
 * back key sets RESULT_BAD_MAN with the list size under "key_badman", but only if a list was
 * loaded.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.BadManAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.FriendInfo;
import com.evriza.www.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PersonBadManActivity extends Activity implements View.OnClickListener,
		PullToRefreshListView.PullListViewListener {

	private Button backButton; // 返回按钮
	PullToRefreshListView listView;
	List<FriendInfo> badMen = null;
	/**
	 * True means the fetched page replaces badManList; false means it is appended to the existing
	 * list.
	 */
	boolean refresh = true;// 是否刷新数据
	private int page = 1;
	/**
	 * Sent unchanged as the board type on every request.
	 */
	private int boardType = -1;
	public static final int RESULT_BAD_MAN = 8;
	private String pageName = "PersonBadManActivity";
	LinearLayout loadingLayout;
	RelativeLayout noDataLayout;
	BadManAdapter badManAdapter;// 黑名单数据适配器
	List<FriendInfo> badManList;
	private LoadBadManTask loadTask;
	// 用于加载黑名单数据的handler
	protected Handler dataHandler = new BadManListHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_bad_man);
		initViews();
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
		backButton = (Button) findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView titleTextView = (TextView) findViewById(R.id.title_tx);
		titleTextView.setText("黑名单");
		listView = (PullToRefreshListView) findViewById(R.id.badManList);
		listView.setPullListViewListener(this);
		listView.setFastScrollEnabled(false);
		listView.setPullLoadEnable(false);
		listView.setPullLoadVisible(false);
		badMen = new ArrayList<FriendInfo>();
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata_layout);
		backButton.setOnClickListener(this);
		badManAdapter = new BadManAdapter(this, this);
		listView.setAdapter(badManAdapter);
		listView.setOnItemClickListener(new BadManItemClickListener(this));
		loadData();
	}

	private void loadData() {
		loadTask = new LoadBadManTask();
		loadTask.execute(new Void[] {});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			// If nothing has loaded, no result is set, so the caller receives the default result.
			if (badManList != null) {
				setResult(RESULT_BAD_MAN, new Intent().putExtra("key_badman",
						badManList.size()));
			}
			finish();
			break;
		default:
			break;
		}
	}

	// 刷新
	@Override
	public void onRefresh() {
		refresh = true; // 下拉刷新
		page = 1;
		loadData();
	}

	// 加载
	@Override
	public void onLoadMore() {
		// Advances the page without clearing refresh, so this load also takes the replacing
		// branch.
		page++; // 加载更多
		loadData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听返回按键，把黑名单总数传回去
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (badManList != null) {
				setResult(RESULT_BAD_MAN, new Intent().putExtra("key_badman", badManList.size()));
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private class LoadBadManTask extends AsyncTask<Void, Integer, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// An exception from the request is printed and swallowed. badManList keeps its
				// earlier value, and the handler is still signalled afterwards.
				if (refresh) {
					badManList = ServerApi.reqFriendBoardData(AppConfig.uid, 1,
							page, boardType);
				} else {
					badManList.addAll(ServerApi.reqFriendBoardData(
							AppConfig.uid, 1, page, boardType));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// 黑名单数据加载完毕
			dataHandler.sendEmptyMessage(0);
		}

	}
}
