package com.evriza.www.swipe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 侧滑列表适配器：子类为每个位置生成行视图并填充数据。
 * A row keeps the position it was generated for (AddressAdapter's delete), so no row is reused for another position.
 */
public abstract class SwipeBaseAdapter extends BaseAdapter {

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = generateView(position, parent);
        fillValues(position, view);
        return view;
    }
}
