package com.evriza.www.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

/**
 * 瀑布流：两列，每一项放进当前较矮的一列；滚到底部时回调 OnLoadMoreListener。
 * Rows are rebuilt from the adapter on every data change (no recycling; the shop list is short).
 */
public class StaggeredGridView extends ScrollView {
    private static final int COLUMN_COUNT = 2;

    public interface OnLoadMoreListener {
        void onLoadmore();
    }

    private final LinearLayout columnsLayout;
    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillColumns();
        }

        @Override
        public void onInvalidated() {
            fillColumns();
        }
    };

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnsLayout = new LinearLayout(context);
        columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COLUMN_COUNT; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            columnsLayout.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(columnsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillColumns();
    }

    public void setOnLoadmoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    private void fillColumns() {
        int[] heights = new int[COLUMN_COUNT];
        int columnWidth = getWidth() / COLUMN_COUNT;
        for (int i = 0; i < COLUMN_COUNT; i++) {
            ((LinearLayout) columnsLayout.getChildAt(i)).removeAllViews();
        }
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getCount(); position++) {
            int shortest = 0;
            for (int i = 1; i < COLUMN_COUNT; i++) {
                if (heights[i] < heights[shortest]) shortest = i;
            }
            LinearLayout column = (LinearLayout) columnsLayout.getChildAt(shortest);
            View item = adapter.getView(position, null, column);
            column.addView(item);
            if (columnWidth > 0) {
                item.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                heights[shortest] += item.getMeasuredHeight();
            } else {
                heights[shortest]++;
            }
        }
    }

    /** Like a list, the grid takes all the height that it is offered, also in a parent that wraps its content. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    fillColumns();
                }
            });
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t > oldt && loadMoreListener != null && !canScrollVertically(1)) {
            loadMoreListener.onLoadmore();
        }
    }
}
