/*
 * Shows the current user's placed-call or answered-call records in a pull-to-refresh list with two
 * tabs. Nothing is loaded in onCreate; every onResume, and every tab switch through onRefresh,
 * starts CallRecordsTask for page 1, and onLoadMore asks for the next page. The task fetches
 * records on a background thread from ServerApi, chosen by callType, and either replaces records
 * or appends a page, then posts message 0 or 4 to the handler. Its onPostExecute stops the refresh
 * animation and sets the list's load-more state from pageRecords. callType, pageIndex and
 * refreshing are shared between the UI thread and the task.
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
import com.evriza.www.adapter.CallRecordAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.CallEvaluation;
import com.evriza.www.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PersonCallRecordsActivity
 * @Description: 个人中心->通话记录页面
 *
 */
public class PersonCallRecordsActivity extends Activity implements View.OnClickListener, PullToRefreshListView.PullListViewListener {
	Context context;
	PullToRefreshListView listView;
	CallRecordAdapter adapter;
	LinearLayout loadingLayout;
	private TextView leftTab;
	private TextView rightTab;
	private Button backButton;
	private TextView titleText;
	private TextView targetText;
	private TextView lastTimeText;
	private TextView callTimeText;
	private TextView castText;
	private TextView evalText;
	private View firstLine;
	private View secondLine;
	private View thirdLine;
	private View fortyLine;

	/**
	 * Holds the call entries fetched so far. A refresh replaces it with page 1, and a later page
	 * is appended only when refreshing is false.
	 */
	List<CallEvaluation> records = new ArrayList<CallEvaluation>();
	/**
	 * Only updateList reads this field. The lists with the same name inside doInBackground are
	 * locals and never assign it, so it keeps whatever it currently holds.
	 */
	List<CallEvaluation> pageRecords = new ArrayList<CallEvaluation>();

	/**
	 * While true, CallRecordsTask replaces records with the fetched page instead of appending to
	 * it. loadRecords sets it.
	 */
	boolean refreshing = false;
	/**
	 * Page number sent to the server, starting at 1. loadRecords resets it and onLoadMore
	 * increments it.
	 */
	private int pageIndex = 1;
	/**
	 * 1 selects placed calls (reqCallList). Any other value, here 0 from the right tab, selects
	 * answered calls (reqCallAnswerList). The same value is passed to each new CallRecordAdapter.
	 */
	private int callType = 1;
	private String pageName = "PersonCallRecordsActivity";

