/*
 * When the user-type picker stops on a new index with a non-empty value, it pulls an out-of-range
 * index back to the last entry, then stores the index in userType and sends message code 1 to the
 * UserTypePicker handler.
 */
package com.evriza.www.util;

import android.os.Message;

import com.evriza.www.view.ScrollerNumberPicker;

class UserTypePickerListener implements ScrollerNumberPicker.OnSelectListener{

    final UserTypePicker userTypePicker;
    
    UserTypePickerListener(UserTypePicker userTypePicker){
        this.userTypePicker =userTypePicker;
    }

    @Override
    public void endSelect(int id, String text) {
        
        if(text ==null || text.equals(""))
            return;
        // Only a changed index is range-checked; a repeated selection still updates and notifies.
        if(userTypePicker.userType != id){
            String selectedText = userTypePicker.userTypePicker.getSelectedText();
            if(selectedText ==null || selectedText.equals(""))
                return;
            int size = Integer.valueOf(userTypePicker.userTypePicker.getListSize());
          if(id > size){
              userTypePicker.userTypePicker.setDefault(size-1);
          }
        }
        userTypePicker.userType = id;

        Message msg = new Message();
        msg.what = 1;
        userTypePicker.handler.sendMessage(msg);
    }

    @Override
    public void selecting(int id, String text) {
    }   

  

}
