/*
 * Item click handler for the profile photo grid: position 0 opens the photo dialog prepared for an
 * album upload, and any other position opens PersonPhotoActivity for the user.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SetPersonItemClickListener implements OnItemClickListener {
	final SetPersonActivity setPersonActivity;
	SetPersonItemClickListener(SetPersonActivity activity){
		setPersonActivity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 sets up the same state as SetPersonAlbumClickListener.
		if (position == 0) {
			setPersonActivity.imageType =3;
			setPersonActivity. isAvatarEdit =false;
			setPersonActivity.avatarFileName = "albumphoto.jpg";
			setPersonActivity. photoDialogTitle.setText("上传图片");
			setPersonActivity. photoDialog.show();
		} else {
			// Other positions need a non-null user. key_num carries the user's number as a string.
			if(setPersonActivity.user != null){
				Intent intent = new Intent(setPersonActivity.context,PersonPhotoActivity.class);
				intent.putExtra("key_num", setPersonActivity.user.getNum()+"");
				setPersonActivity.startActivity(intent);
			}
		}
	}
}
