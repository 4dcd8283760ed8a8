/*
 * Draws a daily temperature chart. It draws a smoothed curve through each day's high and, unless
 * single-chart mode is on, another through each day's low, with a white dot and a formatted label
 * at each point. setData copies the forecasts and records the rounded extreme temperatures. onDraw
 * then asks buildPoints to map each day to an x slot of width offset and a y scaled from those
 * extremes, and passes the points to buildCurvePath for a cubic curve. width, height and offset
 * are inherited fields read at draw time. Because data starts empty, nothing is drawn until
 * setData supplies a non-empty list.
 */
package com.cynedor.radar.weatherforecast.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResources;
import unnamed.DailyForecast;
import unnamed.DensityUtils;
import unnamed.DimenRes;
import unnamed.ContextColors;
import unnamed.TextLayoutUtils;
import unnamed.WeatherTextFormatter;

@Deprecated
public class DaysTempChart extends BaseChart {

    /**
     * Forecasts shown left to right, one per slot; setData replaces the contents rather than the
     * list object.
     */
    private List<DailyForecast> data;

    /**
     * Fraction of the view height used for the vertical temperature spread: 0.8, or 0.7 when the
     * screen is wider than 720.
     */
    private float scaleFactor;

    private Paint textPaint;
    private Paint linePaint;

    private int highColor;
    private int lowColor;

    /**
     * The text size truncated to int; buildPoints reserves twice this out of the drawn height for
     * labels.
     */
    private int textOffset;
    private float textSize;

    // dot paint
    private Paint dotPaint;
    /**
     * Twice the curve stroke width; also sets how far labels sit from their dots.
     */
    private float dotRadius;

    //dashed straight-line paint
    private Paint dashPaint;
    private Paint fillPaint;

    /**
     * Rounded extremes across all days' highs and lows, recomputed by setData; buildPoints scales
     * every point from them.
     */
    private int minTemp;
    private int maxTemp;

    /**
     * When true, only the high curve and its labels are drawn, and its centre line moves down from
     * height/2 to height/1.5.
     */
    private boolean singleChart;

    public DaysTempChart(Context context) {
        this(context, null);
    }

    @Override
    protected long getStartDuration() {
        return 1500;
    }

