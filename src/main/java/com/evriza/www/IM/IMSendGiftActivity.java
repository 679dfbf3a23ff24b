/*
 * Lets the user pick a gift and send it to the chat partner named by the "targetId" extra.
 * onCreate builds the send-confirm, deduction and top-up dialogs, then starts two background
 * loads: the gift list, announced to the handler with code 0, and the wallet, stored in userScore
 * and userCoin. Tapping send compares the cost fields with these balances to choose a dialog.
 * Confirming runs GiftSender, which reports to the handler with code 3 on success, 4 plus the
 * server event on rejection and 2 on an exception. The handler and listener classes get this
 * activity and share its package-visible fields.
 */
package com.evriza.www.IM;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.GiftAdapter;
import com.evriza.www.api.GiftApi;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.GiftInfo;
import com.evriza.www.entity.UserWallet;
import com.evriza.www.person.activity.PersonPayActivity;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ToastUtil2;
import com.evriza.www.view.PageControlView;
import com.evriza.www.view.ScrollLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.RichContentMessage;

import java.util.ArrayList;
import java.util.List;

public class IMSendGiftActivity extends Activity implements View.OnClickListener {
	Context context;
	/**
	 * The list that selectedIndex indexes for sending and for the chat message; pageData splits it
	 * into pages.
	 */
	List<GiftInfo> gifts = new ArrayList<GiftInfo>();
	// 装适配器的容器
	List<GiftAdapter> adapters = new ArrayList<GiftAdapter>();
	// 每页显示的数据的容器
	List<List<GiftInfo>> pages = new ArrayList<List<GiftInfo>>();
	// 上一个被选中的Item的下标
	int selectedIndex = -1;
	ScrollLayoutBinder scrollBinder;
	// 总的页数
	int pageCount;
	private static final float DEFAULT_SPACING = 10f;
	// 当前的页数，即屏幕上显示的某页的位置
	int currentPage = 0;

	/**
	 * Receives codes from background threads: 0 when the gift list arrived, 2 on an exception
	 * while sending, 3 on success and 4 on rejection with the server event in obj.
	 */
	Handler handler = new GiftMessageHandler(this);

	AdapterView.OnItemClickListener gridItemClickListener = new GiftItemClickListener(
			this);

