/*
 * Keeps the city table, where each row holds its own id, a parentId and a name. Inserts take
 * explicit ids, the delete clears the whole table, and both queries return open cursors the caller
 * must close.
 */
package com.evriza.www.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CityDao extends DatabaseHelper {
    public CityDao(Context context) {
        super(context);
    }
    /**
     * An id already present violates the primary key, so insert returns -1.
     */
    public synchronized long insertCityData(int id,int parentId,String name){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("id",id);
        values.put("parentId",parentId);
        values.put("cityName",name);
        return db.insert("city",null,values);
    }
    public synchronized int deleteAllCityData(){
        SQLiteDatabase db=this.getWritableDatabase();
        return db.delete("city", null, null);
    }
    public synchronized Cursor selectAllCityData() {
        SQLiteDatabase db = this.getReadableDatabase();
        // No orderBy is given, so row order is whatever SQLite returns.
        Cursor cursor = db.query(
                "city",
                null, null, null, null, null,
                null);
        return cursor;
    }
     /**
      * Matches on the id column, not parentId: 12 gives "id=12" and at most one row.
      */
     public synchronized Cursor selectCityById(int parentId){
         SQLiteDatabase db = this.getReadableDatabase();
         Cursor cursor=db.query("city",null,"id="+parentId,null,null,null,null);
         return cursor;
     }
}
