/*
 * Draws six equal-width rounded segments, one per AQI level, along the bottom of the view. For a
 * non-negative value it adds a downward triangle over the scale with the number above it, both in
 * the value's level colour. The segments are equally wide although the levels cover unequal
 * ranges, so fractionOf places a value linearly within its own segment. setAqi stores the
 * pollutant and value and redraws.
 */
package com.cynedor.radar.weatherforecast.ui.aqi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;

/**
 * Scale of the six AQI levels with a pointer and the value of one pollutant, shown in the
 * pollutant's detail dialog.
 */
public class DialogAQIView extends View {
    /** Upper bound of each level's segment; the last segment ends at 500. */
    private static final int[] LEVEL_BOUNDS = {0, 50, 100, 150, 200, 300, 500};

    private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF segment = new RectF();
    private final Path pointer = new Path();
    private final int[] levelColors = new int[6];
    private float barHeight;
    private float gap;
    private int position = -1;
    private int aqi = -1;

    public DialogAQIView(Context context) {
        this(context, null);
    }

    public DialogAQIView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogAQIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < levelColors.length; i++) {
            // Each level takes its colour from its own upper bound: 50 resolves to level 0 and 500
            // to level 5, because the level bounds are inclusive.
            levelColors[i] = AqiColors.colorForAqi(context, LEVEL_BOUNDS[i + 1]);
        }
        barHeight = DensityUtils.dpToPxFloat(context, 8);
        gap = DensityUtils.dpToPxFloat(context, 2);
        textPaint.setTextSize(DensityUtils.dpToPxFloat(context, 14));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * @param position the pollutant, 0 pm2.5, 1 pm10, 2 so2, 3 no2, 4 o3, 5 co
     * @param aqi      its index value; a negative value draws the scale without a pointer
     */
    public void setAqi(int position, int aqi) {
        this.position = position;
        this.aqi = aqi;
        invalidate();
    }

    /** Horizontal place of a value on the scale, 0 at the left end and 1 at the right. */
    static float fractionOf(int aqi) {
        int segments = LEVEL_BOUNDS.length - 1;
        for (int i = 0; i < segments; i++) {
            if (aqi <= LEVEL_BOUNDS[i + 1]) {
                float inSegment = (aqi - LEVEL_BOUNDS[i]) / (float) (LEVEL_BOUNDS[i + 1] - LEVEL_BOUNDS[i]);
                // Each segment is a sixth of the width. For example, 75 lies halfway through the
                // 50..100 segment, giving (1 + 0.5) / 6 = 0.25. Values below 0 clamp to the left
                // end, and values over 500 fall through to the line below and give 1.
                return (i + Math.max(inSegment, 0f)) / segments;
            }
        }
        return 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both ends are inset by one bar height so the pointer, which reaches 0.75 bar heights to
        // each side, stays inside the view at 0 and at 500.
        float left = getPaddingLeft() + barHeight;
        float right = getWidth() - getPaddingRight() - barHeight;
        float bottom = getHeight() - getPaddingBottom();
        float top = bottom - barHeight;
        float segmentWidth = (right - left) / levelColors.length;
        for (int i = 0; i < levelColors.length; i++) {
            segmentPaint.setColor(levelColors[i]);
            // Each segment's right edge is pulled in by the gap, leaving a space between
            // neighbouring colours.
            segment.set(left + i * segmentWidth, top, left + (i + 1) * segmentWidth - gap, bottom);
            canvas.drawRoundRect(segment, barHeight / 2, barHeight / 2, segmentPaint);
        }
        if (aqi < 0) {
            return;
        }
        int color = AqiColors.colorForPollutant(getContext(), position, aqi);
        float x = left + (right - left) * fractionOf(aqi);
        // The triangle's tip sits one gap above the bar and its base one bar height higher; the
        // text baseline is two gaps above that.
        float tipY = top - gap;
        pointer.reset();
        pointer.moveTo(x, tipY);
        pointer.lineTo(x - barHeight * 0.75f, tipY - barHeight);
        pointer.lineTo(x + barHeight * 0.75f, tipY - barHeight);
        pointer.close();
        pointerPaint.setColor(color);
        canvas.drawPath(pointer, pointerPaint);
        textPaint.setColor(color);
        canvas.drawText(String.valueOf(aqi), x, tipY - barHeight - gap * 2, textPaint);
    }
}
