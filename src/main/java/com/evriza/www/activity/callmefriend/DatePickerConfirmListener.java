/*
 * Packs the year, month and day strings from the dialog's birth picker into a bundle under
 * "date_select", returns it with result code 7 and closes the dialog.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 日期选择确认
 */
class DatePickerConfirmListener implements View.OnClickListener {
    final DatePickerDialog dialog;

    DatePickerConfirmListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        String year = dialog.birthPicker.getYearPicker();
        String month = dialog.birthPicker.getMonthPicker();
        String day = dialog.birthPicker.getdayPicker();
        
        bundle.putString("year", year);
        bundle.putString("month", month);
        bundle.putString("day", day);
      
        data.putExtra("date_select", bundle);
        // The caller must check result code 7 and read the three values as strings, since they are
        // stored with putString.
        dialog.setResult(7, data);
        dialog.finish();
    }
}
