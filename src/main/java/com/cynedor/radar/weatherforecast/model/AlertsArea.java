/*
 * Carries one alert area between components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the seven fields in the same order. Start and end each pair a time
 * with its zone id and are only set through the paired setters. CREATOR is how Android rebuilds
 * the object from a Parcel.
 */
package com.cynedor.radar.weatherforecast.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One area of a weather alert: its name, the alert text and advice, and the start and end times
 * (epoch ms) with their time zone ids.
 */
public class AlertsArea implements Parcelable {
    private String title;
    private String summary;
    private String instruction;
    private long startTime;
    private String startTimeZone;
    private long endTime;
    private String endTimeZone;

    public AlertsArea() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field in
     * one method without the other shifts every later read.
     */
    protected AlertsArea(Parcel in) {
        title = in.readString();
        summary = in.readString();
        instruction = in.readString();
        startTime = in.readLong();
        startTimeZone = in.readString();
        endTime = in.readLong();
        endTimeZone = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimeZone() {
        return startTimeZone;
    }

    /**
     * The time and its zone are set together, so a start time never stays paired with a stale
     * zone.
     */
    public void setStart(long startTime, String startTimeZone) {
        this.startTime = startTime;
        this.startTimeZone = startTimeZone;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEndTimeZone() {
        return endTimeZone;
    }

    /**
     * Same pairing as setStart, for the end of the alert.
     */
    public void setEnd(long endTime, String endTimeZone) {
        this.endTime = endTime;
        this.endTimeZone = endTimeZone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(instruction);
        dest.writeLong(startTime);
        dest.writeString(startTimeZone);
        dest.writeLong(endTime);
        dest.writeString(endTimeZone);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    /**
     * Used by Android to rebuild areas and arrays of areas from a Parcel, for example from Intent
     * extras.
     */
    public static final Creator<AlertsArea> CREATOR = new Creator<AlertsArea>() {
        @Override
        public AlertsArea createFromParcel(Parcel in) {
            return new AlertsArea(in);
        }

        @Override
        public AlertsArea[] newArray(int size) {
            return new AlertsArea[size];
        }
    };
}
