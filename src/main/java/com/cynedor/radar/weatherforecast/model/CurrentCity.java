/*
 * Extends City with the current observation of a top city. Two setters also fill City fields that
 * are still unset: setCountryName fills the address, and setGmtOffset builds a "GMT±hh:mm" time
 * zone from the offset. Because only unset fields are filled, the order of setter calls decides
 * which value wins. The parcel layout is City's fields first, then these.
 */
package com.cynedor.radar.weatherforecast.model;

import android.os.Parcel;

import java.util.Locale;

/**
 * A city of the top-cities list with its current weather. Temperature in Celsius, time in epoch
 * ms, GMT offset in hours.
 */
public class CurrentCity extends City {
    private String observationDateTime;
    private long epochTime;
    private int weatherIcon;
    private String weatherText;
    private boolean hasPrecipitation;
    private boolean dayTime;
    private double temperature;
    private String countryId;
    private String countryName;
    private double gmtOffset;
    private boolean daylightSaving;

    public CurrentCity() {
    }

    /**
     * super(in) must run first because writeToParcel writes City's fields before these. Booleans
     * travel as ints, where 0 is false and anything else is true.
     */
    protected CurrentCity(Parcel in) {
        super(in);
        observationDateTime = in.readString();
        epochTime = in.readLong();
        weatherIcon = in.readInt();
        weatherText = in.readString();
        hasPrecipitation = in.readInt() != 0;
        dayTime = in.readInt() != 0;
        temperature = in.readDouble();
        countryId = in.readString();
        countryName = in.readString();
        gmtOffset = in.readDouble();
        daylightSaving = in.readInt() != 0;
    }

    public void setObservationDateTime(String observationDateTime) {
        this.observationDateTime = observationDateTime;
    }

    public long getEpochTime() {
        return epochTime;
    }

    public void setEpochTime(long epochTime) {
        this.epochTime = epochTime;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public void setHasPrecipitation(boolean hasPrecipitation) {
        this.hasPrecipitation = hasPrecipitation;
    }

    public boolean isDayTime() {
        return dayTime;
    }

    public void setIsDayTime(boolean dayTime) {
        this.dayTime = dayTime;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * The country also becomes the address when the city has none.
     */
    public void setCountryName(String countryName) {
        this.countryName = countryName;
        // Only an address that is still null is replaced: setAddress called before this keeps its
        // value, and setAddress called after it overwrites the country.
        if (getAddress() == null) {
            setAddress(countryName);
        }
    }

    /**
     * The GMT offset also becomes the time zone ("GMT+07:00") when the city has none.
     */
    public void setGmtOffset(double gmtOffset) {
        this.gmtOffset = gmtOffset;
        if (getTimeZone() == null) {
            // Example: 5.75 gives round(345) = 345 minutes, that is 5 h 45 min, so "GMT+05:45";
            // -3.5 gives 210 minutes, so "GMT-03:30". Rounding to whole minutes absorbs floating
            // error in fractional offsets.
            int minutes = (int) Math.round(Math.abs(gmtOffset) * 60);
            // Locale.US keeps the digits ASCII whatever the device language.
            setTimeZone(String.format(Locale.US, "GMT%s%02d:%02d", gmtOffset < 0 ? "-" : "+", minutes / 60, minutes % 60));
        }
    }

    public void setDaylightSaving(boolean daylightSaving) {
        this.daylightSaving = daylightSaving;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields first, matching the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(observationDateTime);
        dest.writeLong(epochTime);
        dest.writeInt(weatherIcon);
        dest.writeString(weatherText);
        dest.writeInt(hasPrecipitation ? 1 : 0);
        dest.writeInt(dayTime ? 1 : 0);
        dest.writeDouble(temperature);
        dest.writeString(countryId);
        dest.writeString(countryName);
        dest.writeDouble(gmtOffset);
        dest.writeInt(daylightSaving ? 1 : 0);
    }

    public static final Creator<CurrentCity> CREATOR = new Creator<CurrentCity>() {
        @Override
        public CurrentCity createFromParcel(Parcel in) {
            return new CurrentCity(in);
        }

        @Override
        public CurrentCity[] newArray(int size) {
            return new CurrentCity[size];
        }
    };
}
