package com.evriza.www.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 个人资料页头部的相册网格，同 SearchGridView 一样按全部内容的高度测量。
 */
public class FriendPhotoGridView extends SearchGridView {

    public FriendPhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
