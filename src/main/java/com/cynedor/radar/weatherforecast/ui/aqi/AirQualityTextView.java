/*
 * Shows an AQI number as text inside a ring whose coloured arc fills in proportion to the value.
 * setAqi sets the text, target angle and colour, then posts startAnimation. onSizeChanged builds
 * the ring's box, and onDraw paints the ring before the text view draws its text on top. The view
 * is square, sized from the width spec alone.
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

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.DensityUtils;

public class AirQualityTextView extends AppCompatTextView {

    private Paint paint;
    /**
     * Kept because onSizeChanged insets the ring by it.
     */
    private float strokeWidth;
    private RectF arcBounds;
    private int sweepColor;
    private int targetSweep;
    private int animatedSweep;
    private boolean animationStarted;

    private void initPaint(Context context) {
        this.strokeWidth = DensityUtils.dpToPx(context, 5);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void updateSweep(ValueAnimator valueAnimator) {
        try {
            // Scales the current targetSweep by the animated fraction instead of reading the
            // animator's own value. A setAqi during the run therefore steers the arc toward the
            // new target.
            animatedSweep = (int) (targetSweep * valueAnimator.getAnimatedFraction());
            postInvalidate();
        } catch (Throwable e) {
        }
    }

    public void startAnimation() {
        // Animates only once. Later setAqi calls update the text, colour and arc without animating.
        if (!animationStarted) {
            // The animator's end value here only sets its range; updateSweep works from the
            // fraction.
            ValueAnimator animator = ValueAnimator.ofInt(0, targetSweep);
            animator.setDuration(1500);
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
            animatedSweep = targetSweep;
            postInvalidate();
        }
    }

    public AirQualityTextView(Context context) {
        this(context, null);
    }

    public AirQualityTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirQualityTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (arcBounds != null) {
            // 白色背景
            paint.setColor(0x60FFFFFF);
            canvas.drawArc(arcBounds, -90, 360, false, paint);
            paint.setColor(sweepColor);
            // Starts at 12 o'clock (−90°) and runs clockwise.
            canvas.drawArc(arcBounds, -90, animatedSweep, false, paint);
        }
        // Called last so the text is painted over the ring.
        super.onDraw(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs come from the width, so the height the parent asks for is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int min = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(min, min);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by the full stroke width on each side. The stroke is centred on the path, so half
        // the stroke remains as a margin at the edges.
        arcBounds = new RectF(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
    }

    public void setAqi(int aqi) {
        // Negative values show "-" and draw an empty arc. The sweep is 360 × aqi / 300 in double
        // arithmetic, then truncated: 150 gives 180° and 300 a full ring.
        setText(aqi < 0 ? "-" : String.valueOf(aqi));
        aqi = Math.max(aqi, 0);
        targetSweep = (int) (360d * aqi / 300d);
        sweepColor = AqiColors.colorForAqi(getContext(), aqi);
        post(this::startAnimation);
    }
}
