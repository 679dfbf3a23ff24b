/*
 * Handles the upper-age picker: when its index changes and the lower picker has a value, it checks
 * that both are numbers and clamps the upper index, then records the index and sends message code
 * 1 to the AgePicker handler.
 */
package com.evriza.www.util;

import android.os.Message;

import com.evriza.www.view.ScrollerNumberPicker;

class AgePickerRangeListener implements ScrollerNumberPicker.OnSelectListener{
    
    final AgePicker agePicker;

    AgePickerRangeListener(AgePicker agePicker){
        this.agePicker = agePicker;
    }
    
    @Override
    public void endSelect(int id, String text) {
        
        if(text ==null || text.equals(""))
            return;
      
        if(agePicker.ageUpIndex != id){
            String selectedText = agePicker.ageDownPicker.getSelectedText();
            if(selectedText ==null || selectedText.equals(""))
                return;
           
            // 仅校验两个值均为数字，非数字时抛出异常
            int min = Integer.parseInt(text);
            int max = Integer.parseInt(selectedText);
           
            int size = Integer.valueOf(agePicker.ageUpPicker.getListSize());
            // Indexes past the list size fall back to the last entry, size-1.
            if(id > size){
                agePicker.ageUpPicker.setDefault(size-1);
            }
           
        }
        // Stored even when the checks were skipped because the index did not change.
        agePicker.ageUpIndex = id;
        Message msg = new Message();
        msg.what = 1;
        agePicker.handler.sendMessage(msg);
    }
  

    @Override
    public void selecting(int id, String text) {
        
    }

}
