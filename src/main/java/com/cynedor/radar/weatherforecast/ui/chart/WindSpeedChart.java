/*
 * Draws a wind-speed line through up to three values (left neighbour, centre, right neighbour),
 * with a dot and a formatted speed label at the centre value. onDraw asks getPoint to map the
 * values to y positions scaled between minValue and maxValue. buildPath then joins those points,
 * mirroring them for right-to-left locales. The dot and text are placed at the centre point. The
 * public value and range fields are read at draw time, and nothing is drawn until onSizeChanged
 * has supplied a size.
 */
package com.cynedor.radar.weatherforecast.ui.chart;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.util.Locale;

import unnamed.DensityUtils;
import unnamed.DimenRes;
import unnamed.LocaleUtils;
import unnamed.TextLayoutUtils;
import unnamed.WeatherTextFormatter;

public class WindSpeedChart extends View {

    private float textSize;
    private int viewWidth;
    private int viewHeight;
    private float dotRadius;
    private Paint textPaint;
    private int textOffset;
    private float scaleFactor;
    private Paint linePaint;
    private Paint dotPaint;

    /**
     * The range starts at the opposite integer extremes. getPoint uses minValue and maxValue as
     * the vertical range and draws their midpoint at 60% of the view height.
     */
    public int maxValue = Integer.MIN_VALUE;
    public int minValue = Integer.MAX_VALUE;

    /**
     * Set from the default locale in initPaints. When true, buildPath reflects each x around
     * viewWidth.
     */
    private boolean mirrored;

    // Double.MIN_NORMAL marks a value that is not set
    public double leftValue = Double.MIN_NORMAL;
    public double centerValue = Double.MIN_NORMAL;
    public double rightValue = Double.MIN_NORMAL;

    public WindSpeedChart(Context context) {
        this(context, null);
    }

