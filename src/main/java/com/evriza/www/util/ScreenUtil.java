package com.evriza.www.util;

import android.content.Context;

public class ScreenUtil {

    /** Screen width in pixels. */
    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
