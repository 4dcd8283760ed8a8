/*
 * Draws a ring with a coloured arc sized to an AQI reading, animated from zero on the first value.
 * setAqi computes the target angle and colour and posts startAnimation. onSizeChanged places the
 * ring in the middle of the square view, and onDraw paints the background circle and the arc from
 * the current animated sweep. Nothing is drawn before the first size change, because arcBounds is
 * null until then.
 */
package com.cynedor.radar.weatherforecast.ui.aqi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;

public class AirQualityView extends View {
    private Paint paint;
    private RectF arcBounds;
    private int sweepColor;
    private int targetSweep;
    private boolean animationStarted;
    private int animatedSweep;

    private void initPaint(Context context) {
        float strokeWidth = DensityUtils.dpToPx(context, 6);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }


    private void updateSweep(ValueAnimator valueAnimator) {
        try {
            // Frames come from ValueAnimator.ofInt, so the animated value is an Integer.
            animatedSweep = (int) valueAnimator.getAnimatedValue();
            postInvalidate();
        } catch (Throwable e) {
        }
    }

    /**
     * The first call runs a two-second animation from 0 to targetSweep. Later calls only redraw:
     * animatedSweep keeps what the first run reached, so only the colour follows a new reading.
     */
    public void startAnimation() {
        if (!animationStarted) {
            ValueAnimator animator = ValueAnimator.ofInt(0, targetSweep);
            animator.setDuration(2000);
            animator.addUpdateListener(this::updateSweep);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
            animator.start();
            animationStarted = true;
        } else {
            postInvalidate();
        }
    }

    public AirQualityView(Context context) {
        this(context, null);
    }

    public AirQualityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirQualityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public AirQualityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (arcBounds != null) {
            // 白色背景
            paint.setColor(0x60FFFFFF);
            canvas.drawArc(arcBounds, -90, 360, false, paint);
            paint.setColor(sweepColor);
            // Starts at 12 o'clock (−90°) and runs clockwise over the full background circle drawn
            // just before.
            canvas.drawArc(arcBounds, -90, animatedSweep, false, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions, then the view is forced square from its
        // size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int min = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(min, min);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 计算绘制圆弧的坐标
        int cy = h / 2;
        int cx = w / 2;
        // The radius is a third of the width, so the ring spans the middle two thirds: w = 300
        // gives a box from 50 to 250 on both axes around (150, 150).
        int r = w / 3;
        arcBounds = new RectF(cx - r, cy - r, cx + r, cy + r);
    }

    public void setAqi(double aqi) {
        // Zero and negative readings both become 0. The sweep is 360 × aqi / 500: 100 gives 72°
        // and 500 a full circle.
        if (aqi <= 0) {
            aqi = 0;
        }
        targetSweep = (int) (360 * aqi / 500);
        sweepColor = AqiColors.colorForAqi(getContext(), aqi);
        post(this::startAnimation);
    }
}
