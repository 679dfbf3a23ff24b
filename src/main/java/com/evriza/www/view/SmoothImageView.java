package com.evriza.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 从缩略图的位置放大到全屏(transformIn)、再缩回原位(transformOut)的图片控件，
 * 动画结束时回调 onTransformComplete(1 进入 / 2 退出)。
 */
public class SmoothImageView extends ImageView {
    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;

    public interface OnTransformCompleteListener {
        void onTransformComplete(int mode);
    }

    private int originalWidth, originalHeight, originalX, originalY;
    private int pendingMode;
    private OnTransformCompleteListener listener;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Size and on-screen position of the thumbnail the image grows from. */
    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        originalWidth = width;
        originalHeight = height;
        originalX = locationX;
        originalY = locationY;
    }

    public void setOnTransformListener(OnTransformCompleteListener listener) {
        this.listener = listener;
    }

    public void transformIn() {
        transform(STATE_TRANSFORM_IN);
    }

    public void transformOut() {
        transform(STATE_TRANSFORM_OUT);
    }

    private void transform(final int mode) {
        if (getWidth() == 0 || getHeight() == 0) {
            pendingMode = mode; // started once laid out
            return;
        }
        pendingMode = 0;
        int[] location = new int[2];
        getLocationOnScreen(location);
        float scaleX = originalWidth > 0 ? originalWidth / (float) getWidth() : 1;
        float scaleY = originalHeight > 0 ? originalHeight / (float) getHeight() : 1;
        float dx = originalWidth > 0 ? originalX - location[0] : 0;
        float dy = originalHeight > 0 ? originalY - location[1] : 0;
        setPivotX(0);
        setPivotY(0);
        if (mode == STATE_TRANSFORM_IN) {
            setScaleX(scaleX);
            setScaleY(scaleY);
            setTranslationX(dx);
            setTranslationY(dy);
            scaleX = scaleY = 1;
            dx = dy = 0;
        }
        animate().scaleX(scaleX).scaleY(scaleY).translationX(dx).translationY(dy).setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onTransformComplete(mode);
                    }
                });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingMode != 0) {
            transform(pendingMode);
        }
    }
}
