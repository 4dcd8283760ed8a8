/*
 * Mutable bean of three strings filled through setters; every field is null until it is set.
 */
package unnamed;

/**
 * A storm's map keys and its summary line. The id is the storm's geo point ("lat,lng") that the
 * web map opens at; xyLatLng is the "lat,lng" the other map opens at.
 */
public class StormInfo {
    /**
     * The coordinates are kept as plain text and never parsed here, so their format is whatever
     * the setter was given.
     */
    private String id;
    private String xyLatLng;
    private String summary;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXyLatLng() {
        return xyLatLng;
    }

    public void setXyLatLng(String xyLatLng) {
        this.xyLatLng = xyLatLng;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
