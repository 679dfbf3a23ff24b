/*
 * Click handler shared by the profile editor's date, city and exit dialogs. It copies picker
 * values into activity fields, formats the display text and closes the dialog; on exit
 * confirmation it either saves or finishes.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.evriza.jm.R;

class SetPersonDialogClickListener implements OnClickListener{
	final SetPersonActivity setPersonActivity;
	SetPersonDialogClickListener(SetPersonActivity activity){
		setPersonActivity=activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_linear_sure:

			// The birthday is the three picker values joined with dashes, in the form the picker
			// returns them. For example, 1990, 5 and 12 give "1990-5-12".
			setPersonActivity.savedEmotion=setPersonActivity.birthPicker.getYearPicker();
			setPersonActivity.savedIncome=setPersonActivity.birthPicker.getMonthPicker();
			setPersonActivity.savedConstellation=setPersonActivity.birthPicker.getdayPicker();
			setPersonActivity.birthday=setPersonActivity.savedEmotion+"-"+setPersonActivity.savedIncome+"-"+setPersonActivity.savedConstellation;
			setPersonActivity.birthdayText.setText(setPersonActivity.birthday);
			setPersonActivity.birthDialog.dismiss();
			break;
		case R.id.city_linear_sure:
			// cityPickerMode 1 fills the address fields and addressId, and any other mode fills
			// the hometown fields and homeIds. Both ids are the province id, a comma and the city
			// id; for example, province 11 and city 1101 give "11,1101".
			if(setPersonActivity.cityPickerMode==1){
				setPersonActivity.savedSex=setPersonActivity.cityPicker.getCity_String();
				setPersonActivity.savedBirthday=setPersonActivity.cityPicker.getCityId();
				setPersonActivity.savedNick=setPersonActivity.cityPicker.getProvince_string();
				setPersonActivity.savedAddr=setPersonActivity.cityPicker.getProvinceId();
				setPersonActivity.addressId=setPersonActivity.savedAddr+","+setPersonActivity.savedBirthday;
				// For the provinces 香港 and 澳门 the text shows only the city name. Every other
				// province shows the province name followed directly by the city name.
				if(setPersonActivity.savedNick.equals("香港")||setPersonActivity.savedNick.equals("澳门")){
					setPersonActivity.addrText.setText(setPersonActivity.savedSex);
				}else{
					setPersonActivity.addrText.setText(setPersonActivity.savedNick+setPersonActivity.savedSex);
				}
			}else{
				setPersonActivity.savedAddId=setPersonActivity.cityPicker.getCity_String();
				setPersonActivity.savedTopicId=setPersonActivity.cityPicker.getCityId();
				setPersonActivity.savedHome=setPersonActivity.cityPicker.getProvince_string();
				setPersonActivity.savedEducationId=setPersonActivity.cityPicker.getProvinceId();
				setPersonActivity.homeIds=setPersonActivity.savedEducationId+","+setPersonActivity.savedTopicId;
				if(setPersonActivity.savedHome.equals("香港")||setPersonActivity.savedHome.equals("澳门")){
					setPersonActivity.homeText.setText(setPersonActivity.savedAddId);
				}else{
					setPersonActivity.homeText.setText(setPersonActivity.savedHome+setPersonActivity.savedAddId);
				}
			}
			setPersonActivity.cityDialog.dismiss();
			break;
		case R.id.linear_sure:
			setPersonActivity.exitDialog.dismiss();
			// Confirming exit calls saveProfile() only when hasUnsavedChanges() is true and
			// finishes otherwise. The cancel button below finishes without saving.
			if (setPersonActivity.hasUnsavedChanges()) {
				setPersonActivity.saveProfile();
			} else {
				setPersonActivity.finish();
			}
			break;
		case R.id.linear_cancel:
			setPersonActivity.exitDialog.dismiss();
			setPersonActivity.finish();
			break;
		default:
			break;
		}
	}
}
