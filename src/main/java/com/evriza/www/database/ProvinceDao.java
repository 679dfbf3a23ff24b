/*
 * Keeps the province table with caller-supplied ids: insert, clear all, read all or read one id.
 * The returned cursors stay open until the caller closes them.
 */
package com.evriza.www.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ProvinceDao extends DatabaseHelper{

    public ProvinceDao(Context context) {
        super(context);
    }
    /**
     * An existing id breaks the primary key, so insert returns -1.
     */
    public synchronized long insertProvinceData(int id,String name){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("id",id);
        values.put("provinceName",name);

        return db.insert("province",null,values);
    }
    //查询所有省份
    public synchronized Cursor selectAllProData(){
        SQLiteDatabase db=this.getReadableDatabase();
        // No orderBy is given, so row order is not fixed.
        Cursor cursor=db.query("province",null,null,null,null,null,null);
        return cursor;
    }
    public synchronized int deleteAllProData(){
        SQLiteDatabase db=this.getWritableDatabase();
        return db.delete("province",null,null);
    }
    /**
     * 3 gives "id=3"; as id is the primary key, the cursor has at most one row.
     */
    public synchronized Cursor selectProvinceById(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=  db.query(
                "province",
                null,"id="+id,null,null,null,null);
        return cursor;
    }
}
