/*
 * When the year column comes to rest, rebuilds the day list for the new year and the current
 * month, because a change of year can change the month's length. It clamps the stored day index to
 * the new list, then stores the year index and posts message 1 to the picker's handler.
 */
package com.evriza.www.util;

import android.os.Message;
import android.util.Log;

import com.evriza.www.view.ScrollerNumberPicker;

class BirthPickerYearListener implements ScrollerNumberPicker.OnSelectListener {
    final BirthPicker birthPicker;

    BirthPickerYearListener(BirthPicker birthPicker) {
        this.birthPicker = birthPicker;
    }

    @Override
    public void endSelect(int id, String text) {
        // The message is built before the empty-text checks, so an early return just drops it.
        Message msg = new Message();
        msg.what = 1;
        if (text == null || text.equals(""))
            return;
        if (birthPicker.selectedYearIndex != id) {
            String month = birthPicker.monthPicker.getSelectedText();
            if (month == null || month.equals(""))
                return;
            int day = birthPicker.selectedDayIndex;
            Log.i("pickerlog", day + "------");
            birthPicker.getDay(Integer.valueOf(text), Integer.valueOf(month));
            birthPicker.dayPicker.setData(birthPicker.dayList);
            int dayNum = Integer.valueOf(birthPicker.dayPicker.getListSize());
            // Example: a day index of 28 with a 28-entry list becomes 27 in both the field and the
            // column. Unlike the month listener, an in-range index is not applied to the column
            // again.
            if (birthPicker.selectedDayIndex > dayNum - 1) {
                birthPicker.selectedDayIndex = dayNum - 1;
                birthPicker.dayPicker.setDefault(dayNum - 1);
            }
            Log.i("pickerlog", birthPicker.selectedDayIndex + "++++++");
            int num = Integer.valueOf(birthPicker.yearPicker
                    .getListSize());
            // Only ids strictly larger than the year list size are clamped; an id equal to the
            // size stays as it is.
            if (id > num) { // 保持前后一致
                birthPicker.yearPicker.setDefault(num - 1);
            }
        }
        birthPicker.selectedYearIndex = id;
        birthPicker.handler.sendMessage(msg);
    }

    @Override
    public void selecting(int id, String text) {

    }
}
