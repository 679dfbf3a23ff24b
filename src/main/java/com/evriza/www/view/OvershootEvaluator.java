/*
 * Animator evaluator producing an overshoot curve: values pass beyond the end value, then settle
 * back onto it.
 */
package com.evriza.www.view;

import android.animation.TypeEvaluator;

public class OvershootEvaluator implements TypeEvaluator<Float>
{

    private final float OVERSHOOT_TENSION = 1.70158f;
    float duration = 0.0F;

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public Float evaluate(float v, Float aFloat, Float aFloat2) {
        return calculate(duration * v, aFloat, (aFloat2 - aFloat), duration).floatValue();
    }

    /**
     * Because evaluate passes duration * v as time, time / duration equals the fraction, so any
     * nonzero duration gives the same curve. At fraction 0.5 the factor is 1.0877, about 9% past
     * the end; fractions 0 and 1 return the begin and end values.
     */
    public Float calculate(float time, float beginValue, float deltaValue, float duration) {
        float s = OVERSHOOT_TENSION;
        float postTime = (time / duration) - 1;
        return deltaValue * ((postTime) * postTime * ((s + 1) * postTime + s) + 1) + beginValue;
    }
}
