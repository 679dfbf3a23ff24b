package com.evriza.www.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 瀑布流商品格子里的描述文字，高度随内容。
 */
public class DynamicHeightTextView extends TextView {

    public DynamicHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
