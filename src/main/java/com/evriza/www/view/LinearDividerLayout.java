/*
 * A LinearLayout that draws a drawable divider between visible children. Measuring reserves room
 * for each divider by setting the following child's leading margin to the divider's size, and
 * onDraw then paints the divider into that gap. Both steps ask hasDividerBeforeChildAt, which
 * keeps them in step. The drawable, padding and show flags come from a theme style at
 * construction, and setDividerDrawable may replace the drawable later, which requests a new
 * layout.
 */
package com.evriza.www.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

class LinearDividerLayout extends LinearLayout
{
    private static final int[] DIVIDER_ATTRS = {
        android.R.attr.divider,
        android.R.attr.showDividers,
        android.R.attr.dividerPadding,
    };

    /**
     * Bit values tested against showDividers; hasDividerBeforeChildAt reads only the middle bit.
     */
    private static final int SHOW_NONE = 0x0000;
    private static final int SHOW_BEGINNING = 0x0001;
    private static final int SHOW_MIDDLE = 0x0002;

    private Drawable dividerDrawable;
    private int dividerWidth, dividerHeight;
    private int dividerPadding;
    private int showDividers;

    public LinearDividerLayout(Context context, int defStyle) {
        super(context);

        // With a null attribute set, values come only from the style given by defStyle; the
        // indexes 0, 1 and 2 below follow the order of DIVIDER_ATTRS.
        final TypedArray ta = context.obtainStyledAttributes(null, DIVIDER_ATTRS,
                defStyle, 0);
        setDividerDrawable(ta.getDrawable(0));
        dividerPadding = ta.getDimensionPixelSize(2, 0);
        showDividers = ta.getInteger(1, SHOW_NONE);
        ta.recycle();
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        // Passing the same drawable instance changes nothing, so no relayout is requested.
        if (divider == dividerDrawable) return;

        dividerDrawable = divider;
        if (divider != null) {
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }

        // ViewGroups skip onDraw by default; drawing is enabled only while a divider exists, so
        // onDraw runs only when there is something to paint.
        setWillNotDraw(divider == null);
        requestLayout();
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec,
            int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The child's leading margin is overwritten with the divider size, replacing any margin
        // from its layout params. LinearLayout's normal measure and layout then leave a gap
        // exactly as tall (vertical) or wide (horizontal) as the divider.
        final int index = indexOfChild(child);
        final int orientation = getOrientation();
        final LayoutParams params = (LayoutParams) child.getLayoutParams();

        if (hasDividerBeforeChildAt(index)) {
            if (orientation == VERTICAL) {
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = dividerWidth;
            }
        }

        final int count = getChildCount();
        if (index == count - 1 && hasDividerBeforeChildAt(count)) {
            if (orientation == VERTICAL) {
                params.bottomMargin = dividerHeight;
            } else {
                params.rightMargin = dividerWidth;
            }
        }

        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dividers are painted here, before dispatchDraw draws the children, so they sit beneath
        // any child that overlaps the gap.
        if (dividerDrawable != null) {
            if (getOrientation() == VERTICAL) {
                drawVerticalDividers(canvas);
            } else {
                drawHorizontalDividers(canvas);
            }
        }
        super.onDraw(canvas);
    }

    private void drawVerticalDividers(Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {
                if (hasDividerBeforeChildAt(i)) {
                    final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                            child.getLayoutParams();
                    // Subtracting the margin set during measuring gives back the start of the
                    // reserved gap.
                    final int top = child.getTop() - lp.topMargin;
                    drawHorizontalDivider(canvas, top);
                }
            }
        }

        if (hasDividerBeforeChildAt(count)) {
            final View child = getChildAt(count - 1);
            int bottom = 0;
            if (child == null) {
                bottom = getHeight() - getPaddingBottom() - dividerHeight;
            } else {
                bottom = child.getBottom();
            }
            drawHorizontalDivider(canvas, bottom);
        }
    }

    private void drawHorizontalDividers(Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {
                if (hasDividerBeforeChildAt(i)) {
                    final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                            child.getLayoutParams();
                    final int left = child.getLeft() - lp.leftMargin;
                    drawVerticalDivider(canvas, left);
                }
            }
        }

        if (hasDividerBeforeChildAt(count)) {
            final View child = getChildAt(count - 1);
            int right = 0;
            if (child == null) {
                right = getWidth() - getPaddingRight() - dividerWidth;
            } else {
                right = child.getRight();
            }
            drawVerticalDivider(canvas, right);
        }
    }

    private void drawHorizontalDivider(Canvas canvas, int top) {
        // The divider spans the content width, inset by dividerPadding on both sides, and is one
        // divider-height tall, starting at top.
        dividerDrawable.setBounds(getPaddingLeft() + dividerPadding, top,
                getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
        dividerDrawable.draw(canvas);
    }

    private void drawVerticalDivider(Canvas canvas, int left) {
        dividerDrawable.setBounds(left, getPaddingTop() + dividerPadding, left + dividerWidth,
                getHeight() - getPaddingBottom() - dividerPadding);
        dividerDrawable.draw(canvas);
    }

    protected boolean hasDividerBeforeChildAt(int childIndex) {
        // Index 0 and the index past the last child never get a divider, so dividers appear only
        // between children.
        if (childIndex == 0 || childIndex == getChildCount()) {
            return false;
        }

        // Example: for children A (GONE), B and C, B gets false because only A precedes it, and C
        // gets true, so one divider sits between B and C. The child's own visibility is not
        // checked here; the draw loops skip GONE children.
        if ((showDividers & SHOW_MIDDLE) != 0) {
            boolean hasVisibleViewBefore = false;
            for (int i = childIndex - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != GONE) {
                    hasVisibleViewBefore = true;
                    break;
                }
            }
            return hasVisibleViewBefore;
        }
        return false;
    }
}
