/*
 * Draws one rounded bar, coloured for a pollutant reading, in the middle half of the view's width.
 * onMeasure sets the height to 30% of the width and places the bar, and onDraw fills it. setAqi
 * only changes the colour and requests a redraw.
 */
package com.cynedor.radar.weatherforecast.ui.aqi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppColors;
import unnamed.AqiIndicatorView;
import unnamed.ContextColors;
import unnamed.DensityUtils;

/**
 * 矩形
 */
@Deprecated
public class AQIRectView extends View implements AqiIndicatorView {
    private Paint paint;
    private RectF barBounds;  // 绘制的矩形
    private float cornerRadiusX;
    private float cornerRadiusY;
    private int viewWidth;
    private int viewHeight;
    private int barColor;

    private void initPaint(Context context) {
        // Default colour, shown until setAqi supplies one.
        barColor = ContextColors.getColor(context, AppColors.aqi_color1);
        barBounds = new RectF();
        // 设置上下左右的圆角大小
        cornerRadiusX = DensityUtils.dpToPx(context, 4);
        cornerRadiusY = DensityUtils.dpToPx(context, 4);
        float strokeWidth = DensityUtils.dpToPx(context, 2);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barColor);
    }

    public AQIRectView(Context context) {
        this(context, null);
    }

    public AQIRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AQIRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public AQIRectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // barBounds stays all zero until the first measure, so nothing shows before then.
        canvas.drawRoundRect(barBounds, cornerRadiusX, cornerRadiusY, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(widthMeasureSpec, 0),
                getDefaultSize(heightMeasureSpec, 0));

        int width = getMeasuredWidth();
        // Truncated to an int: a view 200px wide gets a 60px height.
        int height = (int) (width * 0.3);
        // Exact specs make View's own measure keep this width and the derived height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The bar skips a quarter of the width on each side and takes the full height: for 200×60
        // it spans x 50 to 150 and y 0 to 60.
        barBounds.set(viewWidth / 4f, 0, viewWidth - viewWidth / 4f, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setAqi(int position, double value) {
        // position picks the pollutant, and postInvalidate allows calls from any thread.
        barColor = AqiColors.colorForPollutant(getContext(), position, value);
        paint.setColor(barColor);
        postInvalidate();
    }
}
