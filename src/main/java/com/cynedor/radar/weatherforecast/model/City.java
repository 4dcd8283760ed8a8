/*
 * Holds a weather service place and passes it between components as a Parcelable. The key decides
 * validity, and the coordinates can be rendered as a query string. Subclasses extend the parcel
 * layout by writing their own fields after these six.
 */
package com.cynedor.radar.weatherforecast.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A place of the weather service: its location key, name, address (region and country),
 * coordinates and time zone id. The key is what every weather request is made with.
 */
public class City implements Parcelable {
    private String key;
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private String timeZone;

    public City() {
    }

    /**
     * The order must match writeToParcel. CurrentCity reads its own fields after this constructor,
     * so inserting a field here shifts the subclass's fields too.
     */
    protected City(Parcel in) {
        key = in.readString();
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        timeZone = in.readString();
    }

    /**
     * A city is valid once it has a location key.
     */
    public boolean isValid() {
        // A null or empty key both count as invalid.
        return !TextUtils.isEmpty(key);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Region and country, e.g. "Ile-de-France, France".
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * "lat,lng", e.g. "21.03,105.85".
     */
    public String getCoordinates() {
        // Double concatenation uses Double.toString and is not locale dependent, so the decimal
        // point is always "."; very small values come out in exponent form, for example 1.0E-4.
        return latitude + "," + longitude;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(timeZone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
