/*
 * Shows an AQI number as text, counting up to it once with an animation.
 */
package com.cynedor.radar.weatherforecast.ui.aqi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AqiTextView extends AppCompatTextView {
    /**
     * Set when the count-up starts and never cleared, so only one animation ever runs.
     */
    private boolean animating;

    public AqiTextView(@NonNull Context context) {
        this(context, null);
    }

    public AqiTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AqiTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateText(ValueAnimator valueAnimator) {
        try {
            setText(String.valueOf((int) valueAnimator.getAnimatedValue()));
        } catch (Throwable ignored) {
        }
    }

    public void setAqi(int target) {
        // Only a positive value starts the count-up, from 0 to target over 1.5s and slowing toward
        // the end. Zero or negative values show "0" and leave the first animation still to come.
        // Every call after the count-up has started just sets the text.
        if (!animating && target > 0) {
            ValueAnimator animator = ValueAnimator.ofInt(0, target);
            animator.setDuration(1500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(this::updateText);
            animator.start();
            animating = true;
        } else {
            setText(String.valueOf(Math.max(target, 0)));
        }
    }
}
