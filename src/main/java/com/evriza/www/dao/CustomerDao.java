/*
 * Loads the locally stored customer record, whose presence decides whether the user counts as
 * logged in, and copies its fields into the static AppConfig fields; it also inserts, deletes and
 * updates that record. The store and cursor fields are static, so all instances and the static
 * getIdent share the store created by the most recently constructed CustomerDao. Each method
 * closes the shared cursor and store in finally.
 */
package com.evriza.www.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.evriza.www.entity.AppConfig;

  public class CustomerDao {
  private  Context context;
  /**
   * Static, so constructing a new CustomerDao replaces the store for every existing instance, and
   * getIdent depends on at least one constructor call having run.
   */
  private static com.evriza.www.database.CustomerDao customerStore;
  private static Cursor cursor;
  public CustomerDao(Context context){
	  this.context = context;
	  customerStore = new com.evriza.www.database.CustomerDao(context);
  }
	/**
	 * 获取用户信息，通过本地是否有用户数据来判断用户是否登录
	 * @param context 上下文
	 * @return true:该用户已登录，false:该用户没有登录
	 */
	public  boolean getCustomerData(Context context){
		// Starts true and becomes false only when no row exists or SQLiteException is thrown;
		// other exception types propagate after closeDB runs.
		boolean isLogin = true;
		try {
			cursor = customerStore.selectAllCustomerData();
			// Only the first row is read, so the table is treated as holding a single customer.
			if (cursor.moveToNext()) {
				String account = cursor.getString(cursor
						.getColumnIndex("account"));
				String nickName = cursor.getString(cursor
						.getColumnIndex("nickName"));
				String ident = cursor.getString(cursor
						.getColumnIndex("ident"));
				String avatar = cursor.getString(cursor
						.getColumnIndex("avatar"));
				long loginTime = cursor.getLong(cursor
						.getColumnIndex("loginTime"));
				String sex = cursor.getString(cursor
						.getColumnIndex("sex"));
				String passWord = cursor.getString(cursor
						.getColumnIndex("passWord"));
				String unionId = cursor.getString(cursor.getColumnIndex("unionid"));
				String rongToken = cursor.getString(cursor.getColumnIndex("rytoken"));            
				// When no row is found these assignments are skipped, and AppConfig keeps whatever
				// values it held before.
				AppConfig.nickname = nickName;
				AppConfig.uid = account;
				AppConfig.password = passWord;
				AppConfig.ident = ident;
				AppConfig.loginTime = loginTime ;
				AppConfig.avatar = avatar;
				AppConfig.sex = sex;
				AppConfig.unionId = unionId;
				AppConfig.rongToken = rongToken;
			}else {
				isLogin = false;
			}

		} catch (SQLiteException s) {
			isLogin = false;
			s.printStackTrace();
		} finally {
			closeDB();
		}

		return isLogin;
	}
	/**
	 * 插入用户信息数据
	 * @param account  账号
	 * @param password  密码
	 * @param ident    联系方式
	 * @param avatar   头像地址
	 * @param nickName 昵称
	 * @param loginTime 登录时间
	 * @param sex       性别
	 * @return -1:失败
	 */
  public long insertCustomerData(String account,String password,String ident,String avatar,String nickName,long loginTime,String sex,String rongToken,String unionId){
    long result = -1;
    try{
      result = customerStore.insertCustomerData(account, password, ident, avatar,  nickName, loginTime, sex,rongToken,unionId);
    }catch(Exception e){
      e.printStackTrace();
    }finally{
      closeDB();
    }
    return result;
  }
  /**
   * 删除所有用户信息
   */
  public void deleteAllCustomerData(){
    try{
      customerStore.deleteAllCustomerData();
    }catch(Exception e){
      e.printStackTrace();
    }finally{
      closeDB();
    }
  }
  /**
   * 获取用户ID
   * @return 用户id
   */
  public String getUserID(){
	  // Returns "" when the table is empty and null when any exception is thrown, so callers see
	  // two different empty results.
	  String userid = "";
    try{
      cursor = customerStore.selectAllCustomerData();
      if(cursor.moveToNext()){
        userid = cursor.getString(cursor
          .getColumnIndex("account"));
      }
    }catch(Exception e){
      return null;
    }finally{
      closeDB();
    }
    return userid;
  }
  
  /**
   * 获取当前用户的联系方式
   * @return 联系方式
   */
  public static String getIdent(){
	  String ident = "";
	  try{
		  // If no CustomerDao has been constructed yet, customerStore is null; the resulting
		  // NullPointerException is caught, so null is returned.
		  cursor = customerStore.selectAllCustomerData();
		  if(cursor.moveToNext()){
			  ident = cursor.getString(cursor
			          .getColumnIndex("ident"));
		  }
	  }catch(Exception e){
		  return null;
	  }finally{
		  closeDB();
	  }
	  return ident;
  }
  /**
   * 重新设置密码
   * @param password 新密码
   */
  public void setCustomerPwd(String password){
	  try{
		  customerStore.setNewPwd(password);
	  }catch(Exception e){
		  e.printStackTrace();
	  }finally{
		  closeDB();
	  }
  }

	/**
	 * 关闭所有的表
	 */
	public static void closeDB() {
		if (null != cursor) {
			cursor.close();
		}
		if (null != customerStore) {
			customerStore.close();
		}
	}
}
