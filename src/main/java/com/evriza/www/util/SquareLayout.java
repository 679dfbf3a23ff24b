/*
 * Forces a RelativeLayout to be square, using the width it is offered as the length of both sides.
 */
package com.evriza.www.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareLayout(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public SquareLayout(Context context) {

		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns 0 when the spec is UNSPECIFIED and the spec size otherwise, so an
		// unconstrained width produces a 0 by 0 layout.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);

		int sizeSpec = 0;
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		// 以宽度为边长，保持正方形
		sizeSpec = MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.EXACTLY);

		// Both dimensions receive the width as an EXACTLY spec, so an offer of 300 wide by 500
		// high becomes 300 by 300; super replaces the provisional size set above.
		super.onMeasure(sizeSpec, sizeSpec);
	}
}
