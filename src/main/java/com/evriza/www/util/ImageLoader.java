/*
 * Loads remote images into ImageViews through Picasso with the application context, showing a
 * light gray placeholder while loading. Null or empty URLs leave the view untouched. One shared
 * instance serves all callers.
 */
package com.evriza.www.util;

import android.widget.ImageView;

import com.evriza.jm.R;
import com.evriza.www.activity.CallMeApp;
import com.squareup.picasso.Picasso;

public class ImageLoader {

    public static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void requestBitmap(String url, ImageView iv) {
        if (url != null && !"".equals(url)) {
            Picasso.with(CallMeApp.getAppContext()).load(url).placeholder(R.color.lighter_gray).into(iv);
        }
    }

    public void requestResizeBitmap(String url, ImageView iv, int width, int height) {
        if (url != null && !"".equals(url)) {
            // The image is scaled to exactly width by height pixels.
            Picasso.with(CallMeApp.getAppContext()).load(url).resize(width, height)
                    .placeholder(R.color.lighter_gray).into(iv);
        }
    }
}
