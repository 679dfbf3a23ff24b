package com.evriza.www.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 标题栏按钮下方弹出的选项列表，点击回调的 position 就是选项下标。
 * align 0 以按钮左边对齐，1 以按钮右边对齐。
 */
public class ActionPopup extends PopupWindow {
    private final ArrayAdapter<String> adapter;
    private final ListView listView;
    private final int align;

    public ActionPopup(Context context, int align) {
        super(context);
        this.align = align;
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        setWidth((int) (140 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addItems(String[] items) {
        adapter.addAll(items);
    }

    public void addItem(String item) {
        adapter.add(item);
    }

    public void clearItem() {
        adapter.clear();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, align == 1 ? anchor.getWidth() - getWidth() : 0, 0);
    }
}
