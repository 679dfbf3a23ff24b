// Stand-in for the SlidingMenu library (jeremyfeinstein): a left menu behind the activity's
// content. attachToActivity moves the content into this view; showing the menu shifts the content
// right so that the menu shows, leaving the behind offset of content visible. A tap on that part
// of the content closes the menu. There is no drag gesture.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends ViewGroup {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout above;
    private View menu;
    private int behindOffset;
    private boolean showing;

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        addView(above);
    }

    public void setMode(int mode) {}

    public void setTouchModeAbove(int mode) {}

    public void setMenu(int layoutRes) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        menu.setVisibility(showing ? VISIBLE : INVISIBLE);
        addView(menu, 0);
    }

    public void setBehindOffsetRes(int dimenRes) {
        behindOffset = getResources().getDimensionPixelSize(dimenRes);
        requestLayout();
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showMenu() {
        setShowing(true);
    }

    public void toggle() {
        setShowing(!showing);
    }

    public boolean isMenuShowing() {
        return showing;
    }

    private void setShowing(boolean show) {
        showing = show;
        if (menu != null) {
            menu.setVisibility(show ? VISIBLE : INVISIBLE);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(w, h);
        int hs = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        above.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hs);
        if (menu != null) {
            menu.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w - behindOffset), MeasureSpec.EXACTLY), hs);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int menuWidth = Math.max(0, w - behindOffset);
        if (menu != null) {
            menu.layout(0, 0, menuWidth, b - t);
        }
        int x = showing ? menuWidth : 0;
        above.layout(x, 0, x + w, b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return showing && ev.getX() >= above.getLeft();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!showing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            setShowing(false);
        }
        return true;
    }
}
