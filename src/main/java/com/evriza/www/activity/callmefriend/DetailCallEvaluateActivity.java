/*
 * Runs the post-call evaluation screen. On each resume it reloads impression and topic tags. If
 * the local impression store is empty, it fetches both lists from the server in LoadDataTask and
 * shows a loading view. Otherwise it fills both grids from the local stores, choosing the
 * impression set by the sex extra. Tapping send collects the chosen rating, topic and impression
 * and opens DetailCallEvaluateDialog for a result. That result decides whether to show a success
 * toast and close, or show an error.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.ImpressTagAdapter2;
import com.evriza.www.adapter.TagAdapter;
import com.evriza.www.api.EvaluateApi;
import com.evriza.www.dao.ImpressionDao;
import com.evriza.www.dao.TopicDao;
import com.evriza.www.entity.ImpressionTag;
import com.evriza.www.entity.SelectableItem;
import com.evriza.www.util.ToastUtil2;
import com.evriza.www.view.SearchGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.umeng.analytics.MobclickAgent;

public class DetailCallEvaluateActivity extends Activity implements
		View.OnClickListener {
	Context context;
	TextView goodView;
	TextView neutralView;
	TextView badView;
	private Button sendButton;
	private Button returnButton;
	Dialog resultDialog;
	SearchGridView topicGrid;
	SearchGridView impressionGrid;
	private TopicDao topicDataSource;
	List<SelectableItem> topics;
	ImpressTagAdapter2 topicAdapter;
	/**
	 * This map is handed to ImpressTagAdapter2, so the adapter and this activity work from the
	 * same map of chosen topics.
	 */
	Map<Integer, SelectableItem> selectedTopics = new HashMap<Integer, SelectableItem>();
	List<ImpressionTag> impressions;
	private ImpressionDao impressionDataSource;
	TagAdapter impressionAdapter;
	private TextView timeView;
	private TextView titleView;
	LinearLayout loadingLayout;
	/**
	 * The rating code defaults to 1, so sending without touching a tab submits "好评". Codes 1, 2
	 * and 3 map to 好评, 中评 and 差评 when sending.
	 */
	int evaluateType = 1;
	private String nickName;
	private String callTime;
	private String orderId;

	/**
	 * -1 means nothing is selected. onClick leaves the id and text extras empty in that case, and
	 * onActivityResult resets both indices to -1.
	 */
	int selectedTopicIndex = -1;
	int selectedImpressionIndex = -1;
	private String TAG = DetailCallEvaluateActivity.class.getSimpleName();
	private Handler topicHandler  = new EvaluateSubmitHandler(this);
	Handler dataHandler = new EvaluateDataHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.setContentView(R.layout.detail_call_evaluate);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);

		// The data sources are rebuilt on every resume, so the grids show whatever the stores hold
		// at that moment.
		impressionDataSource = new ImpressionDao(context);
		topicDataSource = new TopicDao(context);
		if (impressionDataSource.getAllImpressionData(context).size() < 1) {
			loadingLayout.setVisibility(View.VISIBLE);
			new LoadDataTask().execute();
		} else {
			// Sex 1 selects impression set 1. Any other value, including the default 0 when the
			// extra is missing, selects set 2.
			int sex = getIntent().getIntExtra("key_sex", 0);
			if (sex == 1) {
				impressions = impressionDataSource.getImpressionData(context, 1);
			} else {
				impressions = impressionDataSource.getImpressionData(context, 2);
			}
			impressionAdapter = new TagAdapter(context, impressions);
			impressionGrid.setAdapter(impressionAdapter);

			topics = topicDataSource.getAllTopicData(context);
			topicAdapter = new ImpressTagAdapter2(context, topics,
					selectedTopics, "");
			topicGrid.setAdapter(topicAdapter);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		orderId = getIntent().getStringExtra("key_orderId");
		callTime = getIntent().getStringExtra("key_calltime");
		if (TextUtils.isEmpty(callTime)) {
			// An empty or missing call time is replaced with "几" before formatting, so the
			// sentence still reads naturally.
			callTime = "几";
		}
		timeView = (TextView) findViewById(R.id.tv_call_last_time);
		// The raw time is replaced by the full formatted sentence, so callTime holds display text
		// from here on, not the original value.
		callTime = String.format(context.getString(R.string.detailCallEvaluate),
				callTime);
		timeView.setText(callTime);
		titleView = (TextView) findViewById(R.id.title_tx);
		titleView.setText("评价通话");

		goodView = (TextView) findViewById(R.id.detailCallGood);
		neutralView = (TextView) findViewById(R.id.detailCallNeutral);
		badView = (TextView) findViewById(R.id.detailCallBad);
		sendButton = (Button) findViewById(R.id.btn_send_evaluate);
		sendButton.setOnClickListener(this);
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		returnButton.setOnClickListener(this);

		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		topicGrid = (SearchGridView) findViewById(R.id.grid_topic);
		impressionGrid = (SearchGridView) findViewById(R.id.grid_impression);

		topicGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		impressionGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		topicGrid.setOnItemClickListener(new EvaluateItemClickListener(this));
		impressionGrid.setOnItemClickListener(new ItemSelectListener(this));
		goodView.setOnClickListener(new FirstTabClickListener(this));
		neutralView.setOnClickListener(new SecondTabClickListener(this));
		badView.setOnClickListener(new ThirdTabClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.btn_send_evaluate:
			String meterno = getIntent().getStringExtra("key_meterno");
			String tpid = "";
			String chatTopic = "";
			String impression = "";
			String simid = "";
			String goodEvaluate = "";
			if (selectedTopicIndex != -1) {
				// The index points into topics as loaded in onResume or LoadDataTask. An id of 12
				// is sent as the string "12".
				tpid = topics.get(selectedTopicIndex).getId() + "";
				chatTopic = topics.get(selectedTopicIndex).getContent();
			}
			if (selectedImpressionIndex != -1) {
				simid = impressions.get(selectedImpressionIndex).getId() + "";
				impression = impressions.get(selectedImpressionIndex)
						.getImpressName();
			}
			switch (evaluateType) {
			case 1:
				goodEvaluate = "好评";
				break;
			case 2:
				goodEvaluate = "中评";
				break;
			case 3:
				goodEvaluate = "差评";
				break;
			}
			nickName = getIntent().getStringExtra("key_nickName");
			Intent intent = new Intent(context, DetailCallEvaluateDialog.class);
			intent.putExtra("key_meterno", meterno);
			intent.putExtra("key_nickName", nickName);
			intent.putExtra("key_goodEvaluate", goodEvaluate);
			intent.putExtra("key_chattopic", chatTopic);
			intent.putExtra("key_impression", impression);
			// The code travels as a string, for example "2", and the dialog parses it back to an
			// int.
			intent.putExtra("key_st", evaluateType + "");
			intent.putExtra("key_simid", simid);
			intent.putExtra("key_tpid", tpid);
			intent.putExtra("key_orderId", orderId);
			// Request code 1 is the only one onActivityResult handles.
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 1) {
			// Selections are cleared for any result from the dialog, including a cancel. The user
			// must pick topic and impression again after every round trip.
			selectedTopicIndex = -1;
			selectedImpressionIndex = -1;
			// 2 is the result code set by DetailCallEvaluateDialog.sendSuccessMessage. Other
			// codes, such as a back-press cancel, show nothing.
			if (resultCode == 2) {
				Bundle b = intent.getExtras(); 
				// success 1 closes this screen. Any other value shows the server's message, or a
				// generic failure text when there is none.
				switch (b.getInt("success")) {
				case 1:
					ToastUtil2.showToast(context, "评价成功");
					finish();
					break;
				default:
					if (!TextUtils.isEmpty(b.getString("message"))) {
						ToastUtil2.showToast(context, b.getString("message"));
					} else {
						ToastUtil2.showToast(context, "评价失败");
					}
					break;
				}
			}
		}
	}





	/**
	 * 加载印象和话题内容
	 * */
	public class LoadDataTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Both lists are assigned on the background thread, and either one can be null if its
			// request fails.
			impressions = EvaluateApi.getImpression();
			topics = EvaluateApi.getTopic();
			// dataHandler therefore gets message 0 from the worker thread first. It then gets 1 or
			// 2 from onPostExecute on the UI thread.
			dataHandler.sendEmptyMessage(0);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Message msg = dataHandler.obtainMessage();
			if (impressions != null && topics != null) {
				// 1 means both lists arrived and 2 means at least one is null, so the handler can
				// build grids or report failure.
				msg.what = 1;
			} else {
				msg.what = 2;
			}
			msg.sendToTarget();
		}
	}
}
