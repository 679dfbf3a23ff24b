/*
 * Runs on the looper of the thread that creates it and applies background results to
 * IMSendGiftActivity's views. Message 0 means the gift list has arrived: the list is split into
 * pages of GiftAdapter.PAGE_SIZE, each page is shown as a five-column GridView inside
 * scrollLayout, and then the page indicator and scroll binder are attached. Message 3 sends the
 * gift message over RongIM, but only when a client and a token exist. Message 4 shows the string
 * carried in obj.
 */
package com.evriza.www.IM;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.GridView;

import com.evriza.jm.R;
import com.evriza.www.adapter.GiftAdapter;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.GiftInfo;
import com.evriza.www.util.ToastUtil2;
import com.evriza.www.view.PageControlView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

class GiftMessageHandler extends Handler {
	final IMSendGiftActivity activity;

	GiftMessageHandler(IMSendGiftActivity IMSendGiftActivity1) {
		super();
		activity = IMSendGiftActivity1;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		// 8 is View.GONE, so the loading overlay is hidden for every message, whatever its what
		// value.
		activity.loadingLayout.setVisibility(8);
		switch (message.what) {
		case 0:
			activity.gifts.addAll(activity.giftList);
			// The float division lets ceil round up a partial page: 23 gifts with a page size of
			// 10 give 3 pages, while an empty list gives 0 pages and no grids.
			activity.pageCount = (int) Math
					.ceil((float) activity.gifts.size() / GiftAdapter.PAGE_SIZE);
			for (int i = 0; i < activity.pageCount; i++) {
				// Every adapter gets the whole list plus its own page number. The cast requires
				// gifts to be an ArrayList.
				GiftAdapter giftadapter = new GiftAdapter(activity.context,
						(ArrayList<GiftInfo>) activity.gifts, i);
				activity.giftGrid = new GridView(activity.context);

				activity.giftGrid.setSelector(new ColorDrawable(0));
				activity.giftGrid
						.setHorizontalSpacing((int) activity.getResources()
								.getDimension(R.dimen.divide_height));
				activity.giftGrid
						.setVerticalSpacing((int) activity.getResources()
								.getDimension(R.dimen.divide_height));
				activity.giftGrid.setVerticalScrollBarEnabled(false);
				activity.giftGrid.setAdapter(giftadapter);
				// adapters is filled in page order, so adapters.get(k) matches page k when a
				// selection change refreshes them.
				activity.adapters.add(giftadapter);
				activity.giftGrid.setNumColumns(5);
				activity.giftGrid
						.setOnItemClickListener(activity.gridItemClickListener);
				// giftGrid is replaced on each pass, so after the loop it refers only to the last
				// page's grid.
				activity.scrollLayout.addView(activity.giftGrid);
			}

			activity.pageData();
			activity.pageControl = (PageControlView) activity
					.findViewById(R.id.mPageControl);
			activity.pageControl
					.bindScrollViewGroup(activity.scrollLayout);
			activity.scrollBinder
					.bindScrollViewGroup(activity.scrollLayout);
			break;
		case 3:
			if (RongIM.getInstance() == null
					|| RongIM.getInstance().getRongIMClient() == null
					|| TextUtils.isEmpty(AppConfig.rongToken)) {
				ToastUtil2.showToast(activity.context, "无法连接到服务器。。。");
			} else {
				activity.sendGiftMessage();
			}
			break;
		case 4:
			String s = (String) message.obj;
			ToastUtil2.showToast(activity.context, s);
			break;
		}
	}
}
