/*
 * Reads and writes the aim_data table in the database file opened by DatabaseHelper. Rows carry
 * caller-chosen ids, so a reload is deleteAllAimData followed by one insertAimData per row. Each
 * select hands back an open Cursor that the caller must close.
 */
package com.evriza.www.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class AimDao extends DatabaseHelper{
    public AimDao(Context context) {
        super(context);
    }
    /**
     * id is the primary key, so inserting an id already present fails and insert returns -1
     * instead of a row id.
     */
    public synchronized long insertAimData(int id,String aimName){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("id",id);
        values.put("aimName",aimName);
        return db.insert(
                "aim_data",
                null, values);
    }
    public synchronized int deleteAllAimData() {
        SQLiteDatabase db= this.getWritableDatabase();
        int affected =db.delete("aim_data",null,null);
        return affected;
    }
    public synchronized Cursor selectAllAimData() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=  db.query(
                "aim_data",
                null,null,null,null,null, "id asc");
        return cursor;
    }
   /**
    * The int is spliced into the where clause, e.g. 7 gives "id=7"; since id is the primary key
    * the cursor holds at most one row.
    */
   public synchronized Cursor selectAimDataById(int aimId){
       SQLiteDatabase db = this.getReadableDatabase();
       Cursor cursor=  db.query(
               "aim_data",
               null,"id="+aimId,null,null,null, "id asc");
       return cursor;
   }
}
