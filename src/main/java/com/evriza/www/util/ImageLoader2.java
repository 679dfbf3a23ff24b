package com.evriza.www.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads images through Universal-Image-Loader (set up in CallMeApp), cached in memory and on disk.
 */
public class ImageLoader2 {

    private static final ImageLoader2 instance = new ImageLoader2();

    private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static ImageLoader2 getInstance() {
        return instance;
    }

    public static void downLoadImage(String url, ImageView iv) {
        ImageLoader.getInstance().displayImage(url, iv, options);
    }
}
