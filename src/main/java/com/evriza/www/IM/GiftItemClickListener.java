/*
 * Reacts to a tap on a gift in the paged gift grid of IMSendGiftActivity. It turns the tapped
 * cell's page-relative position into an index in the full gift list and shows that gift's name and
 * price. It then marks that gift as the only selected one across every page, stores its coin and
 * score cost, and refreshes each page's adapter.
 */
package com.evriza.www.IM;

import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.adapter.GiftAdapter;

	class GiftItemClickListener implements AdapterView.OnItemClickListener {
		final IMSendGiftActivity activity;

		/**
		 * 礼物列表点击
		 */
		GiftItemClickListener(IMSendGiftActivity imSendGiftActivity) {
			activity = imSendGiftActivity;
		}

		public void onItemClick(AdapterView<?> adapterview, View view, int position,
				long id) {
			if (activity.gifts != null) {
				// The position counts only within the current page, so the page offset is added:
				// with a page size of 10, position 3 on page 2 gives index 23.
				activity.selectedIndex = position + activity.currentPage
						* GiftAdapter.PAGE_SIZE;
				activity.giftNameView
						.setText(activity.gifts
								.get(activity.selectedIndex).getGiftname());
				activity.giftPriceView.setText((new StringBuilder())
						.append(activity.gifts
								.get(activity.selectedIndex).getPrice())
						.append("考米币").toString());
				activity.gifts.get(activity.selectedIndex)
						.setSelected(true);
				activity.pages
						.get(activity.currentPage).get(position).setSelected(true);
				// Walks every page and clears the selection on each item except the tapped one.
				// When page passes the last page, it computes the costs, refreshes all adapters
				// and leaves the loop.
				int page = 0;
				do {
					if (page >= activity.pages.size()) {
						activity.coinCost = Double
								.valueOf(activity.gifts
										.get(activity.selectedIndex)
										.getPrice());
						// A gift price of 2 gives coinCost 2.0 and scoreCost 2000.0.
						activity.scoreCost = 1000D * activity.coinCost;
						for (int k = 0; k < activity.pages.size(); k++) {
							activity.adapters.get(k)
									.notifyDataChanged(activity.pages
											.get(k));
						}

						break;
					}
					for (int index = 0; index < activity.pages.get(page).size(); index++)
						if (page != activity.currentPage || index != position)
							activity.pages.get(page)
									.get(index).setSelected(false);
					page++;
				} while (true);
			}
		}
	}
