/*
 * Manages impression_data, whose rows carry a caller-chosen id, a name and a sex code. Besides
 * insert, clear-all and reads of all rows or one id, it filters on sex and counts rows with a
 * compiled statement. Each returned Cursor stays open until the caller closes it.
 */
package com.evriza.www.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

public class ImpressionDao extends DatabaseHelper{

    public ImpressionDao(Context context) {
        super(context);
    }
    /**
     * The int sex goes into a column declared text, whose text affinity stores it as text, e.g. 1
     * becomes '1'. A duplicate id makes insert return -1.
     */
    public synchronized long insertImpressionData(int id,String impressName,int sex){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("id",id);
        values.put("impressionName",impressName);
        values.put("sex",sex);
        return db.insert("impression_data",null,values);
    }
    public synchronized Cursor selectAllImpData(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.query("impression_data",null,null,null,null,null,null);
        return cursor;
    }
    public synchronized int deleteAllImpData(){
        SQLiteDatabase db=this.getWritableDatabase();
        return db.delete("impression_data", null, null);
    }
    public synchronized Cursor selectImpressionById(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.query("impression_data", null, "id" + "=" + id, null, null, null, null);
        return cursor;
    }
    /**
     * count(*) always yields one row, so simpleQueryForLong returns 0 for an empty table. The
     * statement is closed before returning to release it.
     */
    public synchronized long impressionCount(){
        SQLiteDatabase db=this.getReadableDatabase();
        SQLiteStatement statement=db.compileStatement("Select count(*) from impression_data");
        long count=statement.simpleQueryForLong();
        statement.close();
        Log.i("xyz","count:"+count);
        return count;
    }

    /**
     * Builds e.g. "sex=2"; SQLite applies the column's text affinity to the literal, so stored '2'
     * matches.
     */
    public synchronized Cursor selectImpressionBySex(int sex){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.query("impression_data",null,"sex="+sex,null,null,null,null);
        return cursor;
    }
}
