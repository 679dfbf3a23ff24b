/*
 * Manages impression tags through the database-level ImpressionDao: it lists all tags or only
 * those of one sex as ImpressionTag objects, and counts, deletes and inserts them. Every method
 * keeps its cursor in a shared field and calls closeDB in finally, so each call closes the cursor
 * and the store whatever the outcome.
 */
package com.evriza.www.dao;

import android.content.Context;
import android.database.Cursor;

import com.evriza.www.entity.ImpressionTag;

import java.util.ArrayList;
import java.util.List;

  public class ImpressionDao {
	private  Context context;
	private Cursor cursor;
	private com.evriza.www.database.ImpressionDao impressionStore;
	  public ImpressionDao(Context context){
	    	this.context =  context;
	    	impressionStore = new com.evriza.www.database.ImpressionDao(context);
	  }
  /**
  * 获取所有印象数据
  * @return 印象列表
  */
	public  List<ImpressionTag> getAllImpressionData(Context context) {
		// Null rather than an empty list signals that an exception occurred; an empty table gives
		// an empty list.
		List<ImpressionTag> dataList = null;
		try {
			dataList = new ArrayList<ImpressionTag>();
			cursor = impressionStore.selectAllImpData();
			while (cursor.moveToNext()) {
				ImpressionTag data = new ImpressionTag();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String impressionName = cursor.getString(cursor
						.getColumnIndex("impressionName"));
				int sex = cursor.getInt(cursor
						.getColumnIndex("sex"));
				data.setId(id);
				data.setImpressName(impressionName);
				data.setSex(sex);
				dataList.add(data);
			}

		} catch (Exception e) {
			dataList = null;
		} finally {
			closeDB();
		}

		return dataList;

	}
	
	  /**
	  * 通过性别获取印象
	  * @return 印象列表
	  */
	public  List<ImpressionTag> getImpressionData(Context context,int sex) {
		List<ImpressionTag> dataList = null;
		try {
			dataList = new ArrayList<ImpressionTag>();
			// The store query does the filtering by sex; each tag's sex is read back from its row
			// rather than copied from the argument.
			cursor = impressionStore.selectImpressionBySex(sex);
			while (cursor.moveToNext()) {
				ImpressionTag data = new ImpressionTag();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String impressionName = cursor.getString(cursor
						.getColumnIndex("impressionName"));
				int sexs = cursor.getInt(cursor
						.getColumnIndex("sex"));
				data.setId(id);
				data.setImpressName(impressionName);
				data.setSex(sexs);
				dataList.add(data);
			}
		} catch (Exception e) {
			dataList = null;
		} finally {
			closeDB();
		}
		return dataList;
	}
	
  
  public long findImpressionCount(){
	  // -1 marks a failed count, which keeps it apart from a real count of 0.
	  long findImpCount = -1;
	  try{
		  findImpCount = impressionStore.impressionCount();
	  }catch(Exception e){
		  e.printStackTrace();
	  }finally{
		  closeDB();
	  }
	  return findImpCount;
  }
  
/**
 * 删除所有印象数据
 * @return 是否删除成功，大于0成功
 */
	public long delImpression() {
		// Stays -1 if the delete throws; otherwise the store's return value is passed through, and
		// the doc comment reads a value above 0 as success.
		long delCount = -1;
		try{
			delCount = impressionStore.deleteAllImpData();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDB();
		}
		return delCount;
	}
  /**
  * 插入印象数据
  * @param id 标签id
  * @param sex 性别
  * @return -1:失败
  */
	public  long insertImpressionData( int id,String topicId,int sex) {
		// The topicId string goes to the store unchanged; -1 means the store threw.
		long result = -1;
		try {
		  result = impressionStore.insertImpressionData(id, topicId, sex);
		} catch (Exception e) {
		  e.printStackTrace();
		} finally {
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
		if (null != impressionStore) {
			impressionStore.close();
		}
	}
}
