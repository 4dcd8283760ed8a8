/*
 * Holds the hurricane card row's state and is updated in place when the storm lookup finishes. The
 * constructor sets loading as the caller chooses. setStorm replaces the storm and the reference
 * coordinates together and always clears loading. Nothing in this class sets loading back to true.
 */
package unnamed;

/**
 * Row of the hurricane card: the nearest storm (null when there is none) and the place its distance
 * is measured from.
 */
public class StormData extends ListItem {
    private StormSummary stormSummary;
    private double latitude;
    private double longitude;
    private boolean loading;

    public StormData(int itemType, StormSummary stormSummary, double latitude, double longitude, boolean loading) {
        super(itemType);
        this.stormSummary = stormSummary;
        this.latitude = latitude;
        this.longitude = longitude;
        this.loading = loading;
    }

    /**
     * The storm found for the place at latitude, longitude (null for none); the row is loaded.
     */
    public void setStorm(StormSummary stormSummary, double latitude, double longitude) {
        this.stormSummary = stormSummary;
        this.latitude = latitude;
        this.longitude = longitude;
        // Loading is cleared even when stormSummary is null, so a finished lookup that found no
        // storm differs from one still running.
        this.loading = false;
    }

    public StormSummary getStormSummary() {
        return stormSummary;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isLoading() {
        return loading;
    }
}
