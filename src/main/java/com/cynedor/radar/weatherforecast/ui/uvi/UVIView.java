/*
 * Draws a five-colour UV scale as thick line segments with labels beneath, plus a
 * diamond-and-circle pin that slides to the current index. setUVIndex and onSizeChanged compute
 * targetX, the pin's goal in pixels, and startAnimation runs two 450 ms animators together: one
 * moves indicatorX, the other steps through the indices to recolour the pin by level. Each
 * animator reports its end to a shared counter, and once both have ended the animation restarts
 * toward any newer target. onDraw paints segments, then pin, then labels, so labels sit on top.
 */
package com.cynedor.radar.weatherforecast.ui.uvi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import unnamed.DensityUtils;

@Deprecated
public class UVIView extends View
{
    private Paint indicatorPaint;
    private Paint labelPaint;
    private Paint barPaint;
    private int viewWidth, viewHeight;
    /**
     * Distance from the vertical centre down to the label baseline.
     */
    private float baseOffset;
    private float indicatorGap;
    private int horizontalPadding;
    /**
     * Recomputed on each size change from the height and baseOffset.
     */
    private float labelBaseline;
    private int uvIndex;
    private float barThickness;
    public int[] colors;
    /**
     * Fractions of the inner width for each colour segment, summing to 1; drawLabels also uses
     * their running totals to place the labels.
     */
    private float[] segmentWeights;
    private String[] labels;
    /**
     * Index values that already have a fixed label, checked by isLabelValue.
     */
    private int[] thresholds;
    private float indicatorSize;
    /**
     * Pin position in pixels from the left end of the scale, changed only by the position
     * animator.
     */
    private float indicatorX;
    private float targetX;
    /**
     * Set while an animation runs and cleared on cancel or once both animators have ended.
     */
    private boolean animating;
    /**
     * Counts ended animators of the current run; the pair is complete at 2.
     */
    private int animationsFinished;

