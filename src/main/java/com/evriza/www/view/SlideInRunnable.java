/*
 * Posted per child to reveal it and slide it up 600 pixels into place over 300 ms with the
 * overshoot curve. Midway the value is 600 - 600 × 1.0877 ≈ -53, about 53 px above rest, before
 * settling at 0.
 */
package com.evriza.www.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

class SlideInRunnable implements Runnable {

    final VoiceMorePopup window;
    private final View view;

    SlideInRunnable(VoiceMorePopup window, View view) {
        this.window = window;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        ValueAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 600, 0);
        objectAnimator.setDuration(300);
        OvershootEvaluator evaluator = new OvershootEvaluator();
        evaluator.setDuration(150);
        objectAnimator.setEvaluator(evaluator);
        objectAnimator.start();
    }
}
