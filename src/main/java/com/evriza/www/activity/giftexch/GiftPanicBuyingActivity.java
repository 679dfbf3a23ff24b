/*
 * Shows one timed gift sale and lets the user enter it when it is open. Each onStart runs
 * LoadGiftTask, which fetches the gift list for the intent's "cid", posts a stat and downloads the
 * verification image in the background, then fills the views from the first gift and sets the
 * button from its ended flag, stock, required score and remaining seconds. While time remains, one
 * CountdownThread posts the remaining seconds to the handler about once a second and decrements
 * the shared remainingSeconds under the activity's lock; onDestroy clears running to end it. The
 * buy button opens VerificationCodeActivity only when canBuy is true, and otherwise shows a toast
 * giving the reason.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.RewardAdapter;
import com.evriza.www.api.ShopApi;
import com.evriza.www.api.StatApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.GiftItem;
import com.evriza.www.entity.UserBrief;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.StreamUtil;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.ScreenUtil;
import com.evriza.www.util.ShareHelper;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 礼物抢购
 */
public class GiftPanicBuyingActivity extends Activity implements View.OnClickListener {
	private Context context;
	private TextView titleText; // 标题文本
	private Button backButton; // 标题栏的返回按钮
	private Button selectButton; // 标题栏的分享按钮
	private TextView dayText; // “天” of 抢购剩余时间
	private TextView hourText; // “时”
	private TextView minuteText; // “分”
	private TextView secondText; // “秒”
	TextView remainingTimeText; // 剩余时间标签
	Button actionButton; // 抢购按钮
	private ImageView giftImage; // 商品图片
	private TextView brandText; // 商品描述
	private TextView nameText; // 商品名称
	private TextView priceText; // 商品价格
	private TextView scoreText; // 所需积分
	private TextView timeText; // 活动时间

	LinearLayout countdownLayout; // 倒计时布局
	LinearLayout loadingLayout; // 加载中
	private RelativeLayout rewardLayout; // 领奖信息
	private RewardAdapter rewardAdapter; // 领奖信息的适配器
	private ListView rewardListView; // 领奖信息列表
	private List<UserBrief> rewardList; // 服务器返回的领奖信息列表
	private Dialog shareDialog; // 分享对话框

	/**
	 * Becomes true only in LoadGiftTask.onPostExecute, when remaining seconds are 0 and the gift's
	 * score does not exceed AppConfig.score; the buy click reads it to pick between opening the
	 * verification screen and a toast.
	 */
	boolean canBuy = false; // 是否能购买，false表示不能，true表示能
	/**
	 * Makes the countdown thread start only on the first load that finds time left; later loads
	 * only reset remainingSeconds.
	 */
	private int stage = 0; // 0---没开始，1---开始计时
	private List<GiftItem> gifts; // 服务器返回的礼物列表
	private GiftItem selectedGift; // 当前显示的礼物
	/**
	 * Shared with CountdownThread: onPostExecute assigns it and the thread decrements it, both
	 * under the activity's monitor; volatile lets the thread's loop check see new values.
	 */
	private volatile int remainingSeconds; // 服务器返回的剩余时间
	private CountdownThread countdownThread; // 计时线程
	/**
	 * Cleared by onDestroy; the countdown loop checks it once per pass.
	 */
	volatile Boolean running = false; // 线程是否运行
	private String pageName = "GiftPanicBuyingActivity"; // 页面名称

	/** 保存校验码的文件夹名 */
	private static final String IMAGE_DIR = Environment
			.getExternalStorageDirectory() + "/mypic_data/";
	/** 校验码位图 */
	private Bitmap verifyBitmap;

	// 保存图片的结果: negative, so it never meets a countdown value
	static final int VERIFICATION_CODE_SAVED = -1;

	/** 界面变化消息处理器 */
	Handler handler = new GiftPanicBuyingHandler(this);

