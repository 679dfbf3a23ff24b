/*
 * Draws the ImageView's content clipped to a rounded rectangle. onLayout stores the view's bounds
 * in rect, then draw fills a white rounded rectangle into one offscreen layer and renders the
 * normal view into a second layer whose paint uses SRC_IN. Restoring that second layer keeps only
 * the pixels over the white shape. The corner radius starts in dp, is converted to pixels once by
 * initPaints, and can be replaced later through setRectAdius. The three-argument constructor reads
 * a border width and color from XML attributes.
 */
package com.evriza.www.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evriza.jm.R;

public class RoundImage extends ImageView {
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int DEFAULT_BORDER_WIDTH = 0;

    private int strokeWidth = 0;// 画笔宽度
    private int placeholderColor = 0xFFFF0000;// 占位符颜色
    private int defaultPadding = 0;// 默认间距
    private int defaultMargin = 0;// 默认外边距
    private int centerX = 0;// 圆心
    private int centerY = 0;// 圆心

    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    private final RectF rect = new RectF();
    /**
     * Starts as 90 dp; initPaints multiplies it by the screen density, so on a density of 2.0 it
     * becomes 180 px.
     */
    private float radius = 90;
    private final Paint imagePaint = new Paint();
    private final Paint maskPaint = new Paint();

    public RoundImage(Context context) {
        super(context);
        initPaints();
    }

    public RoundImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The attribute array is recycled once both values are read, and every constructor path
        // ends in initPaints, so the paints and the pixel radius are ready before the first draw.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView,
                defStyle, 0);

        // 索引 0 为边框宽度，索引 1 为边框颜色
        borderWidth = a.getDimensionPixelSize(0,
                DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(1,
                DEFAULT_BORDER_COLOR);

        a.recycle();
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
     * The new value is used as pixels as given, without the density scaling applied to the
     * starting value; invalidate schedules a redraw that uses it.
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
        // draw uses this rect for both layers and the mask shape, and it stays 0 by 0 until the
        // first layout pass sets it.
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
        // The ImageView renders into the inner layer; restore then composites it onto the mask
        // layer with SRC_IN, so image pixels remain only where the white rounded rectangle was
        // drawn.
        super.draw(canvas);
        canvas.restore();
    }

    /**
     * Builds a new stroke paint on each call and outlines a circle of the given radius, centred at
     * the integer halves of centerX and centerY (a value of 101 gives 50).
     */
    private void drawBorder(Canvas canvas, int radius, int borderColor) {
        Paint paintBorder = new Paint();
        paintBorder.setAntiAlias(true);
        paintBorder.setFilterBitmap(true);
        paintBorder.setDither(true);
        paintBorder.setColor(borderColor);
        paintBorder.setStyle(Paint.Style.STROKE);
        paintBorder.setStrokeWidth(strokeWidth);
        canvas.drawCircle(centerX / 2, centerY / 2, radius, paintBorder);
    }
}
