/*
 * Shows a paged list of system messages, fetched from ServerApi by a background AsyncTask and
 * merged into messageList. onResume starts a fresh load from page 1 unless skipReload was set, and
 * onLoadMore fetches the next page. The background step posts to mainHandler, while onPostExecute
 * stops the list refresh and tells the adapter to redraw. Taps, long presses and the delete dialog
 * buttons go to separate listener classes holding this activity; deletion runs in
 * DeleteMessageTask and reports to deleteHandler.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.DetailSystemMessageActivity;
import com.evriza.www.adapter.SystemMessageListAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.NoticeMessage;
import com.evriza.www.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PersonSystemMessageActivity extends Activity implements
		View.OnClickListener, PullToRefreshListView.PullListViewListener {

	private Button backButton;
	private TextView titleText;
	Context context;
	LinearLayout loadingLayout;

	PullToRefreshListView listView;
	SystemMessageListAdapter adapter;
	/**
	 * Holds every page loaded so far: a refresh replaces it with the first page's result, and
	 * load-more appends to it.
	 */
	public List<NoticeMessage> messageList = new ArrayList<NoticeMessage>();
	/**
	 * Created empty in onCreate. The delete task reads the entry at selectedIndex from it, and its
	 * size decides whether load-more stays enabled.
	 */
	public List<NoticeMessage> pendingMessages = null;
	public static final int REQUEST_MESSAGE_DETAIL = 11;

	Boolean loaded = false;

	private String TAG = "PersonSystemMessageActivity";
	/**
	 * Next page to request, starting at 1; it moves forward only after a fetch returns a list.
	 */
	private int pageNumber = 1;
	/**
	 * Chooses in fetchMessages between replacing messageList and appending to it.
	 */
	boolean isRefreshing = false;
	/**
	 * When true, the next onResume skips the reload once and clears the flag.
	 */
	boolean skipReload = false;
	/**
	 * Index into messageList that onActivityResult marks as read.
	 */
	int position = 0;
	/**
	 * The latest load-more page; loadMessages empties it and fetchMessages drops it once merged.
	 */
	private List<NoticeMessage> pageResult;

	/************* 删除 ************/
	Dialog deleteDialog;
	private TextView dialogTitle;
	private LinearLayout cancelLayout;
	private LinearLayout sureLayout;

	protected Handler mainHandler = new PersonSystemMessageHandler(this);
	View.OnClickListener dialogClickListener = new PersonSystemMessageClickListener(this);

	AdapterView.OnItemClickListener itemClickListener = new PersonSystemMessageItemClickListener(this);
	AdapterView.OnItemLongClickListener itemLongClickListener = new PersonSystemMessageItemLongClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.system_msg);
		pendingMessages = new ArrayList<NoticeMessage>();
		initViews();
	}

	/**
	 * 初始化Views
	 */
	private void initViews() {

		listView = (PullToRefreshListView) findViewById(R.id.hall_friend_list);
		listView.setPullListViewListener(this);
		// Pull-down refresh is turned off while pull-up load-more is turned on, so reloads here
		// come from onResume or onRefresh.
		listView.setFastScrollEnabled(false);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadVisible(false);
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);

		adapter = new SystemMessageListAdapter(this);
		listView.setAdapter(adapter); // 绑定适配器

		backButton = (Button) findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		titleText = (TextView) findViewById(R.id.title_tx);
		titleText.setText("系统消息");
		
		// The delete dialog is built once and reused; cancel and confirm share
		// dialogClickListener.
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.exit_login_dialog, null);
		deleteDialog = new Dialog(context, R.style.DialogStyle);
		deleteDialog.setContentView(dialogView);
		dialogTitle = (TextView) dialogView.findViewById(R.id.tx_exit_login);
		dialogTitle.setText("是否删除此条消息");
		cancelLayout = (LinearLayout) dialogView.findViewById(R.id.linear_cancel);
		sureLayout = (LinearLayout) dialogView.findViewById(R.id.linear_sure);
		cancelLayout.setOnClickListener(dialogClickListener);
		sureLayout.setOnClickListener(dialogClickListener);
		
		Window dialogWindow = deleteDialog.getWindow();  
		WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes(); 
		dialogWindow.setGravity(Gravity.CENTER);  
		// Width comes from a dimension resource and height wraps the content, centred on screen.
		dialogParams.width = (int) getResources().getDimension(R.dimen.photo_dialog_width);  
		dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;  
		dialogWindow.setAttributes(dialogParams);
		
		listView.setOnItemLongClickListener(itemLongClickListener);
		listView.setOnItemClickListener(itemClickListener);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG); // 统计页面
		if (skipReload) {
			skipReload = false;
		} else {
			loadMessages();
		}
	}

	Handler deleteHandler = new PersonSystemMessageDeleteHandler(this);

	/**
	 * Deletes the entry of pendingMessages at selectedIndex by its id and type, so selectedIndex
	 * must be set before execute. The server's success code, or 0 when no result came back, is
	 * sent to deleteHandler.
	 */
	class DeleteMessageTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			ApiResult result = ServerApi.delSystemMessage(pendingMessages.get(selectedIndex).getId(), pendingMessages.get(selectedIndex).getType());
			if(result != null) {
				deleteHandler.sendEmptyMessage(result.getSuccess());
			} else	{
				deleteHandler.sendEmptyMessage(0);
			}
			return null;
		}
		
	}
	
	int selectedIndex;

	public void refreshData() {
		listView.startForRefresh();
	}

	/**
	 * Resets to page 1 in refresh mode and empties any leftover pageResult before a new task
	 * starts.
	 */
	private void loadMessages() {
		isRefreshing = true;
		pageNumber = 1;
		if (pageResult != null) {
			pageResult.clear();
		}
		new LoadMessageTask().execute();
	}
	@Override
	public void onRefresh() {
		loadMessages();
	}
	@Override
	public void onLoadMore() {
		// Keeps the current pageNumber and isRefreshing; fetchMessages uses that flag to decide
		// whether the result replaces or extends messageList.
		new LoadMessageTask().execute();
	}
	private class LoadMessageTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			fetchMessages();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			updateViews(result);
		}

		/**
		 * pageNumber advances only when a request returns a list, so a failed call retries the
		 * same page. A load-more page with fewer than 10 items also sends message 4. An exception
		 * still sends message 0, and onPostExecute still runs.
		 */
		protected Void fetchMessages() {
			try {
				if (isRefreshing) {
					messageList = ServerApi.getAllSystemMessage(pageNumber);
					if (messageList != null) {
						pageNumber++;
					}
				} else { // loadMore
					pageResult = ServerApi.getAllSystemMessage(pageNumber);
					if (messageList != null && pageResult != null) {
						messageList.addAll(pageResult);
						// For example, a page of 7 items is appended and message 4 is sent before
						// message 0; a page of exactly 10 sends only message 0.
						if (pageResult.size() < 10) {
							mainHandler.sendEmptyMessage(4);
						}
						pageNumber++;
						pageResult = null;
					}
				}
				mainHandler.sendEmptyMessage(0);
			} catch (Exception e) {
				e.printStackTrace();
				mainHandler.sendEmptyMessage(0);
			}
			return null;
		}

		/**
		 * Called from onPostExecute. It passes 0 to setPullLoadMore when pendingMessages holds
		 * fewer than 10 entries, such as the empty list it starts with, and 1 otherwise.
		 */
		protected void updateViews(Void result) {
			super.onPostExecute(result);
			listView.stopRefresh();
			if (pendingMessages != null && pendingMessages.size() < 10) {
				listView.setPullLoadMore(0);
			} else {
				listView.setPullLoadMore(1);
			}

			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only a RESULT_CODE reply to REQUEST_MESSAGE_DETAIL is handled. The key_bundle extra
		// carries key_success, and the value 1 marks messageList at position as read, so position
		// must still point at the opened message.
		if (requestCode == REQUEST_MESSAGE_DETAIL && resultCode == DetailSystemMessageActivity.RESULT_CODE) {
			Bundle b = intent.getBundleExtra("key_bundle");
			int operationType = b.getInt("key_success");
			switch (operationType) {
			case 1: // 阅读
				messageList.get(position).setIsRead(1);
				adapter.notifyDataSetChanged();// 刷新页面
				break;
			default:
				break;
			}

		}
	}
}
