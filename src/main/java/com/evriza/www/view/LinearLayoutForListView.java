package com.evriza.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 用LinearLayout代替ListView逐行摆出适配器的内容，行的tag是它的位置，点击回调 onListClick。
 */
public class LinearLayoutForListView extends LinearLayout {

    public interface OnListClickListener {
        void onListClick(int position);
    }

    OnListClickListener onListClickListener;

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, this);
            row.setTag(i);
            row.setOnClickListener(new ListItemClickListener(this));
            addView(row);
        }
    }
}
