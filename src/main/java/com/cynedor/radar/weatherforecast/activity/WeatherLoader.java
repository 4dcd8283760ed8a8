/*
 * Provides a static native_setup entry point whose body is empty, so calling it has no effect.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Context;

public class WeatherLoader {

    public static void native_setup(Context context) {
    }
}
