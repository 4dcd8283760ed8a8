package com.cynedor.radar.weatherforecast.ui.aqi;

import android.content.Context;

/**
 * The name the older air-quality card uses for the AQI colours; {@link AqiColors} holds them.
 */
public final class AqiColorUtils {
    private AqiColorUtils() {
    }

    public static int getColor(Context context, int aqi) {
        return AqiColors.colorForAqi(context, aqi);
    }
}
