/*
 * Holds a saved location together with the display state of its list row, and moves it between
 * components as a Parcelable. The factories copy a City's place fields and set the current flag;
 * createCurrentLocation then sets locationEnabled on its own. copy makes an independent instance
 * by a Parcel round trip, so the Parcel constructor and writeToParcel must stay in step over all
 * thirteen fields. The key decides validity and is passed to the weather loaders.
 */
package com.cynedor.radar.weatherforecast.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A saved location: the city it was made from (key, name, address, coordinates, time zone), whether
 * it is the current (GPS or IP) location, and the row state the location list draws (position,
 * today's range, icon and temperature).
 */
public class LocationCity implements Parcelable {
    private String key;
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private String timeZone;
    private boolean current;
    private boolean locationEnabled;
    /**
     * -1 marks "not yet placed in the list" until setPosition is called.
     */
    private int position = -1;
    private double tempMin;
    private double tempMax;
    private int icon;
    private double temperature;

    public LocationCity() {
    }

    /**
     * Reads the thirteen fields in the order writeToParcel writes them; copy depends on this too.
     */
    protected LocationCity(Parcel in) {
        key = in.readString();
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        timeZone = in.readString();
        current = in.readInt() != 0;
        locationEnabled = in.readInt() != 0;
        position = in.readInt();
        tempMin = in.readDouble();
        tempMax = in.readDouble();
        icon = in.readInt();
        temperature = in.readDouble();
    }

    /**
     * @param current whether the city is the device's current location
     */
    public static LocationCity fromCity(City city, boolean current) {
        LocationCity locationCity = new LocationCity();
        locationCity.key = city.getKey();
        locationCity.name = city.getName();
        locationCity.address = city.getAddress();
        locationCity.latitude = city.getLatitude();
        locationCity.longitude = city.getLongitude();
        locationCity.timeZone = city.getTimeZone();
        locationCity.current = current;
        // By default locationEnabled follows current: true for the device location and false for a
        // hand-picked city.
        locationCity.locationEnabled = current;
        return locationCity;
    }

    /**
     * A city picked by hand.
     */
    public static LocationCity create(City city) {
        return fromCity(city, false);
    }

    /**
     * The current location, with whether location is enabled for it.
     */
    public static LocationCity createCurrentLocation(City city, boolean locationEnabled) {
        LocationCity locationCity = fromCity(city, true);
        // Overrides the default set by fromCity, so a current location can be marked as having
        // location off.
        locationCity.locationEnabled = locationEnabled;
        return locationCity;
    }

    public LocationCity copy() {
        // Round trip through a Parcel: writing, rewinding to position 0 and reading back yields a
        // new object with every field carried over. Without setDataPosition(0) the read would
        // start at the end of the written data.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return new LocationCity(parcel);
        } finally {
            // The Parcel goes back to the pool even when reading throws.
            parcel.recycle();
        }
    }

    /**
     * Analytics parameters of this location, with where it was picked.
     */
    public Bundle toEventParams(String source) {
        // key and name may be null; Bundle stores the null values.
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("location_key", key);
        bundle.putString("location_name", name);
        bundle.putBoolean("current_location", current);
        return bundle;
    }

    public boolean isValid() {
        // Same rule as City: a null or empty key is invalid.
        return !TextUtils.isEmpty(key);
    }

    /**
     * The location key every weather request is made with.
     */
    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * "lat,lng", the query the coordinate-based services (minute cast, maps) take.
     */
    public String getLocationQuery() {
        // Same formatting as City.getCoordinates: Double.toString, always with "." as the decimal
        // point.
        return latitude + "," + longitude;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    /**
     * The row of this city in the location list, -1 before it is shown.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getTempMin() {
        return tempMin;
    }

    public void setTempMin(double tempMin) {
        this.tempMin = tempMin;
    }

    public double getTempMax() {
        return tempMax;
    }

    public void setTempMax(double tempMax) {
        this.tempMax = tempMax;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(timeZone);
        dest.writeInt(current ? 1 : 0);
        dest.writeInt(locationEnabled ? 1 : 0);
        dest.writeInt(position);
        dest.writeDouble(tempMin);
        dest.writeDouble(tempMax);
        dest.writeInt(icon);
        dest.writeDouble(temperature);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationCity> CREATOR = new Creator<LocationCity>() {
        @Override
        public LocationCity createFromParcel(Parcel in) {
            return new LocationCity(in);
        }

        @Override
        public LocationCity[] newArray(int size) {
            return new LocationCity[size];
        }
    };
}
