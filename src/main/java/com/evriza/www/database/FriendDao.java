/*
 * Keeps the friends table. insertFriendData appends a row whose id SQLite assigns through
 * autoincrement, so inserting one account twice makes two rows. Reads return cursors ordered by id
 * for the caller to close, and deleteAllFriendData empties the table.
 */
package com.evriza.www.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class FriendDao extends DatabaseHelper{

    public FriendDao(Context context) {
        super(context);
    }
    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public synchronized long insertFriendData(String account,String nickName,String avatar){
        SQLiteDatabase db=this.getWritableDatabase();
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("avatar", avatar);
        values.put("nickName", nickName);
        return db.insert(
                "friends",
                null, values);
    }
    public synchronized Cursor selectAllFriendData() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=  db.query(
                "friends",
                null,null,null,null,null, "id asc");
        return cursor;
    }
    public synchronized  int deleteAllFriendData(){
        SQLiteDatabase db= this.getWritableDatabase();
        int affected =db.delete("friends",null,null);
        return affected;
    }
    /**
     * The account is bound as a parameter, and a null becomes the text "null" through
     * String.valueOf. Since duplicates can exist, the cursor may hold several rows for one
     * account, oldest id first.
     */
    public synchronized Cursor selectFriendDataByAccount(String account){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=  db.query(
                "friends",
                null,"account=?",new String[]{String.valueOf(account)},null,null, "id asc");
        return cursor;
    }
}
