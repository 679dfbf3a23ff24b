/*
 * Owns the schema of the SQLite file shared by all DAO classes, which subclass it and so open the
 * same named file at the same version. onCreate builds the ten tables of the current schema in a
 * new file. onUpgrade brings an older file forward by running the statements for its stored
 * version. A table or column added to createTables must also be added to onUpgrade for every older
 * version, with DB_VERSION raised.
 */
package com.evriza.www.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{
    private static final String DB_NAME="callme6_db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version on the next open.
     */
    private static final int DB_VERSION=3;

    public DatabaseHelper(Context context){
        super(context,DB_NAME,null,DB_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }
    /**
     * Tables declared with plain "integer primary key" take ids from callers; customers and
     * friends use autoincrement, so SQLite assigns theirs.
     */
    private void createTables(SQLiteDatabase db){
        String users_table="create table customers(id integer primary key autoincrement," +
                "account text," +
                "passWord text," +
                "ident text," +
                "avatar text," +
                "nickName text," +
                "loginTime text," +
                "sex text," +
                "rytoken text,"+
                "unionid text"+
                ")";
        db.execSQL(users_table);
        String friend_table="create table friends(id integer primary key autoincrement," +
                "account text," +
                "nickName text,"+
                "avatar text"+
                ")";
        db.execSQL(friend_table);
        String province_table="create table province(" +
                "id integer primary key," +
                "provinceName text)";
        db.execSQL(province_table);

        String city_table="create table city(" +
                "id integer primary key," +
                "parentId integer," +
                "cityName text)";
        db.execSQL(city_table);

        String impression="create table impression_data(" +
                         "id integer primary key," +
                         "impressionName text," +
                         "sex text)";
        db.execSQL(impression);

        String topic="create table topic_data(id integer primary key," +
                "topicName text)";
        db.execSQL(topic);

        String aim="create table aim_data(id integer primary key," +
                "aimName text)";
        db.execSQL(aim);

        String umeng="create table umengs(id integer primary key ," +
                "umengvalue text,"+
                "orderid text,"+
                "from_num text,"+
                "nick text,"+
                "head_img text)";
                db.execSQL(umeng);

        String angleservice="create table angleservice_data(id integer primary key,"+
                            "serviceName text)";
        db.execSQL(angleservice);

        String volunteerservice="create table volunteerservice_data(id integer primary key,"+
                        "serviceName text)";
        db.execSQL(volunteerservice);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
       // Each case ends with break, so a file at version 1 runs only the case 1 statements and
       // never case 2's. Each case must therefore carry every change needed to reach DB_VERSION.
       // Version 3 or any other value falls to default and changes nothing.
       switch(oldVersion){
           case 1:
               db.execSQL("alter table impression_data add sex text");
               db.execSQL("alter table customers add unionid text");
               db.execSQL("alter table customers add rytoken text");
               // umengs and friends are built here with the same columns as in createTables, so
               // DAO queries see one layout whichever path built the file.
               db.execSQL("create table umengs(id integer primary key ,umengvalue text,orderid text,from_num text,nick text,head_img text)");
               db.execSQL("create table friends(id integer primary key autoincrement,account text,nickName text,avatar text)");
               break;
           case 2:
               db.execSQL("alter table customers add rytoken text");
               db.execSQL("create table umengs(id integer primary key ,umengvalue text,orderid text,from_num text,nick text,head_img text)");
               db.execSQL("create table friends(id integer primary key autoincrement,account text,nickName text,avatar text)");
               break;
           default:
               break;
       }
    }
}
