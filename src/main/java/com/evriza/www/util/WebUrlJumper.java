/*
 * Starts ViewUrlActivity from the given context, handing it the page title and URL under the
 * "key_title" and "key_url" string extras.
 */
package com.evriza.www.util;

import android.content.Context;
import android.content.Intent;

import com.evriza.www.activity.ViewUrlActivity;

public class WebUrlJumper {

    public static void jumpToWebUrlViewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, ViewUrlActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }
}
