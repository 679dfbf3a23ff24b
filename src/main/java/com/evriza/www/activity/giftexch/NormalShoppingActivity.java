/*
 * Shows one gift's details for exchange with points, and lets the user go on to an order or share
 * the page. Each resume restarts GiftTask and WalletTask. GiftTask fills the views from the first
 * item the shop API returns and sets buyable from its stock. WalletTask clears buyable only if the
 * gift is already set when it finishes and the wallet score is below the gift's score. Recent
 * buyers load lazily through RecentBuyersTask once the scroll view reaches its bottom, and they
 * are dropped when an order starts so they load again later. The share dialog and share helper are
 * built on the first share tap.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.UserAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.api.ShopApi;
import com.evriza.www.entity.GiftItem;
import com.evriza.www.entity.JoinRecord;
import com.evriza.www.entity.UserWallet;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.ScreenUtil;
import com.evriza.www.util.ShareHelper;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 商品详情
 */
public class NormalShoppingActivity extends Activity implements View.OnClickListener {
	/**
	 * Holds this activity; it is used for the adapter, intents, toasts and the share dialog.
	 */
	private Context context;
	
	private Button backButton;
	private TextView titleText;
	private Button shareButton;
	private ImageView giftImage;
	private TextView brandText;
	private TextView nameText;
	private TextView scoreText;
	private TextView priceText;
	private Button buyButton;
	private ListView recentListView;
	private RelativeLayout recentLayout;

	private LinearLayout loadingLayout;
	private GiftTask giftTask;
	private RecentBuyersTask recentBuyersTask;

	/**
	 * Written on a background thread by GiftTask; only its first element is shown.
	 */
	private List<GiftItem> giftList;
	private GiftItem gift;
	/**
	 * Null means not fetched yet, or reset after an order was started; checkLoadMore fetches only
	 * while this is null.
	 */
	private List<JoinRecord> recentBuyers;
	private UserAdapter recentAdapter;
	/**
	 * Stays false until GiftTask finds nonzero stock; WalletTask may set it back to false, and the
	 * buy click proceeds only when it is true.
	 */
	private boolean buyable = false;
	private String pageName = "NormalShoppingActivity";

