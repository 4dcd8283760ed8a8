/*
 * A deprecated WeatherScrollView whose only change is to report a fixed item count of five. All
 * four constructors pass their arguments straight to the parent.
 */
package com.cynedor.radar.weatherforecast.ui.chart;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class DaysWeatherScrollView extends WeatherScrollView {

    public DaysWeatherScrollView(Context context) {
        this(context, null);
    }

    public DaysWeatherScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaysWeatherScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DaysWeatherScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getItemCount() {
        return 5;
    }
}
