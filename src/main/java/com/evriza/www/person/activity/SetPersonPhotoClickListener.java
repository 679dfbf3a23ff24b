/*
 * Click handler that opens PersonPhotoActivity with the user's number as the key_num string, the
 * same intent SetPersonItemClickListener builds. Nothing happens while user is null.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SetPersonPhotoClickListener implements OnClickListener {
	final SetPersonActivity setPersonActivity;
	SetPersonPhotoClickListener(SetPersonActivity activity){
		setPersonActivity=activity;
	}
	@Override
	public void onClick(View v) {
		if(setPersonActivity.user != null){
			Intent intent = new Intent(setPersonActivity.context,PersonPhotoActivity.class);
			intent.putExtra("key_num", setPersonActivity.user.getNum()+"");
			setPersonActivity.startActivity(intent);
		}
	}
}
