/*
 * Drives a ViewDragHelper for SwipeLayout, reading its swipeDirection, showMode, dragDistance and
 * padding as shared state. Only the surface and bottom views can be captured. The clamp methods
 * pin a captured view to the padded edge on the axis the swipe does not use and, depending on the
 * mode, bound it on the swipe axis. Each position change keeps the two views moving together, and
 * then the layout dispatches reveal and swipe events. On release, listeners are told first, and
 * then the layout decides how to settle.
 */
package com.evriza.www.swipe;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

// 拖动回调：按滑动方向和显示模式限制表层视图与底层视图的位置
class SwipeDragCallback extends ViewDragHelper.Callback {
    final SwipeLayout swipeLayout;

    SwipeDragCallback(SwipeLayout layout) {
        super();
        this.swipeLayout = layout;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        if (child == this.swipeLayout.getSurfaceView()) {
            switch (this.swipeLayout.swipeDirection) {
                case Left: {
                    // With paddingLeft 0 and dragDistance 200, a proposed left of -30 becomes 0
                    // and 250 becomes 200, so the surface stays within [0, 200].
                    if (left < this.swipeLayout.getPaddingLeft())
                        left = this.swipeLayout.getPaddingLeft();
                    else if (left > this.swipeLayout.getPaddingLeft() + swipeLayout.dragDistance)
                        left = this.swipeLayout.getPaddingLeft() + this.swipeLayout.dragDistance;
                    break;
                }
                case Right: {
                    // Mirrors Left: the range is [paddingLeft - dragDistance, paddingLeft], so
                    // with padding 0 and distance 200, -250 becomes -200 and 15 becomes 0.
                    if (left > this.swipeLayout.getPaddingLeft())
                        left = this.swipeLayout.getPaddingLeft();
                    else if (left < this.swipeLayout.getPaddingLeft() - this.swipeLayout.dragDistance)
                        left = this.swipeLayout.getPaddingLeft() - this.swipeLayout.dragDistance;
                    break;
                }
                case Top:
                case Bottom: {
                    // Vertical swipes hold the surface at the padded left edge.
                    left = this.swipeLayout.getPaddingLeft();
                    break;
                }
            }
        } else if (child == this.swipeLayout.getBottomView()) {
            switch (this.swipeLayout.swipeDirection) {
                case Left: {
                    // Only PullOut bounds the bottom view here, and only on one side. In LayDown
                    // its left is returned unchanged, because onViewPositionChanged lays it out
                    // again at its fixed rectangle.
                    if (this.swipeLayout.showMode == SwipeLayout.ShowMode.PullOut)
                        if (left > this.swipeLayout.getPaddingLeft())
                            left = this.swipeLayout.getPaddingLeft();
                    break;
                }
                case Right: {
                    if (this.swipeLayout.showMode == SwipeLayout.ShowMode.PullOut)
                        if (left < this.swipeLayout.getMeasuredWidth() - this.swipeLayout.dragDistance)
                            left = this.swipeLayout.getMeasuredWidth() - this.swipeLayout.dragDistance;
                    break;
                }
                case Top:
                case Bottom: {
                    left = this.swipeLayout.getPaddingLeft();
                    break;
                }
            }
        }
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        if (child == this.swipeLayout.getSurfaceView()) {
            switch (this.swipeLayout.swipeDirection) {
                // The range is [paddingTop, paddingTop + dragDistance]; Bottom below uses
                // [paddingTop - dragDistance, paddingTop].
                case Top: {
                    if (top < this.swipeLayout.getPaddingTop())
                        top = this.swipeLayout.getPaddingTop();
                    else if (top > this.swipeLayout.getPaddingTop() + this.swipeLayout.dragDistance)
                        top = this.swipeLayout.getPaddingTop() + this.swipeLayout.dragDistance;
                    break;
                }
                case Bottom: {
                    if (top < this.swipeLayout.getPaddingTop() - this.swipeLayout.dragDistance)
                        top = this.swipeLayout.getPaddingTop() - this.swipeLayout.dragDistance;
                    else if (top > this.swipeLayout.getPaddingTop())
                        top = this.swipeLayout.getPaddingTop();
                    break;
                }
                case Right:
                case Left: {
                    top = this.swipeLayout.getPaddingTop();
                    break;
                }
            }
        } else {
            // tryCaptureView accepts only two views, so any child here other than the surface is
            // the bottom view.
            switch (this.swipeLayout.swipeDirection) {
                case Top: {
                    if (this.swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                        if (top > this.swipeLayout.getPaddingTop())
                            top = this.swipeLayout.getPaddingTop();
                    } else if (this.swipeLayout.getSurfaceView().getTop() + dy < this.swipeLayout.getPaddingTop())
                        top = this.swipeLayout.getPaddingTop();
                    else if (this.swipeLayout.getSurfaceView().getTop() + dy > this.swipeLayout.getPaddingTop() + this.swipeLayout.dragDistance)
                        top = this.swipeLayout.getPaddingTop() + this.swipeLayout.dragDistance;
                    break;
                }
                case Bottom: {
                    if (this.swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                        if (top < this.swipeLayout.getMeasuredHeight() - this.swipeLayout.dragDistance)
                            top = this.swipeLayout.getMeasuredHeight() - this.swipeLayout.dragDistance;
                    } else if (this.swipeLayout.getSurfaceView().getTop() + dy >= this.swipeLayout.getPaddingTop())
                        top = this.swipeLayout.getPaddingTop();
                    else if (this.swipeLayout.getSurfaceView().getTop() + dy <= this.swipeLayout.getPaddingTop() - this.swipeLayout.dragDistance)
                        top = this.swipeLayout.getPaddingTop() - this.swipeLayout.dragDistance;
                    break;
                }
                case Right:
                case Left: {
                    top = this.swipeLayout.getPaddingTop();
                    break;
                }
            }
        }
        return top;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Returning false for any other child stops ViewDragHelper from dragging it.
        return child == this.swipeLayout.getSurfaceView() || child == this.swipeLayout.getBottomView();
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // The same range is reported for both axes whatever the direction; ViewDragHelper uses a
        // nonzero range to let a drag on that axis pass the touch slop.
        return this.swipeLayout.dragDistance;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return this.swipeLayout.dragDistance;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);

