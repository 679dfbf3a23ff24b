/*
 * Shows a paged list of score or balance records, chosen by the type extra, with the current value
 * above it. onRefresh sets page to 1 and refreshing to true, while onLoadMore keeps page and sets
 * refreshing to false; both then run WalletListTask. The task fetches on a background thread and
 * stores the result in wallets, or appends the next page onto it, then posts message 0 or 1 to the
 * handler. page, refreshing and wallets are therefore shared between the UI thread, the task and
 * WalletHandler.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.WalletAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.MoneyRecord;
import com.evriza.www.entity.WalletSummary;
import com.evriza.www.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 *   消费明细或者积分明细
 */
public class MyDetailWalletActivity extends Activity implements View.OnClickListener, PullToRefreshListView.PullListViewListener {
	private Context context;
	private TextView titleText;
	private Button backButton;
	/**
	 * Pages start at 1; onRefresh resets page here, and only the handler moves it forward.
	 */
	int page = 1;
	PullToRefreshListView listView;
	private Boolean refreshing = true;
	/**
	 * onResume consumes this flag once, skipping one reload.
	 */
	private boolean skipRefresh = false;
	LinearLayout loadingLayout;
	RelativeLayout noDataLayout;
	WalletSummary wallets;
	TextView scoreValue;
	WalletSummary nextWallets;
	WalletAdapter adapter;
	WalletSummary walletInfo = new WalletSummary();
	private int type;//1--积分 2--消费
	private List<MoneyRecord> walletList = new ArrayList<MoneyRecord>();
	private TextView scoreLabel;
	private String pageName = "MyDetailWalletActivity";
	
	/**
	 * what 0 follows a refresh and what 1 follows load-more; WalletHandler shows the page and
	 * advances page.
	 */
	Handler handler = new WalletHandler(this);

	/**
	 * Loading data is left to onResume, which runs after this method; skipRefresh starts false, so
	 * the first display always refreshes.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.my_attention_friend);
		initViews();
	}
	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(pageName); 
		if(skipRefresh){
			skipRefresh = false;
		}else{
			reloadData();
		}
	}

	private void reloadData() {
		onRefresh();
	}
	private void initViews() {
		// A missing extra gives 0, which falls into the balance branch: any value other than 1 is
		// treated as balance records.
		type = getIntent().getIntExtra("type", 0);
		titleText  = (TextView) findViewById(R.id.title_tx);
		scoreLabel = (TextView) findViewById(R.id.tv_score);
		scoreValue = (TextView) findViewById(R.id.tx_score);
		scoreLabel.setVisibility(View.VISIBLE);
		scoreValue.setVisibility(View.VISIBLE);
		if(type == 1){
			titleText.setText("积分明细");
			scoreLabel.setText("当前积分:");
		}else{
			titleText.setText("消费明细");
			scoreLabel.setText("当前余额:");
		}
		backButton = (Button) findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		backButton.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.friend_list);
		listView.setPullListViewListener(this);
		listView.setFastScrollEnabled(false);
		listView.setPullLoadVisible(false);
		adapter = new WalletAdapter(context);
		listView.setAdapter(adapter);
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata_layout);
		loadingLayout.setVisibility(View.VISIBLE);
		// walletInfo wraps the same walletList instance that this field initializes.
		walletInfo.setWallets(walletList);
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
    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, whatever page was reached before.
        page = 1;
        refreshing = true;
        new WalletListTask().execute();
    }

    @Override
    public void onLoadMore() {
        // page is not changed here, so this request asks for whatever page the handler last set.
        refreshing = false;
        new WalletListTask().execute();
    }
	class WalletListTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// refreshing is read on the background thread, so each task follows the mode set just
			// before it was started.
			if (refreshing) {
				if(type == 1){
					wallets = ServerApi.myScore(page);
				}else{
					wallets = ServerApi.myCallmeCoin(page);
				}
				// Message 0 is posted even when the request returns null.
				handler.sendEmptyMessage(0);
			} else {
				if(type==1){
					nextWallets = ServerApi.myScore(page);
				}else{
					nextWallets = ServerApi.myCallmeCoin(page);
				}
				if (nextWallets != null)
					wallets.getWallets().addAll(nextWallets.getWallets());
				handler.sendEmptyMessage(1);
			}
			return null;
		}

	}
}
