package com.evriza.www.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 支付页里的 ViewPager。
 */
public class CustomerViewPager extends ViewPager {

    public CustomerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
