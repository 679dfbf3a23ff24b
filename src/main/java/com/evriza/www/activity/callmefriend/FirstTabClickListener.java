/*
 * Marks the first of three evaluation tabs as chosen by setting evaluateType to 1 and restyling
 * all three views. goodView gets white text on its pressed background, and the other two get gray
 * text on plain backgrounds.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;

import com.evriza.jm.R;

class FirstTabClickListener implements View.OnClickListener {

	private final DetailCallEvaluateActivity activity;
	
	FirstTabClickListener(final DetailCallEvaluateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.evaluateType = 1;
		activity.goodView.setTextColor(activity.getResources().getColorStateList(R.color.white));
		activity.goodView.setBackgroundResource(R.drawable.left_press);
		activity.neutralView
				.setTextColor(activity.getResources().getColorStateList(R.color.gray_def));
		activity.neutralView.setBackgroundResource(R.drawable.center);
		activity.badView
				.setTextColor(activity.getResources().getColorStateList(R.color.gray_def));
		activity.badView.setBackgroundResource(R.drawable.right);
	}
}
