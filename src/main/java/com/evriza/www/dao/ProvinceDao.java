/*
 * Reads and writes province rows through the database-level ProvinceDao, returning them as
 * CityEntity objects so that provinces and cities share one type. Both methods close the shared
 * cursor and the store in finally.
 */
package com.evriza.www.dao;

import android.content.Context;
import android.database.Cursor;

import com.evriza.www.entity.CityEntity;

import java.util.ArrayList;
import java.util.List;

  public class ProvinceDao {
	private  Context context; 
	private com.evriza.www.database.ProvinceDao provinceStore;
	private Cursor cursor;
	public ProvinceDao(Context context){
		this.context = context;
		provinceStore = new com.evriza.www.database.ProvinceDao(context);
	}
  
	/**
	 * 获得省份
	 * @return 省份列表，出错时为null
	 */
	public  List<CityEntity> getProvinceData(Context mActivity) {
		List<CityEntity> list = null;
		try {
			list = new ArrayList<CityEntity>();
			cursor = provinceStore.selectAllProData();
			while (cursor.moveToNext()) {
				// Only id and name are set; parentId is not filled for province entries, unlike
				// city entries.
				CityEntity city = new CityEntity();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String provinceName = cursor.getString(cursor.getColumnIndex("provinceName"));
				city.setId(id + "");
				city.setCity_name(provinceName);
				list.add(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Null replaces the partial list, so a failure is different from an empty result.
			list = null;
		} finally {
			closeDB();
		}
		return list;
	}
  
  /**
   * 插入省份数据
   * @param proId 省份ID
   * @param name 省份名字
   * @return -1:失败
   */
	public  long insertProvinceData(int proId, String name){
		long result = -1;
		try{
			result = provinceStore.insertProvinceData(proId, name);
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
		if (null != provinceStore) {
			provinceStore.close();
		}
	}
}
