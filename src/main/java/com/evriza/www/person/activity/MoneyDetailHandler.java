/*
 * Reacts only to message 0. When the activity's records list is non-null it shows either the
 * empty-state layout or the title and list, copying records into pageRecords for the adapter.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MoneyDetailHandler extends Handler {
	final PersonMoneyDetail activity;

	MoneyDetailHandler(PersonMoneyDetail activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			if (activity.records != null) {
				int size = activity.records.size();
				if (size == 0) {
					activity.noRecordLayout.setVisibility(View.VISIBLE);
					activity.titleLayout.setVisibility(View.GONE);
					activity.listView.setVisibility(View.GONE);
				} else {
					activity.noRecordLayout.setVisibility(View.GONE);
					activity.titleLayout.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.VISIBLE);
					// add
					activity.pageRecords.clear();
					activity.pageRecords.addAll(activity.records);
					activity.adapter.notifyDataChanged(activity.pageRecords);
				}
			}
			// Runs even when records is null, so a failed load still hides the loading layout and
			// clears isRefresh.
			activity.loadingLayout.setVisibility(View.GONE);
			activity.isRefresh = false;
		}
	}
}
