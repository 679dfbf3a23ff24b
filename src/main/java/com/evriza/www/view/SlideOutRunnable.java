/*
 * Posted per child to slide it 600 pixels down from its rest position over 200 ms with the
 * overshoot curve. It then attaches a SlideOutAnimatorListener built from this runnable and the
 * view.
 */
package com.evriza.www.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 关闭popup执行的动画
 */
class SlideOutRunnable implements Runnable 
{
    final VoiceMorePopup window;
    private final View view;

    SlideOutRunnable(VoiceMorePopup window, View view) {
        this.window = window;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        ValueAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, 600);
        objectAnimator.setDuration(200);
        OvershootEvaluator evaluator = new OvershootEvaluator();
        // The evaluator's duration cancels out in its formula; only its being nonzero matters.
        evaluator.setDuration(100);
        objectAnimator.setEvaluator(evaluator);
        objectAnimator.start();
        objectAnimator.addListener(new SlideOutAnimatorListener(this, view));
    }
}
