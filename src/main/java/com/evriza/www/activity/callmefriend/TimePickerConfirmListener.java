/*
 * Returns the chosen time range to the caller. The start and end strings go into a bundle under
 * "time_select" with TimePickerDialog.RESULT_CODE, and the dialog then closes.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 时间选择确认
 */
class TimePickerConfirmListener implements View.OnClickListener {
    final TimePickerDialog dialog;

    TimePickerConfirmListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        String timeStart = dialog.timePicker.getTimeStart();
        String timeEnd = dialog.timePicker.getTimeEnd();
        
        bundle.putString("timeStart", timeStart);
        bundle.putString("timeEnd", timeEnd);
      
        data.putExtra("time_select", bundle);
        // setResult runs before finish so the result is delivered when the dialog activity closes.
        dialog.setResult(TimePickerDialog.RESULT_CODE, data);
        dialog.finish();
    }
}
