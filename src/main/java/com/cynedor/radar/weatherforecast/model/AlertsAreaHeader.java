/*
 * Reuses AlertsArea's title and summary fields so that header rows and area rows can share one
 * list.
 */
package com.cynedor.radar.weatherforecast.model;

/**
 * The header row above an alert's areas: the alert's title and, as summary, its subtitle.
 */
public class AlertsAreaHeader extends AlertsArea {

    public static AlertsAreaHeader create(String title, String subtitle) {
        AlertsAreaHeader header = new AlertsAreaHeader();
        header.setTitle(title);
        header.setSummary(subtitle);
        return header;
    }
}