        // Listeners are told before the layout processes the release, so they see the position at
        // the moment of letting go.
        for (SwipeLayout.SwipeListener l : this.swipeLayout.swipeListeners) {
            l.onHandRelease(this.swipeLayout, xvel, yvel);
        }

        // How the view settles depends on which view was dragged and, for the bottom view, on the
        // show mode.
        if (releasedChild == this.swipeLayout.getSurfaceView()) {
            this.swipeLayout.processSurfaceRelease(xvel, yvel);
        } else if (releasedChild == this.swipeLayout.getBottomView()) {
            if (this.swipeLayout.getShowMode() == SwipeLayout.ShowMode.PullOut) {
                this.swipeLayout.processBottomPullOutRelease(xvel, yvel);
            } else if (this.swipeLayout.getShowMode() == SwipeLayout.ShowMode.LayDown) {
                this.swipeLayout.processBottomLayDownRelease(xvel, yvel);
            }
        }
        this.swipeLayout.invalidate();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top,
                                      int dx, int dy) {
        // These bounds are read before any re-layout below. After a surface drag they already
        // include ViewDragHelper's offset; after a bottom drag they come before the surface is
        // moved.
        int evLeft = this.swipeLayout.getSurfaceView().getLeft();
        int evRight = this.swipeLayout.getSurfaceView().getRight();
        int evTop = this.swipeLayout.getSurfaceView().getTop();
        int evBottom = this.swipeLayout.getSurfaceView().getBottom();
        if (changedView == this.swipeLayout.getSurfaceView()) {

            if (this.swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                // In PullOut the bottom view follows the surface by the same delta on the swipe
                // axis; in LayDown it stays where it is.
                if (this.swipeLayout.swipeDirection == SwipeLayout.SwipeDirection.Left
                        || this.swipeLayout.swipeDirection == SwipeLayout.SwipeDirection.Right)
                    this.swipeLayout.getBottomView().offsetLeftAndRight(dx);
                else
                    this.swipeLayout.getBottomView().offsetTopAndBottom(dy);
            }
        } else if (changedView == this.swipeLayout.getBottomView()) {
            if (this.swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                // In PullOut the surface follows the bottom view by the same delta.
                this.swipeLayout.getSurfaceView().offsetLeftAndRight(dx);
                this.swipeLayout.getSurfaceView().offsetTopAndBottom(dy);
            } else {
                // In LayDown the bottom view snaps back to its fixed rectangle, undoing the drag,
                // and the delta is applied to the surface instead.
                Rect rect = swipeLayout.bottomRect(swipeLayout.swipeDirection, false);
                this.swipeLayout.getBottomView().layout(rect.left, rect.top, rect.right, rect.bottom);

                // Only the edge at the padding is checked. For Left with paddingLeft 0, surface
                // left 10 and dx -30 gives -20, which is raised to 0.
                int newLeft = this.swipeLayout.getSurfaceView().getLeft() + dx;
                int newTop = this.swipeLayout.getSurfaceView().getTop() + dy;
                if (this.swipeLayout.swipeDirection == SwipeLayout.SwipeDirection.Left
                        && newLeft < this.swipeLayout.getPaddingLeft())
                    newLeft = this.swipeLayout.getPaddingLeft();
                else if (this.swipeLayout.swipeDirection == SwipeLayout.SwipeDirection.Right
                        && newLeft > this.swipeLayout.getPaddingLeft())
                    newLeft = this.swipeLayout.getPaddingLeft();
                else if (this.swipeLayout.swipeDirection == SwipeLayout.SwipeDirection.Top
                        && newTop < this.swipeLayout.getPaddingTop())
                    newTop = this.swipeLayout.getPaddingTop();
                else if (this.swipeLayout.swipeDirection == SwipeLayout.SwipeDirection.Bottom
                        && newTop > this.swipeLayout.getPaddingTop())
                    newTop = this.swipeLayout.getPaddingTop();

                this.swipeLayout.getSurfaceView().layout(
                        newLeft,
                        newTop,
                        newLeft + swipeLayout.getMeasuredWidth(),
                        newTop + swipeLayout.getMeasuredHeight());
            }
        }
        // Events are dispatched for drags of either view, using the bounds read on entry and the
        // raw deltas.
        this.swipeLayout.dispatchRevealEvent(evLeft, evTop, evRight, evBottom);
        this.swipeLayout.dispatchSwipeEvent(evLeft,evTop,dx,dy);
        this.swipeLayout.invalidate();
    }
}
