package com.evriza.www.IM;

import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.adapter.GiftAdapter;
import com.evriza.www.entity.GiftInfo;

import java.util.List;

	class GiftItemClickListener implements AdapterView.OnItemClickListener {
		final IMSendGiftActivity activity;

		/**
		 * 礼物列表点击
		 */
		GiftItemClickListener(IMSendGiftActivity imSendGiftActivity) {
			activity = imSendGiftActivity;
		}

		public void onItemClick(AdapterView<?> adapterview, View view, int i,
				long l) {
			if (activity.gifts != null) {
				activity.selectedIndex = (int) (i + activity.currentPage
						* 10F);
				activity.giftNameView
						.setText(((GiftInfo) activity.gifts
								.get(activity.selectedIndex)).getGiftname());
				activity.giftPriceView.setText((new StringBuilder())
						.append(((GiftInfo) activity.gifts
								.get(activity.selectedIndex)).getPrice())
						.append("考米币").toString());
				((GiftInfo) activity.gifts.get(activity.selectedIndex))
						.setSelected(true);
				((GiftInfo) ((List<?>) activity.pages
						.get(activity.currentPage)).get(i)).setSelected(true);
				int j = 0;
				do {
					if (j >= activity.pages.size()) {
						activity.coinCost = Double
								.valueOf(((GiftInfo) activity.gifts
										.get(activity.selectedIndex))
										.getPrice());
						activity.scoreCost = 1000D * activity.coinCost;
						for (int k = 0; k < activity.pages.size(); k++) {
							((GiftAdapter) activity.adapters.get(k))
									.notifyDataChanged((List) activity.pages
											.get(k));
						}

						break;
					}
					for (int l1 = 0; l1 < ((List<?>) activity.pages.get(j)).size(); l1++)
						if (j != activity.currentPage || l1 != i)
							((GiftInfo) ((List<?>) activity.pages.get(j))
									.get(l1)).setSelected(false);
					j++;
				} while (true);
			}
		}
	}
