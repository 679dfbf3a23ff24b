package com.evriza.www.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evriza.www.entity.CityEntity;
import com.evriza.www.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市选择控件：左轮省份，右轮所选省份的城市(城市的 parentId 是省份 id)。
 */
public class CityPicker extends LinearLayout {
    ScrollerNumberPicker provinceView;
    ScrollerNumberPicker cityView;
    /** 省份 id → 该省的城市 */
    Map<String, List<CityEntity>> cityData = new HashMap<String, List<CityEntity>>();
    CityDataUtil cityDataUtil = new CityDataUtil();
    int selectedProvinceIndex;
    int selectedCityIndex;
    Handler handler = new Handler();

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provinceView = new ScrollerNumberPicker(context, null);
        cityView = new ScrollerNumberPicker(context, null);
        addView(provinceView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(cityView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        provinceView.setOnSelectListener(new CityPickerProvinceListener(this));
        cityView.setOnSelectListener(new CityPickerCityListener(this));
    }

    public void initDate(List<CityEntity> city, List<CityEntity> province) {
        cityData.clear();
        for (CityEntity entity : city) {
            List<CityEntity> cities = cityData.get(entity.getParentId());
            if (cities == null) {
                cities = new ArrayList<CityEntity>();
                cityData.put(entity.getParentId(), cities);
            }
            cities.add(entity);
        }
        provinceView.setData(cityDataUtil.getProvince(province));
        provinceView.setDefault(0);
        cityView.setData(cityDataUtil.getCity(cityData, cityDataUtil.getProvince_list_code().get(0)));
        cityView.setDefault(0);
        selectedProvinceIndex = 0;
        selectedCityIndex = 0;
    }

    public String getProvinceId() {
        List<String> codes = cityDataUtil.getProvince_list_code();
        return codes.isEmpty() ? "" : codes.get(provinceView.getSelected());
    }

    public String getCityId() {
        return cityDataUtil.cityCodes.isEmpty() ? "" : cityDataUtil.cityCodes.get(cityView.getSelected());
    }

    public String getProvince_string() {
        return provinceView.getSelectedText();
    }

    public String getCity_String() {
        return cityView.getSelectedText();
    }

    /** Keeps the ids beside the names shown in the two wheels. */
    static class CityDataUtil {
        private final List<String> provinceCodes = new ArrayList<String>();
        final List<String> cityCodes = new ArrayList<String>();

        ArrayList<String> getProvince(List<CityEntity> provinces) {
            provinceCodes.clear();
            ArrayList<String> names = new ArrayList<String>();
            for (CityEntity province : provinces) {
                provinceCodes.add(province.getId());
                names.add(province.getCity_name());
            }
            return names;
        }

        List<String> getProvince_list_code() {
            return provinceCodes;
        }

        ArrayList<String> getCity(Map<String, List<CityEntity>> cityData, String provinceCode) {
            cityCodes.clear();
            ArrayList<String> names = new ArrayList<String>();
            List<CityEntity> cities = cityData.get(provinceCode);
            if (cities != null) {
                for (CityEntity city : cities) {
                    cityCodes.add(city.getId());
                    names.add(city.getCity_name());
                }
            }
            return names;
        }
    }
}
