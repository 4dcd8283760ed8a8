/*
 * Draws a daily wind-speed chart: one smoothed white curve through each day's rounded speed, with
 * a dot and a formatted speed label at each point. When filled is true it also draws dashed drop
 * lines and a translucent area under the curve. setData copies the wind entries and records the
 * rounded minimum and maximum speeds. onDraw maps each day to a point with getPoint and builds the
 * curve with buildCurvePath. It then passes both to drawWindFill before stroking the curve on top.
 * width, height and the slot width offset are inherited fields read at draw time.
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

import unnamed.DailyWind;
import unnamed.DensityUtils;
import unnamed.DimenRes;
import unnamed.TextLayoutUtils;
import unnamed.WeatherTextFormatter;

@Deprecated
public class DaysWindChart extends BaseChart {

    /**
     * Fraction of the height used for the speed spread: 0.8, or 0.7 when the screen is wider than
     * 720.
     */
    private float scaleFactor;
    private List<DailyWind> data;

    // Text paint
    private Paint textPaint;
    private Paint linePaint;


    private int textOffset;
    private float textSize;

    // Dot paint
    private Paint dotPaint;
    private float dotRadius;

    // Dashed straight-line paint
    private Paint dashPaint;
    private Paint fillPaint;


    /**
     * Rounded extreme speeds from setData; they set the scale in getPoint.
     */
    private int minSpeed;
    private int maxSpeed;

    /**
     * Gates drawWindFill; when false, only the curve, dots and labels are drawn.
     */
    private boolean filled;

    public DaysWindChart(Context context) {
        this(context, null);
    }

    @Override
    protected long getStartDuration() {
        return 1500;
    }

    public DaysWindChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaysWindChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public DaysWindChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints(context);
    }

    private void initPaints(Context context) {
        data = new ArrayList<>();
        float strokeWidth = DensityUtils.dpToPxFloat(context, 2f);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(Color.WHITE);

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
        dashPaint.setColor(0x90FFFFFF);
        dashPaint.setStyle(Paint.Style.STROKE);

        // Dashed-line background paint
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0x20FFFFFF);

        textOffset = (int) (textSize * 1.0f);
        dotRadius = strokeWidth * 2.0f;

        scaleFactor = 0.8f;
        int width = getScreenWidth(context);
        if (width > 720) {
            scaleFactor = 0.7f;
        }
    }

    public void setData(List<DailyWind> data, boolean requestLayout) {
        setData(data, 0, requestLayout);
    }

    /**
     * An offset of 0 or below keeps the current slot width. The entries are added to the existing
     * list, so later changes to the caller's list do not affect the chart.
     */
    public void setData(List<DailyWind> data, int offset, boolean requestLayout) {

        if (offset > 0) {
            this.offset = offset;
        }
        if (this.data == null) {
            this.data = new ArrayList<>(data);
        } else {
            this.data.clear();
            this.data.addAll(data);
        }
        maxSpeed = Integer.MIN_VALUE;
        minSpeed = Integer.MAX_VALUE;
        for (DailyWind wind : this.data) {
            // Compares the raw speed but stores the value rounded by getSpeedValue.
            if (wind.getWindSpeed() > maxSpeed) {
                maxSpeed = getSpeedValue(wind);
            }
            if (wind.getWindSpeed() < minSpeed) {
                minSpeed = getSpeedValue(wind);
            }
        }
        invalidateIf(requestLayout);
    }


    @SuppressWarnings("SameParameterValue")
    private Path buildCurvePath(PointF[] points) {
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

                    // Slope between the neighbours: for example, (0,80) and (200,40) give k =
                    // -0.2. Both control points around this point lie on that line through it.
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

    /**
     * Maps each day to its slot centre and a y measured from the line at 60% of the height. For
     * example, with height 300, scaleFactor 0.8 and textOffset 30, offsetY is 180. Speeds from 5
     * to 15 then give rate 18 and median 10, so a speed of 12 lands at y 180 - 2 * 18 = 144.
     * Unlike the temperature chart, y is not snapped to whole pixels.
     */
    private PointF[] getPoint() {
        if (data == null) {
            return new PointF[0];
        }

        // The fraction of the height where the median speed is placed.
        final float medianFraction = 0.6F;
        float needDrawHeight = height * scaleFactor;
        float lineOffset = textOffset * 2.0f;
        float offsetY = needDrawHeight - lineOffset;

        final float speedRange = maxSpeed - minSpeed;
        float rate;
        int median;
        // When every rounded speed is equal, dividing by offsetY/10 replaces a division by a zero
        // range.
        if (maxSpeed == minSpeed) {
            rate = offsetY / 10f;
            median = maxSpeed;
        } else {
            rate = offsetY / speedRange;
            median = (maxSpeed - minSpeed) / 2 + minSpeed;
        }
        int count = data.size();
        PointF[] points = new PointF[count];
        float mid = height * medianFraction;
        for (int i = 0; i < count; ++i) {
            DailyWind wind = data.get(i);
            float px = this.offset * i + this.offset / 2f;
            int value = getSpeedValue(wind);
            float py = mid - (value - median) * rate;
            points[i] = new PointF(px, py);
        }
        return points;
    }

    /**
     * Draws nothing unless filled is set and there are points. The dashes form one path, so after
     * the last drop line the stroke runs along the bottom back to the first x and closes the
     * dashed outline.
     */
    private void drawWindFill(Canvas canvas, Path pathHigh, PointF[] point) {
        if (!filled || point == null || point.length <= 0) {
            return;
        }
        float stroke = dashPaint.getStrokeWidth();
        float bottom = height;
        int count = point.length;
        Path dashes = new Path();
        for (int i = 0; i < count; i++) {
            PointF pointF = point[i];
            // Draw a dashed line from the point down to the bottom edge
            dashes.moveTo(pointF.x, pointF.y);
            dashes.lineTo(pointF.x, bottom - stroke);

            // After the last dashed line, run along the bottom edge back to the first point's x
            if (i == count - 1) {
                dashes.lineTo(point[0].x, bottom - stroke);
            }
        }
        canvas.drawPath(dashes, dashPaint);


        // Works on a copy, so pathHigh stays an open curve for the stroke onDraw draws next. The
        // copy runs down to the bottom edge, back to the first x and up to the first point, which
        // encloses the area to fill.
        Path curve = new Path(pathHigh);
        curve.lineTo(point[count - 1].x, bottom);
        curve.lineTo(point[0].x, bottom);
        curve.lineTo(point[0].x, point[0].y);
        canvas.drawPath(curve, fillPaint);
    }

    /**
     * The label uses the unrounded speed, while the point's position uses getSpeedValue.
     */
    public String formatSpeed(DailyWind wind) {
        return WeatherTextFormatter.getWindSpeed(getContext(), wind.getWindSpeed()).getText();
    }

    /**
     * Rounds to the nearest int, with halves going up: for example, 3.5 becomes 4.
     */
    public int getSpeedValue(DailyWind wind) {
        return (int) Math.round(wind.getWindSpeed());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = 0;
        if (data != null) {
            count = data.size();
        }

        // Skips drawing before layout or with no data. This also guarantees buildCurvePath returns
        // a non-null path below.
        if (width <= 0 || height <= 0 || count <= 0) {
            return;
        }

        float pX, pY;

        PointF[] p = getPoint();
        int pointCount = p.length;
        Path pathHigh = buildCurvePath(p);
        // The fill goes first so the curve stroke stays on top of it.
        drawWindFill(canvas, pathHigh, p);
        canvas.drawPath(pathHigh, linePaint);

        for (int i = 0; i < count; ++i) {
            DailyWind wind = data.get(i);
            // getPoint makes one point per entry, so this check holds whenever there is data. Each
            // label is centred over its dot, two dot radii plus half the text size above it.
            if (count == pointCount) {
                pX = p[i].x;
                pY = p[i].y;
                canvas.drawCircle(pX, pY, dotRadius, dotPaint);
                String text = formatSpeed(wind);
                canvas.drawText(text, p[i].x - textPaint.measureText(text) / 2, TextLayoutUtils.getBaselineY(textPaint, p[i].y - dotRadius * 2 - textSize / 2), textPaint);
            }
        }
    }
}
