/*
 * Holds an air quality reading: the overall index, one index per pollutant slot and the
 * measurement time. Every index starts at -1, so a reading that is only partly filled still
 * reports the missing values as not measured.
 */
package com.cynedor.radar.weatherforecast.model;

import java.util.Arrays;

/**
 * The air quality index of a location, overall and per pollutant (US AQI scale). Pollutant indexes:
 * 0 PM2.5, 1 PM10, 2 SO2, 3 NO2, 4 O3, 5 CO; -1 means not measured.
 */
public class AirQuality {
    public static final int POLLUTANT_COUNT = 6;

    private int aqi = -1;
    private final int[] pollutantAqi = new int[POLLUTANT_COUNT];
    private long time;

    public AirQuality() {
        // Without this fill the slots would read 0, which looks like a real index.
        Arrays.fill(pollutantAqi, -1);
    }

    public int getAqi() {
        return aqi;
    }

    public void setAqi(int aqi) {
        this.aqi = aqi;
    }

    /**
     * -1 for an unknown index or a pollutant that was not measured.
     */
    public int getPollutantAqi(int index) {
        // setPollutantAqi has no such range check: an index outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        return index >= 0 && index < POLLUTANT_COUNT ? pollutantAqi[index] : -1;
    }

    public void setPollutantAqi(int index, int value) {
        pollutantAqi[index] = value;
    }

    /**
     * Epoch ms of the measurement.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
