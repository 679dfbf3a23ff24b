/*
 * Main-thread handler for the phone settings screen: code 0 shows the loaded settings, 1 updates
 * the call-permission label and confirms, and 2 reports failure. Every handled code hides the
 * loading view; other codes do nothing and leave it visible.
 */
package com.evriza.www.person.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evriza.jm.R;

class PersonSetPhoneHandler extends Handler{
	final PersonSetPhoneActivity setPhoneActivity;
	PersonSetPhoneHandler(PersonSetPhoneActivity activity){
		setPhoneActivity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			setPhoneActivity.loadingLayout.setVisibility(View.GONE);
			// Settings are shown only if phoneSetInfo was filled before this message arrived.
			if(setPhoneActivity.phoneSetInfo!=null){
				setPhoneActivity.showPhoneSetInfo(setPhoneActivity.phoneSetInfo);
			}
			break;
			//通话设置
		case 1:
			setPhoneActivity.loadingLayout.setVisibility(View.GONE);
			// The label follows callPeopleType. Codes 0, 1 and 2 each pick their own string, and
			// any other value, such as 3, shows the same-sex string.
			if(setPhoneActivity.callPeopleType==0){
				setPhoneActivity.callTypeView.setText(setPhoneActivity.getResources().getString(R.string.all_canCall));
			}else if(setPhoneActivity.callPeopleType==1){
				setPhoneActivity.callTypeView.setText(setPhoneActivity.getResources().getString(R.string.attention_canCall));
			}else if(setPhoneActivity.callPeopleType==2){
				setPhoneActivity.callTypeView.setText(setPhoneActivity.getResources().getString(R.string.diffSex_canCall));
			}else{
				setPhoneActivity.callTypeView.setText(setPhoneActivity.getResources().getString(R.string.sameSex_canCall));
			}
			Toast.makeText(setPhoneActivity, "设置成功", Toast.LENGTH_SHORT).show();
			break;
			//设置失败
		case 2:
			setPhoneActivity.loadingLayout.setVisibility(View.GONE);
			Toast.makeText(setPhoneActivity, "设置失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