    public WindSpeedChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindSpeedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints(context);
    }

    public WindSpeedChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initPaints(context);
    }

    /**
     * Returns null for a null or empty array and otherwise a polyline in array order. Mirroring
     * maps x to viewWidth - x. With width 100, the left point at -50 moves to 150 and the centre
     * stays at 50.
     */
    private Path buildPath(PointF[] points) {
        if (points == null || points.length == 0) {
            return null;
        }

        Path path = new Path();
        path.moveTo(mirrored ? viewWidth - points[0].x : points[0].x, points[0].y);

        for (int i = 1, n = points.length; i < n; i++) {
            path.lineTo(mirrored ? viewWidth - points[i].x : points[i].x, points[i].y);
        }

        return path;
    }

    private int roundToInt(double x) {
        return (int) Math.round(x);
    }

    private void initPaints(Context context) {
        float strokeWidth = DensityUtils.dpToPxFloat(context, 2.0F);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(Color.WHITE);

        textSize = getResources().getDimension(DimenRes.font_size_12sp);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.WHITE);

        // The text offset is one text size in pixels. getPoint subtracts it twice from the scaled
        // height to get the room left for the line.
        textOffset = (int) (textSize * 1.0F);
        // The dot radius is twice the 2dp stroke width.
        dotRadius = strokeWidth * 2.0F;

        // Screens wider than 720 px give the value range 0.7 of the view height; others give it
        // 0.8.
        int screenWidthPx = getScreenWidth(context);
        if (screenWidthPx > 720) {
            scaleFactor = 0.7F;
        } else {
            scaleFactor = 0.8F;
        }

        int layout = LocaleUtils.getLayoutDirection(Locale.getDefault());
        mirrored = layout == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Each y is offsetY - (rounded value - median) * realRatio, so larger values sit higher.
     * Example: height 200, scale 0.8 and textOffset 30 give contentHeight 160 - 60 = 100. With min
     * 4 and max 8, median is 6 and the ratio is 25, so a value of 8 lands at 120 - 50 = 70.
     */
    private PointF[] getPoint() {
        float contentHeight = viewHeight * scaleFactor - textOffset * 2.0F;
        int median;
        float realRatio;
        // When min equals max, dividing by 10 avoids a zero divisor and gives each unit a tenth of
        // the content height.
        if (maxValue == minValue) {
            median = maxValue;
            realRatio = contentHeight / 10F;
        } else {
            // median is the integer midpoint of the range, and it is drawn at offsetY. For min 10
            // and max 20: midpoint 15, ratio = contentHeight / 10 per unit.
            median = (maxValue - minValue) / 2 + minValue;
            realRatio = contentHeight / (maxValue - minValue);
        }

        float offsetY = viewHeight * 0.6F;

        // The centre value sits at mid-width and each neighbour one full view width away, at -w/2
        // or 1.5w. Only the half of each segment nearest the centre falls inside the view. The
        // case order is: no left value gives centre and right, no right value gives left and
        // centre, otherwise all three.
        if (leftValue == Double.MIN_NORMAL) { // center,right
            PointF centerPoint = new PointF(viewWidth / 2.F, offsetY - (roundToInt(centerValue) - median) * realRatio);
            PointF rightPoint = new PointF(viewWidth / 2.F + viewWidth, offsetY - (roundToInt(rightValue) - median) * realRatio);
            return new PointF[]{centerPoint, rightPoint};
        }
        if (rightValue == Double.MIN_NORMAL) {
            PointF leftPoint = new PointF(viewWidth / 2.F - viewWidth, offsetY - (roundToInt(leftValue) - median) * realRatio);
            PointF centerPoint = new PointF(viewWidth / 2.F, offsetY - (roundToInt(centerValue) - median) * realRatio);
            return new PointF[]{leftPoint, centerPoint};
        }
        // Reached only when both left and right are set. A missing centre returns null, and onDraw
        // then draws nothing.
        if (centerValue != Double.MIN_NORMAL) { // left-center-right
            PointF leftPoint = new PointF(viewWidth / 2.F - viewWidth, offsetY - (roundToInt(leftValue) - median) * realRatio);
            PointF centerPoint = new PointF(viewWidth / 2.F, offsetY - (roundToInt(centerValue) - median) * realRatio);
            PointF rightPoint = new PointF(viewWidth / 2.F + viewWidth, offsetY - (roundToInt(rightValue) - median) * realRatio);
            return new PointF[]{leftPoint, centerPoint, rightPoint};
        }
        return null;
    }

    /**
     * Formatting of centreValue for display is delegated to WeatherTextFormatter.
     */
    private String getWindSpeed() {
        return WeatherTextFormatter.getWindSpeed(getContext(), centerValue).getText();
    }

    /**
     * Same lookup as in BaseChart, which this class does not extend: resources first, then the
     * window manager, and 0 when neither yields metrics.
     */
    int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = null;
        Resources resources = context.getResources();
        if (resources != null) {
            displayMetrics = resources.getDisplayMetrics();
        } else {
            WindowManager windowManager;
            if (context instanceof Activity) {
                windowManager = ((Activity) context).getWindowManager();
            } else {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
            if (null != windowManager) {
                displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
        }
        if (displayMetrics != null) {
            return displayMetrics.widthPixels;
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout size exists there is no height to scale values against.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        PointF[] points = getPoint();
        if (points == null) return;

        Path path = buildPath(points);
        canvas.drawPath(path, linePaint);

        // The centre value is points[0] when there is no left value and points[1] otherwise. The
        // dot stays at mid-width in both directions, because mirroring w/2 gives w - w/2 = w/2.
        PointF endPoint = leftValue == Double.MIN_NORMAL ? points[0] : points[1];
        canvas.drawCircle(viewWidth / 2.F, endPoint.y, dotRadius, dotPaint);

        String windSpeed = getWindSpeed();
        // The label is centred by subtracting half its measured width. The y handed to
        // getBaselineY lies two dot radii plus half the text size above the dot.
        canvas.drawText(windSpeed, viewWidth / 2.F - textPaint.measureText(windSpeed) / 2.F, TextLayoutUtils.getBaselineY(textPaint, endPoint.y - dotRadius * 2.F - textSize / 2), textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
