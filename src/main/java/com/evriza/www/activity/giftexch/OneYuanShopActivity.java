/*
 * Shows one "one yuan" cloud-purchase item, lets the user choose how many purchase codes to buy,
 * and forwards the order to CommitOrderActivity. Each onResume calls loadData, which starts
 * SingleGoodsTask and WalletTask side by side; each task's post-execute step calls updateBuyState,
 * so the buy state is recomputed with whichever of goods and walletInfo has arrived.
 * SingleGoodsTask fills the product views and derives cloudPrice, remainingQuantity and the
 * progress bar. RecentBuyUserTask is started by checkLoadMore when the scroll view reaches its
 * bottom while recentBuyUsers is null. The plus, minus and buy handlers in onClick share the
 * joinCount and buyState fields with updateBuyState.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.RoundImage;
import com.evriza.www.util.ScreenUtil;
import com.evriza.www.util.ShareHelper;
import com.evriza.www.util.ToastUtil2;

import java.util.List;
import com.umeng.analytics.MobclickAgent;

public class OneYuanShopActivity extends Activity implements View.OnClickListener {

	/**
	 * Sent as the "isClound" extra to CommitOrderActivity with every order built in the buy case.
	 */
	public static int CLOUD_FLAG = 9;

	/**
	 * Stored in goodsType when the item is priced in coins, which means getAmount is positive and
	 * getScore is not; it is sent as the "type" extra.
	 */
	public static int AMOUNT_TYPE = 7;

	/**
	 * Stored in goodsType when getScore is positive. The score check runs first, so this type wins
	 * when both score and amount are positive.
	 */
	public static int SCORE_TYPE = 8;

	private Context context;
	/* title标签 */
	private TextView titleText;
	/* back按钮 */
	private Button backButton;
	/* 分享按钮 */
	private Button selectButton;
	/* 商品图片 */
	private ImageView goodsImage;
	/* 开奖图标 */
	private ImageView openRewardImage;
	/* 商品名称标签 */
	private TextView goodsNameText;
	/* 商品积分标签 */
	private TextView goodsScoreLabel;
	/* 商品积分数值标签 */
	private TextView goodsScoreText;
	/* 商品价格标签 */
	private TextView goodsPriceText;
	/* 总需参与标签 */
	private TextView totalNumberText;
	/* 剩余参与人数标签 */
	private TextView remainderNumberText;
	/* 商品描述标签 */
	private TextView goodsDescriptionText;
	/* 进度条 */
	private ProgressBar joinProgressBar;
	/* 查看更多按钮 */
	private Button loadMoreButton;
	/* 查看更多布局 */
	private RelativeLayout loadMoreLayout;
	/* 参与用户布局 */
	private RelativeLayout userLayout;
	/* 参与用户列表 */
	private ListView joinUserList;
	/* 开奖结果布局 */
	private RelativeLayout rewardResultLayout;
	/* 中奖用户头像 */
	private RoundImage winPrizeHeadImage;
	/* 中奖用户名称标签 */
	private TextView winPrizeNameText;
	/* 中奖用户账号标签 */
	private TextView winPrizeNumText;
	/* 中奖用户参与次数标签 */
	private TextView winPrizeJoinNumText;
	/* 中奖用户开奖时间标签 */
	private TextView winPrizeDateText;
	/* 中奖云购码标签 */
	private TextView rewardNumText;
	/* 了解详情按钮 */
	private Button knowDetailButton;
	/* 规则弹出框 */
	Dialog ruleDialog;
	/* 分享弹出框 */
	private Dialog shareDialog;
	/* 规则弹出框布局 */
	private RelativeLayout samecityLayout;
	/* 已参与用户滑动控件 */
	private ScrollView scrollView;
	/* 立即购买按钮 */
	private Button shopButton;
	/* 立即购买底部布局 */
	private RelativeLayout shopFootLayout;
	/* 云购码减按钮 */
	private ImageView minusImage;
	/* 云购码加按钮 */
	private ImageView addImage;
	/* 云购码输入框 */
	private EditText joinNumberEdit;
	/* 花费xx标签 */
	private TextView needScoreText;
	/* 总花费金额标签 */
	private TextView totalCostText;
	/* 单个商品 */
	private GiftItem goods;
	/* 商品列表 */
	private List<GiftItem> singleGoodsList;
	/* 云购码数量 */
	private int joinCount = 1;
	/* 总金额or总积分 */
	private double totalPrice = 0;
	/* 用户钱包信息 */
	private UserWallet walletInfo;
	/* 单个商品购买状态 */
	private int buyState = 1;
	/* 最近参与用户 */
	private List<JoinRecord> recentBuyUsers;
	/* 加载更多用户列表布局 */
	private LinearLayout loadingListLayout;
	/* 购买商品类型 */
	private int goodsType;
	/* 单价点数or金额数 */
	private double cloudPrice = 0;
	/* loading布局 */
	private LinearLayout loadingLayout;
	/**
	 * Created in initViews but attached to joinUserList only after the first recent-user load that
	 * returns rows.
	 */
	private UserAdapter joinUserAdapter;
	/**
	 * Each task is kept in a field so a new run can cancel the previous one and onDestroy can
	 * cancel whatever is still pending.
	 */
	private SingleGoodsTask singleGoodsTask;
	private WalletTask walletTask;
	private RecentBuyUserTask recentBuyUserTask;
	/* 滑动监听 */
	private ScrollTouchListener scrollListener;

	/* 总参与人次 */
	private double totalNum = 0;

	/* 可购买的剩余库存数量 */
	private int remainingQuantity = 0;
	/* 友盟统计 */
	private String pageName = "OneYuanShopActivity";

	/**
	 * Only builds the views here; the data is fetched in onResume, so it is fetched again every
	 * time the page returns to the foreground, for example after CommitOrderActivity closes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 获取上下文 */
		context = this;
		/* 设置布局 */
		setContentView(R.layout.one_yuan_shop);
		/* 初始化控件 */
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so each visible period is reported as one page view.
		MobclickAgent.onPageStart(pageName);

		/* 刷新数据 */
		loadData();
		/* 已参与人次布局状态 */
		if (singleGoodsList != null && singleGoodsList.size() > 0) {
			// singleGoodsList is filled by an earlier SingleGoodsTask, so this check mostly
			// matters when the user comes back to the page. If the buy button nulled
			// recentBuyUsers and the view is already at the bottom, the user list is fetched again
			// without waiting for a scroll.
			checkLoadMore(scrollView);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		/* 获取nb标签 */
		titleText = (TextView) findViewById(R.id.title_tx);
		// The header views come from the shared title bar layout; here the back button and the
		// btn_select button are given their own images and click handling.
		titleText.setText("商品详情");
		/* 获取nb返回按钮 */
		backButton = (Button) findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		/* 监听 */
		backButton.setOnClickListener(this);
		/* 获取nb分享按钮 */
		selectButton = (Button) findViewById(R.id.btn_select);
		// btn_select serves as the share button. Its click is handled in onClick, which builds the
		// share dialog on the first tap.
		selectButton.setBackgroundResource(R.drawable.share_bg);
		selectButton.setOnClickListener(this);
		/* 获取商品图片 */
		goodsImage = (ImageView) findViewById(R.id.img_goods);
		/* 获取商品图片布局参数 */
		ViewGroup.LayoutParams params = goodsImage.getLayoutParams();
		/* 设置宽度 */
		params.width = ScreenUtil.getWindowsWidth(OneYuanShopActivity.this);
		/* 设置高度 */
		params.height = ScreenUtil.getWindowsWidth(OneYuanShopActivity.this);
		/* 重新设置布局参数 */
		goodsImage.setLayoutParams(params);
		/* 获取开奖图标 */
		openRewardImage = (ImageView) findViewById(R.id.img_openReward);
		/* 获取商品名称标签 */
		goodsNameText = (TextView) findViewById(R.id.txt_goodsName);
		/* 获取商品积分or虚拟币数值标签 */
		goodsScoreText = (TextView) findViewById(R.id.txt_goodsSore);
		/* 获取商品积分or虚拟币标签 */
		goodsScoreLabel = (TextView) findViewById(R.id.tv_goodsSore);
		/* 获取商品价格标签 */
		goodsPriceText = (TextView) findViewById(R.id.txt_goodsPrice);
		/* 获取商品总需参与人数标签 */
		totalNumberText = (TextView) findViewById(R.id.txt_totalNumber);
		/* 获取商品剩余参与人数标签 */
		remainderNumberText = (TextView) findViewById(R.id.txt_remainderNumber);
		/* 获取商品描述标签 */
		goodsDescriptionText = (TextView) findViewById(R.id.txt_goodsDescription);
		/* 获取查看更多按钮 */
		loadMoreButton = (Button) findViewById(R.id.btn_loadMore);
		/* 监听 */
		loadMoreButton.setOnClickListener(this);
		/* 获取查看更多布局 */
		loadMoreLayout = (RelativeLayout) findViewById(R.id.rl_loadMore);
		/* 获取参与用户布局 */
		userLayout = (RelativeLayout) findViewById(R.id.rl_user);
		/* 获取用户列表 */
		joinUserList = (ListView) findViewById(R.id.list_joinUser);
		/* 获取进度条 */
		joinProgressBar = (ProgressBar) findViewById(R.id.progressBar_joinNumber);
		/* 获取已参与人次布局 */
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		/* 滑动监听 */
		scrollListener = new ScrollTouchListener();
		/* scrollView监听 */
		scrollView.setOnTouchListener(scrollListener);
		/* 获取用户列表布局 */
		loadingListLayout = (LinearLayout) findViewById(R.id.list_loading_layout);
		/* 用户列表适配器 */
		joinUserAdapter = new UserAdapter(context);
		/* 获取开奖结果布局 */
		rewardResultLayout = (RelativeLayout) findViewById(R.id.rl_rewardResult);
		/* 获取中奖用户头像 */
		winPrizeHeadImage = (RoundImage) findViewById(R.id.img_winPrizeHead);
		/* 获取中奖用户名称 */
		winPrizeNameText = (TextView) findViewById(R.id.txt_winPrizeName);
		/* 获取中奖用户账号 */
		winPrizeNumText = (TextView) findViewById(R.id.txt_winPrizeNum);
		/* 获取中奖用户参与次数 */
		winPrizeJoinNumText = (TextView) findViewById(R.id.txt_winPrizeJoinNum);
		/* 获取中奖用户开奖时间 */
		winPrizeDateText = (TextView) findViewById(R.id.txt_winPrizeDate);
		/* 获取中奖云购码 */
		rewardNumText = (TextView) findViewById(R.id.txt_rewardNum);
		/* 获取了解详情按钮 */
		knowDetailButton = (Button) findViewById(R.id.btn_knowDetail);
		/* 监听 */
		knowDetailButton.setOnClickListener(this);
		/* 获取立即购买底部布局 */
		shopFootLayout = (RelativeLayout) findViewById(R.id.shop_foot);
		/* 获取立即购买按钮 */
		shopButton = (Button) findViewById(R.id.btn_shop);
		/* 监听 */
		shopButton.setOnClickListener(this);
		/* 获取云购码输入框 */
		joinNumberEdit = (EditText) findViewById(R.id.edit_joinNumber);
		/* 默认云购码数量 */
		joinNumberEdit.setText(String.valueOf(joinCount));
		/* 设置输入框输入监听 */
		joinNumberEdit.addTextChangedListener(new OneYuanShopTextWatcher(this));
		/* 获取云购码减按钮 */
		minusImage = (ImageView) findViewById(R.id.img_minus);
		/* 监听 */
		minusImage.setOnClickListener(this);
		/* 获取云购码加按钮 */
		addImage = (ImageView) findViewById(R.id.img_add);
		/* 监听 */
		addImage.setOnClickListener(this);
		/* 获取花费xx标签 */
		needScoreText = (TextView) findViewById(R.id.txt_needScore);
		/* 获取总花费标签 */
		totalCostText = (TextView) findViewById(R.id.txt_totalCost);
		/* 获取loading布局 */
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		/* 显示loading布局 */
		loadingLayout.setVisibility(View.VISIBLE);
		/* 初始化规则Dialog */
		initRuleDialog();
	}

	/**
	 * 加载更多用户列表
	 *
	 * @param view
	 *            scrollView布局
	 */
	private void checkLoadMore(View view) {
		/* 判断滑动状态 */
		// 滑动到底部
		if ((view.getScrollY() + view.getHeight()) >= scrollView.getChildAt(0)
				.getMeasuredHeight()) {
			// A fetch happens only while recentBuyUsers is null. A successful load, even one with
			// zero rows, stops further fetches until the buy button resets the field. While a
			// fetch is still running the field is also null, so each further move event at the
			// bottom restarts the fetch.
			if (recentBuyUsers == null) {
				/* 取消用户列表异步任务 */
				if (recentBuyUserTask != null) {
					// cancel(true) keeps the older task's onPostExecute from running, so only the
					// newest task updates the list views.
					recentBuyUserTask.cancel(true);
				}
				/* 显示加载用户列表view */
				loadingListLayout.setVisibility(View.VISIBLE);
				/* 列表异步任务 */
				recentBuyUserTask = new RecentBuyUserTask();
				/* 执行异步任务 */
				recentBuyUserTask.execute();
			}
		}
	}

	/**
	 * 页面刷新数据
	 */
	private void loadData() {
		/* 刷新单个商品数据 */
		if (singleGoodsTask != null) {
			// An earlier goods load still in flight is cancelled, so its onPostExecute cannot
			// update the views after the newer one does.
			singleGoodsTask.cancel(true);
		}
		singleGoodsTask = new SingleGoodsTask();
		singleGoodsTask.execute();
		/* 刷新钱包信息 */
		if (walletTask != null) {
			// The wallet task is restarted the same way; its result feeds only updateBuyState.
			walletTask.cancel(true);
		}
		walletTask = new WalletTask();
		walletTask.execute();
	}

	@Override
	public void onClick(View v) {
		// Only the load-more and buy cases fill and use this intent; the other cases ignore it.
		Intent i = new Intent();
		switch (v.getId()) {
			/* nb返回按钮 */
			case R.id.btn_return:
				finish();
				break;
			/* nb分享按钮 */
			case R.id.btn_select:
				// The dialog and the ShareHelper setup happen only on the first tap and are reused
				// afterwards. The WeChat and friend-circle cases below are reachable only through
				// this dialog, so ShareHelper.instance has been set up with this activity before
				// they run.
				if (shareDialog == null) {
					initShareDialog();
					ShareHelper.getInstance();
					ShareHelper.instance.initShareUtil(OneYuanShopActivity.this);
					ShareHelper.instance.configPlatforms();
				}
				shareDialog.show();
				break;
			/* 了解详情按钮 */
			case R.id.btn_knowDetail:
				// ruleDialog is built in initViews, so this check passes once the activity is
				// created.
				if (ruleDialog != null) {
					ruleDialog.show();
				}
				break;
			/* 显示参与用户列表按钮 */
			case R.id.btn_loadMore:
				// goods stays null until SingleGoodsTask succeeds, so tapping before then does
				// nothing. The user-list page gets this page's isgrad extra and the loaded item's
				// id.
				if (goods != null) {
					i.setClass(context, DetailOneYuanShopUserActivity.class);
					i.putExtra("isgrad", getIntent().getStringExtra("isgrad"));
					i.putExtra("cid", goods.getId());
					startActivity(i);
				}
				break;
			/* 云购码减按钮 */
			case R.id.img_minus:
				// Decrementing stops at 0. The text is rewritten even at 0, so the edit box always
				// shows joinCount.
				if (joinCount > 0) {
					joinCount--;
				}
				joinNumberEdit.setText(String.valueOf(joinCount));
				break;
			/* 云购码加按钮 */
			case R.id.img_add:
				// Incrementing is refused once joinCount equals the stock taken from the goods
				// quantity. For example, with remainingQuantity 5 and joinCount 5, a tap only
				// shows the toast.
				if (joinCount == remainingQuantity) {
					ToastUtil2.showToast(context, "已超出当前可购云购码数量");
					break;
				} else {
					joinCount++;
					joinNumberEdit.setText(String.valueOf(joinCount));
					break;
				}
			/* 立即购买按钮 */
			case R.id.btn_shop:
				// buyState is set by updateBuyState: 1 means buyable, 2 too few codes left, 3 not
				// enough coins, 4 not enough score, 5 quantity zero or empty.
				switch (buyState) {
					/* 可购买 */
					case 1:
						if (goods != null) {
							i.setClass(context, CommitOrderActivity.class);
							i.putExtra("gift_img", goods.getGiftimg());
							/* 判断是否实物：否：0 */
							i.putExtra("isreal", "0");
							i.putExtra("gift_name", goods.getGiftname());
							i.putExtra("cid", goods.getId());
							// The order total is the unit price times the count, cut to an int.
							// For example, cloudPrice 1 and joinCount 3 send 3. The totalPrice
							// field is not used here.
							i.putExtra("totalPrice", (int) (cloudPrice * joinCount));
							i.putExtra("type", goodsType);
							i.putExtra("isClound", CLOUD_FLAG);
							i.putExtra("quantity", joinCount);
							/* 清除列表数据 */
							if (recentBuyUsers != null) {
								recentBuyUsers.clear();
							}
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 0);
							joinUserList.setLayoutParams(params);
							joinUserAdapter.notifyDataChanged(recentBuyUsers, 1);
							recentBuyUsers = null;
							startActivity(i);
						}
						break;
					/* 云购码数量不足 */
					case 2:
						ToastUtil2.showToast(context, "云购码数量不足");
						break;
					/* 虚拟币不足 */
					case 3:
						ToastUtil2.showToast(context, "星点币不足");
						break;
					/* 积分不足 */
					case 4:
						ToastUtil2.showToast(context, "积分不足");
						break;
					/* 云购码未填写数量 */
					case 5:
						ToastUtil2.showToast(context, "请输入云购码数量");
						break;
				}
				break;
			/* 微信分享 */
			case R.id.img_shareWX:
				// The title and content are set on the shared helper just before sending, because
				// the friend-circle case writes different values to the same instance.
				ShareHelper.instance.setTitle("神秘积分乐园");
				ShareHelper.instance
						.setContent("妹纸都喜欢玩什么？点我我就告诉你>>");
				ShareHelper.instance.wxShareContent();
				if (shareDialog != null) {
					shareDialog.dismiss();
				}
				break;
			/* 朋友圈分享 */
			case R.id.img_friendCircle:
				// The friend-circle share uses the teaser line for both title and content.
				ShareHelper.instance.setTitle("妹纸都喜欢玩什么？点我我就告诉你>>");
				ShareHelper.instance
						.setContent("妹纸都喜欢玩什么？点我我就告诉你>>");
				ShareHelper.instance.friendCircleShare();
				if (shareDialog != null) {
					shareDialog.dismiss();
				}
				break;
		}
	}

	/**
	 * 输入改变刷新购买状态
	 */
	final void updateBuyState() {
		/* 是否可购买状态与购买按钮状态 */
		boolean isShop = true;
		/* 获取输入文本 */
		String quantityText = joinNumberEdit.getText().toString();
		// An empty box gives a count of 0, which ends in state 5 below.
		if (TextUtils.isEmpty(quantityText)) {
			joinCount = 0;// 清空时赋值为0
		} else {
			// The text must parse as a decimal int; any other text, or a value beyond int range,
			// throws here.
			int quantity = Integer.parseInt(quantityText);
			// Input is capped at the stock only once goods are loaded; before that
			// remainingQuantity is still 0. For example, with stock 4, typing 9 sets quantity and
			// joinCount to 4 and the box to "4".
			if (goods != null && Integer.parseInt(quantityText) > remainingQuantity) {
				quantity = remainingQuantity;
				joinCount = remainingQuantity;
				joinNumberEdit.setText(String.valueOf(remainingQuantity));
			}
			// The text is rewritten when it is not the canonical form of the number, for example
			// "007" becomes "7".
			if (!quantityText.equals(String.valueOf(quantity))) {
				joinNumberEdit.setText(String.valueOf(quantity));
			}
			// The cursor moves to the end because setText above would otherwise leave it at the
			// start.
			joinNumberEdit.setSelection(joinNumberEdit.getText().toString()
					.length());
			// Reached only for non-empty text, so joinCount ends up as the parsed value, after any
			// cap.
			joinCount = quantity;
		}

		// 输入数量不可超过剩余数量
		if (remainingQuantity < joinCount) {
			/* 云购码数量不足 */
			buyState = 2;
			// Before goods load, the stock is 0, so any positive count lands here.
			isShop = false;

		}

		// The funds check needs both the wallet and the item. The score price is tested first,
		// matching how SingleGoodsTask picks goodsType and cloudPrice.
		if (walletInfo != null && goods != null) {
			/* 判断用户积分or虚拟币是否足够 */
			if (Double.parseDouble(goods.getScore()) > 0) {
				// cloudPrice is the price of one code. For example, cloudPrice 10, joinCount 3 and
				// a wallet score of 25 give 30 > 25, so state 4.
				if ( joinCount * cloudPrice > Double
						.parseDouble(walletInfo.getScore())) {
					/* 积分不足 */
					buyState = 4;
					isShop = false;
				}
			} else if (Double.parseDouble(goods.getAmount()) > 0) {
				// For coin-priced items the same product is compared with the coin balance
				// instead.
				if ( joinCount * cloudPrice > Double
						.parseDouble(walletInfo.getCallmeCoin())) {
					/* 虚拟币不足 */
					buyState = 3;
					isShop = false;
				}
			}
		}

		/* 输入数量为零 */
		if (joinCount == 0) {
			/* 输入数量不能为0 */
			buyState = 5;
			// This check comes last, so a zero count shows state 5 even when another check also
			// failed.
			isShop = false;
		}

		// isShop stays true only if every check passed. Otherwise buyState keeps the code from the
		// last failed check.
		if (isShop) {
			buyState = 1;
		}

		/* 购买状态更改 */
		if (buyState == 1) {
			/* 可购买状态 */
			shopButton.setBackgroundResource(R.drawable.initial_login_btn_selector);
		}else{
			// The button only changes its background here and is never disabled; onClick reacts to
			// the non-1 states with a toast.
			shopButton.setBackgroundResource(R.drawable.gift_not_buy_selector);
		}
		/* 设置总花费值 */
		totalCostText.setText(String.format("%.0f", joinCount * cloudPrice));
	}

	/**
	 * 初始化商规则
	 */
	private void initRuleDialog() {
		// The dialog is reused if it exists, but its content view and listener are rebuilt on each
		// call.
		if (ruleDialog == null) {
			ruleDialog = new Dialog(context, R.style.DialogStyle);
		}

		// The layout is inflated without a parent because setContentView below attaches it to the
		// dialog window.
		View view = LayoutInflater.from(context).inflate(
				R.layout.same_city_dialog, null);

		ruleDialog.setContentView(view);

		Window dialogWindow = ruleDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// The width comes from a dimension resource and the height wraps the rule text, so long
		// text makes the dialog taller rather than clipped.
		lp.width = (int) context.getResources().getDimension(
				R.dimen.openReward_dialog_width);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		TextView tips = (TextView) view.findViewById(R.id.txt_tips);
		TextView title = (TextView) view.findViewById(R.id.txt_title);
		title.setText("关于“一元购”商品中奖规则");
		// The text explains how the winning code is derived after the codes sell out; the page
		// only shows it and never computes it.
		tips.setText("云购码售罄后，以最新一期福彩双色球开奖结果的7个数字相连，将这个数字除以本期云购总需参与人次，余数加1，计算出“幸运云购码”，拥有这个“幸运云购码”的用户即可获得此商品，由星点客服通知中奖者并邮寄商品，开奖7天内无法联系上的视为主动放弃，不予兑奖。 ");
		/* 点击监听事件 */
		samecityLayout = (RelativeLayout) view.findViewById(R.id.rl_samecityDialog);
		// Clicks on the dialog's root layout go to OneYuanShopDismissListener, which is given this
		// activity.
		samecityLayout.setOnClickListener(new OneYuanShopDismissListener(this));
	}

	/**
	 * Called only from the share button's first tap. Both icons are wired to this activity, so
	 * their taps land in onClick's img_shareWX and img_friendCircle cases.
	 */
	private void initShareDialog() {
		if (shareDialog == null) {
			shareDialog = new Dialog(context, R.style.DialogStyle);
		}

		View view = LayoutInflater.from(context).inflate(
				R.layout.share_dialog, null);

		shareDialog.setContentView(view);

		Window dialogWindow = shareDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.width = (int) context.getResources().getDimension(
				R.dimen.share_dialog_width);
		// Unlike the rule dialog, both width and height are fixed from dimension resources.
		lp.height = (int) context.getResources().getDimension(
				R.dimen.share_dialog_height);
		dialogWindow.setAttributes(lp);
		/* 获取微信分享按钮 */
		ImageView shareWX = (ImageView) view.findViewById(R.id.img_shareWX);
		/* 获取朋友圈分享按钮 */
		ImageView friendCircle = (ImageView) view
				.findViewById(R.id.img_friendCircle);
		/* 监听 */
		shareWX.setOnClickListener(this);
		friendCircle.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All three tasks are cancelled so none of their onPostExecute steps touches views after
		// the activity is gone.
		if (recentBuyUserTask != null) {
			recentBuyUserTask.cancel(true);
		}
		if (singleGoodsTask != null) {
			singleGoodsTask.cancel(true);
		}
		if (walletTask != null) {
			walletTask.cancel(true);
		}
	}

	/**
	 * 最近参与用户异步任务类
	 *
	 */
	private class RecentBuyUserTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			// Runs the network fetch off the main thread; the field it fills is read later in
			// showRecentUsers on the main thread.
			return loadRecentUsers(params);
		}

		@Override
		protected void onPostExecute(Integer result) {
			showRecentUsers(result);
		}

		protected Integer loadRecentUsers(Void... params) {
			// This requests page 1. The "isgrad" extra must be present and numeric, since
			// Integer.parseInt throws on null or other text. The cid extra is read as an int and
			// sent as a string.
			recentBuyUsers = ShopApi.getRecentlyBuyUser(1,
					Integer.parseInt(getIntent().getStringExtra("isgrad")),
					String.valueOf(getIntent().getIntExtra("cid", 0)), 0);
			// 1 marks a non-null list, even an empty one; 0 marks a failed call.
			return recentBuyUsers == null ? 0 : 1;
		}

		protected void showRecentUsers(Integer result) {
			super.onPostExecute(result);
			/* 隐藏用户列表加载view */
			loadingListLayout.setVisibility(View.GONE);
			/* 数据加载成功 */
			if (result == 1) {
				/* 判断是否有数据 */
				if (recentBuyUsers.size() > 0) {
					// The list is given an explicit height of rows times the item height, so the
					// ListView inside the ScrollView shows every row. For example, 10 rows at 60px
					// each make it 600px tall.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, recentBuyUsers.size()
							* (int) getResources().getDimension(
							R.dimen.oneyuanShop_item_height));
					joinUserList.setLayoutParams(params);
					userLayout.setVisibility(View.VISIBLE);
					// A full page of exactly 10 rows is taken as a sign that more exist, so the
					// "view more" entry is shown. Fewer rows hide it.
					if (recentBuyUsers.size() == 10) {
						loadMoreLayout.setVisibility(View.VISIBLE);
					} else {
						loadMoreLayout.setVisibility(View.GONE);
					}
					// The adapter is attached here on every successful load and then given the
					// fresh rows.
					joinUserList.setAdapter(joinUserAdapter);
					joinUserAdapter.notifyDataChanged(recentBuyUsers, 1);
				} else {
					userLayout.setVisibility(View.GONE);
					loadMoreLayout.setVisibility(View.GONE);
				}
			} else {
				userLayout.setVisibility(View.GONE);
				loadMoreLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 单个商品异步任务类
	 *
	 */
	private class SingleGoodsTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			// The goods request runs on a background thread and stores its result in the shared
			// singleGoodsList field.
			return loadSingleGoods(params);
		}

		@Override
		protected void onPostExecute(Integer result) {
			showSingleGoods(result);
		}

		protected Integer loadSingleGoods(Void... params) {
			// cid is read as an int extra and isgrad as a string extra, unlike RecentBuyUserTask,
			// which parses isgrad to an int.
			singleGoodsList = ShopApi.getSingleGoos(
					getIntent().getIntExtra("cid", 0), getIntent()
							.getStringExtra("isgrad"));
			return singleGoodsList == null ? 0 : 1;
		}

		protected void showSingleGoods(Integer result) {
			super.onPostExecute(result);
			/* 隐藏view */
			loadingLayout.setVisibility(View.GONE);
			/* 数据加载成功 */
			if (result == 1 && singleGoodsList.size() > 0) {
				// Only the first element is used; an empty list leaves the page blank except that
				// the loading view is hidden.
				goods = singleGoodsList.get(0);
				/* 加载商品图片 */
				ImageLoader2.getInstance();
				ImageLoader2.downLoadImage(goods.getGiftimg(), goodsImage);
				/* 加载商品描述 */
				goodsDescriptionText.setText(goods.getDesc());
				/* 加载商品名称 */
				goodsNameText.setText(goods.getGiftname());
				/* 加载商品价格 */
				goodsPriceText.setText("¥" + goods.getShowprice());
				/* 商品已开奖 */
				if (goods.getCloudnumber() != null
						&& !goods.getCloudnumber().equals("")) {
					// A non-empty cloud number means the draw has happened. The winner panel
					// replaces the buy footer.
					openRewardImage.setVisibility(View.VISIBLE);
					rewardResultLayout.setVisibility(View.VISIBLE);
					shopFootLayout.setVisibility(View.GONE);
					/* 初始化中奖用户头像 */
					ImageLoader2.getInstance();
					ImageLoader2.downLoadImage(goods.getImg(),
							winPrizeHeadImage);
					String showName = goods.getNick();
					/* 判断名字是否需要截取 */
					if (goods.getNick().length() > 6) {
						// Nicknames longer than 6 characters keep their first 5 plus "...". For
						// example, "abcdefg" becomes "abcde...", while a 6-character name is shown
						// whole.
						showName = goods.getNick().substring(0, 5) + "...";
					}
					winPrizeNameText.setText(showName);
					/* 加载中奖用户账号 */
					winPrizeNumText.setText("星点号：" + goods.getNum());
					/* 加载中奖用户参与次数 */
					winPrizeJoinNumText.setText(goods.getTotalnumber());
					/* 加载开奖时间 */
					winPrizeDateText.setText("开奖时间：" + goods.getLotterytime());
					/* 加载中奖云购码 */
					rewardNumText.setText(goods.getCloudnumber());
				} else { /* 参与开奖 */
					openRewardImage.setVisibility(View.GONE);
					rewardResultLayout.setVisibility(View.GONE);
					/* 判断商品是否售完 */
					if (Integer.parseInt(goods.getQuantity()) == 0) {
						shopFootLayout.setVisibility(View.GONE);
					} else {
						shopFootLayout.setVisibility(View.VISIBLE);
					}

				}
				/* 判断价格类型：以积分显示 */
				if (Double.parseDouble(goods.getScore()) > 0) {
					goodsType = SCORE_TYPE;
					// For score items the total is the shown price times 1000. For example, price
					// 2 and score 100 give totalPrice 2000 and a total of 20 codes.
					totalPrice = Double.parseDouble(goods.getShowprice())*1000;
					cloudPrice = Double.parseDouble(goods.getScore());
					goodsScoreLabel.setText("积分：");
					goodsScoreText.setText(goods.getScore());
					needScoreText.setText("花费积分：");
					totalCostText.setText(goods.getScore());
				} else if (Double.parseDouble(goods.getAmount()) > 0) { /* 以虚拟币显示 */
					goodsType = AMOUNT_TYPE;
					// For coin items the total is the shown price itself. For example, price 5 and
					// amount 1 give 5 codes.
					totalPrice = Double.parseDouble(goods.getShowprice());
					cloudPrice = Double.parseDouble(goods.getAmount());
					goodsScoreLabel.setText("星点币：");
					goodsScoreText.setText(goods.getAmount());
					needScoreText.setText("花费星点币：");
					totalCostText.setText(goods.getAmount());
				}
				/* 求总参与人次 */
				Log.i("xyz", "totalPrice:"+totalPrice);
				Log.i("xyz", "cloundPrice:"+cloudPrice);
				// totalNum is the number of codes the item is split into, derived from price over
				// unit price instead of being read from the item.
				totalNum = totalPrice / cloudPrice;
				Log.i("xyz", "totalNum:"+totalNum);
				Log.i("xyz", "库存:"+Double.parseDouble(goods.getQuantity()));
				/* 加载总参与人次 */
				totalNumberText.setText("总需"
						+ String.format("%.0f", (totalNum + 0.499999999)) + "人次");
				/* 加载剩余参与人次 */
				remainderNumberText.setText("剩余" + goods.getQuantity() + "人次");
				/* 进度条进度 */
				remainingQuantity = (int) Double.parseDouble(goods.getQuantity());
				// A stock of 0 shows 100, and a stock at or above the total shows 0. Otherwise
				// progress is (rounded total minus stock) over rounded total, cut to an int.
				// Adding 0.499999999 rounds a fractional total up, so 19.4 counts as 20 and 19.0
				// stays 19. For example, a total of 20 with 5 left gives 15.5/20.5 × 100, so 75.
				int progress = (int) Double
						.parseDouble(goods.getQuantity()) == 0 ? 100
						: Double.valueOf(goods.getQuantity()) >= totalNum ? 0
						: (int) (((totalNum + 0.499999999) - Double.valueOf(goods
						.getQuantity()))
						/ ((totalNum + 0.499999999)) * 100);
				/* 设置进度条 */
				joinProgressBar.setMax(100);
				joinProgressBar.setProgress(progress);
				// The buy state is recomputed now that cloudPrice and the stock exist; an earlier
				// wallet-triggered run saw both at 0.
				updateBuyState();
			}
		}
	}

	/**
	 * 钱包信息异步任务类
	 *
	 */
	private class WalletTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Only fetches the wallet; the result is kept in walletInfo and nothing is returned.
			return loadWallet(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			onWalletLoaded(result);
		}

		protected Void loadWallet(Void... params) {
			// This can leave walletInfo null, and updateBuyState then skips the funds check.
			walletInfo = ServerApi.getWalletData();
			return null;
		}

		protected void onWalletLoaded(Void result) {
			super.onPostExecute(result);
			// Buy state is computed when the wallet arrives and again when the goods arrive.
			updateBuyState();
		}

	}

	/**
	 * 滑动监听
	 *
	 */
	private class ScrollTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only move events are checked, so a tap or a fling that ends without a move does not
			// trigger loading.
			switch (event.getAction()) {
				/* 滑动时监听 */
				case MotionEvent.ACTION_MOVE:
				/* 判断是否加载更多用户列表 */
				checkLoadMore(v);
				// Other actions fall through, and returning false lets the ScrollView handle the
				// same event.
				break;
			}
			/*
			 * 不消费触摸事件，触摸事件向下传递，这样在监听scrollview滑动的同时不影响子控件的点击、滑动
			 * 等操作
			 */
			return false;
		}

	}
}
