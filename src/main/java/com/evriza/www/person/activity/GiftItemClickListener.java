package com.evriza.www.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.evriza.www.entity.AppConfig;

/**
 * Gift grid of the person page: every item opens the own gift list, as the gift row does.
 */
class GiftItemClickListener implements OnItemClickListener {
	final PersonActivity personActivity;
	GiftItemClickListener(PersonActivity activity){
		personActivity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(personActivity.context, PersonGiftActivity.class);
		intent.putExtra("key_num", AppConfig.uid);
		personActivity.startActivity(intent);
	}
}
