/*
 * Draws a rounded track the full height below a text band, then a rounded bar of the same width
 * from the bottom up to the stored percentage, with the percentage centred just above the bar's
 * top. setRainProbability clamps the value and redraws; until it is called, the value is 0.
 */
package com.cynedor.radar.weatherforecast.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ContextColors;
import unnamed.DensityUtils;
import unnamed.R;

/**
 * One day's chance of rain as a vertical bar filled from the bottom, with the percentage above it.
 */
public class RainProbabilityView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float barWidth;
    private int probability;

    public RainProbabilityView(Context context) {
        this(context, null);
    }

    public RainProbabilityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RainProbabilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barWidth = DensityUtils.dpToPxFloat(context, 10);
        trackPaint.setColor(ContextColors.getColor(context, R.color.white_40));
        barPaint.setColor(ContextColors.getColor(context, R.color.rain_bar_color));
        textPaint.setColor(ContextColors.getColor(context, R.color.white));
        textPaint.setTextSize(DensityUtils.dpToPxFloat(context, 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param probability chance of rain in percent; values outside 0..100 are drawn at the nearest end
     */
    public void setRainProbability(int probability) {
        // For instance, 130 is stored as 100 and -5 as 0, so the fill never leaves the track.
        this.probability = Math.max(0, Math.min(100, probability));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize() * 1.4f;
        float cx = getWidth() / 2f;
        // The bar starts 1.4 text sizes below the top padding, so the label still fits when the
        // bar is full.
        float top = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom();
        float radius = barWidth / 2;
        rect.set(cx - radius, top, cx + radius, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // With a 200 px track and 40 percent, the fill starts 80 px above the bottom.
        float filledTop = bottom - (bottom - top) * probability / 100f;
        rect.set(cx - radius, filledTop, cx + radius, bottom);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
        // The label's baseline follows the fill at 0.4 text sizes above its top, so the label
        // rises as the percentage grows.
        canvas.drawText(probability + "%", cx, filledTop - textPaint.getTextSize() * 0.4f, textPaint);
    }
}
