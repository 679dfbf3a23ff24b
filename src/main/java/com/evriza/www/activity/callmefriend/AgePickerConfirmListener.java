/*
 * Confirm-button handler for AgePickerDialog: it puts the picker's lower and upper age bounds as
 * strings into a Bundle under the age_select extra, returns them with result code 4 and closes the
 * dialog.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 年龄选择对话框确认键监听器
 */
class AgePickerConfirmListener implements View.OnClickListener {
	
	
	final AgePickerDialog dialog;

	AgePickerConfirmListener(AgePickerDialog agePickerDialog) {
		this.dialog = agePickerDialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("ageDown", dialog.agePicker.getAgeDown());
		bundle.putString("ageUp", dialog.agePicker.getAgeUp());
		intent.putExtra("age_select", bundle);
		dialog.setResult(4, intent);
		dialog.finish();
	}
}
