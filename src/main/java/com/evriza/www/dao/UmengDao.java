/*
 * Keeps a small set of string values (value, order id, from number, nick, head image) through one
 * shared store object, with one insert, a getter and a setter per value. Every public method makes
 * a single store call and then runs closeDB() in its finally block, so each call opens and
 * releases its own cursor. Because the cursor and store fields are static, calls made through
 * different instances share them and should not overlap. Getters return null on failure, while
 * insert returns -1 and setters return nothing.
 */
package com.evriza.www.dao;

import android.content.Context;
import android.database.Cursor;

  public class UmengDao {
	private  Context context;
	/**
	 * Static fields: the first UmengDao creates the store, and every later instance reuses it.
	 */
	private static Cursor cursor;
	private static com.evriza.www.database.UmengDao umengStore;
	public UmengDao(Context context) {
		this.context = context;
		// Only the context of the first instance reaches the store. Contexts passed to later
		// constructors are kept in the field but never used by the store.
		if (umengStore == null) {
			umengStore = new com.evriza.www.database.UmengDao(
					this.context);
		}
	}
  
	/**
	 * 插入友盟数据
	 * @return -1:失败
	 */
	public  long insertUmengData(String memories, String fromnum,
			String nick, String headimg, String orderid) {
		// The result stays -1 when the insert throws.
		long result = -1;
		try {
			result = umengStore.insertUmengData(memories, fromnum, nick,
					headimg, orderid);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
		return result;
	}
  
	public  String getUmengValue() {
		// Every getter follows the same rule: "" when there is no row, null on any exception. Only
		// the first row is read.
		String umengvalue = "";
		try {
			// This writes the static cursor, so a call on another instance that runs at the same
			// time could replace or close it before it is read.
			cursor = umengStore.selectUmengData();
			if (cursor.moveToNext()) {
				umengvalue = cursor.getString(cursor
						.getColumnIndex("umengvalue"));
			}
		} catch (Exception e) {
			// Returning here still runs the finally block, so closeDB() runs before null reaches
			// the caller.
			return null;
		} finally {
			closeDB();
		}
		return umengvalue;
	}
  
	public  String getUmengOrderId() {
		String orderid = "";
		try {
			// Each getter runs its own query, so reading several values costs one query and one
			// closeDB() per value.
			cursor = umengStore.selectUmengOrderId();
			if (cursor.moveToNext()) {
				orderid = cursor.getString(cursor
						.getColumnIndex("orderid"));
			}
		} catch (Exception e) {
			return null;
		} finally {
			closeDB();
		}
		return orderid;
	}
  
	public  String getUmengFromNum() {
		String fromnum = "";
		try {
			cursor = umengStore.selectUmengFromNum();
			if (cursor.moveToNext()) {
				fromnum = cursor.getString(cursor
						.getColumnIndex("from_num"));
			}
		} catch (Exception e) {
			return null;
		} finally {
			closeDB();
		}
		return fromnum;
	}
  
	public  String getUmengNick() {
		String umengnick = "";
		try {
			cursor = umengStore.selectUmengNick();
			if (cursor.moveToNext()) {
				umengnick = cursor.getString(cursor
						.getColumnIndex("nick"));
			}
		} catch (Exception e) {
			return null;
		} finally {
			closeDB();
		}
		return umengnick;
	}
  
	public  String getUmengHeadImg() {
		String headimg = "";
		try {
			cursor = umengStore.selectUmengHeadImg();
			if (cursor.moveToNext()) {
				headimg = cursor.getString(cursor
						.getColumnIndex("head_img"));
			}
		} catch (Exception e) {
			return null;
		} finally {
			closeDB();
		}
		return headimg;
	}
  
	public  void setUmengValue(String umengvalue) {
		// Setters swallow exceptions, so callers get no signal of failure.
		try {
			umengStore.setUmengValue(umengvalue);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
	}
  
	public  void setUmengorderId(String umengorderId) {
		try {
			umengStore.setUmengOrderId(umengorderId);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
	}
  
	public  void setUmengFromNum(String umengfromum) {
		try {
			umengStore.setUmengFromNum(umengfromum);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
	}
  
	public  void setUmengNick(String umengnick) {
		try {
			umengStore.setUmengNick(umengnick);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
	}
  
	public  void setUmengHeadImg(String headImg) {
		try {
			umengStore.setUmengHeadImg(headImg);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
	}

	/**
	 * 关闭所有的表
	 */
	public  void closeDB() {
		// Closes the static cursor and store shared by every UmengDao instance.
		if (null != cursor) {
			cursor.close();
		}
		if (null != umengStore) {
			// The store is closed after every call but stays assigned, so the next call on any
			// instance reuses the same store object.
			umengStore.close();
		}
	}
}
