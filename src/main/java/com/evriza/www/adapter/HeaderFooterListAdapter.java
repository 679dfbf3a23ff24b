/*
 * Wraps a ListAdapter so a list shows an optional single header view before the wrapped rows and
 * an optional single footer view after them. Every position-based method subtracts headerCount to
 * reach the wrapped index, and any position past the wrapped rows maps to the footer. View types
 * reserve 0 for the header and 1 for the footer, and the wrapped adapter's types are shifted up by
 * WRAPPED_TYPE_OFFSET so they never collide. Data set observers are passed straight to the wrapped
 * adapter, so its change notifications reach the list.
 */
package com.evriza.www.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

public class HeaderFooterListAdapter implements WrapperListAdapter {
    
    /**
     * 定义常量：header区域标识
     */
    public static int VIEW_TYPE_HEADER = 0;
    
    /**
     * 定义常量：footer区域标识
     */
    public static int VIEW_TYPE_FOOTER = 1;
    
    /**
     * Added to each wrapped view type, so wrapped type 0 becomes 2 and type 1 becomes 3.
     */
    public static int WRAPPED_TYPE_OFFSET = 2;
    
    /**
     * Counts the header and footer types that getViewTypeCount adds on top of the wrapped
     * adapter's own types.
     */
    public static int HEADER_FOOTER_TYPE_COUNT = 2;
    
    /**
     * 需要包装的适配器
     */
    private ListAdapter listAdapter;
    
    /**
     * The constructor sets this to 1 when a header view is given and 0 otherwise; it is the offset
     * between list positions and wrapped indices.
     */
    private int headerCount = -1;
    
    private int footerCount = -1;
    
    /*
     * 包装是否可用的标识
     */
    boolean wrappedEnabled;
    
    View headerView, footerView;
    
    public HeaderFooterListAdapter(View headerView, View footerView,
            ListAdapter listAdapter) {
        super();
        this.listAdapter = listAdapter;
        if (headerView == null)
            headerCount = 0;
        else {
            headerCount = 1;
            this.headerView = headerView;
        }
        if (footerView == null)
            footerCount = 0;
        else {
            footerCount = 1;
            this.footerView = footerView;
        }
        wrappedEnabled = true;
    }
    
    @Override
    public ListAdapter getWrappedAdapter() {
        return listAdapter;
    }
    
    // 判断某一项是否可用

    @Override
    public boolean areAllItemsEnabled() {
        // True when there is no wrapped adapter or the wrapped adapter reports all of its items
        // enabled; the header and footer are not consulted here.
        if (listAdapter == null || wrappedEnabled
                && listAdapter.areAllItemsEnabled())
            return true;
        else
            return false;
    }
    
    @Override
    public boolean isEnabled(int position) {
        // The header is always enabled, while positions past the wrapped rows, that is the footer,
        // are reported disabled.
        if (position < headerCount)
            return true;
        position -= headerCount;
        if (listAdapter != null && position < listAdapter.getCount())
            return listAdapter.isEnabled(position);
        else
            return false;
    }

    // 观察者实现，将消息传递给内部包装的适配器

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        if (listAdapter != null)
            listAdapter.registerDataSetObserver(dataSetObserver);
    }
    
    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        if (listAdapter != null)
            listAdapter.unregisterDataSetObserver(dataSetObserver);
    }
    
    /**
     * With a header, a footer and three wrapped rows the count is 5: position 0 is the header,
     * positions 1 to 3 are wrapped rows 0 to 2, and position 4 is the footer.
     */
    @Override
    public int getCount() {
        // 内部列表加上头和尾视图总的数目
        return listAdapter != null ? headerCount + footerCount
                + listAdapter.getCount() : headerCount + footerCount;
    }
    
    @Override
    public Object getItem(int position) {
        if (position < headerCount)
            return headerView;
        position -= headerCount;
        if (listAdapter != null && position < listAdapter.getCount())
            return listAdapter.getItem(position);
        else
            return footerView;
    }
    
    @Override
    public long getItemId(int position) {
        // Header and footer positions fall through to the id -1.
        if (listAdapter != null && position >= headerCount) {
            position -= headerCount;
            if (position < listAdapter.getCount()) {
                return listAdapter.getItemId(position);
            }
        }
        return -1;
    }
    
    @Override
    public boolean hasStableIds() {
        return listAdapter != null ? listAdapter.hasStableIds() : false;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The header and footer views are returned as they are, ignoring convertView. Their own
        // view types keep the list from passing them to the wrapped adapter for reuse.
        if (position < headerCount)
            return headerView;
        position -= headerCount;
        if (listAdapter != null && position < listAdapter.getCount())
            return listAdapter.getView(position, convertView, parent);
        return footerView;
    }
    
    @Override
    public int getItemViewType(int position) {
        if (position < headerCount)
            return VIEW_TYPE_HEADER;
        if (listAdapter != null && position >= headerCount) {
            position -= headerCount;
            // 通过列表适配器返回的类型标识符偏移一定距离，区分包装类型
            if (position < listAdapter.getCount()) {
                return WRAPPED_TYPE_OFFSET + listAdapter.getItemViewType(position);
            }
        }
        return VIEW_TYPE_FOOTER;
    }
    
    // 加上本类增加的和返回的标识符，报告有多少种类型的视图
    @Override
    public int getViewTypeCount() {
        // When the wrapped adapter reports 2 types the total is 4: header 0, footer 1, and wrapped
        // types 2 and 3.
        return listAdapter != null ? listAdapter.getViewTypeCount()
                + HEADER_FOOTER_TYPE_COUNT : 1;
    }
    
    @Override
    public boolean isEmpty() {
        // Only the wrapped adapter decides emptiness, so a list showing just a header or footer
        // still counts as empty.
        return (listAdapter == null || listAdapter.isEmpty()) ? true : false;
    }
    
}
