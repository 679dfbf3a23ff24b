/*
 * Applies DetailEvaluateActivity's loaded evaluation data to its views on the handler's thread,
 * choosing the work by message code; codes other than 0, 2 and 4 are ignored.
 */
package com.evriza.www.activity.callmefriend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evriza.www.util.ToastUtil2;

class DetailEvaluateHandler extends Handler {

	private final DetailEvaluateActivity activity;
	
	DetailEvaluateHandler(final DetailEvaluateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 第一次获取回调数据
			activity.tabLeft.setText(activity.goodText);
			activity.tabCenter.setText(activity.mediumText);
			activity.tabRight.setText(activity.badText);
			break;
		case 2:// 获取数据成功后
			activity.adapter.notifyDataChanged(activity.evaluations);
			activity.listView.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.GONE);
			// The refreshing flag is cleared only here, once the data is shown, so it stays set
			// until code 2 arrives.
			activity.refreshing = false;
			break;
		case 4:
			activity.listView.setPullLoadMore(0);
			ToastUtil2.showToast(activity,
					"暂无更多内容");
			break;
		default:
			break;
		}
	}	
}
