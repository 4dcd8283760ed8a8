/*
 * A deprecated DaysWeatherScrollView that adds nothing of its own. Each constructor passes its
 * arguments unchanged to the parent, so it keeps the parent's fixed count of five items.
 */
package com.cynedor.radar.weatherforecast.ui.chart;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class DaysWindWeatherScrollView extends DaysWeatherScrollView {

    public DaysWindWeatherScrollView(Context context) {
        this(context, null);
    }

    public DaysWindWeatherScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaysWindWeatherScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DaysWindWeatherScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
