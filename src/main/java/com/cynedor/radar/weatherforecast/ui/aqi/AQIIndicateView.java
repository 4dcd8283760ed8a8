/*
 * Draws a short horizontal line across the middle third of the view, in a colour picked for one
 * pollutant's value. onMeasure fixes the height at 10dp and records the size, and onDraw reads
 * those fields. setAqi only swaps the paint colour and asks for a redraw.
 */
package com.cynedor.radar.weatherforecast.ui.aqi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppColors;
import unnamed.AqiIndicatorView;
import unnamed.ContextColors;
import unnamed.DensityUtils;

/**
 * 指示线
 */
@Deprecated
public class AQIIndicateView extends View implements AqiIndicatorView {
    private Paint paint;
    private int sweepColor;
    private int padding;
    private int viewWidth;
    private int viewHeight;
    /**
     * Inset from each side, a third of the width, so the line spans the middle third: a 300px view
     * draws from 100 to 200.
     */
    private float offsetX;

    private void initPaint(Context context) {
        // Starting colour until setAqi gives a pollutant colour.
        sweepColor = ContextColors.getColor(context, AppColors.white_40);
        padding = DensityUtils.dpToPx(context, 10);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtils.dpToPx(context, 4));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(sweepColor);
    }

    public AQIIndicateView(Context context) {
        this(context, null);
    }

    public AQIIndicateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AQIIndicateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public AQIIndicateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = viewHeight / 2f;
        // Vertically centred; the round cap adds half the 4dp stroke beyond each end.
        canvas.drawLine(offsetX, y, viewWidth - offsetX, y, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first call takes the width the parent allows. The second call keeps that width and
        // replaces the height with an exact 10dp taken from the padding field.
        setMeasuredDimension(getDefaultSize(widthMeasureSpec, 0),
                getDefaultSize(heightMeasureSpec, 0));
        super.onMeasure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(padding, MeasureSpec.EXACTLY));
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        offsetX = viewWidth / 3f;
    }

    @Override
    public void setAqi(int position, double value) {
        // position picks the pollutant and value is its reading; postInvalidate lets this be
        // called off the UI thread.
        sweepColor = AqiColors.colorForPollutant(getContext(), position, value);
        paint.setColor(sweepColor);
        postInvalidate();
    }
}
