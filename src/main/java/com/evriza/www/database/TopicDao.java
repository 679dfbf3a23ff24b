/*
 * Holds the topic_data table with caller-chosen ids. Rows can be inserted, all deleted, or read
 * all or by one id, ordered by id. Each query returns an open Cursor the caller must close.
 */
package com.evriza.www.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TopicDao extends DatabaseHelper{
    public TopicDao(Context context) {
        super(context);
    }

    /**
     * Reusing an id already stored violates the primary key, and insert returns -1.
     */
    public synchronized long insertTopicData(int id,String topicName){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("id",id);
        values.put("topicName",topicName);
        return db.insert("topic_data",null,values);
    }
    public synchronized int deleteAllTopicData(){
        SQLiteDatabase db=this.getWritableDatabase();
        return db.delete("topic_data", null, null);
    }
    public synchronized Cursor selectAllTopicData(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=  db.query("topic_data",
                null, null, null, null, null,"id asc");
        return cursor;
    }
    /**
     * 4 gives "id=4", so the cursor holds at most one row.
     */
    public synchronized Cursor selectTopicDataById(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.query("topic_data",null,"id="+id,null,null,null,"id asc");
        return cursor;
    }

}
