/*
 * Maps an AQI value to one of six levels using inclusive upper bounds, then resolves that level's
 * colour resource through the context.
 */
package com.cynedor.radar.weatherforecast.ui.aqi;

import android.content.Context;

import unnamed.ContextColors;
import unnamed.R;

/**
 * Colours of the air quality levels (US AQI: good, moderate, unhealthy for sensitive groups,
 * unhealthy, very unhealthy, hazardous).
 */
public final class AqiColors {
    private static final int[] LEVEL_COLORS = {R.color.aqi_color1, R.color.aqi_color2, R.color.aqi_color3,
            R.color.aqi_color4, R.color.aqi_color5, R.color.aqi_color6};
    /**
     * Inclusive tops of levels 0 to 4; anything above 300 is level 5.
     */
    private static final int[] LEVEL_TOPS = {50, 100, 150, 200, 300};

    private AqiColors() {
    }

    /**
     * @return the level 0..5 of an index value
     */
    public static int levelOf(double aqi) {
        for (int i = 0; i < LEVEL_TOPS.length; i++) {
            // For example, 50 gives level 0, 50.5 gives level 1 and 301 gives level 5.
            if (aqi <= LEVEL_TOPS[i]) {
                return i;
            }
        }
        return LEVEL_TOPS.length;
    }

    public static int colorForAqi(Context context, double aqi) {
        return ContextColors.getColor(context, LEVEL_COLORS[levelOf(aqi)]);
    }

    /**
     * The pollutant at a position is given as its own index value, on the same scale as the overall one.
     */
    public static int colorForPollutant(Context context, int position, double value) {
        // The position does not change the colour; only the value picks the level.
        return colorForAqi(context, value);
    }
}