	// 监听器
	View.OnClickListener buttonClickListener = new GiftClickListener(this);
	LinearLayout loadingLayout;// 包含刷新控件
	private LinearLayout emptyLayout;
	/** 余额不足时显示的充值对话框 */
	Dialog chargeDialog;
	private LinearLayout confirmButton, cancelButton;
	private TextView chargeView;
	/** 扣除对话框 */
	Dialog deductDialog;
	private TextView deductContentView;
	private TextView scoreView;
	private TextView coinView;
	private LinearLayout scoreLayout;
	private LinearLayout coinLayout;
	private LinearLayout cancelDeductLayout;
	// 扣除的积分的数量和考米币的数量
	double scoreCost, coinCost;
	private String targetId;
	private UserWallet walletData;
	/**
	 * Stay 0 until the wallet load succeeds, so a send tapped before then compares costs against
	 * zero.
	 */
	private double userScore, userCoin;
	/** 送礼物的数量 */
	int sendCount = 1;
	/** 送礼 */
	private LinearLayout sureLayout;
	private LinearLayout cancelLayout;
	private Dialog sendGiftDialog;// 整个对话框
	private View popupView;
	/** 弹出对话框后显示的内容 */
	TextView giftNameView;
	TextView giftPriceView;
	private TextView sendView;
	GridView giftGrid;
	ScrollLayout scrollLayout;
	PageControlView pageControl;
	/** 礼物数据 */
	List<GiftInfo> giftList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.im_sendgift_activity);
		// Null when the extra is absent, and then passed as-is to reqSendGift and sendMessage.
		targetId = getIntent().getStringExtra("targetId");
		scrollBinder = new ScrollLayoutBinder();
		// Dialogs must exist before onClick can show them; buttonClickListener is already built by
		// field initialization, so the two dialog setups can attach it.
		initGiftDialog();
		initDeductDialog();
		initChargeDialog();
		initViews();
	}

	/**
	 * Builds the centered confirm dialog, with a width from a dimension resource and a height that
	 * wraps its content; its sure and cancel buttons reach this activity's onClick as linear_sure
	 * and linear_cancel.
	 */
	private void initGiftDialog() {
		popupView = LayoutInflater.from(context).inflate(
				R.layout.pop_send_gift_dialog, null);
		sendGiftDialog = new Dialog(context, R.style.DialogStyle);
		sendGiftDialog.setContentView(popupView);
		giftNameView = (TextView) popupView.findViewById(R.id.tv_gift_name);
		giftPriceView = (TextView) popupView.findViewById(R.id.tv_gift_price);
		sureLayout = (LinearLayout) popupView.findViewById(R.id.linear_sure);
		cancelLayout = (LinearLayout) popupView.findViewById(R.id.linear_cancel);
		sureLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		Window dialogWindow = sendGiftDialog.getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		dialogWindow.setGravity(Gravity.CENTER);
		// The float dimension is truncated to whole pixels by the cast.
		params.width = (int) (context.getResources().getDimension(
				R.dimen.photo_dialog_width)); // 宽度
		params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;// 高度
		dialogWindow.setAttributes(params);
	}

	private void initViews() {
		scrollLayout = (ScrollLayout) findViewById(R.id.mScrollLayout);
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		chargeView = ((TextView) findViewById(R.id.txt_charge));
		sendView = ((TextView) findViewById(R.id.txt_send));
		chargeView.setOnClickListener(this);
		sendView.setOnClickListener(this);
		emptyLayout.setOnClickListener(this);
		loadData();
	}

	/**
	 * The two loads run independently, with no ordering between them.
	 */
	private void loadData() {
		// 获取礼物数据
		new GiftListLoader().execute();
		// 钱包数据
		new WalletDataLoader().execute();
	}

	/**
	 * 内部类主要用于绑定横向滚动的ScrollLayout
	 */
	class ScrollLayoutBinder {
		final IMSendGiftActivity activity = IMSendGiftActivity.this;
		ScrollLayout scrollLayout;
		private int childCount;// 总共的children的数量

		/**
		 * childCount is taken once at bind time, so children added afterwards are not counted.
		 */
		public void bindScrollViewGroup(ScrollLayout scrollViewGroup) {
			this.scrollLayout = scrollViewGroup;
			this.childCount = scrollLayout.getChildCount();// 一共有多少孩子
			scrollViewGroup
					.setOnScreenChangeListenerDataLoad(new GiftPageChangeListener(
							this));
		}
	}

	/**
	 * The result travels through the walletData field, not through the task's return value, which
	 * is always null.
	 */
	class WalletDataLoader extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			this.showWalletData(result);
		}

		@Override
		protected Void doInBackground(Void... params) {
			return this.loadWalletData(params);
		}

		protected Void loadWalletData(Void... params) {
			walletData = ServerApi.getWalletData();
			return null;
		}

		protected void showWalletData(Void result) {
			super.onPostExecute(result);
			// On a null wallet the balances keep their previous values, 0 at start.
			if (walletData != null) {
				userScore = Double.valueOf(walletData.getScore());
				userCoin = Double.valueOf(walletData.getCallmeCoin());
			}
		}
	}

	/**
	 * Runs off the main thread, reads gifts.get(selectedIndex) there, and reports only through
	 * handler messages.
	 */
	class GiftSender extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return this.sendGift(params);
		}

		protected Void sendGift(Void... params) {
			try {
				ApiResult sendGiftResult = GiftApi.reqSendGift(gifts.get(selectedIndex).getGiftId(),
						targetId,"",sendCount);
				// Only a success value of 1 counts as sent; any other value goes to the handler as
				// code 4 with the event text.
				if (sendGiftResult.getSuccess() == 1) {
					// 发送成功
					handler.sendEmptyMessage(3);
				} else {
					Message fail = handler.obtainMessage();
					fail.what = 4;
					fail.obj = sendGiftResult.getEvent();
					fail.sendToTarget();
				}
			} catch (Exception e) {
				handler.sendEmptyMessage(2);
				e.printStackTrace();
			}
			return null;
		}

	}

	/**
	 * Posts a private rich message only if the selected gift has an image or a name; its title is
	 * the user's nickname, "赠送", a newline and the gift name.
	 */
	final void sendGiftMessage() {
		if (!TextUtils.isEmpty(gifts.get(selectedIndex).getImg())
				|| !TextUtils.isEmpty(gifts.get(selectedIndex).getGiftname())) {
			RichContentMessage msg = RichContentMessage.obtain(AppConfig.nickname + "赠送\n"
					+ gifts.get(selectedIndex).getGiftname(), "\n", gifts.get(selectedIndex).getImg());
			RongIM.getInstance().getRongIMClient()
					.sendMessage(Conversation.ConversationType.PRIVATE,
							targetId, msg, "", "",
							new GiftSendCallback(this));
		}
	}

	public class GiftListLoader extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return this.loadGiftList(params);
		}

		/**
		 * A null list sends no message, so the handler hears nothing on a failed load.
		 */
		protected Void loadGiftList(Void... params) {
			giftList = GiftApi.reqSendGiftListData("1");
			if ((giftList != null)) {
				handler.sendEmptyMessage(0);
			}
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_charge:
			Intent intent = new Intent(context, PersonPayActivity.class);
			startActivity(intent);
			break;
		case R.id.txt_send:
			// Without a selection selectedIndex is -1, and the send stops here before any
			// gifts.get call.
			if (selectedIndex < 0) {
				ToastUtil2.showToast(context, "请先选择礼物");
				break;
			}
			// Example: scoreCost 50 and userScore 30 skip the deduction dialog; with coinCost 20
			// and userCoin 20 the test 20 > 20 is false, so the top-up dialog opens even though
			// the balance equals the cost.
			if (scoreCost <= userScore) {
				if (null != deductDialog) {
					// conversationTitle is whatever ConversationActivity last stored, and prints
					// as "null" if it never ran.
					deductContentView.setText("您将送给“"
							+ AppConfig.conversationTitle
							+ gifts.get(selectedIndex).getGiftname() + "”,您将被扣除"
							+ coinCost + "考米币,也可以使用" + scoreCost + "积分抵扣");
					scoreView.setText(scoreCost + "积分");
					coinView.setText(coinCost + "考米币");
					deductDialog.show();
				}
			} else {
				if (userCoin > coinCost) {
					if (null != sendGiftDialog) {
						sendGiftDialog.show();
					}
				} else {
					// 余额不足
					if (null != chargeDialog) {
						chargeDialog.show();
					}
				}

			}
			break;
		case R.id.linear_sure:// 送礼物确定弹框
			// sendCount is reset to 1 before the task reads it; the dialog is dismissed right
			// after the task is started.
			loadingLayout.setVisibility(View.VISIBLE);
			sendCount = 1;
			new GiftSender().execute();
			sendGiftDialog.dismiss();
			break;
		case R.id.linear_cancel:
			sendGiftDialog.dismiss();
			break;
		case R.id.ll_empty:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 将礼物数据按每页10个拆分到pages中
	 */
	public void pageData() {
		if (gifts != null && gifts.size() > GiftAdapter.PAGE_SIZE) {
			// 分页
			for (int i = 0; i < pageCount; i++) {
				List<GiftInfo> page = new ArrayList<GiftInfo>();
				// 每页的实际大小
				int reallyPageSize = (i == pageCount - 1
						&& gifts.size() % GiftAdapter.PAGE_SIZE != 0
						? gifts.size() % GiftAdapter.PAGE_SIZE : GiftAdapter.PAGE_SIZE);
				// 每页数据赋值
				for (int j = 0; j < reallyPageSize; j++) {
					page.add(gifts.get(i * GiftAdapter.PAGE_SIZE + j));
				}
				pages.add(page);
			}
		}
		if (gifts != null && gifts.size() <= GiftAdapter.PAGE_SIZE) {
			List<GiftInfo> page = new ArrayList<GiftInfo>();
			for (int j = 0; j < gifts.size(); j++) {
				page.add(gifts.get(j));
			}
			pages.add(page);
		}
	}

	/**
	 * Reuses an existing dialog object; its score, coin and cancel choices go to
	 * buttonClickListener, not to onClick.
	 */
	private void initDeductDialog() {
		if (null == deductDialog) {
			deductDialog = new Dialog(context, R.style.DialogStyle);
		}
		View outterView = DialogUtils.initBaseDialog(deductDialog, context,
				R.layout.gift_deduct_dialog, R.dimen.im_gift_dialog_height, 0);
		deductContentView = (TextView) outterView
				.findViewById(R.id.txt_Content);
		scoreView = (TextView) outterView.findViewById(R.id.txt_score);
		coinView = (TextView) outterView.findViewById(R.id.txt_coin);
		scoreLayout = (LinearLayout) outterView.findViewById(R.id.ll_score);
		coinLayout = (LinearLayout) outterView.findViewById(R.id.ll_coin);
		cancelDeductLayout = (LinearLayout) outterView
				.findViewById(R.id.ll_cancel);
		scoreLayout.setOnClickListener(buttonClickListener);
		coinLayout.setOnClickListener(buttonClickListener);
		cancelDeductLayout.setOnClickListener(buttonClickListener);
	}

	/**
	 * 初始化充值对话框
	 */
	private void initChargeDialog() {
		if (null == chargeDialog) {
			chargeDialog = new Dialog(context, R.style.DialogStyle);
		}
		View outterView = DialogUtils.initBaseDialog(chargeDialog, context,
				R.layout.exit_login_dialog, 0, 0);
		chargeMessageView = (TextView) outterView
				.findViewById(R.id.tx_exit_login);
		chargeMessageView.setText("您的余额不足，是否立即充值");
		cancelButton = (LinearLayout) outterView
				.findViewById(R.id.linear_cancel);
		confirmButton = (LinearLayout) outterView.findViewById(R.id.linear_sure);
		cancelButton.setOnClickListener(buttonClickListener);
		confirmButton.setOnClickListener(buttonClickListener);
	}

	/**
	 * Assigned only in initChargeDialog, which sets its fixed top-up prompt.
	 */
	private TextView chargeMessageView;
}
