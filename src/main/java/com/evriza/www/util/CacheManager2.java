/*
 * Singleton facade over a CacheManager built from the application context, storing JSON strings by
 * key.
 */
package com.evriza.www.util;

import android.text.TextUtils;

import com.evriza.www.activity.CallMeApp;

public class CacheManager2 {
	private static CacheManager cache;

	public final static CacheManager2 INSTANCE = new CacheManager2();
	
	static {
		cache = CacheManager.get(CallMeApp.getAppContext());
	}

	public static CacheManager2 getInstance() {
		return INSTANCE;
	}
	
	

	
	public void save(String key, String jsonString) {
		// A null or empty string never overwrites; the existing entry is only read and stays as it
		// was.
		if (TextUtils.isEmpty(jsonString)) {
			if (!TextUtils.isEmpty(cache.getAsString(key))) {
				cache.getAsString(key);
			}
		} else {
			cache.put(key, jsonString);
		}
	}
	/**
	 * 返回json
	 */
	public String getJson(String key){
		return cache.getAsString(key);
	}
	
	public void cleanCache(){
		cache.clear();
	}
	
	
}
