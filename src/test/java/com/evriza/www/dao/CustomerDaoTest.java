package com.evriza.www.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.CityEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aSavedCustomerIsReadBackIntoAppConfig() {
        CustomerDao dao = new CustomerDao(context);
        assertFalse(dao.getCustomerData(context));
        // the order LoginHandler saves in: uid, password, ident, ..., sex, IM token, unionid
        dao.insertCustomerData("13800000001", "123456", "ident1", "img", "nick", 5L, "1", "token", "");
        assertTrue(dao.getCustomerData(context));
        assertEquals("13800000001", AppConfig.uid);
        assertEquals("123456", AppConfig.password);
        assertEquals("1", AppConfig.sex);
        assertEquals("token", AppConfig.rongToken);
        dao.deleteAllCustomerData();
        assertFalse(dao.getCustomerData(context));
    }

    @Test
    public void provincesAndCitiesAreStoredAndListed() {
        new ProvinceDao(context).insertProvinceData(1, "广东");
        new CityDao(context).insertCityData(10, 1, "广州");
        List<CityEntity> provinces = new ProvinceDao(context).getProvinceData(context);
        List<CityEntity> cities = new CityDao(context).getCityData(context);
        assertEquals("广东", provinces.get(0).getCity_name());
        assertEquals("1", cities.get(0).getParentId());
    }
}
