package com.evriza.www.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 包住一个列表/网格的下拉刷新、上拉加载布局：内容到顶时下拉露出头，到底时上拉露出脚，
 * 拉够一个头的高度松手即回调，完成后调用 onHeaderRefreshComplete/onFooterRefreshComplete 收回。
 */
public class PullToRefreshView extends FrameLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private final int barHeight;
    private final int touchSlop;
    private TextView headerText;
    private TextView footerText;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private float downY;
    private boolean busy;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerText = addBar(Gravity.TOP, "下拉刷新");
        footerText = addBar(Gravity.BOTTOM, "上拉加载更多");
    }

    private TextView addBar(int gravity, String text) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        bar.setText(text);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity);
        // Placed just outside the top or bottom edge; scrolling the layout reveals it.
        if (gravity == Gravity.TOP) params.topMargin = -barHeight; else params.bottomMargin = -barHeight;
        addView(bar, params);
        return bar;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void onHeaderRefreshComplete() {
        headerText.setText("下拉刷新");
        finish();
    }

    public void onFooterRefreshComplete() {
        footerText.setText("上拉加载更多");
        finish();
    }

    private void finish() {
        busy = false;
        scrollTo(0, 0);
    }

    private boolean atTop(View content) {
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return content.getScrollY() <= 0;
    }

    private boolean atBottom(View content) {
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            int last = list.getChildCount() - 1;
            return last < 0 || (list.getLastVisiblePosition() == list.getCount() - 1
                    && list.getChildAt(last).getBottom() <= list.getHeight() - list.getPaddingBottom());
        }
        return !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy || getChildCount() < 3) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = getChildAt(0);
            return (dy > touchSlop && headerListener != null && atTop(content))
                    || (dy < -touchSlop && footerListener != null && atBottom(content));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy) {
            return false;
        }
        int scroll = (int) ((downY - ev.getY()) / 2);
        scroll = Math.max(-barHeight * 2, Math.min(barHeight * 2, scroll));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, scroll);
                headerText.setText(-scroll >= barHeight ? "松开刷新" : "下拉刷新");
                footerText.setText(scroll >= barHeight ? "松开加载" : "上拉加载更多");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (-scroll >= barHeight && headerListener != null) {
                    busy = true;
                    scrollTo(0, -barHeight);
                    headerText.setText("正在刷新…");
                    headerListener.onHeaderRefresh(this);
                } else if (scroll >= barHeight && footerListener != null) {
                    busy = true;
                    scrollTo(0, barHeight);
                    footerText.setText("正在加载…");
                    footerListener.onFooterRefresh(this);
                } else {
                    scrollTo(0, 0);
                }
                break;
        }
        return true;
    }
}
