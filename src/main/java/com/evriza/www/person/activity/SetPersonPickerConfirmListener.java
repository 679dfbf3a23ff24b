/*
 * Confirm handler for the shared number picker dialog: it closes the dialog, then, by pickerType,
 * stores the chosen value on the activity and updates the matching label. Types 1 to 6 cover
 * height, weight, emotion, income, constellation and education; any other type only closes the
 * dialog.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SetPersonPickerConfirmListener implements OnClickListener {
	final SetPersonActivity setPersonActivity;
	SetPersonPickerConfirmListener(SetPersonActivity activity){
		setPersonActivity=activity;
	}
	@Override
	public void onClick(View v) {
		setPersonActivity.numberPickerDialog.dismiss();
		switch (setPersonActivity.pickerType) {
		case 1:
			// Index 0 means the value is hidden: it is stored as -1 with a placeholder label.
			// Otherwise the selected text is parsed as the number, so "175" gives 175 and the
			// label "175cm"; parseInt throws on non-numeric text.
			if (setPersonActivity.numberPicker.getSelected() == 0) {
				setPersonActivity.heightValue = -1;
				setPersonActivity.heightText.setText("保密");
			} else {
				setPersonActivity.heightValue = Integer.parseInt(setPersonActivity.numberPicker.getSelectedText());
				setPersonActivity.heightText.setText(setPersonActivity.heightValue + "cm");
			}
			break;
		case 2:
			if (setPersonActivity.numberPicker.getSelected() == 0) {
				setPersonActivity.weightValue = -1;
				setPersonActivity.weightText.setText("保密");
			} else {
				setPersonActivity.weightValue = Integer.parseInt(setPersonActivity.numberPicker.getSelectedText());
				setPersonActivity.weightText.setText(setPersonActivity.weightValue + "kg");
			}
			break;
		case 3:
			if (setPersonActivity.numberPicker.getSelected() == 0) {
				setPersonActivity.emotionId = -1;
				setPersonActivity.emotionText.setText("保密");
			} else {
				// The emotion id is the index minus one, so index 1 gives id 0.
				setPersonActivity.emotionId = setPersonActivity.numberPicker.getSelected()-1;
				setPersonActivity.emotionText.setText(setPersonActivity.numberPicker.getSelectedText());
			}
			break;
		case 4:
			// Income has no hidden case. The index looks up emotionIds, so that array needs an
			// entry for every picker index.
			setPersonActivity.incomeId = setPersonActivity.emotionIds[setPersonActivity.numberPicker.getSelected()];
			setPersonActivity.incomeText.setText(setPersonActivity.numberPicker.getSelectedText());
			break;
		case 5:
			// Constellation stores the selected text itself rather than an id.
			setPersonActivity.constellationValue = setPersonActivity.numberPicker.getSelectedText();
			setPersonActivity.constellationText.setText(setPersonActivity.constellationValue);
			break;
		case 6:
			if (setPersonActivity.numberPicker.getSelected() == 0) {
				setPersonActivity.educationId = -1;
				setPersonActivity.educationText.setText("保密");
			} else {
				// The education id is the index plus three, so index 1 gives id 4.
				setPersonActivity.educationId = setPersonActivity.numberPicker.getSelected() + 3;
				setPersonActivity.educationText.setText(setPersonActivity.numberPicker.getSelectedText());
			}
			break;
		}
	}
}
