/*
 * Marks the middle evaluation tab as chosen by setting evaluateType to 2. neutralView gets white
 * text on its pressed background, and goodView and badView get gray text on plain backgrounds, so
 * exactly one tab looks pressed.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;

import com.evriza.jm.R;

class SecondTabClickListener implements View.OnClickListener {
	private final DetailCallEvaluateActivity activity;
	
	SecondTabClickListener(final DetailCallEvaluateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.evaluateType = 2;
		activity.goodView
				.setTextColor(activity.getResources().getColorStateList(R.color.gray_def));
		activity.goodView.setBackgroundResource(R.drawable.left);
		activity.neutralView.setTextColor(activity.getResources().getColorStateList(R.color.white));
		activity.neutralView.setBackgroundResource(R.drawable.center_press);
		activity.badView
				.setTextColor(activity.getResources().getColorStateList(R.color.gray_def));
		activity.badView.setBackgroundResource(R.drawable.right);
	}
}
