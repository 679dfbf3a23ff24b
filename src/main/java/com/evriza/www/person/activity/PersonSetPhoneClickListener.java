/*
 * Click handler for the call-permission dialog. Each of the four options stores a type code on the
 * activity, shows the loading view, starts SetCallTypeTask and closes the dialog, while cancel
 * only closes it.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.evriza.jm.R;

class PersonSetPhoneClickListener implements OnClickListener{
	final PersonSetPhoneActivity setPhoneActivity;
	PersonSetPhoneClickListener(PersonSetPhoneActivity activity){
		setPhoneActivity=activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//所有人可以给我打电话 
		case R.id.linear_all_CanCall:
			// Codes 0 to 3 are the values PersonSetPhoneHandler maps back to label strings after a
			// success, so each code here must match that mapping.
			setPhoneActivity.callPeopleType=0;
			// The type is stored before the task starts, and the loading view stays up until a
			// handler message hides it.
			setPhoneActivity.loadingLayout.setVisibility(View.VISIBLE);
			setPhoneActivity.new SetCallTypeTask().execute();
			setPhoneActivity.callTypeDialog.dismiss();
			break;
			//关注我的人可以给我打电话
		case R.id.linear_attention_canCall:
			setPhoneActivity.callPeopleType=1;
			setPhoneActivity.loadingLayout.setVisibility(View.VISIBLE);
			setPhoneActivity.new SetCallTypeTask().execute();
			setPhoneActivity.callTypeDialog.dismiss();
			break;
			//只有异性可以给我打电话 
		case R.id.linear_theDiffSex_canCall:
			setPhoneActivity.callPeopleType=2;
			setPhoneActivity.loadingLayout.setVisibility(View.VISIBLE);
			setPhoneActivity.new SetCallTypeTask().execute();
			setPhoneActivity.callTypeDialog.dismiss();
			break;
			//只有同性可以给我打电话
		case R.id.linear_theSameSex_canCall:
			setPhoneActivity.callPeopleType=3;
			setPhoneActivity.loadingLayout.setVisibility(View.VISIBLE);
			setPhoneActivity.new SetCallTypeTask().execute();
			setPhoneActivity.callTypeDialog.dismiss();
			break;
		// Cancel leaves callPeopleType unchanged and starts no task. An unlisted id does nothing
		// at all, not even closing the dialog.
		case R.id.linear_cancel:
			setPhoneActivity.callTypeDialog.dismiss();
			break;
		}
	}
}