	/** 倒计时线程 */
	class CountdownThread extends Thread {
		/**
		 * Posts a value, then decrements it, once per second. Starting from 3 it sends 3, 2, 1 and
		 * 0, and stops once the count drops to -1.
		 */
		@Override
		public void run() {
			try {
				while (remainingSeconds >= 0 && running) {
					// Read before the sleep, so each message carries the value as it was one
					// second before it is sent.
					final int second = remainingSeconds;
					sleep(1 * 1000);
					Message message = handler.obtainMessage();
					message.what = second;
					handler.sendMessage(message);

					// Locks the same monitor onPostExecute uses, so a fresh server value is not
					// lost between the read and the decrement.
					synchronized (GiftPanicBuyingActivity.this) {
						remainingSeconds--;
					}
				}
			} catch (InterruptedException e) {
				// An interrupt ends the countdown with no further messages.
				e.printStackTrace();
			}
		}
	}

	/***
	 * 加载礼物商品信息
	 */
	public class LoadGiftTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Runs off the UI thread. A missing "cid" extra becomes 0; the image download happens here
		 * so that no network work runs on the UI thread.
		 */
		@Override
		protected Void doInBackground(Void... voids) {
			// 获取单个礼品
			gifts = ShopApi.getSingleGoos(getIntent().getIntExtra("cid", 0),
					getIntent().getStringExtra("isgrad"));
			//礼品统计
			StatApi.goodsExchStaResp(getIntent().getIntExtra("cid", 0)+"", "0");
			// 下载校验码图片
			if(gifts!=null&&gifts.size()>0)
				downloadVerifyImage(gifts.get(0).getVerifyimg());

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// A null or empty list leaves every view in the state initViews gave it.
			if (gifts != null && gifts.size() > 0) {
				selectedGift = gifts.get(0);
				ImageLoader2.getInstance();
				ImageLoader2.downLoadImage(
						selectedGift.getGiftimg(), giftImage);
				formatTime(selectedGift.getSurplussecond());
				brandText.setText(selectedGift.getDesc());
				nameText.setText(selectedGift.getGiftname());
				// The price comes from the launching intent's "showprice" extra, not from the
				// fetched gift.
				priceText.setText("¥" + getIntent().getStringExtra("showprice"));
				scoreText.setText(selectedGift.getScore());
				timeText.setText("活动时间：" + ToastUtil2.getFormatTime(selectedGift.getStarttime()));
				// Every numeric field is parsed with Integer.parseInt, so a non-numeric or null
				// value from the server throws here. This also holds for AppConfig.score.
				synchronized (GiftPanicBuyingActivity.this) {
					remainingSeconds=Integer.parseInt(selectedGift.getSurplussecond());
				}
				// -1 from getNewSurplussecond marks the sale as ended: the countdown is hidden and
				// the reward list is loaded.
				if (Integer.parseInt(selectedGift.getNewSurplussecond())==-1) {
					actionButton.setText("秒杀已结束");
					actionButton.setBackgroundResource(R.drawable.gift_not_buy_selector);
					
					canBuy = false;
					// Created before LoadRewardTask runs, because its onPostExecute fills this
					// adapter. Rewards load only in this branch and the sold-out one.
					rewardAdapter = new RewardAdapter(context);
					new LoadRewardTask().execute();

					countdownLayout.setVisibility(View.GONE);
					remainingTimeText.setVisibility(View.GONE);
				}else {
					// A stock of 0 means sold out. It takes priority over the score and time
					// checks, which run only when stock remains.
					if (Integer.parseInt(selectedGift.getGradquantity())==0) {
						actionButton.setText("宝贝已抢光");
						actionButton.setBackgroundResource(R.drawable.gift_not_buy_selector);
						rewardAdapter = new RewardAdapter(context);
						new LoadRewardTask().execute();
						
						countdownLayout.setVisibility(View.GONE);
						remainingTimeText.setVisibility(View.GONE);
					}else {
						
						// Only relabels the button. The time check below still runs, so a
						// countdown can start even when the score is too low.
						if(Integer.parseInt(selectedGift.getScore())>Integer.parseInt(AppConfig.score)){
							actionButton.setText("积分不够");
							canBuy=false;
							actionButton.setBackgroundResource(R.drawable.gift_not_buy_selector);
						}
							
						// 0 seconds means the sale is open. Example: score "100" against
						// AppConfig.score "80" keeps the "积分不够" label and leaves canBuy false.
						if(Integer.parseInt(selectedGift.getSurplussecond())==0){//抢购已开始
							if(Integer.parseInt(selectedGift.getScore())<=Integer.parseInt(AppConfig.score)){
								canBuy = true;
								actionButton.setText("马上抢");
								actionButton.setBackgroundResource(R.drawable.initial_login_btn_selector);
							}
						}else{
							// onStart runs this task each time the activity returns to the
							// foreground. The first pass starts the thread, and later passes only
							// resync remainingSeconds to the server's value.
							if(stage == 0) {
								if(Integer.parseInt(selectedGift.getSurplussecond())!=0) {
									running = true;
									// The null check keeps this activity to at most one countdown
									// thread.
									if (countdownThread == null) {
										countdownThread = new CountdownThread();
										countdownThread.start();
									}
									stage = 1;
								}
							}else {
								synchronized (GiftPanicBuyingActivity.this) {
									remainingSeconds=Integer.parseInt(selectedGift.getSurplussecond());
								}
							}
						}
					}
				}
			}
		}
	}

	/** 加载领取信息 */
	class LoadRewardTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Uses the same "cid" extra as LoadGiftTask; it runs only after that task has found the
		 * sale ended or sold out.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// 获取领取信息
			rewardList = ShopApi
					.getRewardPerson(getIntent().getIntExtra("cid", 0));
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Sizes the list to row count times reward_item_height so every row shows at full
			// height; for example, 3 entries give a list three rows tall. Left and right margins
			// both use marginLeft, and top and bottom both use marginTop.
			if (rewardList != null && rewardList.size() > 0) {
				LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, rewardList.size()
								* (int) getResources()
								.getDimension(R.dimen.reward_item_height));
				rewardParams.setMargins(
						(int) getResources().getDimension(
								R.dimen.reward_item_marginLeft),
						(int) getResources().getDimension(
								R.dimen.reward_item_marginTop),
						(int) getResources().getDimension(
								R.dimen.reward_item_marginLeft),
						(int) getResources().getDimension(
								R.dimen.reward_item_marginTop));
				rewardListView.setLayoutParams(rewardParams);

				rewardLayout.setVisibility(View.VISIBLE);
				// The adapter gets its data before it is attached to the list view.
				rewardAdapter.notifyDataChanged(rewardList);
				rewardListView.setAdapter(rewardAdapter);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this page under pageName on every resume; onPause closes the analytics page
		// that onPageStart opens here.
		ActivityCollector.add(pageName, this);
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	protected void onDestroy() {
		// Cleared before super so the countdown loop exits at its next check. The thread may still
		// post one more message after its current sleep.
		running = false;
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_panic_buying);
		context = this;
		initViews();

		// The loading view is shown at creation.
		loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs in onStart rather than onCreate, so the gift state is fetched again each time the
		// page becomes visible.
		new LoadGiftTask().execute();
	}

	/***
	 * 界面初始化
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_tx);
		titleText.setText("礼物抢购");

		backButton = (Button) findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		selectButton = (Button) findViewById(R.id.btn_select);
		selectButton.setBackgroundResource(R.drawable.share_bg);
		selectButton.setOnClickListener(this);

		dayText = (TextView) findViewById(R.id.remainingDay);
		hourText = (TextView) findViewById(R.id.remainingHour);
		minuteText = (TextView) findViewById(R.id.remainingMinute);
		secondText = (TextView) findViewById(R.id.remainingSecond);
		actionButton = (Button) findViewById(R.id.btn_ok);
		actionButton.setText("活动暂未开始");

		giftImage = (ImageView) findViewById(R.id.gift_img);
		// Makes the gift image a square whose side equals the window width.
		ViewGroup.LayoutParams giftParams = giftImage.getLayoutParams();
		giftParams.width = ScreenUtil.getWindowsWidth(this);
		giftParams.height = ScreenUtil.getWindowsWidth(this);
		giftImage.setLayoutParams(giftParams);

		brandText = (TextView) findViewById(R.id.gift_brand);
		nameText = (TextView) findViewById(R.id.gift_name);
		scoreText = (TextView) findViewById(R.id.gift_score);
		priceText = (TextView) findViewById(R.id.gift_price);
		timeText = (TextView) findViewById(R.id.activityTime);

		countdownLayout = (LinearLayout) findViewById(R.id.ll_countdown);
		remainingTimeText = (TextView) findViewById(R.id.remainingTime);

		rewardLayout = (RelativeLayout) findViewById(R.id.rl_reward);
		rewardListView = (ListView) findViewById(R.id.getReward_listView);
		// 加载中
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);

		backButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.btn_select:
			// The first share tap builds the dialog and configures ShareHelper. Later taps reuse
			// both, so the two share icons below can rely on shareUtil already being set up.
			if (shareDialog == null) {
				initShareDialog();
				ShareHelper.getInstance();
				ShareHelper.shareUtil.initShareUtil(context);
				ShareHelper.shareUtil.setTitle("神秘积分乐园");
				ShareHelper.shareUtil.setContent("妹纸都喜欢玩什么？点我我就告诉你>>");
				ShareHelper.shareUtil.configPlatforms();
			}
			shareDialog.show();
			break;
		// The share dialog's icons use this activity as their click listener (see
		// initShareDialog), so their clicks arrive here.
		case R.id.img_shareWX:
			ShareHelper.shareUtil.setTitle("神秘积分乐园");
			ShareHelper.shareUtil.setContent("妹纸都喜欢玩什么？点我我就告诉你>>");
			ShareHelper.shareUtil.wxShareContent();
			if (shareDialog != null) {
				shareDialog.dismiss();
			}
			break;
		case R.id.img_friendCircle:
			ShareHelper.shareUtil.setTitle("妹纸都喜欢玩什么？点我我就告诉你>>");
			ShareHelper.shareUtil.setContent("妹纸都喜欢玩什么？点我我就告诉你>>");
			ShareHelper.shareUtil.friendCircleShare();
			if (shareDialog != null) {
				shareDialog.dismiss();
			}
			break;
		case R.id.btn_return:
			finish();
			break;
		case R.id.btn_ok:
			// 正式抢购
			if (canBuy) {
				// canBuy is set only after selectedGift is assigned, so this branch always has a
				// gift to pass along.
				intent = new Intent(context, VerificationCodeActivity.class);
				if (selectedGift != null) {
					intent.putExtra("cid", selectedGift.getId());
					intent.putExtra("name", selectedGift.getGiftname());
					intent.putExtra("showprice", selectedGift.getShowprice());
					intent.putExtra("gift_img", selectedGift.getGiftimg());
					intent.putExtra("score", selectedGift.getScore());
					intent.putExtra("code", selectedGift.getVerifyimg());
					intent.putExtra("isreal", selectedGift.getIsreal());
					intent.putExtra("desc", selectedGift.getDesc());
					intent.putExtra("vertifyImg", selectedGift.getVerifyimg());
					intent.putExtra("title", selectedGift.getTitle());

					// 传递校验码图片
					intent.putExtra("verifyimgBitmap", verifyBitmap);
				}
				startActivity(intent);
			} else {
				// Checks the reasons in the same order as onPostExecute, but reads the stock from
				// the intent's "gradquantity" extra rather than from the fetched gift.
				if (selectedGift != null) {
					if(Integer.parseInt(selectedGift.getNewSurplussecond())==-1){
						ToastUtil2.showToast(context, "秒杀时间已过~");
					}else if (Integer.parseInt(getIntent().getStringExtra("gradquantity"))==0){
						ToastUtil2.showToast(context, "宝贝已被抢光哦~");
					}else if (Integer.parseInt(selectedGift.getScore()) > Integer.parseInt(AppConfig.score)) {
						ToastUtil2.showToast(context, "积分不够哦~");
					}else {
						ToastUtil2.showToast(context, "还没到抢购时间");
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/** 时间转换：转换成“天、时、分、秒” */
	public void formatTime(String timeLeft) {
		// Splits a count of seconds into day, hour, minute and second. Example: "90061" gives
		// second 1, minute 1501 reduced to 1, hour 25, then day 1 and hour 1. Values are not
		// zero-padded, so 5 shows as "5".
		int second = 0;
		int minute = 0;
		int hour = 0;
		int day = 0;
		hourText.setText("0");
		minuteText.setText("0");
		int allTimeleft = Integer.parseInt(timeLeft);
		second = allTimeleft % 60;
		if (allTimeleft >= 60) {
			minute = allTimeleft / 60;
		}
		if (minute >= 60) {
			hour = allTimeleft / 3600;
			minute = minute % 60;

			if (hour >= 24) {
				day = hour / 24;
				hour = hour % 24;
			}
		}

		// 绘制时间
		String drawDay = new StringBuilder(String.valueOf(day)).toString();
		String drawSecond = new StringBuilder(String.valueOf(second)).toString();
		String drawhour = new StringBuilder(String.valueOf(hour)).toString();
		String drawMinute = new StringBuilder(String.valueOf(minute)).toString();
		dayText.setText(drawDay);
		hourText.setText(drawhour);
		minuteText.setText(drawMinute);
		secondText.setText(drawSecond);
	}

	/***
	 * 下载校验码图片，保存到dir目录
	 * 
	 * @param urlPath
	 *            图片URL
	 */
	private void downloadVerifyImage(String urlPath) {
		// Called from LoadGiftTask.doInBackground, so the network read and the file write run off
		// the UI thread.
		InputStream is = null;
		try {
			URL url = new URL(urlPath);
			is = url.openStream();
			verifyBitmap = BitmapFactory.decodeStream(is);

			// 保存校验码图片到sdcard; undecodable data gives no bitmap, and nothing is saved then
			if (verifyBitmap != null) {
				saveFile(verifyBitmap, "verification.jpg");
			}
			// Sent whether or not a bitmap was decoded, but skipped when opening, reading or
			// saving throws.
			handler.sendEmptyMessage(VERIFICATION_CODE_SAVED);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the stream on success and on failure alike.
			StreamUtil.close(is);
		}
	}

	/**
	 * 保存校验码图片到sdcard
	 * 
	 * @param bm
	 * @param fileName
	 * @throws IOException
	 */
	public void saveFile(Bitmap bm, String fileName) throws IOException {
		// 目录为空则新建目录
		File dirFile = new File(IMAGE_DIR);
		// mkdir creates only the last directory, so the parent storage directory must already
		// exist.
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}

		// The file name is fixed, so each download overwrites the last saved image.
		File myCaptureFile = new File(IMAGE_DIR + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(myCaptureFile));
		// Saves the bitmap as JPEG at quality 80.
		bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();
	}

	/** 初始化分享窗口 */
	private void initShareDialog() {

		// onClick calls this only while shareDialog is null, so the dialog is built once. Its size
		// comes from the share_dialog dimens and it is centered.
		if (shareDialog == null)
			shareDialog = new Dialog(context, R.style.DialogStyle);

		View view = LayoutInflater.from(context).inflate(
				R.layout.share_dialog, null);
		shareDialog.setContentView(view);
		Window dialogWindow = shareDialog.getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		params.width = (int) context.getResources().getDimension(
				R.dimen.share_dialog_width);
		params.height = (int) context.getResources().getDimension(
				R.dimen.share_dialog_height);
		dialogWindow.setAttributes(params);

		ImageView shareWX = (ImageView) view.findViewById(R.id.img_shareWX);
		ImageView friendCircle = (ImageView) view
				.findViewById(R.id.img_friendCircle);

		shareWX.setOnClickListener(this);
		friendCircle.setOnClickListener(this);
	}
}
