// Stand-in for the Umeng analytics SDK under its obfuscated name (same as MobclickAgent): records nothing and sends nothing.
package com.umeng.a;

import android.content.Context;

public class f {
    public static void onPageStart(String page) {}
    public static void onPageEnd(String page) {}
    public static void onResume(Context context) {}
    public static void onPause(Context context) {}
}
