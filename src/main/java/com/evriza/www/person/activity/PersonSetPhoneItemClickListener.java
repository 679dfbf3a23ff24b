/*
 * Item click handler that passes the tapped row's raw position, unadjusted, to openCallTimeEditor
 * on the phone settings activity.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PersonSetPhoneItemClickListener implements OnItemClickListener{
	final PersonSetPhoneActivity setPhoneActivity;
	PersonSetPhoneItemClickListener(PersonSetPhoneActivity activity){
		setPhoneActivity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			setPhoneActivity.openCallTimeEditor(position);
	}
}
