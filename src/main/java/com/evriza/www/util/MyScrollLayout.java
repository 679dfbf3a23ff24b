package com.evriza.www.util;

import android.content.Context;
import android.util.AttributeSet;

import com.evriza.www.listener.ViewChangeListener;
import com.evriza.www.view.ScrollLayout;

/**
 * 引导页的分屏滑动容器，翻到某一屏时回调 ViewChangeListener。
 */
public class MyScrollLayout extends ScrollLayout {

    public MyScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void SetOnViewChangeListener(final ViewChangeListener listener) {
        setOnScreenChangeListenerDataLoad(new OnScreenChangeListener() {
            @Override
            public void onScreenChange(int currentIndex) {
                listener.OnViewChange(currentIndex);
            }
        });
    }
}
