package com.evriza.www.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。第0行是下拉头，最后一行是“查看更多”脚。
 * setPullLoadMore: 0 没有下一页(隐藏脚)，1 还有下一页，2/3/4 已全部加载(脚上显示提示)。
 */
public class PullToRefreshListView extends ListView implements View.OnClickListener {

    public interface PullListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView headerText;
    private final TextView footerText;
    private final int refreshHeight;
    private PullListViewListener listener;
    private boolean refreshEnabled = true;
    private boolean loadEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private float lastY = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        headerText = makeText(context, 0);
        footerText = makeText(context, refreshHeight * 2 / 3);
        footerText.setText("查看更多");
        footerText.setOnClickListener(this);
        addHeaderView(wrap(context, headerText), null, false);
        addFooterView(wrap(context, footerText), null, false);
    }

    private static TextView makeText(Context context, int height) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        return text;
    }

    private static View wrap(Context context, TextView text) {
        LinearLayout layout = new LinearLayout(context);
        layout.addView(text);
        return layout;
    }

    public void setPullListViewListener(PullListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
    }

    public void setPullLoadVisible(boolean visible) {
        footerText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPullLoadMore(int state) {
        loading = false;
        loadEnabled = state == 1;
        footerText.setText(state == 1 ? "查看更多" : "已全部加载");
        setPullLoadVisible(state != 0);
    }

    public void onLoadMoreComplete() {
        loading = false;
        footerText.setText("查看更多");
    }

    /** Shows the header as refreshing and asks the listener to reload. */
    public void startForRefresh() {
        refreshing = true;
        setHeaderHeight(refreshHeight);
        setSelection(0);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        headerText.getLayoutParams().height = Math.max(height, 0);
        headerText.setText(refreshing ? "正在刷新…" : height > refreshHeight ? "松开刷新" : "下拉刷新");
        headerText.requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (loadEnabled && !loading && listener != null) {
            loading = true;
            footerText.setText("正在加载…");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int shown = headerText.getLayoutParams().height;
                if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && (shown > 0 || dy > 0)) {
                    setHeaderHeight((int) (shown + dy / 1.8f));
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && headerText.getLayoutParams().height > 0) {
                    if (headerText.getLayoutParams().height > refreshHeight) {
                        startForRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (footerText.getVisibility() == VISIBLE && getLastVisiblePosition() == getCount() - 1) {
                    onClick(footerText);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
