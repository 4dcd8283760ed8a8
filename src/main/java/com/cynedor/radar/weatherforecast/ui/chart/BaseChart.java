/*
 * Base for custom chart views: onSizeChanged stores the view size and a clip width, and onDraw
 * clips the canvas to that width before a subclass draws. getScreenWidth reads the display width
 * from resources and falls back to the window manager. It returns 0 when neither is available.
 * invalidateIf requests a redraw only when its flag is true.
 */
package com.cynedor.radar.weatherforecast.ui.chart;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

abstract class BaseChart extends View {

    int width;

    int height;

    protected boolean enabled;

    private float clipWidth;

    int offset;

    public BaseChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Resources are tried first. The WindowManager path runs only when getResources returns null,
     * and it prefers an Activity's own window manager over the system service.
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

    protected long getStartDuration() {
        return 2500L;
    }

    /**
     * Skipped until onSizeChanged has set a positive size. The clip runs from the left edge to
     * clipWidth across the full height.
     */
    protected void clipCanvas(Canvas canvas) {
        if (width <= 0 || height <= 0) {
            return;
        }
        canvas.clipRect(0F, 0F, clipWidth, height);
    }

    void invalidateIf(boolean invalidate) {
        if (invalidate) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // A subclass that calls super.onDraw first does its own drawing inside this clip.
        clipCanvas(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // clipWidth follows the full width on every resize, so the clip covers the whole view
        // after a size change.
        clipWidth = w;
    }
}
