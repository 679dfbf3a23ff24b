/*
 * Keeps a static name-to-Activity registry so that one activity can be finished by name or all of
 * them at once; finishing removes the entries.
 */
package com.evriza.www.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActivityCollector {

	private static Map<String,Activity> activities = new HashMap<String,Activity>();
	
	public static void add(String name, Activity activity) {
		// put replaces an earlier activity under the same name without finishing it.
		activities.put(name,activity);
	}

	public static void finish(String aName) {
		try {
			Activity activity = activities.remove(aName);
			if (activity != null) {
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 注销所有的Activity
	 */
	public static void finishAllActivity() {
		Set<String> names = activities.keySet();
		for (String name : names) {
			Activity activity = activities.get(name);
			if (activity != null) {
				activity.finish();
			}
		}
		// Cleared after the loop, since removing entries inside the keySet loop would throw
		// ConcurrentModificationException.
		activities.clear();
	}

}
