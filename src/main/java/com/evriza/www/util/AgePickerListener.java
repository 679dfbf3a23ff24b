/*
 * Reacts when the lower-age picker stops: it rebuilds the upper picker's choices to start above
 * the chosen age, keeps the old upper value when it is still valid, and notifies the AgePicker
 * handler with message code 1.
 */
package com.evriza.www.util;

import android.os.Message;

import com.evriza.www.view.ScrollerNumberPicker;

class AgePickerListener implements ScrollerNumberPicker.OnSelectListener{
    
    final AgePicker agePicker;

    AgePickerListener(AgePicker agePicker){
        this.agePicker = agePicker;
    }
    
    @Override
    public void endSelect(int id, String text) {
        Message msg = new Message();
        msg.what = 1;
      if(text ==null || text.equals(""))
          return;
      // The upper list is rebuilt only when the index changed; otherwise the index is stored and
      // the message is sent.
      if(agePicker.ageDownIndex != id){
          String selectedText = agePicker.ageUpPicker.getSelectedText();
          if(selectedText ==null || selectedText.equals(""))
              return;
          agePicker.ageUpList.clear();
          int mindif = Integer.parseInt(text);

          // Example: text "30" gives "31" to "99"; text "99" leaves the list empty.
          for(int i= mindif;i < 99;i++){
              agePicker.ageUpList.add(String.valueOf(i+1));
          }
          // Read before setData so the previous upper value survives the list swap.
          String agemax = agePicker.getAgeUp();
          agePicker.ageUpPicker.setData(agePicker.ageUpList);
          if(Integer.parseInt(agemax)>Integer.parseInt(text)){
              for(int i=0;i<agePicker.ageUpList.size();i++){
                   if(agemax.equals(agePicker.ageUpList.get(i))){
                       agePicker.ageUpPicker.setDefault(i);
                       break;
                   }
              }
          }else{
              agePicker.ageUpPicker.setDefault(0);
          }
          int size = Integer.valueOf(agePicker.ageDownPicker.getListSize());
         if(id > size){
              agePicker.ageDownPicker.setDefault(size-1);
          }
      }
      agePicker.ageDownIndex = id;
      agePicker.handler.sendMessage(msg);
    }

    @Override
    public void selecting(int id, String text) {
        
    }

}
