/*
 * Screen for sending a gift: a pull-to-refresh grid of gifts loaded page by page, a bottom popup
 * holding the message field, and a confirm dialog with the chosen gift's name and price.
 * LoadGiftListTask and SendGiftTask make the network calls off the main thread. They report by
 * message code to a SendGiftHandler: 0 list loaded, 1 empty page, 2 exception, 3 sent, 4 refused
 * with the server text in obj. The recipient number comes from the key_tnum extra, and
 * selectedIndex picks the gift from gifts.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.SendGiftAdapter;
import com.evriza.www.api.GiftApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.GiftInfo;
import com.evriza.www.view.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SendGiftActivity extends Activity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	/**
	 * The activity itself, assigned first in onCreate because initDialog builds its Dialog and
	 * inflater from it.
	 */
	Context context;
	private GridView gridView;
	private Button returnButton;
	SendGiftAdapter adapter;
	LinearLayout loadingLayout;
	private Dialog giftDialog;
	PullToRefreshView refreshView;
	// 礼品列表
	List<GiftInfo> gifts;
	private View popView;
	private View dialogView;
	/**
	 * Built by initPopWindow; the send button inside it opens the confirm dialog.
	 */
	PopupWindow popWindow;
	private PopupWindow dialogPopWindow;
	private LinearLayout sureLayout;
	private LinearLayout cancelLayout;
	TextView sendToText;
	private TextView giftNameText;
	private TextView giftPriceText;
	private RelativeLayout sendToLayout;
	private EditText languageEdit;
	// 下拉列表操作时的标志
	boolean isRefreshing = false;
	// 下一页编号
	int pageIndex = 1;
	// 默认选中的Item编号
	int selectedIndex;
	// 目标编号，即赠送给的对象编号
	String targetNum;

	private final String TAG = "SendGiftActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = SendGiftActivity.this;
		setContentView(R.layout.send_gift);
		// Both popups are built before initViews, so their views and listeners exist before the
		// first load finishes.
		initPopWindow();
		initDialog();
		// gifts must exist before initViews starts LoadGiftListTask, whose non-refresh path
		// appends to this list.
		gifts = new ArrayList<GiftInfo>();
		// 获取好友编号
		targetNum = getIntent().getStringExtra("key_tnum");
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 页面跳转行为统计
		MobclickAgent.onPageStart("SendGiftActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SendGiftActivity");
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		((TextView) findViewById(R.id.title_tx)).setText("赠送礼物");
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		gridView = (GridView) findViewById(R.id.gridview);
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		adapter = new SendGiftAdapter(context);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new SendGiftItemClickListener(this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		returnButton.setOnClickListener(this);
		// The first load runs with pageIndex 1 and isRefreshing false, so its results are appended
		// to the empty list.
		loadingLayout.setVisibility(View.VISIBLE);
		new LoadGiftListTask().execute();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Both pull directions wait 1000 ms before running their runnable, which gets this
		// activity.
		refreshView.postDelayed(new LoadMoreGiftRunnable(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new RefreshGiftRunnable(this), 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.btn_sure:
			// 点击发送
			giftNameText.setText(gifts.get(selectedIndex).getGiftname());
			// Needs gifts to hold at least selectedIndex + 1 items; the price is shown with the
			// 考米币 suffix.
			giftPriceText.setText(gifts.get(selectedIndex).getPrice() + "考米币");
			giftDialog.show();
			break;
		case R.id.linear_cancel:
			giftDialog.dismiss();
			break;
		case R.id.linear_sure:
			// 进行确认赠送操作
			loadingLayout.setVisibility(View.VISIBLE);
			// The confirm dialog closes at once while the task runs in the background; the task
			// reports through handler with code 2, 3 or 4.
			new SendGiftTask().execute();
			giftDialog.dismiss();
			break;

		default:
			break;
		}
	}

	private void initPopWindow() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popView = inflater.inflate(R.layout.pop_send_gift, null);
		// Full width and content height. Outside touches together with a background drawable let
		// the popup close when the user taps outside it.
		popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popWindow.setOutsideTouchable(true);
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		popWindow.update();
		popWindow.setTouchable(true);
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		// These two modes let the keyboard for the message field resize the window, so the popup
		// is not hidden by the keyboard.
		popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		sendToLayout = (RelativeLayout) popView.findViewById(R.id.rl_sendto);
		sendToText = (TextView) popView.findViewById(R.id.tv_send_to_obj);
		languageEdit = (EditText) popView.findViewById(R.id.et_sent_language);
		((Button) popView.findViewById(R.id.btn_sure)).setOnClickListener(this);
	}

	private void initDialog() {
		dialogView = LayoutInflater.from(context).inflate(R.layout.pop_send_gift_dialog, null);
		dialogPopWindow = new PopupWindow(dialogView, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		giftDialog = new Dialog(context, R.style.DialogStyle);
		giftDialog.setContentView(dialogView);

		giftNameText = (TextView) dialogView.findViewById(R.id.tv_gift_name);
		giftPriceText = (TextView) dialogView.findViewById(R.id.tv_gift_price);
		sureLayout = (LinearLayout) dialogView.findViewById(R.id.linear_sure);
		cancelLayout = (LinearLayout) dialogView.findViewById(R.id.linear_cancel);
		sureLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		// 设置Dialog屏幕显示格式
		Window dialogWindow = giftDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// The dialog is centred, its width comes from the photo_dialog_width dimension and its
		// height wraps the content.
		lp.width = (int) (getResources().getDimension(R.dimen.photo_dialog_width)); // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
	}

	/**
	 * 异步数据加载任务
	 */
	class LoadGiftListTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// A refresh replaces gifts with the page it fetched, while a load-more appends to
				// the list.
				if (isRefreshing) {
					gifts = GiftApi.reqSendGiftListData(String.valueOf(pageIndex));
					handler.sendEmptyMessage(0);
				} else {
					// reqSendGiftListData is called once to check the page size and again to get
					// the items it appends. An empty page sends code 1 and leaves gifts unchanged.
					if (GiftApi.reqSendGiftListData(String.valueOf(pageIndex)).size() > 0) {
						gifts.addAll(GiftApi.reqSendGiftListData(String.valueOf(pageIndex)));
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
					}
				}
			} catch (Exception e) {
				// 设置网络访问出错的标志
				handler.sendEmptyMessage(2);
				// Any exception, such as a failed request or a null list, ends up here as code 2.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		}
	}

	/**
	 * 赠送礼物异步任务
	 */
	private class SendGiftTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The message is trimmed and may be empty.
				String language = languageEdit.getText().toString().trim();

				ApiResult result = GiftApi.reqSendGift(gifts.get(selectedIndex).getGiftId(), targetNum, language, 1);
				// Only success value 1 counts as sent (code 3). Any other value becomes code 4,
				// with the server's event text in obj for display.
				if (result.getSuccess() == 1) {
					handler.sendEmptyMessage(3);
				} else {
					Message msg = handler.obtainMessage();
					msg.what = 4;
					msg.obj = result.getEvent();
					msg.sendToTarget();
				}
			} catch (Exception e) {
				// 设置网络访问出错的标志
				handler.sendEmptyMessage(2);
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		}

	}

	/**
	 * A field initialiser runs when the object is constructed, before onCreate, so the handler
	 * exists before either task can post to it.
	 */
	protected Handler handler = new SendGiftHandler(this);
}
