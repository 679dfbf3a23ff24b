/*
 * Item-click listener for DetailEvaluateActivity whose callback does nothing, so taps on list rows
 * have no effect.
 */
package com.evriza.www.activity.callmefriend;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener{
	private final DetailEvaluateActivity activity;
	
	EmptyItemClickListener(final DetailEvaluateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
}
