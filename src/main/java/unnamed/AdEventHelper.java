/*
 * Central point where every network's bridge reports the request, failure, success and click of a
 * banner or native load. Each method logs only when the ad log is on. It then forwards to the
 * listener if one was given, so callers may pass a null listener.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Reports the steps of one banner or native load to its listener (and to the ad log); the bridges
 * of all the networks report through it.
 */
public final class AdEventHelper {

    private AdEventHelper() {
    }

    public static void notifyAdRequest(AdLoadListener listener, String unitId) {
        // This only logs; the listener gets no request callback.
        if (AdLog.isLogEnabled()) {
            AdLog.logInfo("Ad request, unit: " + unitId);
        }
    }

    public static void notifyAdFailed(AdPlatform platform, ViewGroup container, String error, AdLoadListener listener) {
        if (AdLog.isLogEnabled()) {
            AdLog.logError("Ad failed (" + platform + "): " + error);
        }
        if (listener != null) {
            listener.onNAdError(platform, container, error);
        }
    }

    public static void notifyAdLoaded(AdPlatform platform, ViewGroup container, Object ad, AdLoadListener listener) {
        if (AdLog.isLogEnabled()) {
            AdLog.logInfo("Ad loaded (" + platform + ")");
        }
        if (listener != null) {
            listener.onNAdLoaded(platform, container, ad);
        }
    }

    public static void notifyAdClicked(AdPlatform platform, ViewGroup container, AdLoadListener listener) {
        // Clicks are forwarded without any log line.
        if (listener != null) {
            listener.onNAdClicked(platform, container);
        }
    }
}
