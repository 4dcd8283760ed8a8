/*
 * Draws a horizontal temperature-range bar. A translucent rounded track stands for the overall
 * range from setStartEndTemperature, a gradient-filled rounded segment marks the range passed to
 * setTemperature, and an optional ringed dot marks the current temperature. setTemperature throws
 * unless setStartEndTemperature ran first; resetTemperatures puts every value back to its unset
 * sentinel. The gradient colours come from colorForTemperature, and the gradient needs the size
 * from onSizeChanged, so a setTemperature call made before layout is posted for later. Under a
 * right-to-left default locale the whole drawing is mirrored.
 */
package com.cynedor.radar.weatherforecast.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import unnamed.DensityUtils;
import unnamed.LocaleUtils;
import unnamed.WeatherTextFormatter;

public class DaysTempChartScalar extends View {

    /**
     * Thresholds from warmest to coldest. Index p pairs with STEP_COLORS[p], and each step is
     * converted with WeatherTextFormatter.convertTemperature before it is compared.
     */
    private static final double[] TEMPERATURE_STEPS = {37.0, 32.0, 26.0, 21.0, 16.0, 10.0, 5.0, -1.0, -6.0, -12.0, -17.0, -22.0, -28.0, -33.0, -35.0};
    private static final int[] STEP_COLORS = {-6684672, -131072, -826077, -90874, -255, -3277056, -8323328, -16386056, -16724737, -16776962, -10080623, -65282, -33876, -74515, -3079};

    /**
     * Overall range of the track. MAX_VALUE and MIN_VALUE mean unset, which setTemperature checks
     * for.
     */
    private int minTemp = Integer.MAX_VALUE;
    private int maxTemp = Integer.MIN_VALUE;
    /**
     * Bounds of the coloured segment, written by updateGradient.
     */
    private int todayMin = Integer.MIN_VALUE;
    private int todayMax = Integer.MAX_VALUE;
    /**
     * MAX_VALUE means no current-temperature marker.
     */
    private int currentTemp = Integer.MAX_VALUE;
    private float cornerRadius;
    private float stroke;
    private final RectF rect = new RectF();
    private Paint backPaint;
    private Paint linePaint;
    private Paint selectPaint;

    public DaysTempChartScalar(Context context) {
        this(context, null);
    }

    public DaysTempChartScalar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaysTempChartScalar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public DaysTempChartScalar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints(context);
    }

    private void initPaints(Context context) {
        setLayerType(LAYER_TYPE_HARDWARE, null);
        stroke = DensityUtils.dpToPx(context, 4f);
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(0x60ffffff);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(-90874);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint.setStyle(Paint.Style.FILL);
        // setScaleX(-1) mirrors the bar, so minTemp ends up at the right edge in right-to-left
        // layouts.
        if (LocaleUtils.getLayoutDirection(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            setScaleX(-1f);
        }
    }

    /**
     * Returns the colour of the first step the temperature reaches. For example, a value at or
     * above the converted 21 step but below the converted 26 step gets index 3. A value below
     * every step gets the fixed fallback colour.
     */
    private int colorForTemperature(int temp) {
        int p;
        for (p = 0; p < TEMPERATURE_STEPS.length; p++) {
            // The converted step is truncated to int before the comparison.
            if (temp >= (int) WeatherTextFormatter.convertTemperature(getContext(), TEMPERATURE_STEPS[p])) {
                return STEP_COLORS[p];
            }
        }
        return -16724737;
    }

    /**
     * Set in onSizeChanged and zero until the first layout.
     */
    private float viewWidth;
    private float viewHeight;

    /**
     * Stores the segment bounds and builds a diagonal gradient from the low's colour to the high's
     * colour. The gradient spans the whole view, so the segment shows only the part of it that
     * lies underneath, which is why the size must be known first.
     */
    private void updateGradient(int min, int max) {
        if (linePaint != null) {
            todayMin = min;
            todayMax = max;
            int colorStart = colorForTemperature(todayMin);
            int colorEnd = colorForTemperature(todayMax);
            Shader line = new LinearGradient(0, 0, viewWidth, viewHeight, new int[]{colorStart, colorEnd}, null, Shader.TileMode.REPEAT);
            linePaint.setShader(line);
            invalidate();
        }
    }

    /**
     * Does not redraw; the setTemperature call that must follow does.
     */
    public void setStartEndTemperature(int start, int end) {
        minTemp = start;
        maxTemp = end;
    }

    public void setTemperature(int start, int end) {
        if (minTemp == Integer.MAX_VALUE || maxTemp == Integer.MIN_VALUE) {
            throw new IllegalStateException("call setStartEndTemperature() before");
        }

        // Before layout the size is zero and the gradient would have no extent, so post defers the
        // update to a later message on the UI thread.
        if (viewWidth <= 0 || viewHeight <= 0) {
            post(() -> updateGradient(start, end));
        } else {
            updateGradient(start, end);
        }
    }

    /**
     * Clears all the state but does not request a redraw.
     */
    public void resetTemperatures() {
        minTemp = Integer.MAX_VALUE;
        maxTemp = Integer.MIN_VALUE;
        todayMin = Integer.MIN_VALUE;
        todayMax = Integer.MAX_VALUE;
        currentTemp = Integer.MAX_VALUE;
    }

    /**
     * Passing false stores MAX_VALUE, which hides the marker; no redraw is requested here.
     */
    public void setCurrentTemperature(boolean enable, int temp) {
        currentTemp = enable ? temp : Integer.MAX_VALUE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewWidth <= 0 || viewHeight <= 0 || rect == null) {
            return;
        }
        rect.set(0, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backPaint);
        // Segment ends as fractions of the overall range. For example, a range of 10 to 30 with a
        // segment of 15 to 25 gives 0.25 and 0.75, so on a 200 px view the segment spans 50 to
        // 150.
        float range = maxTemp - minTemp;
        float startPercent = (todayMin - minTemp) / range;
        float endPercent = (todayMax - minTemp) / range;
        rect.set(startPercent * viewWidth, 0, viewWidth * endPercent, viewHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, linePaint);
        // The marker is drawn only when set and not below minTemp; per is capped at 1, so values
        // above maxTemp sit at the right end.
        if (currentTemp != Integer.MAX_VALUE && currentTemp >= minTemp) {
            float radius = viewHeight / 2;
            float per = Math.min(1f, (currentTemp - minTemp) / range);
            float cy = viewHeight / 2;
            float cx = per * viewWidth;
            // Keeps the whole circle inside the bar. For example, with viewHeight 20 the radius is
            // 10 and cx is held between 10 and viewWidth - 10.
            if (cx <= radius) {
                cx = radius;
            } else if (cx >= viewWidth - radius) {
                cx = viewWidth - radius;
            }
            // A black disc under a white disc smaller by the stroke, which leaves a black ring
            // stroke/2 wide.
            selectPaint.setColor(Color.BLACK);
            canvas.drawCircle(cx, cy, radius, selectPaint);
            selectPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, (viewHeight - stroke) / 2, selectPaint);
        }
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        viewWidth = newWidth;
        viewHeight = newHeight;
        // Half the shorter side, so both ends of the track and of the segment are fully round.
        cornerRadius = Math.min(viewWidth, viewHeight) / 2;
    }
}
