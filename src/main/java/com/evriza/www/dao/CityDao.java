/*
 * Reads and writes city rows through the database-level CityDao, mapping each row to a CityEntity
 * whose numeric id and parentId are stored as strings. Both methods close the shared cursor and
 * the store in finally, so each call stands alone.
 */
package com.evriza.www.dao;

import android.content.Context;
import android.database.Cursor;

import com.evriza.www.entity.CityEntity;

import java.util.ArrayList;
import java.util.List;

  public class CityDao {
	private  Context context; 
	private com.evriza.www.database.CityDao cityStore;
	private Cursor cursor;

	public CityDao(Context context) {
    	this.context =  context; 
    	cityStore = new com.evriza.www.database.CityDao(context);
	}
	
	/**
	 * 获得城市信息
	 * @param mActivity 上下文
	 * @return 城市信息列表
	 */
	public  List<CityEntity> getCityData(Context mActivity) {
		// Any exception replaces the partly filled list with null, so callers must tell null
		// (failure) apart from an empty list (no rows).
		List<CityEntity> list = null;
		try {
			list = new ArrayList<CityEntity>();
			cursor = cityStore.selectAllCityData();
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				int parentId = cursor.getInt(cursor.getColumnIndex("parentId"));
				String cityName = cursor.getString(cursor.getColumnIndex("cityName"));
				CityEntity city = new CityEntity();
				// Numbers become strings by concatenation, e.g. id 110 gives "110" and parentId 0
				// gives "0".
				city.setId(id + "");
				city.setCity_name(cityName);
				city.setParentId(parentId + "");
				list.add(city);
			}
		} catch (Exception e) {
			list = null;
		} finally {
			closeDB();
		}

		return list;

	}
	/**
   * 插入城市数据
   * @return -1:失败
   */
	public  long insertCityData(int id,int parentId,String name){
		long result = -1;
		try{
			result = cityStore.insertCityData(id, parentId, name);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDB();
		}
		return result;
	}

  /**
  * 关闭所有表操作
  */
	public void closeDB() {
		if (null != cursor) {
			cursor.close();
		}
		if (null != cityStore) {
			cityStore.close();
		}
	}
}