	/**
	 * Gets message 0 after each fetch that does not throw, and message 4 when a later page comes
	 * back empty.
	 */
	protected Handler handler = new CallRecordsHandler(this);

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.person_call_list);
		this.context = this;
		initViews();
	}

	private void initViews() {
		this.backButton = (Button) findViewById(R.id.btn_return);
		this.backButton.setBackgroundResource(R.drawable.start_back_bg);

		this.titleText = (TextView) findViewById(R.id.title_tx);
		this.leftTab = (TextView) findViewById(R.id.tx_left);
		this.rightTab = (TextView) findViewById(R.id.tx_right);

		this.titleText.setText("通话记录");
		this.leftTab.setText("呼叫记录");
		this.rightTab.setText("接听记录");

		// Built for the starting callType 1, to match the left tab, which is the default.
		this.adapter = new CallRecordAdapter(this.context, this.callType);
		this.loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		this.targetText = (TextView) findViewById(R.id.tv_tobj);
		this.lastTimeText = (TextView) findViewById(R.id.tv_last_time);
		this.callTimeText = (TextView) findViewById(R.id.tv_call_time);
		this.castText = (TextView) findViewById(R.id.tv_cast);
		this.evalText = (TextView) findViewById(R.id.tv_eval);

		this.listView = (PullToRefreshListView) findViewById(R.id.call_records_list);
		this.listView.setPullListViewListener(this);
		this.listView.setFastScrollEnabled(false);
		// The load-more footer starts hidden. updateList changes the load-more state after each
		// fetch.
		this.listView.setPullLoadVisible(false);
		this.listView.setAdapter(this.adapter);

		this.firstLine = findViewById(R.id.first_line);
		this.secondLine = findViewById(R.id.second_line);
		this.thirdLine = findViewById(R.id.third_line);
		this.fortyLine = findViewById(R.id.forty_line);

		this.backButton.setOnClickListener(this);
		this.leftTab.setOnClickListener(this);
		this.rightTab.setOnClickListener(this);

	}

	/**
	 * 加载通话记录
	 */
	private void loadRecords() {
		// Setting refreshing and resetting pageIndex before starting the task makes it fetch page
		// 1 and replace records rather than append.
		this.refreshing = true;
		this.pageIndex = 1;
		new CallRecordsTask().execute();
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.tx_left:
			// Left tab: a new adapter is created for callType 1 and set on the list before
			// reloading, so rows are built for the selected type.
			this.callType = 1;
			this.adapter = new CallRecordAdapter(this.context, this.callType);
			this.listView.setAdapter(this.adapter);
			this.leftTab.setBackgroundResource(R.drawable.left_press);
			this.rightTab.setBackgroundResource(R.drawable.right);
			this.leftTab.setTextColor(getResources().getColorStateList(R.color.white));
			this.rightTab.setTextColor(getResources().getColorStateList(R.color.gray_def));
			onRefresh();
			// Placed calls use all header columns. The views the right tab hides are made visible
			// again here, and castText goes back to showing the amount charged.
			if (this.callType == 1) {
				this.targetText.setText("呼叫对象");
				this.lastTimeText.setText("通话时长");
				this.callTimeText.setText("呼叫时间");
				this.thirdLine.setVisibility(View.VISIBLE);
				this.callTimeText.setVisibility(View.VISIBLE);
				this.castText.setVisibility(View.VISIBLE);
				this.evalText.setVisibility(View.VISIBLE);
				this.castText.setText("消费金额");
			}
			break;
		case R.id.tx_right:
			// Right tab: callType 0 switches the task to answered calls and builds a matching
			// adapter.
			this.callType = 0;
			this.adapter = new CallRecordAdapter(this.context, this.callType);
			this.listView.setAdapter(this.adapter);
			this.leftTab.setBackgroundResource(R.drawable.left);
			this.rightTab.setBackgroundResource(R.drawable.right_press);
			this.leftTab.setTextColor(getResources().getColorStateList(R.color.gray_def));
			this.rightTab.setTextColor(getResources().getColorStateList(R.color.white));
			onRefresh();
			// Answered calls hide the third divider and the call-time and evaluation headers.
			// castText is relabelled to show the answer time.
			if (this.callType == 0) {
				this.thirdLine.setVisibility(View.GONE);
				this.callTimeText.setVisibility(View.GONE);
				this.evalText.setVisibility(View.GONE);
				this.targetText.setText("接听对象");
				this.lastTimeText.setText("接听时长");
				this.castText.setText("接听时间");
			}
			break;
		case R.id.btn_return:
			finish();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.pageName);
		// Runs on every resume, including the first start and any return from another screen, so
		// the list is always reloaded from page 1.
		this.loadingLayout.setVisibility(View.VISIBLE);
		loadRecords();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.pageName);
	}

	@Override
	public void onRefresh() {
		loadRecords();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the task runs. refreshing is not changed here, so the task
		// appends only if refreshing is already false.
		this.pageIndex += 1;
		new CallRecordsTask().execute();
	}

	/**
	 * @ClassName: CallRecordsTask
	 * @Description: 加载分页数据AsyncTask
	 */
	private class CallRecordsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... paramArrayOfVoid) {
			try {
				// 呼叫记录
				if (PersonCallRecordsActivity.this.callType == 1) {
					if (PersonCallRecordsActivity.this.refreshing) {
						PersonCallRecordsActivity.this.records = ServerApi.reqCallList(AppConfig.uid,
								PersonCallRecordsActivity.this.pageIndex);
					} else {
						List<CallEvaluation> pageRecords = ServerApi.reqCallList(AppConfig.uid,
								PersonCallRecordsActivity.this.pageIndex);
						// An empty page leaves records unchanged and sends message 4. A non-empty
						// page is appended to the end.
						if (pageRecords.size() == 0)
							PersonCallRecordsActivity.this.handler.sendEmptyMessage(4);
						else
							PersonCallRecordsActivity.this.records.addAll(pageRecords);
					}
				} else {
					// 接听记录
					if (PersonCallRecordsActivity.this.refreshing) {
						PersonCallRecordsActivity.this.records = ServerApi.reqCallAnswerList(AppConfig.uid,
								PersonCallRecordsActivity.this.pageIndex);
					} else {
						List<CallEvaluation> pageRecords = ServerApi.reqCallAnswerList(AppConfig.uid,
								PersonCallRecordsActivity.this.pageIndex);
						if (pageRecords.size() == 0)
							PersonCallRecordsActivity.this.handler.sendEmptyMessage(4);
						else
							PersonCallRecordsActivity.this.records.addAll(pageRecords);
					}
				}
				// Sent only when neither request throws. On an exception the stack trace is
				// printed and no message is sent, but onPostExecute still runs.
				PersonCallRecordsActivity.this.handler.sendEmptyMessage(0);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void paramVoid) {
			updateList(paramVoid);
		}

		protected void updateList(Void paramVoid) {
			super.onPostExecute(paramVoid);
			// Guards against the views not having been set up. When either is null, the refresh
			// animation is not stopped.
			if ((PersonCallRecordsActivity.this.listView == null) || (PersonCallRecordsActivity.this.adapter == null))
				return;
			PersonCallRecordsActivity.this.listView.stopRefresh();
			// Example: if pageRecords holds 10 or more entries, 1 is passed to setPullLoadMore.
			// With 9 entries, or an empty list, 0 is passed.
			if ((PersonCallRecordsActivity.this.pageRecords != null) && (PersonCallRecordsActivity.this.pageRecords.size() >= 10)) {
				PersonCallRecordsActivity.this.listView.setPullLoadMore(1);
			} else {
				PersonCallRecordsActivity.this.listView.setPullLoadMore(0);
			}
			// Redraws the rows from the current adapter once the load-more state is set.
			PersonCallRecordsActivity.this.adapter.notifyDataSetChanged();
		}
	}
}
