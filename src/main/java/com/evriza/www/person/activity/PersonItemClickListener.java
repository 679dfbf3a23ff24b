/*
 * Item click handler that opens PersonPhotoActivity for the current user, whichever item was
 * tapped.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.evriza.www.entity.AppConfig;

class PersonItemClickListener implements OnItemClickListener {
	final PersonActivity personActivity;
	PersonItemClickListener(PersonActivity activity){
		personActivity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is ignored. key_num carries AppConfig.uid as a string; for example, uid 42
		// becomes "42".
		Intent intent = new Intent();
		intent.setClass(personActivity.context, PersonPhotoActivity.class);
		intent.putExtra("key_num", AppConfig.uid+"");
		personActivity.startActivity(intent);
	}
}
