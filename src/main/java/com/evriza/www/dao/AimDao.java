/*
 * Wraps the database-level AimDao that stores interest entries, turning its cursors into counts,
 * strings and MenuItem lists, and turning failures into default results. Every public method makes
 * one store call, keeps any returned cursor in the shared cursor field, and calls closeDB in a
 * finally block, so the cursor and the store are closed after each operation whether or not it
 * succeeded.
 */
package com.evriza.www.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.evriza.www.entity.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣爱好
 */
  public class AimDao {
	private  Context context; 
	/**
	 * Written with its full name because this class has the same simple name as the database-level
	 * store it wraps.
	 */
	private com.evriza.www.database.AimDao aimStore = null;
	private Cursor cursor = null;
	public AimDao(Context context){
    	this.context =  context; 
    	aimStore = new com.evriza.www.database.AimDao(context);
    }
  	
  	/**
  	 * 插入兴趣
  	 * @return -1:失败
  	 */
	public  long insertAimData(int id, String aimName){
		long result = -1;
		try{
			result = aimStore.insertAimData(id, aimName);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDB();
		}
		return result;
	}
  
	/**
	 * 删除所有喜好数据
	 */
	public  void deleteAllAimData(){
		try{
			aimStore.deleteAllAimData();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDB();
		}
	}
  
	/**
  * 获取喜欢条目的数量
  * @return 数量
  */
	public int getAimDataCount(Context context) {
		// Stays 0 when the store returns a null cursor or throws SQLiteException; other exception
		// types still propagate after closeDB runs.
		int result = 0;
		try{
			cursor = aimStore.selectAllAimData();
			if (null != cursor) {
				result = cursor.getCount();
			}
		}catch(SQLiteException s){
			s.printStackTrace();
		}finally{
			closeDB();
		}
		return result;
	}
    
  //根据ID获取topicName列的数据
  	public String getAimDataByTopicID(int id){
  		String topicName = "";
  		try{
  			cursor = aimStore.selectAimDataById(id);
  			// Only the first matching row is read; with no match the empty string set above is
  			// returned.
  			if (cursor.moveToNext()) {
  				topicName = cursor.getString(cursor
  						.getColumnIndex("topicName"));
  			}
  		}catch(SQLiteException s){
  			s.printStackTrace();
  		}finally{
  			closeDB();
  		}
  		return topicName;
  	}
  
  /**
  * 获取所有的爱好数据列表
  * @param context 上下文
  * @return 爱好列表
  */
	public synchronized  List<MenuItem> getAllAimData(Context context) {
		List<MenuItem> datas = new ArrayList<MenuItem>();
		try{
			// If SQLiteException is thrown partway through the loop, the rows already added are
			// still returned, so the list can be partial rather than empty.
			cursor = aimStore.selectAllAimData();
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String aimName = cursor.getString(cursor
						.getColumnIndex("aimName"));
				// Each row becomes a MenuItem that carries only its id and aimName; the last two
				// arguments are always 0 and null here.
				datas.add(new MenuItem(id, aimName, 0, null));
			}
		}catch(SQLiteException s){
			s.printStackTrace();
		}finally{
			closeDB();
		}
		
		return datas;
	}
  
  
  /**
  * 关闭所有表操作
  */
	public void closeDB() {
		if (null != cursor) {
			cursor.close();
		}
		if (null != aimStore) {
			aimStore.close();
		}
	}
}