    /**
     * Returns true for anything outside 0 to 12 or for a whole value matching a threshold, so the
     * extra value label appears only for in-range indices such as 5 or 10.
     */
    private boolean isLabelValue(float value)
    {
        if (value < 0 || value > 12) return true;
        if (thresholds != null && thresholds.length > 0)
        {
            int integerValue = (int) value;
            for (int threshold : thresholds)
            {
                if (threshold == integerValue)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps an index to a colour slot: 0–2 to 0, 3–5 to 1, 6–7 to 2, 8–10 to 3, and everything
     * else, including negatives and 11 and above, to 4.
     */
    private int getLevel(int value)
    {
        if (value >= 0 && value < 3)
            return 0;
        if (value >= 3 && value < 6)
            return 1;
        if (value >= 6 && value < 8)
            return 2;
        if (value >= 8 && value < 11)
            return 3;
        return 4;
    }

    private void drawLabels(Canvas canvas)
    {
        float start = this.horizontalPadding - this.barThickness / 2.0F;
        float segmentWidth = 0.0F;
        float x = start;

        for (int index = 0; index < this.labels.length; ++index)
        {
            if (index > 0)
            {
                // Label i sits at the running total of the first i weights; with an inner width of
                // 300 the labels land at 0, 75, 150, 201, 276 and 300 from the start.
                segmentWidth = (this.viewWidth - this.horizontalPadding * 2) * this.segmentWeights[index - 1];
            }

            if (index == this.labels.length - 1)
            {
                // The last label moves right by barThickness to match the extra length added to
                // the final segment.
                x += this.barThickness;
            }

            x += segmentWidth;
            String label = this.labels[index];
            canvas.drawText(label, x - this.labelPaint.measureText(label) / 2.0F, this.labelBaseline, this.labelPaint);
        }

        // Show the current value when it is not one of the fixed labels
        if (!isLabelValue(uvIndex))
        {
            String value = "" + uvIndex;
            // Placed at targetX, the final pin position, rather than at the animated indicatorX.
            canvas.drawText(value, start + this.targetX - this.labelPaint.measureText(value) / 2.0F, this.labelBaseline,
                    this.labelPaint);
        }
    }

    private void drawIndicator(Canvas canvas)
    {
        float left = this.horizontalPadding - this.barThickness / 2.0F;
        // Top of the pin sits just below the bar, indicatorGap under its lower edge.
        float top = (float) this.viewHeight / 2.0F + this.barThickness / 2.0F + this.indicatorGap;
        canvas.save();
        // Rotating the square by 45 degrees about a point below its top turns it into a diamond
        // whose tip points up at the bar.
        canvas.rotate(45.0F, this.indicatorX + left, this.indicatorSize * 1.414F / 2.0F + top);
        float rectTop = top + 0.414F * this.indicatorSize / 2.0F;
        canvas.drawRect(this.indicatorX + left - this.indicatorSize / 2.0F, rectTop, this.indicatorX + left + this.indicatorSize / 2.0F, rectTop + this.indicatorSize,
                this.indicatorPaint);
        canvas.restore();
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        // The circle's centre sits about one diagonal below the pin top, with a radius equal to
        // indicatorSize, so it joins the diamond's lower half.
        canvas.drawCircle(left + this.indicatorX, top + 1.414F * this.indicatorSize, this.indicatorSize, this.indicatorPaint);
    }

    /**
     * Each segment is a thick line whose length is its weight times the inner width, and the
     * segments are laid end to end from horizontalPadding.
     */
    private void drawSegments(Canvas canvas)
    {
        int segments = this.colors.length;

        float start = this.horizontalPadding;
        float vCenter = (float) this.viewHeight / 2.0F;
        float width = (float) (this.viewWidth - this.horizontalPadding * 2);

        for (int index = 0; index < segments; ++index)
        {
            float left = start;
            barPaint.setColor(this.colors[index]);
            if (index == 0)
            {
                barPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                barPaint.setStrokeCap(Paint.Cap.ROUND);
            } else if (index == segments - 1)
            {
                // DST_OVER paints the last segment behind pixels already drawn, so its rounded
                // left cap stays under the previous segment while its right end stays round.
                barPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                barPaint.setStrokeCap(Paint.Cap.ROUND);
            } else
            {
                barPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                // Square caps on middle segments extend each end by half the thickness, which
                // covers the seams between neighbours.
                barPaint.setStrokeCap(Paint.Cap.SQUARE);
            }

            float segmentLength = this.segmentWeights[index] * width;
            // Taking barThickness from the second-to-last segment and adding it to the last keeps
            // the total length equal to the inner width.
            if (index == segments - 2)
            {
                segmentLength -= this.barThickness;
            } else if (index == segments - 1)
            {
                segmentLength += this.barThickness;
            }

            start = segmentLength + left;
            canvas.drawLine(left, vCenter, start, vCenter, this.barPaint);

        }
    }

    public int getUVColor()
    {
        return getColorForUVIndex(uvIndex);
    }

    /**
     * Falls back to white only if colors holds fewer entries than the level found.
     */
    public int getColorForUVIndex(int uvIndex)
    {
        int level = getLevel(uvIndex);
        if (level >= 0 && level < colors.length)
        {
            return colors[level];
        }

        return Color.WHITE;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        if (viewWidth > 0 && viewHeight > 0)
        {
            drawSegments(canvas);
            drawIndicator(canvas);
            drawLabels(canvas);
        }
    }

    /**
     * Both animators of a run share this type, each with its own instance, but they update the
     * same counter.
     */
    private class AnimationEndListener extends AnimatorListenerAdapter
    {
        @Override
        public void onAnimationCancel(Animator animation)
        {
            animating = false;
            animationsFinished = 0;
        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            animationsFinished++;

            if (animationsFinished == 2)
            {
                animating = false;
                animationsFinished = 0;
                // Restarting lets a target that changed mid-run take effect; if the pin already
                // rests at targetX, startAnimation only redraws.
                startAnimation();
            }
        }
    }

    public UVIView(Context context)
    {
        this(context, null);
    }

    public UVIView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public UVIView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public UVIView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context)
    {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The five colours pair by index with segmentWeights and with the levels from getLevel,
        // and colors[0] is the pin's starting colour.
        this.colors = new int[] {0xFF75C349, 0xFFF1BB34, 0xFFFF9C50, 0xFFAB3F56, 0xFF7B1A39};
        this.segmentWeights = new float[] {0.25F, 0.25F, 0.17F, 0.25F, 0.08F};
        // Six labels mark the five segment boundaries plus both ends, matching thresholds value by
        // value.
        this.labels = new String[] {"0", "3", "6", "8", "11", "12+"};
        this.thresholds = new int[] {0, 3, 6, 8, 11, 12};
        this.animating = false;
        DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(context);
        // Falls back to the resources' display metrics when DensityUtils returns none.
        if (null == displayMetrics)
        {
            displayMetrics = context.getResources().getDisplayMetrics();
        }

        this.barThickness = DensityUtils.dpToPxWithMetrics(16.0F, displayMetrics);
        this.horizontalPadding = DensityUtils.dpToPxInt(32.0F, displayMetrics);
        this.indicatorSize = DensityUtils.dpToPxWithMetrics(10.0F, displayMetrics);
        this.indicatorGap = DensityUtils.dpToPxWithMetrics(4.0F, displayMetrics);
        this.baseOffset = DensityUtils.dpToPxWithMetrics(30.0F, displayMetrics);
        this.barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.barPaint.setStrokeCap(Paint.Cap.ROUND);
        this.barPaint.setStrokeWidth(this.barThickness);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setColor(Color.WHITE);
        this.labelPaint.setTextSize(DensityUtils.spToPx(10.0F, displayMetrics));
        this.indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.indicatorPaint.setColor(this.colors[0]);
        this.indicatorPaint.setStrokeWidth(3);
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These measured sizes are what onSizeChanged and setUVIndex use for the inner width.
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH)
    {
        super.onSizeChanged(w, h, oldW, oldH);
        float width = (float) (this.viewWidth - this.horizontalPadding * 2);
        // For example, width 300 and index 6 give targetX 150. At 12 and above it stays at 12 and
        // also spans the extra barThickness of the last segment.
        this.targetX = (float) Math.min(this.uvIndex, 12) * width / 12.0F;
        this.labelBaseline = (float) h / 2.0F + this.baseOffset;
        if (uvIndex >= 12)
        {
            targetX += barThickness;
        }
        startAnimation();
    }

    private void updateColorFromAnimator(ValueAnimator valueAnimator)
    {
        try {
            // The animated value is a whole index from 0 up to uvIndex, so the pin passes through
            // each level's colour on the way.
            int value = (int) valueAnimator.getAnimatedValue();
            int level = getLevel(value);
            int color = colors[level];
            indicatorPaint.setColor(color);
            postInvalidate();
        }catch (Throwable t){}
    }

    private void startAnimation()
    {
        // While an animation runs, a new target only triggers a redraw; the pin moves toward it
        // when both animators have ended.
        if (!animating && indicatorX != targetX)
        {
            ValueAnimator animator = ValueAnimator.ofFloat(new float[] {this.indicatorX, this.targetX});
            animator.setDuration(450L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator anim)
                {
                    try {
                        indicatorX = (float) anim.getAnimatedValue();
                        postInvalidate();
                    }catch (Throwable t){}
                }
            });
            animator.addListener(new UVIView.AnimationEndListener());
            animator.start();
            // The colour animator always starts at index 0, even when the pin only moves a short
            // way.
            animator = ValueAnimator.ofInt(new int[] {0, this.uvIndex});
            animator.setDuration(450L);
            animator.addUpdateListener(this::updateColorFromAnimator);
            animator.addListener(new UVIView.AnimationEndListener());
            animator.start();
            animating = true;
        } else
        {
            postInvalidate();
        }
    }

    public void setUVIndex(int uvIndex)
    {
        this.uvIndex = uvIndex;
        // Before layout viewWidth is 0, so this value is computed again in onSizeChanged once the
        // size is known.
        this.targetX = (float) Math.min(uvIndex, 12) * (float) (this.viewWidth - this.horizontalPadding * 2) / 12.0F;
        if (uvIndex >= 12)
        {
            targetX += barThickness;
        }
        // Posting defers the start to the view's message queue, after the current frame work.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                startAnimation();
            }
        });
    }
}
