/*
 * List row of the radar card: holds the map source for a place, the place's coordinates and a
 * loading flag. Every field can be changed after construction.
 */
package unnamed;

/**
 * Row of the radar card: the radar source found for a place.
 */
public class RadarModel extends ListItem {
    /**
     * May be null while no source has been found for the place.
     */
    private MapSource source;
    private double latitude;
    private double longitude;
    /**
     * Starts false; the caller sets it while a source is being fetched for this row.
     */
    private boolean loading;

    public RadarModel(int itemType, MapSource source, double latitude, double longitude) {
        super(itemType);
        this.source = source;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public MapSource getSource() {
        return source;
    }

    public void setSource(MapSource source) {
        this.source = source;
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

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
