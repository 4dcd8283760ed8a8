package unnamed;

/**
 * Row of the hurricane card: the nearest storm (null when there is none) and the place its distance
 * is measured from.
 */
public class StormData extends ListItem {
    private final StormSummary stormSummary;
    private final double latitude;
    private final double longitude;
    private final boolean loading;

    public StormData(int itemType, StormSummary stormSummary, double latitude, double longitude, boolean loading) {
        super(itemType);
        this.stormSummary = stormSummary;
        this.latitude = latitude;
        this.longitude = longitude;
        this.loading = loading;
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
