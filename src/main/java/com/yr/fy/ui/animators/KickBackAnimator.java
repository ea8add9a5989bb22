package com.yr.fy.ui.animators;

import android.animation.TypeEvaluator;

/**
 * Evaluator that overshoots the end value and springs back to it: back-out easing of the elapsed
 * time over the given duration (ms).
 */
public class KickBackAnimator implements TypeEvaluator<Float> {
    private static final float OVERSHOOT = 1.70158f;
    private float mDuration = 1000f;

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float t = mDuration * fraction / mDuration - 1;
        return startValue + (endValue - startValue) * (t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1);
    }
}
