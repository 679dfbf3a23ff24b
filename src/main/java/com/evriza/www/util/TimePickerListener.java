/*
 * When the start-hour picker stops, it moves the end-hour picker to the next index, so index 8
 * puts the end picker at 9.
 */
package com.evriza.www.util;

import android.os.Message;

import com.evriza.www.view.ScrollerNumberPicker;

class TimePickerListener implements ScrollerNumberPicker.OnSelectListener{

    final TimePicker timePicker;
    
    TimePickerListener(TimePicker timePicker){
        this.timePicker = timePicker;
    }
    
    @Override
    public void endSelect(int id, String text) {
        Message msg = new Message();
        msg.what = 1;
        if(text ==null || text.equals(""))
            return;
        // Index 23 leaves the end picker unchanged rather than setting index 24.
        if(id == 23)
            return;
        timePicker.endHourPicker.setDefault(id+1);
        
    }

    @Override
    public void selecting(int id, String text) {
        
    }

}