    public DaysTempChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaysTempChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public DaysTempChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints(context);
    }

    private void initPaints(Context context) {
        data = new ArrayList<>();
        highColor = ContextColors.getColor(context, ColorResources.chart_line_high_temperature_color);
        lowColor = ContextColors.getColor(context, ColorResources.chart_line_low_temperature_color);
        float strokeWidth = DensityUtils.dpToPx(context, 2f);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        textSize = getResources().getDimension(DimenRes.font_size_12sp);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);

        // Initializes the dot paint
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.WHITE);

        // Dashed-line paint
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setStrokeWidth(1.0f);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        dashPaint.setColor(0x9FFFFFFF);
        dashPaint.setStyle(Paint.Style.STROKE);

        // Dashed-line background paint
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0x20FFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);

        textOffset = (int) (textSize * 1.0f);
        dotRadius = strokeWidth * 2.0f;

        // Wider screens get a flatter curve: for example, a width of 1080 picks 0.7.
        scaleFactor = 0.8f;
        int width = getScreenWidth(context);
        if (width > 720) {
            scaleFactor = 0.7f;
        }
    }

    public void setData(List<DailyForecast> data, boolean requestLayout) {
        setData(data, 0, requestLayout);
    }

    /**
     * An offset of 0 or below keeps the current slot width, so the two-argument overload never
     * changes it. The forecasts are added to the existing list, so later changes to the caller's
     * list do not move the chart.
     */
    public void setData(List<DailyForecast> data, int offset,
                        boolean requestLayout) {
        if (offset > 0) {
            this.offset = offset;
        }
        if (this.data == null)
            this.data = new ArrayList<>(data);
        else {
            this.data.clear();
            this.data.addAll(data);
        }

        // The scan starts from the opposite int extremes, so the first forecast sets both values.
        // An empty list leaves them inverted, but onDraw returns early for an empty list, so they
        // are never used that way.
        maxTemp = Integer.MIN_VALUE;
        minTemp = Integer.MAX_VALUE;
        for (DailyForecast forecast : this.data) {
            if (forecast.getMaxTemperature() > maxTemp) {
                maxTemp = (int) Math.round(forecast.getMaxTemperature());
            }
            if (forecast.getMinTemperature() < minTemp) {
                minTemp = (int) Math.round(forecast.getMinTemperature());
            }
        }

        invalidateIf(requestLayout);
    }

    /**
     * Whether to set single chart
     */
    public void setSingleChart(boolean singleChart, boolean invalidate) {
        this.singleChart = singleChart;
        invalidateIf(invalidate);
    }

    @SuppressWarnings("SameParameterValue")
    private Path buildCurvePath(PointF[] points) {
        // Builds a smooth curve with one cubic segment per gap. Each control point sits 30% of the
        // horizontal gap from its point. Interior points take their tangent from the slope between
        // their neighbours, and the two end points get flat tangents. For example, with
        // (0,0),(10,10),(20,0): k is 0, so the segments are cubicTo(3,0,7,10,10,10) and then
        // cubicTo(13,10,17,0,20,0). A single point gives a path with only a moveTo.
        if (points == null || points.length == 0) {
            return null;
        }
        Path p = new Path();
        p.moveTo(points[0].x, points[0].y);
        final float tension = 0.3f;
        int count = points.length;
        if (count > 1) {
            float start0x = 0f, start0y = 0f;
            for (int i = 0; i < count; ++i) {
                PointF point = points[i];
                if (i == 0) {
                    start0x = point.x + (points[1].x - point.x) * tension;
                    start0y = point.y;
                } else if (i == count - 1) {
                    float end1x = point.x - (point.x - points[i - 1].x) * tension;
                    p.cubicTo(start0x, start0y, end1x, point.y, point.x, point.y);
                } else {
                    // Calculates the two control points in the middle.
                    float k = (points[i + 1].y - points[i - 1].y) * 1.0f / (points[i + 1].x - points[i - 1].x);
                    float b = point.y - k * point.x;

                    float end1x = point.x - (point.x - points[i - 1].x) * tension;
                    float end1y = k * end1x + b;
                    p.cubicTo(start0x, start0y, end1x, end1y, point.x, point.y);
                    start0x = point.x + (points[i + 1].x - point.x) * tension;
                    start0y = k * start0x + b;
                }
            }
        }
        return p;
    }

    private PointF[] buildPoints(boolean highline) {
        if (data == null) {
            return new PointF[0];
        }
        // The usable height is the scaled height minus two label heights. For example, with height
        // 400, scaleFactor 0.8 and textOffset 30, offsetY is 320 - 60 = 260.
        float needDrawHeight = height * scaleFactor;
        float lineOffset = textOffset * 2.0f;
        float offsetY = needDrawHeight - lineOffset;

        final float temperatureRange = maxTemp - minTemp;
        float rate;
        int median;
        // When all the rounded extremes are equal, dividing by offsetY/10 replaces a division by a
        // zero range.
        if (maxTemp == minTemp) {
            rate = offsetY / 10f;
            median = maxTemp;
        } else {
            rate = offsetY / temperatureRange;
            // The median uses integer division, so a range of 10 to 15 gives 12. For example, with
            // a range of 10 to 30 and offsetY 260, rate is 13 pixels per degree and median is 20.
            median = (maxTemp - minTemp) / 2 + minTemp;
        }
        int count = data.size();
        PointF[] points = new PointF[count];
        float px = 0f, py;
        // y of the median temperature. Non-single mode with height 400 gives 200.
        float yNumber = height / (singleChart ? 1.5f : 2f);
        for (int i = 0; i < count; ++i) {
            DailyForecast forecast = data.get(i);
            // Centre of slot i: with offset 100, day 0 is at x 50 and day 1 at x 150.
            px = this.offset * i + this.offset / 2f;
            long value;
            // Both branches reduce to yNumber - (value - median) * rate, so highs and lows share
            // one scale. With the numbers above, a high of 25 gives y 135 and a low of 15 gives y
            // 265.
            if (highline) {
                value = Math.round(forecast.getMaxTemperature());
                py = yNumber - (value - median) * rate;
            } else {
                value = Math.round(forecast.getMinTemperature());
                py = yNumber + (median - value) * rate;
            }
            // Snapped down to whole pixels.
            py = (int) py;
            points[i] = new PointF(px, py);
        }
        return points;
    }

    public String formatTemperature(double temp) {
        return WeatherTextFormatter.formatTemperature(getContext(), temp);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = 0, countHigh = 0, countLow = 0;
        if (data != null) {
            count = data.size();
        }

        // Skips drawing before layout or with no data. This also keeps buildCurvePath from
        // returning a null path below.
        if (width <= 0 || height <= 0 || count <= 0) {
            return;
        }

        float pX, pY;

        PointF[] pHigh = buildPoints(true);
        countHigh = pHigh.length;
        Path pathHigh = buildCurvePath(pHigh);

        PointF[] pLow = null;
        if (!singleChart) {
            pLow = buildPoints(false);
            countLow = pLow.length;
        }
        Path pathLow = null;
        if (!singleChart) {
            pathLow = buildCurvePath(pLow);
        }

        // The low curve is drawn first, so the high curve paints over it wherever they cross.
        if (pathLow != null) {
            linePaint.setColor(lowColor);
            canvas.drawPath(pathLow, linePaint);

        }
        linePaint.setColor(highColor);
        canvas.drawPath(pathHigh, linePaint);

        // buildPoints makes exactly one point per forecast, so the count checks hold whenever
        // there is data. High labels sit above their dot and low labels below it, each two dot
        // radii plus half the text size away, and each label is centred by subtracting half its
        // measured width.
        for (int i = 0; i < count; ++i) {
            DailyForecast forecast = data.get(i);
            if (count == countHigh) {

                pX = pHigh[i].x;
                pY = pHigh[i].y;
                canvas.drawCircle(pX, pY, dotRadius, dotPaint);

                String text = formatTemperature(forecast.getMaxTemperature());
                canvas.drawText(text, pHigh[i].x - textPaint.measureText(text) / 2, TextLayoutUtils.getBaselineY(textPaint, pHigh[i].y - dotRadius * 2 - textSize / 2), textPaint);
            }
            if (!singleChart && count == countLow) {
                pX = pLow[i].x;
                pY = pLow[i].y;
                canvas.drawCircle(pX, pY, dotRadius, dotPaint);

                String text = formatTemperature(forecast.getMinTemperature());
                canvas.drawText(text, pLow[i].x - textPaint.measureText(text) / 2, TextLayoutUtils.getBaselineY(textPaint, pLow[i].y + dotRadius * 2 + textSize / 2), textPaint);
            }
        }
    }
}
