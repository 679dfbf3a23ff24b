package com.evriza.www.IM;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.evriza.www.util.ImageLoader2;

/**
 * 聊天里点开的图片消息：先显示缩略图(extra "thumbnail")，再加载原图(extra "photo"，本地或网络Uri)。
 */
public class PhotoActivity extends Activity {
    /** 原图下载后的本地Uri(PhotoDownloadCallback 写入) */
    Uri downloadedUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        Uri thumbnail = getIntent().getParcelableExtra("thumbnail");
        Uri photo = getIntent().getParcelableExtra("photo");
        if (thumbnail != null) {
            imageView.setImageURI(thumbnail);
        }
        if (photo != null) {
            ImageLoader2.downLoadImage(photo.toString(), imageView);
        }
    }
}
