/*
 * Immutable holder of the ad unit id of a full-screen ad; a null id is kept.
 */
package unnamed;

/**
 * The ad unit a full-screen ad loads from.
 */
public class AdUnitInfo {
    private final String adUnitId;

    public AdUnitInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
