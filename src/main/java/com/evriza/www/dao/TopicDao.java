/*
 * Inserts, deletes, counts, looks up by id and lists topic rows from the database-level TopicDao.
 * When the store fails it returns -1, 0, an empty string or a possibly partial list. Each method
 * keeps its cursor in a shared field and closes the cursor and the store in finally.
 */
package com.evriza.www.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.evriza.www.entity.SelectableItem;

import java.util.ArrayList;
import java.util.List;

  public class TopicDao {
  private  Context context;
  private com.evriza.www.database.TopicDao topicStore = null;
  private Cursor cursor = null;
  public TopicDao(Context context){
    this.context = context;
    topicStore = new com.evriza.www.database.TopicDao(this.context);
  }
  /**
  * 插入topic数据
  * @param id  topic ID
  * @param topicName topic名字
  * @return -1:失败
  */
  public long insertTopicData(int id, String topicName){
    long result = -1;
    try{
      result = topicStore.insertTopicData(id, topicName);
    }catch(Exception e){
      e.printStackTrace();
    }finally{
      closeDB();
    }
    return result;
  }
  //删除所有topic数据
  public void deleteAllTopicData(){
    try{
      topicStore.deleteAllTopicData();
    }catch(Exception e){
      e.printStackTrace();
    }finally{
      closeDB();
    }
  }
  
  /**
  * 获取topic数量
  * @return topic数量
  */
	public int getTopicDataCount(Context context) {
		// 0 is returned for a null cursor and for SQLiteException; other exception types propagate
		// after closeDB runs.
		int result = 0;
		try{
			cursor = topicStore.selectAllTopicData();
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
  
  //根据ID获取topic数据
  	public String getTopicDataByTopicID(int id){
  		String topicName = "";
  		try{
  			cursor = topicStore.selectTopicDataById(id);
  			// Only the first row for the id is used; with none, "" is returned.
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
  * 获取所有的topic
  * @return  selectableitem list
  */
	public synchronized  List<SelectableItem> getAllTopicData(Context context) {
		// The method is synchronized on this instance, but the other methods are not, so it does
		// not stop them from replacing the shared cursor field.
		List<SelectableItem> datas = new ArrayList<SelectableItem>();
			try{
		  cursor = topicStore.selectAllTopicData();
		  while (cursor.moveToNext()) {
		    int id = cursor.getInt(cursor.getColumnIndex("id"));
		    String topicName = cursor.getString(cursor
		    .getColumnIndex("topicName"));
		    // On SQLiteException partway through the loop, the items read so far are still
		    // returned.
		    SelectableItem item = new SelectableItem(id, topicName);
		    datas.add(item);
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
		if (null != topicStore) {
			topicStore.close();
		}
	}
}
