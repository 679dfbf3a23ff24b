/*
 * When the city column comes to rest, stores the city index in the CityPicker and posts message 1
 * to its handler; no other column is changed here.
 */
package com.evriza.www.util;

import android.os.Message;

import com.evriza.www.view.ScrollerNumberPicker;

class CityPickerCityListener implements ScrollerNumberPicker.OnSelectListener {
    final CityPicker cityPicker;

    CityPickerCityListener(CityPicker cityPicker) {
        this.cityPicker = cityPicker;
    }

    @Override
    public void endSelect(int id, String text) {
        if (text == null || text.equals(""))
            return;
        // For a changed index, a blank province aborts the call before the index is saved. An id
        // larger than the city list size moves the column to its last entry.
        if (cityPicker.selectedCityIndex != id) {
            String provinceText = cityPicker.provinceView.getSelectedText();
            if (provinceText == null || provinceText.equals(""))
                return;

            final int cityNum = Integer.valueOf(cityPicker.cityView.getListSize()); // 保持前后一致
            if (id > cityNum) {
                cityPicker.cityView.setDefault(cityNum - 1);
            }
        }
        cityPicker.selectedCityIndex = id;

        Message msg = new Message();
        msg.what = 1;
        cityPicker.handler.sendMessage(msg);
    }

    @Override
    public void selecting(int id, String text) {

    }
}
