package com.evriza.www.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 左右滑动逐页显示适配器里的每一项(大图浏览)，翻页后回调 OnSwitchListener。
 */
public class ViewFlow extends ViewPager {

    public interface OnSwitchListener {
        void onSwitched(View view, int position);
    }

    private final SparseArray<View> pages = new SparseArray<View>();

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final Adapter adapter) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = adapter.getView(position, null, container);
                container.addView(view);
                pages.put(position, view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }
        });
    }

    public void setSelection(int position) {
        setCurrentItem(position, false);
    }

    public void setOnViewSwitchListener(final OnSwitchListener listener) {
        setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onSwitched(pages.get(position), position);
            }
        });
    }
}
