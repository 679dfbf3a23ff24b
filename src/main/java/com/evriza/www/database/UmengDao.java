/*
 * Uses umengs as a one-row store of five text values. insertUmengData adds a row whose id SQLite
 * picks, which is 1 when the table is empty. Each select reads one column from row id 1 only,
 * while each setter overwrites its column in every row. Setters therefore change nothing and
 * return 0 until a row exists, and rows added after the first are updated but never read.
 */
package com.evriza.www.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UmengDao extends DatabaseHelper{
    public UmengDao(Context context) {
        super(context);
    }
    /**
     * Returns the new row id or -1. Calling it on a non-empty table adds another row rather than
     * replacing the first.
     */
    public synchronized long insertUmengData(String umengValue,String orderid,String fromNum,String nick,String head_img){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("umengvalue",umengValue);
        values.put("orderid",orderid);
        values.put("from_num",fromNum);
        values.put("nick",nick);
        values.put("head_img",head_img);
        return db.insert("umengs",null,values);
    }
    /**
     * The cursor has the single column umengvalue at index 0, and no rows if row id 1 is absent;
     * the caller closes it.
     */
    public synchronized Cursor selectUmengData(){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.query("umengs",new String[]{"umengvalue"},"id=1",null,null,null,"id asc");
        return cursor;
    }
    /**
     * Same shape as selectUmengData but for head_img; the three selects below differ only in the
     * column they read.
     */
    public synchronized Cursor selectUmengHeadImg(){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.query("umengs",new String[]{"head_img"},"id=1",null,null,null,"id asc");
        return cursor;
    }
    public synchronized Cursor selectUmengNick(){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.query("umengs",new String[]{"nick"},"id=1",null,null,null,"id asc");
        return cursor;
    }
    public synchronized Cursor selectUmengOrderId(){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.query("umengs",new String[]{"orderid"},"id=1",null,null,null,"id asc");
        return cursor;
    }
    public synchronized Cursor selectUmengFromNum(){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.query("umengs",new String[]{"from_num"},"id=1",null,null,null,"id asc");
        return cursor;
    }
    /**
     * A null where clause makes the update hit every row; the returned count is the rows changed,
     * 0 on an empty table.
     */
    public synchronized int setUmengValue(String value){
        SQLiteDatabase db=this.getReadableDatabase();
        ContentValues values=new ContentValues();
        values.put("umengvalue",value);
        return db.update("umengs",values,null,null);
    }
    /**
     * Same pattern as setUmengValue for orderid, and the setters below repeat it for their own
     * columns.
     */
    public synchronized int setUmengOrderId(String orderid){
        SQLiteDatabase db=this.getReadableDatabase();
        ContentValues values=new ContentValues();
        values.put("orderid",orderid);
        return db.update("umengs",values,null,null);
    }
    public synchronized int setUmengFromNum(String fromnum){
        SQLiteDatabase db=this.getReadableDatabase();
        ContentValues values=new ContentValues();
        values.put("from_num",fromnum);
        return db.update("umengs",values,null,null);
    }
    public synchronized int setUmengNick(String nick){
        SQLiteDatabase db=this.getReadableDatabase();
        ContentValues values=new ContentValues();
        values.put("nick",nick);
        return db.update("umengs",values,null,null);
    }
    public synchronized int setUmengHeadImg(String headimg){
        SQLiteDatabase db=this.getReadableDatabase();
        ContentValues values=new ContentValues();
        values.put("head_img",headimg);
        return db.update("umengs",values,null,null);
    }
}
