/*
 * Click handler that prepares the photo dialog for an album upload rather than an avatar: image
 * type 3, avatar editing off, file name albumphoto.jpg. It then shows the dialog.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SetPersonAlbumClickListener implements OnClickListener {
	final SetPersonActivity setPersonActivity;
	SetPersonAlbumClickListener(SetPersonActivity activity){
		setPersonActivity=activity;
	}
	@Override
	public void onClick(View v) {
		setPersonActivity.imageType =3;;
		setPersonActivity.isAvatarEdit =false;;
		setPersonActivity.avatarFileName = "albumphoto.jpg";
		setPersonActivity. photoDialogTitle.setText("上传图片");
		setPersonActivity. photoDialog.show();
	}
}
