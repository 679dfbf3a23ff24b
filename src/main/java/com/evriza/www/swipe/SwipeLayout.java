package com.evriza.www.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑布局：第一个子View是底层菜单，第二个是表层；拖动表层露出底层。
 * A tap or long press that is not a drag goes to the enclosing list's item listeners.
 */
public class SwipeLayout extends FrameLayout {

    public enum SwipeDirection {Left, Right, Top, Bottom}

    public enum ShowMode {LayDown, PullOut}

    public interface SwipeListener {
        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    SwipeDirection swipeDirection = SwipeDirection.Right;
    ShowMode showMode = ShowMode.PullOut;
    int dragDistance;
    final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
    private final ViewDragHelper dragHelper;
    private final GestureDetector gestureDetector;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performListItemAction(false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performListItemAction(true);
            }
        });
    }

    public View getSurfaceView() {
        return getChildAt(1);
    }

    public View getBottomView() {
        return getChildAt(0);
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        if (surface == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        boolean horizontal = swipeDirection == SwipeDirection.Left || swipeDirection == SwipeDirection.Right;
        dragDistance = horizontal ? getBottomView().getMeasuredWidth() : getBottomView().getMeasuredHeight();
        surface.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + surface.getMeasuredWidth(),
                getPaddingTop() + surface.getMeasuredHeight());
        Rect rect = bottomRect(swipeDirection, showMode == ShowMode.PullOut);
        getBottomView().layout(rect.left, rect.top, rect.right, rect.bottom);
    }

    /** Where the bottom view rests while closed: beside the surface (PullOut) or under it (LayDown). */
    Rect bottomRect(SwipeDirection direction, boolean pullOut) {
        View bottomView = getBottomView();
        int l = getPaddingLeft(), t = getPaddingTop();
        switch (direction) {
            case Left:
                if (pullOut) l -= dragDistance;
                break;
            case Right:
                l = pullOut ? l + getSurfaceView().getMeasuredWidth() : getMeasuredWidth() - dragDistance;
                break;
            case Top:
                if (pullOut) t -= dragDistance;
                break;
            case Bottom:
                t = pullOut ? t + getSurfaceView().getMeasuredHeight() : getMeasuredHeight() - dragDistance;
                break;
        }
        return new Rect(l, t, l + bottomView.getMeasuredWidth(), t + bottomView.getMeasuredHeight());
    }

    /** Opens on a fling towards the open side, closes on one the other way, else by the half-way mark. */
    void processSurfaceRelease(float xvel, float yvel) {
        boolean horizontal = swipeDirection == SwipeDirection.Left || swipeDirection == SwipeDirection.Right;
        int sign = swipeDirection == SwipeDirection.Left || swipeDirection == SwipeDirection.Top ? 1 : -1;
        float velocity = horizontal ? xvel : yvel;
        int offset = horizontal ? getSurfaceView().getLeft() - getPaddingLeft() : getSurfaceView().getTop() - getPaddingTop();
        boolean open = velocity != 0 ? velocity * sign > 0 : Math.abs(offset) > dragDistance / 2;
        slideSurface(open ? sign * dragDistance : 0);
    }

    void processBottomPullOutRelease(float xvel, float yvel) {
        processSurfaceRelease(xvel, yvel);
    }

    void processBottomLayDownRelease(float xvel, float yvel) {
        processSurfaceRelease(xvel, yvel);
    }

    // No listener here takes reveal or swipe-progress events; the drag callback's calls end here.
    void dispatchRevealEvent(int surfaceLeft, int surfaceTop, int surfaceRight, int surfaceBottom) {
    }

    void dispatchSwipeEvent(int surfaceLeft, int surfaceTop, int dx, int dy) {
    }

    public void close() {
        slideSurface(0);
    }

    private void slideSurface(int distance) {
        boolean horizontal = swipeDirection == SwipeDirection.Left || swipeDirection == SwipeDirection.Right;
        if (dragHelper.smoothSlideViewTo(getSurfaceView(), getPaddingLeft() + (horizontal ? distance : 0),
                getPaddingTop() + (horizontal ? 0 : distance))) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return getSurfaceView() != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getSurfaceView() == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // the detector tells a tap or long press from a drag by the finger's moves
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Hands a plain tap or long press to the AdapterView row holding this layout. */
    private void performListItemAction(boolean longPress) {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof AdapterView)) {
            parent = parent.getParent();
        }
        if (parent == null) {
            if (longPress) performLongClick(); else performClick();
            return;
        }
        AdapterView<?> list = (AdapterView<?>) parent;
        int position = list.getPositionForView(this);
        if (position == AdapterView.INVALID_POSITION) {
            return;
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        long id = list.getItemIdAtPosition(position);
        if (!longPress) {
            list.performItemClick(row, position, id);
        } else if (list.getOnItemLongClickListener() != null) {
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, id);
        }
    }
}
