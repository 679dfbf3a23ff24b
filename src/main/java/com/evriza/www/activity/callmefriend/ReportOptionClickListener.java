/*
 * Sends a report for the reason the user taps in the report dialog. Each of the four reason rows
 * shows a loading dialog, copies its own label text into reportContent and starts ReportTask,
 * which reads that field. Any click, matched or not, closes the reason dialog.
 */
package com.evriza.www.activity.callmefriend;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.util.DialogFactory;

/**
 * 举报选项监听器
 */
class ReportOptionClickListener implements View.OnClickListener {

	final FriendPersonActivity activity;

	ReportOptionClickListener(FriendPersonActivity friendPersonActivity) {
		this.activity = friendPersonActivity;
	}

	@Override
	public void onClick(View v) {
		// The loading dialog and spareText are built on the first click only and kept on the
		// activity, so later clicks reuse them with the 举报中 text already set.
		if (activity.reportDialog == null) {
			activity.reportDialog = DialogFactory.createDialog(activity.context);
			View loadingView = LayoutInflater.from(activity.context).inflate(R.layout.page_loading_layout, null);
			activity.reportDialog.setContentView(loadingView);
			activity.spareText = (TextView) loadingView.findViewById(R.id.current_action);
			activity.spareText.setText("举报中");
		}
		switch (v.getId()) {
		case R.id.linear_all_CanCall:
			activity.reportDialog.show();
			// reportContent is set before the task starts so the background work reads this row's
			// label.
			activity.reportContent = activity.allText.getText().toString();
			activity.new ReportTask().execute();
			break;
		case R.id.linear_theSameSex_canCall:
			activity.reportDialog.show();
			activity.reportContent = activity.sameSexText.getText().toString();
			activity.new ReportTask().execute();
			break;
		case R.id.linear_theDiffSex_canCall:
			activity.reportDialog.show();
			activity.reportContent = activity.diffSexText.getText().toString();
			activity.new ReportTask().execute();
			break;
		case R.id.linear_attention_canCall:
			activity.reportDialog.show();
			activity.reportContent = activity.attentionText.getText().toString();
			activity.new ReportTask().execute();
			break;
		default:
			break;
		}
		activity.phoneDialog.dismiss();
	}
}
