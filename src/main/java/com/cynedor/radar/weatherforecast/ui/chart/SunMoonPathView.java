/*
 * Turns a rise and a set time into the share of the way travelled now, and draws it on the upper
 * half of an ellipse whose flat side lies on the horizon. setSmoothTimes picks sun or moon times
 * by the smp_moon attribute and passes them to setTimes. setTimes stores the exact share in
 * progress and animates shownProgress towards it. onDraw uses progress only to decide whether the
 * body is up, and shownProgress to place it.
 */
package com.cynedor.radar.weatherforecast.ui.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import unnamed.ContextColors;
import unnamed.DailyForecast;
import unnamed.DensityUtils;
import unnamed.R;

/**
 * Path of the sun, or with {@code smp_moon} of the moon, over one day: a dashed half ellipse from
 * its rise at the left end of the horizon to its set at the right end. The part already travelled
 * is filled and the body is drawn where it stands now; below the horizon it is not drawn.
 */
public class SunMoonPathView extends View {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint travelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint horizonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final Path travelled = new Path();
    private final float bodyRadius;
    private final boolean moon;
    /** Share of the way from rise to set passed now, or -1 while the body is below the horizon. */
    private float progress = -1f;
    /**
     * Share the drawing currently shows. It animates towards progress, or back to 0 when the body
     * is down, so the next animation starts from the rise end.
     */
    private float shownProgress = 0f;
    private ValueAnimator animator;

    public SunMoonPathView(Context context) {
        this(context, null);
    }

    public SunMoonPathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunMoonPathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SunMoonPathView);
        try {
            moon = a.getBoolean(R.styleable.SunMoonPathView_smp_moon, false);
        } finally {
            a.recycle();
        }
        int bodyColor = ContextColors.getColor(context, moon ? R.color.moon_color : R.color.sun_color);
        bodyRadius = DensityUtils.dpToPxFloat(context, 6);

        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(DensityUtils.dpToPxFloat(context, 1.5f));
        pathPaint.setColor(ContextColors.getColor(context, R.color.white_40));
        pathPaint.setPathEffect(new DashPathEffect(new float[]{bodyRadius, bodyRadius / 2}, 0));

        horizonPaint.setStrokeWidth(DensityUtils.dpToPxFloat(context, 1));
        horizonPaint.setColor(ContextColors.getColor(context, R.color.white_40));

        travelPaint.setStyle(Paint.Style.FILL);
        travelPaint.setColor(bodyColor);
        // The alpha is set after the colour because setColor also replaces the alpha.
        travelPaint.setAlpha(60);

        bodyPaint.setStyle(Paint.Style.FILL);
        bodyPaint.setColor(bodyColor);
    }

    /**
     * Places the body for the current time between a rise and a set (epoch milliseconds). A set
     * that is not after the rise belongs to the next day. Without both times nothing is placed.
     */
    public void setTimes(long riseMillis, long setMillis) {
        float target = -1f;
        if (riseMillis > 0 && setMillis > 0) {
            // For example, a rise at 20:00 and a set at 04:00 become a set at 04:00 the next day;
            // at 22:00 the share is 2 h / 8 h = 0.25.
            long set = setMillis <= riseMillis ? setMillis + DAY_MILLIS : setMillis;
            long now = System.currentTimeMillis();
            // Outside the rise-to-set span the target stays -1 and the body is hidden; a zero or
            // negative time counts as missing.
            if (now >= riseMillis && now <= set) {
                target = (now - riseMillis) / (float) (set - riseMillis);
            }
        }
        progress = target;
        animateTo(Math.max(target, 0f));
    }

    /**
     * Places the body for now on the day's sunrise to sunset, or for the moon moonrise to moonset.
     * The body moves there smoothly from where it was.
     */
    public void setSmoothTimes(DailyForecast forecast) {
        if (forecast == null) {
            return;
        }
        if (moon) {
            setTimes(forecast.getMoonrise(), forecast.getMoonset());
        } else {
            setTimes(forecast.getSunrise(), forecast.getSunset());
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            // Cancelling first keeps a running animation from writing shownProgress alongside the
            // new one, which starts from the value shown now.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(shownProgress, target).setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            shownProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Stops the updates, which would otherwise keep invalidating a detached view.
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + bodyRadius;
        float right = getWidth() - getPaddingRight() - bodyRadius;
        float horizon = getHeight() - getPaddingBottom() - bodyRadius;
        float top = getPaddingTop() + bodyRadius;
        // The rectangle reaches as far below the horizon as the top is above it, so the ellipse is
        // centred on the horizon and its upper half spans from top to horizon.
        arc.set(left, top, right, horizon + (horizon - top));

        canvas.drawLine(getPaddingLeft(), horizon, getWidth() - getPaddingRight(), horizon, horizonPaint);
        // Android angles run clockwise from the right, so starting at 180 degrees and sweeping 180
        // traces the left end, the top and then the right end.
        canvas.drawArc(arc, 180f, 180f, false, pathPaint);
        if (progress < 0) {
            return;
        }
        float sweep = 180f * shownProgress;
        travelled.reset();
        travelled.moveTo(left, horizon);
        travelled.arcTo(arc, 180f, sweep);
        float angle = (float) Math.toRadians(180f + sweep);
        // This is the point on the ellipse at the swept angle. At a share of 0.5 the sweep is 90
        // degrees and the angle 270, which gives the centre x and the top of the ellipse.
        float x = arc.centerX() + arc.width() / 2 * (float) Math.cos(angle);
        float y = arc.centerY() + arc.height() / 2 * (float) Math.sin(angle);
        // Dropping to the horizon and closing back to the left end fills the region under the
        // travelled arc.
        travelled.lineTo(x, horizon);
        travelled.close();
        canvas.drawPath(travelled, travelPaint);
        canvas.drawCircle(x, y, bodyRadius, bodyPaint);
    }
}
