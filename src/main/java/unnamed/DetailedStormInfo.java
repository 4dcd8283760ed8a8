/*
 * Bean that adds a detail text, a heading and a coordinate pair to StormInfo; every number stays 0
 * until set.
 */
package unnamed;

/**
 * A storm position with its detail line (category and winds), heading in degrees and coordinates.
 */
public class DetailedStormInfo extends StormInfo {
    private String detail;
    private double direction;
    private double latitude;
    private double longitude;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Latitude and longitude have no separate setters, so a position always changes as a pair.
     */
    public void setPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
