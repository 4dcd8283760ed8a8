/*
 * Default sink for full-screen ad events that only writes to the ad log; subclasses can override
 * either method to react.
 */
package unnamed;

/**
 * Receives the events of a full-screen ad: loaded, or an error (failed to load, shown while not
 * loaded). By default they go to the ad log.
 */
public class AdEventTracker {

    public void onAdLoaded(AdUnitInfo unit) {
        if (AdLog.isLogEnabled()) {
            // A null unit logs as "unit: null".
            AdLog.logInfo("Full-screen ad loaded, unit: " + (unit != null ? unit.getAdUnitId() : null));
        }
    }

    public void handleError(String error) {
        if (AdLog.isLogEnabled()) {
            AdLog.logError("Full-screen ad error: " + error);
        }
    }
}
