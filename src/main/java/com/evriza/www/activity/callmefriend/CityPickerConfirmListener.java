package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 城市选择确认
 */
class CityPickerConfirmListener implements View.OnClickListener {
    final CityPickerDialog dialog;

    CityPickerConfirmListener(CityPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // province 省名称，city 市名称
        String province_name = dialog.cityPicker.getProvince_string();
        String city_name = dialog.cityPicker.getCity_String();

        String province_id = dialog.cityPicker.getProvinceId();
        String city_id = dialog.cityPicker.getCityId();

        bundle.putString("province_name", province_name);
        bundle.putString("city_name", city_name);

        bundle.putString("province_id", province_id);
        bundle.putString("city_id", city_id);

        data.putExtra("city_select", bundle);
        // The caller reads result code 5 and the "city_select" bundle, which holds both names and
        // ids. This dialog is then finished.
        dialog.setResult(5, data);
        dialog.finish();
    }
}
