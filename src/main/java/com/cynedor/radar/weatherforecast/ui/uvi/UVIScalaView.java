/*
 * Draws a rounded horizontal track filled with a colour gradient and a circular thumb whose
 * position follows a UV index. onSizeChanged sizes the track and rebuilds the gradient shader from
 * colors and positions, and onDraw paints the track and then the thumb over it. setUVIndex only
 * stores the value and asks for a redraw. For right-to-left locales the whole view is mirrored
 * once at construction by flipping its horizontal scale.
 */
package com.cynedor.radar.weatherforecast.ui.uvi;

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

public class UVIScalaView extends View {


    private float padding;
    private Paint thumbPaint;
    private RectF trackRect;
    private Paint trackPaint;
    private float cornerRadius;
    private float viewWidth;
    private float viewHeight;
    /**
     * Pairs by index with positions, so both arrays must keep the same length for LinearGradient;
     * a change here only shows after the next onSizeChanged rebuilds the shader.
     */
    public int[] colors;

    private float[] positions;
    private int uvIndex = 0;

    public UVIScalaView(Context context) {
        this(context, null);
    }

    public UVIScalaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UVIScalaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public UVIScalaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Half of padding insets the track from the top and bottom edges, and the full padding
        // sets the width of the dark ring around the thumb.
        padding = DensityUtils.dpToPx(context, 4.0F);

        colors = new int[] { -16711936, -256, -23296, -65536, -8453889 };
        positions = new float[] { 0f, 0.18f, 0.4f, 0.64f, 0.9f };

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);

        trackRect = new RectF();
        // Mirror the scale for right-to-left locales
        int direction = LocaleUtils.getLayoutDirection(Locale.getDefault());
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            setScaleX(-1f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until the first size change the track rectangle is empty, so nothing is drawn before
        // layout.
        if (trackRect != null && !trackRect.isEmpty()) {
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
            float thumbRadius = viewHeight / 2;
            // Index 0 to 13 maps linearly across the width and anything above 13 pins to the right
            // end; for example, width 260 and index 5 give px 100, and a negative index gives a
            // negative px that the clamp below pulls back.
            float px = Math.min(1.0F, uvIndex / 13.0F) * viewWidth;
            // Keep the thumb inside the track bounds
            if (px <= thumbRadius) {
                px = thumbRadius;
            } else if (px >= viewWidth - thumbRadius) {
                px = viewWidth - thumbRadius;
            }
            float centerY = viewHeight / 2.0F;
            thumbPaint.setColor(Color.BLACK);
            canvas.drawCircle(px, centerY, thumbRadius, thumbPaint);
            thumbPaint.setColor(Color.WHITE);
            // The white circle is padding/2 smaller in radius than the black one, which leaves a
            // black ring that thick.
            canvas.drawCircle(px, centerY, (viewHeight - padding) / 2, thumbPaint);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        cornerRadius = viewHeight / 2;
        if (trackRect == null) {
            this.trackRect = new RectF();
        }
        trackRect.set(0F, padding/2F, viewWidth, viewHeight - padding/2F);
        if(trackPaint == null){
            this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            trackPaint.setStyle(Paint.Style.FILL);
        }
        // The shader depends on the view size, so it is rebuilt on each size change rather than
        // once at construction.
        trackPaint.setShader(new LinearGradient(0F, padding/2F, viewWidth, h-padding/2F,  colors, positions, Shader.TileMode.REPEAT));
    }


    /**
     * The value is not clamped here; onDraw clamps the thumb position instead.
     */
    public void setUVIndex(int uvIndex){
        this.uvIndex = uvIndex;
        invalidate();
    }



}
