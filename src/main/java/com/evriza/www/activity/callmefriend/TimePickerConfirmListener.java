package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 时间选择确认
 */
class TimePickerConfirmListener implements View.OnClickListener {
    final TimePickerDialog f;

    TimePickerConfirmListener(TimePickerDialog f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        String timeStart = f.timePicker.getTimeStart();
        String timeEnd = f.timePicker.getTimeEnd();
        
        bundle.putString("timeStart", timeStart);
        bundle.putString("timeEnd", timeEnd);
      
        data.putExtra("time_select", bundle);
        // Result code 10 and the "time_select" extra are what the caller reads. Start and end are
        // passed as the picker's strings.
        f.setResult(10, data);
        f.finish();
    }
}
