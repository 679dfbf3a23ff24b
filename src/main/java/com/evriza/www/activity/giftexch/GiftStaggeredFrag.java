/*
 * Shows gift goods in a pull-to-refresh staggered grid that can be pulled from either end. Each
 * onResume resets to page 1, clears the accumulated goods and starts LoadGoodsTask, which fetches
 * the current page, appends it to allGoods and sends message 0 to loadHandler. loadGoods cancels
 * any earlier task first, so a newer load replaces an older one. Refresh, load-more and reload
 * messages go to separate listener and handler objects, each constructed with this fragment.
 */
package com.evriza.www.activity.giftexch;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.adapter.GiftAdapter2;
import com.evriza.www.api.ShopApi;
import com.evriza.www.api.StatApi;
import com.evriza.www.entity.GiftItem;
import com.evriza.www.entity.ShoppingCart;
import com.evriza.www.view.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分乐园
 */
public class GiftStaggeredFrag extends Fragment implements View.OnClickListener {
	private Context context;
	PullToRefreshStaggeredGridView gridView;
	GiftAdapter2 adapter;

	private TextView scoreText; // 我的积分：
	private Button backButton; // 标题栏返回按钮
	private FrameLayout msgIconLayout; // 消息图标点击区
	Button tipsButton; // 消息提醒按钮
	private Button knowButton; // “了解如何获得积分”
	private TextView titleText; // 标题

	private LoadGoodsTask loadTask; // 加载商品信息任务
	ShoppingCart goodsResponse; // 服务器返回的商品信息
	int page = 1; // 要加载的页号
	public boolean paused = false; // 是否已经暂停
	List<GiftItem> goodsList = new ArrayList<GiftItem>(); // 商品列表

	private View rootView;

	ShoppingCart allGoods = new ShoppingCart(); // 所有商品

	private String pageName = "GiftStaggeredFrag"; // 页面名称
	// 商店的静态实例
	public static GiftStaggeredFrag instance;

	/** 处理加载数据后的数据到来 */
	private Handler loadHandler = new GiftStaggeredDataHandler(this);

	/** 上拉加载监听器 */
	StaggeredGridView.OnLoadMoreListener loadMoreListener = new GiftStaggeredLoadmoreListener(
			this);

	/**
	 * 处理各种消息
	 */
	Handler fragmentHandler = new GiftStaggeredReloadHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// Overwritten with this fragment each time its view is created.
		instance = this;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.ac_stgv_with_ptr, null);
		initViews();
		return rootView;
	}


	private void initViews() {
		titleText=(TextView)rootView.findViewById(R.id.title_tx);
		titleText.setText("积分乐园");
		backButton=(Button)rootView.findViewById(R.id.btn_return);
		gridView = (PullToRefreshStaggeredGridView) rootView
				.findViewById(R.id.ptrstgv);
		adapter = new GiftAdapter2(context, getActivity().getApplication());

		// BOTH allows pulling from both the top and the bottom edge.
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		gridView.setAdapter(adapter);
		gridView.setOnRefreshListener(new GiftStaggeredRefreshListener(this));
		adapter.notifyDataSetChanged();

		scoreText = (TextView) rootView.findViewById(R.id.txt_myScore);
		// Needs an arguments bundle; a missing "personScore" key reads as 0.
		scoreText.setText(getArguments().getInt("personScore") + ""); // MainActivity puts the score at first open
		tipsButton = (Button) rootView.findViewById(R.id.btn_tipsPoint);
		msgIconLayout = (FrameLayout) rootView
				.findViewById(R.id.fl_img_msgIcon);
		knowButton = (Button) rootView.findViewById(R.id.btn_kown_info);

		knowButton.setOnClickListener(this);
		scoreText.setOnClickListener(this);
		msgIconLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// 设置加载监听器
		gridView.setOnLoadmoreListener(loadMoreListener);
	}



	/** 加载商品 */
	final void loadGoods() {
		// A cancelled task checks isCancelled after its fetch and returns without appending or
		// signalling the handler.
		if (loadTask != null)
			loadTask.cancel(true);

		loadTask = new LoadGoodsTask();
		loadTask.execute();
	}

	/** 重新加载商品 */
	final void reloadGoods() {
		// Restarting at page 1 with an emptied list keeps the next load from appending to stale
		// goods.
		page = 1;
		if (allGoods != null && allGoods.getGoodInfos() != null)
			allGoods.getGoodInfos().clear();
		loadGoods();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		StatApi.pageStatistic("45");
		// Every resume starts a fresh load, so returning to this tab refetches from page 1.
		reloadGoods();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		paused = true;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_kown_info: // 查看如何获取积分
			intent.setClass(context, HowToGetScoreActivity.class);
			startActivity(intent);
			break;
		case R.id.txt_myScore: // 查看自己的积分明细
			intent.setClass(context, DetailGiftExchangeActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_return:
			// The back button opens the main activity's sliding menu instead of closing anything.
			MainActivity.ShowSlidingMenu();
			break;
		case R.id.fl_img_msgIcon: // 查看自己的积分明细
			intent.setClass(context, DetailGiftExchangeActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public Handler getHandler() {
		// Falls back to a plain Handler if the field has been cleared.
		if (fragmentHandler == null) {
			fragmentHandler = new Handler();
		}
		return fragmentHandler;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any load in progress so it does not signal the handler after the fragment is
		// destroyed.
		if (loadTask != null)
			loadTask.cancel(true);
	}

	/**
	 * 加载商品列表任务
	 */
	public class LoadGoodsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// 获取商品信息
			goodsResponse = ShopApi.GiftGoods(page);
			// A load cancelled by a newer one leaves the list to it.
			if (isCancelled()) {
				return null;
			}
			if (goodsResponse != null && goodsResponse.getGoodInfos() != null) {
				// Appends the page to the existing list: a second page of 10 after a first of 10
				// gives 20. The order count is replaced by the latest page's value.
				if (allGoods.getGoodInfos() != null) {
					for (int i = 0; i < goodsResponse.getGoodInfos().size(); ++i) {
						allGoods.getGoodInfos().add(
								goodsResponse.getGoodInfos().get(i));
					}
					allGoods.setTempordercount(goodsResponse.getTempordercount());
				} else {
					// With no list yet, a new list is seeded with a copy of goodsList before the
					// page is added.
					allGoods.setGoodInfos(new ArrayList<GiftItem>(goodsList));
					allGoods.getGoodInfos().addAll(goodsResponse.getGoodInfos());
					allGoods.setTempordercount(goodsResponse.getTempordercount());
				}
			}

			// Sent even when the fetch returned nothing, so the handler runs after a failed load
			// as well.
			loadHandler.sendEmptyMessage(0);
			return null;
		}
	}

}
