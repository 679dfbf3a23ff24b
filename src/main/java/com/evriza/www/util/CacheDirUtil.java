package com.evriza.www.util;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class CacheDirUtil {

    /**
     * The external cache dir when storage is mounted and writable, else the internal one.
     */
    public static File getCacheDirectory(Context context) {
        return StorageUtils.getCacheDirectory(context);
    }
}
