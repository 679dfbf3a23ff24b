/*
 * Reads and writes the friend list through the database-level FriendDao, mapping rows to
 * UserAccount objects built from the account, nickname and avatar. Each method keeps its cursor in
 * a shared field and closes it together with the store in finally, so no cursor outlives a call.
 */
package com.evriza.www.dao;

import android.content.Context;
import android.database.Cursor;

import com.evriza.www.entity.UserAccount;

import java.util.ArrayList;
import java.util.List;

  public class FriendDao {
	private  Context context;
	private Cursor cursor;
	private com.evriza.www.database.FriendDao friendStore;

	public FriendDao(Context context) {
		this.context = context;
		if (friendStore == null) {
			friendStore = new com.evriza.www.database.FriendDao(this.context);
		}
	}
	/**
	 * 获得好友List
	 * @return 好友List
	 */
	public  List<UserAccount> getFriendData() {
		// On any exception the list is dropped and null is returned; an empty table gives an empty
		// list.
		List<UserAccount> list = new ArrayList<UserAccount>();
		try {
			cursor = friendStore.selectAllFriendData();
			while (cursor.moveToNext()) {
				String account = cursor.getString(cursor
						.getColumnIndex("account"));
				String nickName = cursor.getString(cursor
						.getColumnIndex("nickName"));
				String avatar = cursor.getString(cursor
						.getColumnIndex("avatar"));
				UserAccount friend = new UserAccount(account,nickName,avatar);
				list.add(friend);
			}

		} catch (Exception e) {
			list = null;
		} finally {
			closeDB();
		}

		return list;
	}
	/**
	 * 插入朋友列表
	 * @param account	账号
	 * @param nickName	昵称
	 * @param avatar	头像地址
	 * @return -1:失败
	 */
	public long insertFriendData(String account, String nickName, String avatar){
		// -1 is returned when the store throws; otherwise the store's value is passed through
		// unchanged.
		long result = -1;
		try{
			result = friendStore.insertFriendData(account, nickName, avatar);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDB();
		}
		return result;
	}
	/**
	 * 根据朋友号码判断该朋友是否存在
	 * @param account	朋友的号码
	 * @return 是否存在
	 */
	public boolean selectFriendDataByAccount(String account){
		boolean result = false;
		try{
			cursor = friendStore.selectFriendDataByAccount(account);
			// Each row is checked again with equals, so true needs an exact, case-sensitive match,
			// and the loop stops at the first one.
			while(cursor.moveToNext()){
				String friend = cursor.getString(cursor.getColumnIndex("account"));
				// A null account argument never matches; a row whose account is null throws
				// NullPointerException here, which is caught, so false is returned.
				if(friend.equals(account)){
					result = true;
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDB();
		}
		return result;
	}
	/**
	 * 删除好友列表
	 */
	public void deleteAllFriendData(){
	    try{
	      friendStore.deleteAllFriendData();
	    }catch(Exception e){
	      e.printStackTrace();
	    }finally{
	    	closeDB();
	    }
	}
  	/**
  	 * 关闭所有表操作
  	 */
	public void closeDB() {
		if (null != cursor) {
			cursor.close();
		}
		if (null != friendStore) {
			friendStore.close();
		}
	}
}
