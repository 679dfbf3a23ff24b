/*
 * Applies wallet loads to MyDetailWalletActivity after hiding the loading layout and ending the
 * list refresh. Message 0 shows the total and replaces walletInfo's list with the first page.
 * Message 1 refills walletInfo from wallets and then consumes nextWallets. Page advances only when
 * a page has 10 or more entries, which also keeps load-more on.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WalletHandler extends Handler {
	final MyDetailWalletActivity activity;

	WalletHandler(MyDetailWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.listView.stopRefresh();
		switch (msg.what) {
		case 0: // first
			if (activity.wallets != null) {
				activity.scoreValue.setText(activity.wallets.getTotalMoney());
				if (activity.wallets.getWallets().size() == 0) {
					activity.noDataLayout.setVisibility(View.VISIBLE);
				} else {
					activity.noDataLayout.setVisibility(View.GONE);
					activity.walletInfo.getWallets().clear();
					activity.walletInfo.getWallets().addAll(activity.wallets.getWallets());
					activity.adapter.notifyDataSetChanged(activity.walletInfo.getWallets());
					// For example, 7 entries turn load-more off and leave page alone, while 10
					// turn it on and move page forward by one.
					if (activity.walletInfo != null && activity.walletInfo.getWallets().size() < 10) {
						activity.listView.setPullLoadMore(0);
					} else {
						activity.listView.setPullLoadMore(1);
						activity.page++;
					}
				}
			}
			break;
		case 1:
			if (activity.nextWallets != null) { // next page
				if (activity.wallets != null) { // record add
					activity.walletInfo.getWallets().clear();
					activity.walletInfo.getWallets().addAll(activity.wallets.getWallets());
					activity.adapter.notifyDataSetChanged(activity.walletInfo.getWallets());
				}
				if (activity.nextWallets.getWallets().size() < 10) {
					activity.listView.setPullLoadMore(0);
				} else {
					activity.listView.setPullLoadMore(1);
					activity.page++;
				}
				// Cleared once applied, so a later message 1 without a new nextWallets changes
				// nothing.
				activity.nextWallets = null;
			}
			break;
		}
		
	}
}
