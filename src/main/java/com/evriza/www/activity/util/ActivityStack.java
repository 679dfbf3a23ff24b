/*
 * Holds one shared map of activities keyed by string, so screens can look up, finish or drop each
 * other by key. add fills the map. remove, finish and getActivity act only while the enabled flag
 * is true. finishAll and finishOrther clear that flag while they loop over the key set, so those
 * three calls leave the map alone until the loop ends.
 */
package com.evriza.www.activity.util;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActivityStack {

    private static ActivityStack instance = null;

    private Map<String, Activity> taskMap = new HashMap<>();

    private boolean enabled = true;

    private ActivityStack() {
    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public Map<String, Activity> getTaskMap() {
        return taskMap;
    }

    public void add(String key, Activity at) {
        taskMap.put(key, at);
    }

    /**
     * Removes by the activity's simple class name, so this only matches entries that were added
     * with that name as their key.
     */
    public void remove(Activity at) {
        if (taskMap == null || !enabled) {
            return;
        }
        taskMap.remove(at.getClass().getSimpleName());
    }

    /**
     * Finishes the activity unless it is already finishing, and drops the key either way; an
     * unknown key changes nothing.
     */
    public void finish(String key) {
        if (taskMap == null || !enabled) {
            return;
        }
        Activity at = taskMap.get(key);
        if (at != null && !at.isFinishing()) {
            Log.i("FINISH_ACTIVITY:",at.getClass().getName());
            at.finish();
        }
        taskMap.remove(key);
    }

    public Activity getActivity(String key){
        if (taskMap == null || !enabled) {
            return null;
        }
        Activity at = taskMap.get(key);
        if (at != null && !at.isFinishing()) {
            Log.i("getActivity:",at.getClass().getName());
        }else{
           return null;
        }
        return at;
    }

    public void finishAll() {
        enabled = false;
        Set<String> keySet = taskMap.keySet();
        for (String key : keySet) {
            Activity at = taskMap.get(key);
            if (!at.isFinishing()) {
                Log.i("FINISH_ACTIVITY:",at.getClass().getName());
                at.finish();
            }
        }
        enabled = true;
        clear();
    }

    /**
     * Finishes every entry except key, then empties the map and puts back only the kept entry; if
     * key was absent, the map ends empty.
     */
    public void finishOrther(String key) {
        enabled = false;
        Set<String> keySet = taskMap.keySet();
        for (String mkey : keySet) {
            if (!mkey.equals(key)) {
                Activity at = taskMap.get(mkey);
                if (!at.isFinishing()) {
                    Log.i("FINISH_ACTIVITY:",at.getClass().getName());
                    at.finish();
                }
            }
        }
        enabled = true;
        Activity kept = taskMap.get(key);
        clear();
        if (kept != null) {
            taskMap.put(key, kept);
        }
    }

    public void clear() {
        taskMap.clear();
    }
}
