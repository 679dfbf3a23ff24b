/*
 * Stores account records in customers. insertCustomerData adds a row with an autoincrement id,
 * lookups bind the account as a parameter, and setNewPwd rewrites passWord for the account held in
 * AppConfig.uid. Queries return open cursors ordered by id, which the caller closes. synchronized
 * locks the DAO instance, so it orders only calls made through that one object.
 */
package com.evriza.www.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evriza.www.entity.AppConfig;

public class CustomerDao extends DatabaseHelper{

    public CustomerDao(Context context) {
        super(context);
    }
    /**
     * loginTime is saved as decimal text, e.g. 1500 becomes "1500", so readers get a string.
     * Returns the new row id or -1 on failure.
     */
    public synchronized long insertCustomerData(String account,String passWord,String ident,String avatar,String nickName,long loginTime,String sex,String rytoken,String unionid){
        SQLiteDatabase db=this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("passWord", passWord);
        values.put("ident", ident);
        values.put("avatar", avatar);
        values.put("nickName", nickName);
        values.put("loginTime",loginTime+"");
        values.put("sex",sex);
        values.put("rytoken",rytoken);
        values.put("unionid",unionid);
        return db.insert(
                "customers",
                null, values);
    }
    public synchronized int deleteAllCustomerData() {
        SQLiteDatabase db= this.getWritableDatabase();
        int affected =db.delete("customers",null,null);
        return affected;
    }
    public synchronized Cursor selectAllCustomerData() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=  db.query(
                "customers",
                null,null,null,null,null,"id asc");
        return cursor;
    }
    /**
     * String.valueOf turns a null account into the text "null", so such a call matches rows
     * holding that text and never NULL columns.
     */
    public synchronized Cursor selectCustomerDataByAccount(String account){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=  db.query(
                "customers",
                null,"account=?",new String[]{String.valueOf(account)},null,null,"id asc");
        return cursor;
    }
    /**
     * Returns how many rows changed: 0 if no row's account equals AppConfig.uid, and every row
     * with that account gets the new password.
     */
    public synchronized int setNewPwd(String newPwd){
        SQLiteDatabase db=this.getReadableDatabase();
        ContentValues values=new ContentValues();
        values.put("passWord",newPwd);
        return db.update("customers",values,"account=?",new String[]{AppConfig.uid});
    }
}
