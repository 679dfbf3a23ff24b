/*
 * Handles the day column of a BirthPicker coming to rest: it stores the chosen day index and posts
 * message 1 to the picker's handler.
 */
package com.evriza.www.util;

import android.os.Message;

import com.evriza.www.view.ScrollerNumberPicker;

class BirthPickerDayListener implements ScrollerNumberPicker.OnSelectListener {
        final BirthPicker birthPicker;

        BirthPickerDayListener(BirthPicker birthPicker) {
            this.birthPicker = birthPicker;
        }

        @Override
        public void endSelect(int id, String text) {
            // Null or empty text ends the call without storing the index or notifying the handler.
            if (text == null || text.equals(""))
                return;
            // For a changed index, a blank year or month aborts the call. An id larger than the
            // day list size moves the column to its last entry, so with 30 days an id of 31
            // selects index 29; an id equal to the size is left as it is.
            if (birthPicker.selectedDayIndex != id) {
                String year = birthPicker.yearPicker.getSelectedText();
                if (year == null || year.equals(""))
                    return;
                String month = birthPicker.monthPicker.getSelectedText();
                if (month == null || month.equals(""))
                    return;
                int num = Integer.valueOf(birthPicker.dayPicker
                        .getListSize());
                if (id > num) {
                    birthPicker.dayPicker.setDefault(num - 1);
                }
            }
            birthPicker.selectedDayIndex = id;
            Message msg = new Message();
            msg.what = 1;
            birthPicker.handler.sendMessage(msg);
        }

        @Override
        public void selecting(int id, String text) {
        }
    }
