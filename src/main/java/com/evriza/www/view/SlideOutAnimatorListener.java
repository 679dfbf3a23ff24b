package com.evriza.www.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 弹窗关闭时，子View滑出后隐藏。
 */
class SlideOutAnimatorListener extends AnimatorListenerAdapter {
    private final View view;

    SlideOutAnimatorListener(SlideOutRunnable runnable, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
