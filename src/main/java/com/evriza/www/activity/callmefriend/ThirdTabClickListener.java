/*
 * Marks the last evaluation tab as chosen by setting evaluateType to 3. badView turns white on its
 * pressed background, and goodView and neutralView return to gray text on plain backgrounds,
 * matching the other two tab listeners.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;

import com.evriza.jm.R;

class ThirdTabClickListener implements View.OnClickListener {

	private final DetailCallEvaluateActivity activity;
	
	ThirdTabClickListener(final DetailCallEvaluateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.evaluateType = 3;
		activity.goodView.setTextColor(activity.getResources().getColorStateList(R.color.gray_def));
		activity.goodView.setBackgroundResource(R.drawable.left);
		activity.neutralView
				.setTextColor(activity.getResources().getColorStateList(R.color.gray_def));
		activity.neutralView.setBackgroundResource(R.drawable.center);
		activity.badView.setTextColor(activity.getResources().getColorStateList(R.color.white));
		activity.badView.setBackgroundResource(R.drawable.right_press);
	}
}