	private ScrollView scrollView;
	private LinearLayout listLoadingLayout;
	private TouchListener touchListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.normal_shopping);
		initViews();

	}
	@Override
	protected void onStart() {
		super.onStart();
		// Registers this instance with ActivityCollector under pageName on every start.
		ActivityCollector.add(pageName, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		// Cancels and restarts both tasks, so the stock and the score are re-read each time the
		// page comes back.
		loadData();
		// Uses giftList from an earlier load, because the GiftTask started just above runs in the
		// background.
		if (giftList != null && giftList.size() > 0) {
			checkLoadMore(scrollView);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_tx);
		titleText.setText("商品详情");
		backButton = (Button) findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		shareButton = (Button) findViewById(R.id.btn_select);
		shareButton.setBackgroundResource(R.drawable.share_bg);
		shareButton.setOnClickListener(this);
		buyButton = (Button) findViewById(R.id.btn_ok);
		giftImage = (ImageView) findViewById(R.id.gift_img);
		// Makes the image square with a side equal to the window width; for example, a 1080 px
		// wide window gives 1080 x 1080.
		ViewGroup.LayoutParams params = giftImage.getLayoutParams();
		params.width = ScreenUtil.getWindowsWidth(this);
		params.height = ScreenUtil.getWindowsWidth(this);
		giftImage.setLayoutParams(params);
		brandText = (TextView) findViewById(R.id.gift_brand);
		nameText = (TextView) findViewById(R.id.gift_name);
		scoreText = (TextView) findViewById(R.id.gift_score);
		priceText = (TextView) findViewById(R.id.gift_price);
		recentListView = (ListView) findViewById(R.id.getRecentLyBuy_listView);
		recentLayout = (RelativeLayout) findViewById(R.id.rl_reward);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		// Stays visible until GiftTask.onPostExecute hides it, whatever that task's result.
		loadingLayout.setVisibility(View.VISIBLE);
		recentAdapter = new UserAdapter(context);
		
		backButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		touchListener = new TouchListener();
		scrollView.setOnTouchListener(touchListener);
		listLoadingLayout = (LinearLayout) findViewById(R.id.list_loading_layout);
	}

	private class TouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				checkLoadMore(v);
				break;
			}
			// Returning false leaves the touch to the ScrollView so it still scrolls, while the
			// bottom check runs on each move event.
			return false;
		}

	}

	private void loadData() {
		if (giftTask != null) {
			// A task cancelled this way skips onPostExecute, so a stale run cannot overwrite the
			// views.
			giftTask.cancel(true);
		}
		giftTask = new GiftTask();
		giftTask.execute();
		if (walletTask != null) {
			walletTask.cancel(true);
		}
		walletTask = new WalletTask();
		walletTask.execute();
	}

	/**
	 * 滚动到底部时加载最近兑换用户
	 * 
	 * @param v
	 */
	private void checkLoadMore(View v) {
		// True at the bottom: the scroll offset plus the visible height reaches the content
		// height, e.g. 1200 + 800 = 2000, or the content is shorter than the view. Buyers are fetched only while recentBuyers is
		// null, so once the list is loaded, scrolling does not fetch it again.
		if (v.getScrollY() + v.getHeight() >= scrollView.getChildAt(0).getMeasuredHeight()) {
			if (recentBuyers == null) {
				if (recentBuyersTask != null) {
					recentBuyersTask.cancel(true);
				}
				// Hidden again in RecentBuyersTask.onPostExecute, whether or not the fetch
				// succeeded.
				listLoadingLayout.setVisibility(View.VISIBLE);
				recentBuyersTask = new RecentBuyersTask();
				recentBuyersTask.execute();
			}
		}
	}

	private class GiftTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			// The cid extra defaults to 0, and isgrad is passed on as a string.
			giftList = ShopApi.getSingleGoos(getIntent().getIntExtra("cid", 0), getIntent().getStringExtra("isgrad"));
			if (giftList != null) {
				return 1;
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			loadingLayout.setVisibility(View.GONE);
			// A result of 1 already implies a non-null list; the size check covers an empty reply.
			if(result == 1 && giftList != null && giftList.size() > 0){
				gift = giftList.get(0);
				ImageLoader2.getInstance();
				ImageLoader2.downLoadImage(gift.getGiftimg(), giftImage);
				brandText.setText(gift.getDesc());
				nameText.setText(gift.getGiftname());
				priceText.setText(getIntent().getStringExtra("showprice"));
				scoreText.setText(gift.getScore());
				// Only a quantity of exactly zero marks the gift sold out; any other number makes
				// it buyable.
				if(Integer.parseInt(gift.getQuantity()) == 0){
					buyButton.setText("宝贝已售完");
					buyable = false;
					buyButton.setBackgroundResource(R.drawable.gift_not_buy_selector);
				}else{
					buyButton.setText("点击购买");
					buyable = true;
					buyButton.setBackgroundResource(R.drawable.initial_login_btn_selector);
				}
			}
		}
	}
	private UserWallet walletData;
	private WalletTask walletTask;
	private class WalletTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			walletData = ServerApi.getWalletData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(walletData != null && gift != null){
				// Both scores are compared as ints; for example, a wallet of 300 against a gift of
				// 500 shows "积分不够" and blocks buying.
				if(Integer.parseInt(walletData.getScore()) < Integer.parseInt(gift.getScore())){
					buyButton.setText("积分不够");
					buyable = false;
					buyButton.setBackgroundResource(R.drawable.gift_not_buy_selector);
				}
			}
		}

	}

	/**
	 * 取最近兑换用户信息
	 * 
	 */
	private class RecentBuyersTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			// Unlike GiftTask, this parses isgrad to an int and passes cid as a string.
			recentBuyers = ShopApi.getRecentlyBuyUser(1, Integer.parseInt(getIntent().getStringExtra("isgrad")), getIntent().getIntExtra("cid", 0) + "",
					1);
			if (recentBuyers != null) {
				return 1;
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Hides the indicator even when the fetch returned null.
			if (listLoadingLayout.getVisibility() == View.VISIBLE) {
				listLoadingLayout.setVisibility(View.GONE);
			}
			if (result == 1) {
				if (recentBuyers.size() > 0) {
					// Fixes the list height to the buyer count times one item height, so the whole
					// list shows inside the outer scroll view; for example, 5 buyers at 60 px each
					// give 300 px.
					LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							recentBuyers.size() * (int) getResources().getDimension(R.dimen.oneyuanShop_item_height));
					recentListView.setLayoutParams(layoutParams1);
					recentLayout.setVisibility(View.VISIBLE);
					recentListView.setAdapter(recentAdapter);
					recentAdapter.notifyDataChanged(recentBuyers, 2);
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.btn_ok:
			if(gift != null){
				if(buyable){
					// The order screen gets the extras this activity received, not the fields of
					// the loaded gift.
					Intent intent = new Intent(context, CommitOrderActivity.class);
					intent.putExtra("gift_img", getIntent().getStringExtra("gift_img"));
					intent.putExtra("isreal", getIntent().getStringExtra("isreal"));
					intent.putExtra("score", getIntent().getStringExtra("score"));
					intent.putExtra("gift_name", getIntent().getStringExtra("gift_name"));
					intent.putExtra("desc", getIntent().getStringExtra("desc"));
					intent.putExtra("showprice", getIntent().getStringExtra("showprice"));
					intent.putExtra("isgrad", getIntent().getStringExtra("isgrad"));
					intent.putExtra("cid", getIntent().getIntExtra("cid",0));
					startActivity(intent);
					// Empties and collapses the shown list. Nulling recentBuyers afterwards lets
					// the next scroll to the bottom fetch the buyers again.
					if(recentBuyers != null){
						recentBuyers.clear();
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
						recentListView.setLayoutParams(layoutParams);
						recentAdapter.notifyDataChanged(recentBuyers, 2);
					}
					recentBuyers = null;
				}else{
					// The toast tells a sold-out gift apart from a lack of points by checking the
					// stock again.
					if(Integer.parseInt(gift.getQuantity()) == 0){
						ToastUtil2.showToast(context, "宝贝已售完");
					}else{
						ToastUtil2.showToast(context, "积分不够哟!~");
					}
				}
			}
			break;
		case R.id.btn_select://分享
			// The first tap builds the dialog and sets up ShareHelper once; later taps only show
			// the dialog.
			if(shareDialog == null){
				initShareDialog();
				ShareHelper.getInstance();
				
				ShareHelper.shareUtil.initShareUtil(context);
				ShareHelper.shareUtil.configPlatforms();
			}
			shareDialog.show();

			break;
		case R.id.img_shareWX:
			// These two cases are reached only from the dialog's images, so ShareHelper has
			// already been set up by the share-button branch.
			ShareHelper.shareUtil.setTitle("神秘积分乐园");
			ShareHelper.shareUtil.setContent("妹纸都喜欢玩什么？点我我就告诉你>>");
			ShareHelper.shareUtil.wxShareContent();
			if(shareDialog != null){
				shareDialog.dismiss();
			}
			break;
		case R.id.img_friendCircle:
			ShareHelper.shareUtil.setTitle("妹纸都喜欢玩什么？点我我就告诉你>>");
			ShareHelper.shareUtil.setContent("妹纸都喜欢玩什么？点我我就告诉你>>");
			ShareHelper.shareUtil.friendCircleShare();
			if(shareDialog != null){
				shareDialog.dismiss();
			}
			break;
		}
	};

	private Dialog shareDialog;
/**
 * 初始化分享对话框
 */
	private void initShareDialog() {
		if (shareDialog == null) {
			shareDialog = new Dialog(context, R.style.DialogStyle);
		}
		View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
		shareDialog.setContentView(view);
		Window dialogWindow = shareDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// The dialog window is centered and sized from dimension resources.
		lp.width = (int) context.getResources().getDimension(R.dimen.share_dialog_width); // 宽度
		lp.height = (int) context.getResources().getDimension(R.dimen.share_dialog_height); // 高度
		dialogWindow.setAttributes(lp);

		ImageView shareWXButton = (ImageView) view.findViewById(R.id.img_shareWX);
		ImageView friendCircleButton = (ImageView) view.findViewById(R.id.img_friendCircle);
		// The dialog's images send their clicks back to this activity's onClick, which handles
		// them in the img_shareWX and img_friendCircle cases.
		shareWXButton.setOnClickListener(this);
		friendCircleButton.setOnClickListener(this);
		
		
	}
	
}
