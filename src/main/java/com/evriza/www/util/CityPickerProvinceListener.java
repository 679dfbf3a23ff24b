/*
 * When the province column comes to rest, reloads the city column with the cities of the province
 * at that index and picks a default city. It then stores the province index and posts message 1 to
 * the picker's handler.
 */
package com.evriza.www.util;

import android.os.Message;

import com.evriza.www.view.ScrollerNumberPicker;

class CityPickerProvinceListener implements ScrollerNumberPicker.OnSelectListener {
    final CityPicker cityPicker;

    CityPickerProvinceListener(CityPicker cityPicker) {
        this.cityPicker = cityPicker;
    }

    @Override
    public void endSelect(int id, String text) {
        if (text == null || text.equals(""))
            return;
        if (cityPicker.selectedProvinceIndex != id) {
            String cityText = cityPicker.cityView.getSelectedText();
            if (cityText == null || cityText.equals(""))
                return;
            //刷新城市数据
            cityPicker.cityView.setData(cityPicker.cityDataUtil.getCity(cityPicker.cityData, cityPicker.cityDataUtil.getProvince_list_code().get(id)));
            // The city list is looked up a second time to count it. With fewer than two entries
            // the first city is selected, otherwise the second; for example, three cities select
            // index 1.
            if (cityPicker.cityDataUtil.getCity(cityPicker.cityData, cityPicker.cityDataUtil.getProvince_list_code().get(id)).size() < 2) {
                cityPicker.cityView.setDefault(0);
            } else {
                cityPicker.cityView.setDefault(1);
            }
            // Here cityNum holds the size of the province column, and ids larger than it move the
            // province column to its last entry.
            final int cityNum = Integer.valueOf(cityPicker.provinceView.getListSize()); // 保持前后一致
            if (id > cityNum) {
                cityPicker.provinceView.setDefault(cityNum - 1);
            }
        }
        cityPicker.selectedProvinceIndex = id;

        Message msg = new Message();
        msg.what = 1;
        cityPicker.handler.sendMessage(msg);
    }

    @Override
    public void selecting(int id, String text) {

    }
}
