/*
 * Applies the same rounded-corner clipping as RoundImage, without XML attributes or border state.
 * onLayout records the view bounds, and draw masks the normal ImageView rendering with a white
 * rounded rectangle through an SRC_IN layer. The radius starts at 10 dp and is converted to pixels
 * once in initPaints.
 */
package com.evriza.www.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    ///////////圆角的这一块///////////////
    private final RectF rect = new RectF();
    /**
     * Scaled once by density in initPaints, so on a density of 3.0 it becomes 30 px.
     */
    private float radius = 10;
    private final Paint imagePaint = new Paint();
    private final Paint maskPaint = new Paint();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }
    private void initPaints() {
        imagePaint.setAntiAlias(true);
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);

        final float density = getResources().getDisplayMetrics().density;
        radius = radius * density;
    }
    /**
     * Takes pixels as given rather than dp, then redraws.
     */
    public void setRectAdius(float radius) {
        // 设置圆角
        this.radius = radius;
        invalidate();
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = getWidth();
        final int height = getHeight();
        rect.set(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        // 填充蒙版
        canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
        // 画圆角矩形(radius 为圆角弧度)
        canvas.drawRoundRect(rect, radius, radius, maskPaint);
        // 画像素图
        canvas.saveLayer(rect, imagePaint, Canvas.ALL_SAVE_FLAG);
        // Renders the image into the inner layer, which the following restore blends onto the mask
        // with SRC_IN, dropping the corners outside the rounded rectangle.
        super.draw(canvas);
        canvas.restore();
    }
}
