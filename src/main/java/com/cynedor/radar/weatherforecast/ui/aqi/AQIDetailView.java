/*
 * Draws a round progress ring for an AQI reading: a full background circle and a coloured arc
 * whose sweep grows from zero in an animation. setAqi turns the reading into a target angle and
 * colour, then posts startAnimation to the view's message queue. onMeasure makes the view square
 * and places the ring, and onDraw paints from the fields those steps leave behind. Nothing is
 * drawn before the first measure, because arcBounds is null until then.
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

import unnamed.AppColors;
import unnamed.ContextColors;
import unnamed.DensityUtils;

@Deprecated
public class AQIDetailView extends View {
    /**
     * Shared by both arcs; onDraw switches its colour between the two drawArc calls.
     */
    private Paint paint;
    private RectF arcBounds;
    private int backgroundColor;
    private int sweepColor;
    /**
     * Degrees for the coloured arc, set by setAqi before the animation reads it.
     */
    private int targetSweep;
    private boolean animationStarted;
    /**
     * Sweep in degrees drawn right now; the animator writes it on each frame.
     */
    public int animatedSweep;

    private void initPaint(Context context) {
        backgroundColor = ContextColors.getColor(context, AppColors.white_40);
        float strokeWidth = DensityUtils.dpToPx(context, 12);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Only the first call animates, from 0 up to targetSweep over two seconds. Later calls only
     * redraw, so the arc keeps the sweep the first animation reached and takes only the new
     * colour.
     */
    private void startAnimation() {
        if (!animationStarted) {
            ValueAnimator animator = ValueAnimator.ofInt(0, targetSweep);
            animator.setDuration(2000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    try {
                        animatedSweep = (int) valueAnimator.getAnimatedValue();
                        postInvalidate();
                    } catch (Throwable e) {
                    }
                }
            });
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

    public AQIDetailView(Context context) {
        this(context, null);
    }

    public AQIDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AQIDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public AQIDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (arcBounds != null) {
            // 白色背景
            paint.setColor(backgroundColor);
            // A full 360° sweep, so this draws the whole background ring.
            canvas.drawArc(arcBounds, -230, 360, false, paint);
            paint.setColor(sweepColor);
            // Starts at the bottom of the ring: −270° equals 90°, and Canvas measures angles
            // clockwise from 3 o'clock.
            canvas.drawArc(arcBounds, -270, animatedSweep, false, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // Forces a square of the smaller measured side.
        setMeasuredDimension(min, min);
        // 计算绘制圆弧的坐标
        float left = min / 2f - 0.4f * min;
        // The ring's box covers 80% of the side, centred, leaving a tenth of the side on each edge
        // for the stroke: for min = 200, left = 100 − 80 = 20 and right = 180.
        float right = min / 2f + 0.4f * min;
        if (arcBounds == null) {
            arcBounds = new RectF();
        }
        arcBounds.set(left, left, right, right);
    }

    /**
     * Negative readings count as 0. The sweep is 360 × aqi / 500, so 250 gives 180° and 500 a full
     * circle. Posting starts the animator on the view's UI thread after the current work.
     */
    public void setAqi(double aqi) {
        if (aqi < 0) {
            aqi = 0;
        }
        targetSweep = (int) (360 * aqi / 500);
        sweepColor = AqiColors.colorForAqi(getContext(), aqi);
        post(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        });
    }
}
