/*
 * Item click handler that opens PersonGiftActivity for any tapped gift item, but only while the
 * activity's user is non-null; taps are ignored otherwise.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SetPersonGiftClickListener implements OnItemClickListener {
	final SetPersonActivity setPersonActivity;
	SetPersonGiftClickListener(SetPersonActivity activity){
		setPersonActivity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(setPersonActivity.user != null){
			Intent intent = new Intent(setPersonActivity.context,PersonGiftActivity.class);
			setPersonActivity.startActivity(intent);
		}
	}

}
