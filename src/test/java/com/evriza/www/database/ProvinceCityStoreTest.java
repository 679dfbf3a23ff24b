package com.evriza.www.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProvinceCityStoreTest {

    @Test
    public void provincesAndCitiesAreStoredAndReadBack() {
        ProvinceDao provinces = new ProvinceDao(RuntimeEnvironment.getApplication());
        CityDao cities = new CityDao(RuntimeEnvironment.getApplication());
        provinces.insertProvinceData(1, "广东");
        cities.insertCityData(10, 1, "广州");
        assertEquals(-1, provinces.insertProvinceData(1, "广东"));

        Cursor p = provinces.selectAllProData();
        Cursor c = cities.selectCityById(10);
        assertEquals(1, p.getCount());
        c.moveToFirst();
        assertEquals("广州", c.getString(c.getColumnIndex("cityName")));
    }
}
