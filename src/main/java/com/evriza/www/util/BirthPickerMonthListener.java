/*
 * When the month column comes to rest, rebuilds the day list for the selected year and the new
 * month and keeps the chosen day inside that list. It then stores the month index and posts
 * message 1 to the picker's handler.
 */
package com.evriza.www.util;

import android.os.Message;

import com.evriza.www.view.ScrollerNumberPicker;

class BirthPickerMonthListener implements ScrollerNumberPicker.OnSelectListener {
    final BirthPicker birthPicker;

    BirthPickerMonthListener(BirthPicker birthPicker) {
        this.birthPicker = birthPicker;
    }

    @Override
    public void endSelect(int id, String text) {
        if (text == null || text.equals(""))
            return;
        if (birthPicker.selectedMonthIndex != id) {
            String year = birthPicker.yearPicker.getSelectedText();
            if (year == null || year.equals(""))
                return;
            // Integer.valueOf throws if the year or month text is not a number; after getDay runs,
            // the day column is reloaded from dayList.
            birthPicker.getDay(Integer.valueOf(year), Integer.valueOf(text));
            birthPicker.dayPicker.setData(birthPicker.dayList);
            // Example: a day index of 30 with a new list of 28 entries moves both the index and
            // the column to 27. An in-range index above 0 is applied again to the column, and
            // index 0 is left alone.
            int num = Integer.valueOf(birthPicker.dayPicker.getListSize());
            if (birthPicker.selectedDayIndex >= num) { // 天数变少时，选中项移到最后一天
                birthPicker.dayPicker.setDefault(num - 1);
                birthPicker.selectedDayIndex = num - 1;
            } else if (birthPicker.selectedDayIndex > 0 && birthPicker.selectedDayIndex <= num) {
                birthPicker.dayPicker.setDefault(birthPicker.selectedDayIndex);
            }

            int num1 = Integer.valueOf(birthPicker.monthPicker.getListSize()); // 保持前后一致
            if (id > num1)
                birthPicker.monthPicker.setDefault(num1 - 1);

        }
        // This point is reached only when the text is non-empty and, for a changed month, a year
        // is selected.
        birthPicker.selectedMonthIndex = id;
        Message msg = new Message();
        msg.what = 1;
        birthPicker.handler.sendMessage(msg);
    }

    @Override
    public void selecting(int id, String text) {

    }
}
