/*
 * Shows a radar card whose sweep image rotates without stopping. onFinishInflate wires taps on the
 * radar view and action button to child clicks and starts a ValueAnimator. The animator calls
 * rotateIcon on each frame. Attach and detach restart and cancel the same animator.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import unnamed.AnimationMath;
import unnamed.RadarBinding;

public class RadarItemView extends WeatherItemView implements View.OnClickListener {
    @Nullable
    private RadarBinding binding;
    @Nullable
    private ValueAnimator animator;

    /**
     * init view
     */
    public RadarItemView(Context context) {
        this(context, null);
    }

    public RadarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RadarItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Runs on each animation frame; the angle comes from AnimationMath using a 360 span, and any
     * failure is swallowed so a frame is skipped rather than crashing.
     */
    private void rotateIcon(ValueAnimator valueAnimator) {
        try {
            float angle = AnimationMath.getAnimatedFloat(valueAnimator, 360f);
            binding.ivRadarSweep.setRotation(angle);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemChildClick(this, view);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = RadarBinding.bind(this);
        binding.radarView.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);

        // A linear 0 to 360 over 4000 ms, restarting forever, turns the sweep 90 degrees per
        // second.
        animator = ValueAnimator.ofFloat(0f, 360f).setDuration(4000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this::rotateIcon);
        // The animation starts on inflation; it is cancelled on detach and restarted on attach.
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check skips a second start when the animator is already running, as on the
        // first attach after inflation.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the frame updates while the view is off-window; the animator is kept
        // for the next attach.
        if (animator != null) {
            animator.cancel();
        }
    }
}
