/*
 * Draws a Shape twice, first filled with the drawable's own paint and then outlined with a
 * separate opaque black stroke paint, which gives a filled shape with a black border. The fill
 * colour can be changed through setFillColour, and the stroke paint can be replaced.
 */
package com.evriza.www.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * 描边图形
 */
public class OutlinedShapeDrawable extends ShapeDrawable {

    /**
     * Stroke width before DisplayUtils.dipToPixels converts it with the given Context.
     */
    private static final int STROKE_WIDTH = 2;

    private Paint fillPaint, strokePaint;

    public OutlinedShapeDrawable(Context context, Shape s) {
        super(s);
        fillPaint = getPaint();
        // The stroke paint copies the fill paint's settings, such as its flags, then switches to
        // STROKE style and opaque black.
        strokePaint = new Paint(fillPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DisplayUtils.dipToPixels(context, STROKE_WIDTH));
        strokePaint.setARGB(255, 0, 0, 0);
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        // The fill is drawn before the stroke so that the outline stays on top.
        shape.draw(canvas, paint);
        shape.draw(canvas, strokePaint);
    }

    public void setFillColour(int c) {
        // fillPaint starts as getPaint(), which is the paint onDraw receives, so this colour
        // change shows on the next draw.
        fillPaint.setColor(c);
    }

    public Paint getFillpaint() {
        return fillPaint;
    }

    public void setFillpaint(Paint fillpaint) {
        this.fillPaint = fillpaint;
    }

    public Paint getStrokepaint() {
        return strokePaint;
    }

    public void setStrokepaint(Paint strokepaint) {
        this.strokePaint = strokepaint;
    }
}
