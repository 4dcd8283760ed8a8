/*
 * Draws a horizontal AQI scale: a pill-shaped bar filled with a colour gradient, and a round knob
 * placed along it by the current value. initView sets up paints, colours and right-to-left
 * mirroring. onSizeChanged records the size, sets the bar's bounds and builds the gradient shader.
 * onDraw paints the bar and the knob from those fields, and setAqi stores the value and redraws;
 * drawing is skipped until a size is known.
 */
package com.cynedor.radar.weatherforecast.ui.aqi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import unnamed.DensityUtils;
import unnamed.LocaleUtils;

public class AqiScalaView extends View {
    private float viewWidth;
    private float viewHeight;
    private float strokeWidth;
    private float centerY;
    private Paint backgroundPaint;
    private Paint indicatorPaint;
    /**
     * Six stops spaced by sixths, matched one to one with gradientPositions; the last stop sits at
     * 5/6 of the bar's length.
     */
    public int[] gradientColors;
    private float[] gradientPositions;
    private int aqiValue = 0;
    private RectF bounds;

    private void initView(Context context) {
        setLayerType(LAYER_TYPE_HARDWARE, null);
        strokeWidth = DensityUtils.dpToPxFloat(context, 4);
        gradientColors = new int[]{0xff1e9600, 0xfffdc830, 0xfff37335, 0xffff0000, 0xffaa076b, 0xff7303c0};
        gradientPositions = new float[]{
                0.0f, 1 / 6f, 2 / 6f, 3 / 6f, 4 / 6f, 0.8333334f
        };

        // 指示圆圈的Paint
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);

        // 初始化背景Paint
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        bounds = new RectF();

        // Right-to-left layout: mirror the scale
        if (LocaleUtils.getLayoutDirection(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // Mirrors the whole view horizontally, so low values sit at the right in right-to-left
            // locales.
            setScaleX(-1);
        }
    }

    public AqiScalaView(Context context) {
        this(context, null);
    }

    public AqiScalaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AqiScalaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AqiScalaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds == null || bounds.isEmpty()) {
            return;
        }
        // 绘制背景圆角矩形
        canvas.drawRoundRect(bounds, centerY, centerY, backgroundPaint);

        // 绘制指示圆圈
        float radius = viewHeight / 2f;
        // The value maps linearly onto the width, with 300 at the right edge and anything above it
        // pinned there: for a 300px width, aqi 150 gives x = 150.
        float positionX = Math.min(1f, aqiValue / 300f) * viewWidth;
        // Keeps the whole knob inside the view: with a 20px height, aqi 0 or any negative value
        // puts its centre at x = 10.
        if (positionX <= radius) {
            positionX = radius;
        } else if (positionX >= viewWidth - radius) {
            positionX = viewWidth - radius;
        }
        float knobY = viewHeight / 2f;
        indicatorPaint.setColor(0xff000000);
        canvas.drawCircle(positionX, knobY, radius, indicatorPaint);
        indicatorPaint.setColor(0xffffffff);
        // The white disc is smaller than the black one by the stroke width, leaving a black ring
        // of half that width, 2dp.
        canvas.drawCircle(positionX, knobY, (viewHeight - strokeWidth) / 2f,
                indicatorPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        centerY = viewHeight / 2f;

        if (bounds == null) {
            bounds = new RectF();
        }
        // Inset top and bottom by half the stroke, so the bar is 4dp thinner than the knob.
        bounds.set(0, this.strokeWidth / 2f, viewWidth, viewHeight - strokeWidth / 2f);
        if (backgroundPaint == null) {
            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setStyle(Paint.Style.FILL);
        }
        // The shader depends on the width, so it is rebuilt on every size change. gradientColors
        // is read only here.
        backgroundPaint.setShader(new LinearGradient(0, strokeWidth / 2f, viewWidth, viewHeight - strokeWidth / 2f,
                gradientColors, gradientPositions, Shader.TileMode.REPEAT));
    }

    public void setAqi(int aqi) {
        aqiValue = aqi;
        // Uses invalidate, not postInvalidate, so call this on the UI thread.
        invalidate();
    }
}
