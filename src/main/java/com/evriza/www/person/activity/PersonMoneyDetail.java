/*
 * Lists the user's account transactions in a pull-to-refresh list, with a button that opens the
 * recharge screen. Every onResume and every pull-down calls loadFirstPage, which sets isRefresh
 * and resets pageIndex to 1; onLoadMore advances pageIndex instead. LoadMoneyTask fetches a page
 * through ServerApi on a worker thread into records and signals handler with message 0. When the
 * task finishes, it stops the refresh indicator, decides whether load-more is offered and notifies
 * the adapter.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.MoneyDetailAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.TransactionRecord;
import com.evriza.www.view.PullToRefreshListView;
import com.evriza.www.view.PullToRefreshListView.PullListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PersonMoneyDetail extends Activity implements OnClickListener,PullListViewListener {
	private Button backButton,selectButton;
	private Context context;
	PullToRefreshListView listView;
	MoneyDetailAdapter adapter;
	LinearLayout loadingLayout, noRecordLayout, titleLayout;
	List<TransactionRecord> records = new ArrayList<TransactionRecord>();
	List<TransactionRecord> pageRecords = new ArrayList<TransactionRecord>();
	/**
	 * When true, the fetched page replaces records; when false, it is appended to the existing
	 * list.
	 */
	boolean isRefresh = false;
	private int pageIndex=1;
	private String pageName = "PersonMoneyDetail";
	protected Handler handler = new MoneyDetailHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_money_detail);
		context = PersonMoneyDetail.this;
		adapter = new MoneyDetailAdapter(context);
		initViews();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_return);
		selectButton=(Button)findViewById(R.id.btn_select);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		selectButton.setBackgroundResource(R.drawable.person_pay_normal);
		selectButton.setVisibility(View.VISIBLE);
		noRecordLayout = (LinearLayout) findViewById(R.id.no_money_record);
		titleLayout = (LinearLayout) findViewById(R.id.money_detail_title);
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		TextView title = (TextView) findViewById(R.id.title_tx);
		title.setText("账户明细");
		backButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.person_money_detail_list);
		listView.setPullListViewListener(this);
		listView.setFastScrollEnabled(false);
		// Load-more starts hidden; onPostExecute sets it with setPullLoadMore after each fetch.
		listView.setPullLoadVisible(false);
		listView.setAdapter(adapter);
	}

	private void loadFirstPage() {
		isRefresh = true;
		pageIndex = 1;
		new LoadMoneyTask().execute();
	}

	@Override
	public void onRefresh() {
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		// Increments before starting the task, so the first load-more after a refresh requests
		// page 2.
		pageIndex++;
		new LoadMoneyTask().execute();
	}

	private class LoadMoneyTask extends AsyncTask<Void, Integer, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				if (isRefresh)
					records = ServerApi.reqPersonMoneyList(AppConfig.uid,
							pageIndex);
				else
					records.addAll(ServerApi.reqPersonMoneyList(AppConfig.uid,
							pageIndex));
				// Sent only when the request returns without throwing. On an exception the stack
				// trace is printed, no message is sent, and onPostExecute still runs.
				handler.sendEmptyMessage(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void re) {
			super.onPostExecute(re);
			if (listView == null || adapter == null)
				return;
			listView.stopRefresh();
			// Ten or more entries in pageRecords enable pulling for more; fewer, or a null list,
			// disable it.
			if (pageRecords != null && pageRecords.size() >= 10)
				listView.setPullLoadMore(1);
			else
				listView.setPullLoadMore(0);
			adapter.notifyDataSetChanged();
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.btn_select:
			this.startActivity(new Intent(context, PersonPayActivity.class));
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		// Because the list reloads here, returning from the recharge screen or any other activity
		// refreshes it from page 1.
		loadFirstPage();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
}
