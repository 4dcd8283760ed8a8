/*
 * Abstract horizontal scroll container that only forwards the platform constructors and leaves the
 * column count to subclasses.
 */
package com.cynedor.radar.weatherforecast.ui.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal strip of chart columns; a subclass tells how many columns it shows.
 */
public abstract class WeatherScrollView extends HorizontalScrollView {

    /**
     * There is no one- or two-argument constructor, so subclasses must pass a default style
     * attribute.
     */
    public WeatherScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WeatherScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract int getItemCount();
}
